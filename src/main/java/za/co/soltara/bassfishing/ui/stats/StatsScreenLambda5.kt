/*
 * Redraws a stats card from the stored StatsUiState. classId 0 calls PbCard and any other id calls
 * HeadlineCard. Before the call, the changed flags are ORed with 1 and passed through
 * updateChangedFlags.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.collections.MapsKt__MapsKt

class StatsScreenLambda5(
    @JvmField val state: StatsUiState,
    @JvmField val changed: Int,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as ComposerImpl
        p1 as Int
        // Both cards receive the same state object, so one lambda class serves either card.
        when (classId) {
            0 -> {
                val changedInstance = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MapsKt__MapsKt.PbCard(state, composer, changedInstance)
            }
            else -> {
                val changedInstance2 = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MapsKt__MapsKt.HeadlineCard(state, composer, changedInstance2)
            }
        }
        return Unit
    }
}
