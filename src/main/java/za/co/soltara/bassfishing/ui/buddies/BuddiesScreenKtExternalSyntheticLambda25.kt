/*
 * Holds the arguments of one of five row or dialog composables and calls that composable again
 * with them. Each public constructor fixes classId and spreads its arguments over the shared slots
 * entity, primary, action, secondary and tertiary in its own layout. invoke casts the slots back
 * and passes them in the order that constructor received them. A constructor's slot layout and its
 * branch in invoke must be changed together, or a cast fails or an argument reaches the wrong
 * parameter.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

import coil.util._FileSystems

import kotlin.collections.MapsKt__MapsKt
import kotlin.io.CloseableKt

import okio.Okio

import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod

/**
 * Every public constructor stores a Function0 in action, so it is passed on without a cast.
 */
class BuddiesScreenKtExternalSyntheticLambda25 private constructor(
    val classId: Int,
    val entity: Any?,
    val primary: Any?,
    val action: Function0<*>,
    val secondary: Any?,
    val tertiary: Any?,
    val flags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * classId 1: latitude goes to primary, the list to secondary and longitude to tertiary, so
     * LocationRow still receives latitude before longitude.
     */
    constructor(location: FishingLocation, latitude: Double?, longitude: Double?, list: List<*>, function: Function0<*>, flags: Int) :
        this(1, location, latitude, function, list, longitude, flags)

    constructor(item: InboxItem, function: Function1<*, *>, function1: Function0<*>, function2: Function0<*>, function3: Function1<*, *>, flags: Int) :
        this(0, item, function, function1, function2, function3, flags)

    /**
     * classId 2: the Function1 goes to primary, the last Function0 to secondary and the list to
     * tertiary.
     */
    constructor(line: Line, list: List<*>, function: Function0<*>, function1: Function1<*, *>, function2: Function0<*>, flags: Int) :
        this(2, line, function1, function, function2, list, flags)

    /**
     * classId 3: the Function1 goes to primary and the second Function0 to secondary.
     */
    constructor(lure: Lure, list: List<*>, function: Function0<*>, function1: Function0<*>, function2: Function1<*, *>, flags: Int) :
        this(3, lure, function2, function, function1, list, flags)

    /**
     * classId 4: the list goes to primary, the Function2 to secondary and the nullable line to
     * tertiary. Tertiary is cast back as Line?, so null passes through.
     */
    constructor(rod: Rod, list: List<*>, line: Line?, function: Function0<*>, function1: Function2<*, *, *>, flags: Int) :
        this(4, rod, list, function, function1, line, flags)

    /**
     * The second argument is never read. Each branch casts the composer to ComposerImpl and ORs
     * bit 0 into the captured flags, so flags of 2 become 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                val changedFlags = updateChangedFlags(flags or 1)
                BuddiesScreenKt.InboxRow(entity as InboxItem, primary as Function1<Any?, Any?>, action, secondary as Function0<*>, tertiary as Function1<Any?, Any?>,
                    composerImpl, changedFlags)
                return Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                val changedFlags = updateChangedFlags(flags or 1)
                MapsKt__MapsKt.LocationRow(entity as FishingLocation, primary as Double?, tertiary as Double?, secondary as List<*>, action, composerImpl,
                    changedFlags)
                return Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                val changedFlags = updateChangedFlags(flags or 1)
                CloseableKt.EditLineDialog(entity as Line, tertiary as List<*>, action, primary as Function1<Any?, Any?>, secondary as Function0<*>, composerImpl,
                    changedFlags)
                return Unit
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                val changedFlags = updateChangedFlags(flags or 1)
                Okio.LureRow(entity as Lure, tertiary as List<*>, action, secondary as Function0<*>, primary as Function1<Any?, Any?>, composerImpl,
                    changedFlags)
                return Unit
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                val changedFlags = updateChangedFlags(flags or 1)
                _FileSystems.ChangeLineDialog(entity as Rod, primary as List<*>, tertiary as Line?, action, secondary as Function2<Any?, Any?, Any?>, composerImpl,
                    changedFlags)
                return Unit
            }
        }
    }
}
