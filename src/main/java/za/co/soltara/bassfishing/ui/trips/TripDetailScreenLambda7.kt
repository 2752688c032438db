/*
 * Draws a conditions card for a snapshot that may be null. classId 0 uses the trip screen's
 * ConditionsCard, and any other value uses the one from the catch detail package, which the import
 * renames. The saved flags are passed with bit 0 set.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.ui.catchdetail.ConditionsCard as CatchConditionsCard

/* synthetic lambda */
class TripDetailScreenLambda7(
    private val snapshot: ConditionsSnapshot?,
    private val flags: Int,
    private val classId: Int
) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (this.classId) {
            0 -> ConditionsCard(this.snapshot, composer, AnchoredGroupPath.updateChangedFlags(this.flags or 1))
            else -> CatchConditionsCard(this.snapshot, composer, AnchoredGroupPath.updateChangedFlags(this.flags or 1))
        }
    }
}
