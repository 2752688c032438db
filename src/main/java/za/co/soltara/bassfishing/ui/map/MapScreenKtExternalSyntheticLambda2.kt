/*
 * Restarts either a water row or the planned-trips content, with one payload slot whose meaning
 * depends on classId. The two public constructors each fix classId alongside the matching payload,
 * so the cast in each branch finds the type it expects. As elsewhere, the incoming flags are
 * ignored in favour of the captured changed value.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.io.CloseableKt
import za.co.soltara.bassfishing.ui.trips.PlannedTripsContent

/**
 * Recompose lambda for [CloseableKt.WaterRow] (classId 0) and [PlannedTripsContent] (classId 1).
 * [payload] holds the water for the first and the callback for the second.
 */
class MapScreenKtExternalSyntheticLambda2 private constructor(
    @JvmField val classId: Int,
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
    @JvmField val action: Function0<Unit>,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a classId 0 instance that stores the water as payload for WaterRow.
     */
    constructor(water: CatchesByWater, flag: Boolean, action: Function0<Unit>, changed: Int) :
        this(0, water, flag, action, changed)

    /**
     * Builds a classId 1 instance; the callback is stored in payload and cast back to a
     * one-argument function when PlannedTripsContent restarts.
     */
    constructor(flag: Boolean, action: Function0<Unit>, callback: Function1<Any?, Unit>, changed: Int) :
        this(1, callback, flag, action, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        val impl = composer as ComposerImpl
        return when (classId) {
            0 -> {
                // The captured flags get their lowest bit set, so 2 becomes 3; flag and action
                // pass through unchanged.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                CloseableKt.WaterRow(payload as CatchesByWater, flag, action, impl, updateChangedFlags)
                Unit
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = action
                val callback = payload as Function1<Any?, Unit>
                PlannedTripsContent(flag, function, callback, impl, updateChangedFlags)
                Unit
            }
        }
    }
}
