/*
 * Restarts an option row with the list of options, the selected string and the selection callback
 * captured at creation. classId 0 goes to SpeciesFilterRow, and both other paths reach
 * AnglingModeRow with identical arguments.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.io.CloseableKt
import za.co.soltara.bassfishing.ui.trip.AnglingModeRow

/**
 * Recompose lambda for option rows that take a list, the selected value and a callback.
 * [classId] selects which row is restarted.
 */
class MapScreenKtExternalSyntheticLambda5(
    @JvmField val items: List<*>,
    @JvmField val selected: String,
    @JvmField val callback: Function1<Any?, Unit>,
    @JvmField val changed: Int,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        val impl = composer as ComposerImpl
        return when (classId) {
            0 -> {
                // The incoming flags are ignored; the captured changed value with its lowest bit
                // set, for example 0 becoming 1, is passed on.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                CloseableKt.SpeciesFilterRow(items, selected, callback, impl, updateChangedFlags)
                Unit
            }
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                AnglingModeRow(items, selected, callback, impl, updateChangedFlags)
                Unit
            }
            else -> {
                // Any classId other than 0 or 1 also restarts AnglingModeRow.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                AnglingModeRow(items, selected, callback, impl, updateChangedFlags)
                Unit
            }
        }
    }
}
