/*
 * Redraws one labelled bar. classId 0 calls the stats BarRow and any other id calls the trip
 * report BarRow, both with the stored label, count and maxCount. Before the call, changed is ORed
 * with 1 and passed through updateChangedFlags.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.collections.MapsKt__MapsKt
import za.co.soltara.bassfishing.ui.trips.TripReportScreenKt

class StatsScreenLambda10(
    @JvmField val label: String,
    @JvmField val count: Int,
    @JvmField val maxCount: Int,
    @JvmField val changed: Int,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as ComposerImpl
        p1 as Int
        // The two BarRow functions take the same argument list, so only the target differs between
        // the branches.
        when (classId) {
            0 -> {
                val changedInstance = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MapsKt__MapsKt.BarRow(label, count, maxCount, composer, changedInstance)
            }
            else -> {
                val changedInstance2 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                TripReportScreenKt.BarRow(label, count, maxCount, composer, changedInstance2)
            }
        }
        return Unit
    }
}
