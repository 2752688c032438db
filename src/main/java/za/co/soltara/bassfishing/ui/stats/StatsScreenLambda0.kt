/*
 * Re-invokes one of eight screen composables, chosen by classId, with the stored callback and
 * changed flags. The composer arrives as p0, and the Int in p1 is only cast. Each branch ORs 1
 * into changed and passes the result through updateChangedFlags before calling its screen. Any
 * classId other than 0 to 6 falls through to ReminderDisabledBanner.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util._FileSystems
import kotlin.collections.MapsKt__MapsKt
import kotlin.ranges.RangesKt
import okio.Okio
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreenKt
import za.co.soltara.bassfishing.ui.tackle.TackleScreenKt
import za.co.soltara.bassfishing.ui.trips.PlannedTripsContentKt

/**
 * Holds the arguments needed to call the screen again: the original changed flags, the branch
 * selector and the callback passed to every screen.
 */
class StatsScreenLambda0(
    @JvmField val changed: Int,
    @JvmField val classId: Int,
    @JvmField val callback: Function0<*>
) : Function2<Any?, Any?, Any> {
    /**
     * Only one composable runs per call. classId 0 runs StatsScreen, 2 runs LocationsScreen, 3
     * runs ManualScreen, 4 runs SettingsScreen, 5 runs ShoppingListScreen and 6 runs TackleScreen.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as ComposerImpl
        p1 as Int
        when (classId) {
            0 -> {
                val changedInstance = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MapsKt__MapsKt.StatsScreen(callback, composer, changedInstance)
            }
            1 -> {
                val changedInstance2 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                BuddiesScreenKt.BuddiesScreen(callback, composer, changedInstance2)
            }
            2 -> {
                val changedInstance3 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MapsKt__MapsKt.LocationsScreen(callback, composer, changedInstance3)
            }
            3 -> {
                val changedInstance4 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                RangesKt.ManualScreen(callback, composer, changedInstance4)
            }
            4 -> {
                val changedInstance5 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                Okio.SettingsScreen(callback, composer, changedInstance5)
            }
            5 -> {
                val changedInstance6 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.ShoppingListScreen(callback, composer, changedInstance6)
            }
            6 -> {
                val changedInstance7 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                TackleScreenKt.TackleScreen(callback, composer, changedInstance7)
            }
            else -> {
                // This else branch also catches negative and out-of-range classId values, not just
                // 7.
                val changedInstance8 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                PlannedTripsContentKt.ReminderDisabledBanner(callback, composer, changedInstance8)
            }
        }
        return Unit
    }
}
