/*
 * Draws TripHeaderCard for the captured state. Both classId values make the same call, each
 * passing the saved flags with bit 0 set, so 4 becomes 5.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/* synthetic lambda */
class TripDetailScreenLambda3(private val state: TripDetailUiState, private val flags: Int, private val classId: Int) :
    (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (this.classId) {
            0 -> TripHeaderCard(this.state, composer, AnchoredGroupPath.updateChangedFlags(this.flags or 1))
            else -> TripHeaderCard(this.state, composer, AnchoredGroupPath.updateChangedFlags(this.flags or 1))
        }
    }
}
