/*
 * Calls TripDetailScreen with the captured trip id and the four callbacks unchanged, giving it the
 * composer of the current pass. The saved flags are passed with bit 0 set, so saved flags 0 arrive
 * as 1. The changed argument is not read.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/* synthetic lambda */
class TripDetailScreenLambda2(
    private val tripId: Long,
    private val onBack: Function0<Unit>,
    private val onEdit: Function1<Long, Unit>,
    private val onDelete: Function1<Long, Unit>,
    private val onRefresh: Function0<Unit>,
    private val flags: Int
) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        TripDetailScreen(
            this.tripId,
            this.onBack,
            this.onEdit,
            this.onDelete,
            this.onRefresh,
            composer,
            AnchoredGroupPath.updateChangedFlags(this.flags or 1)
        )
    }
}
