/*
 * Calls CatchEntryScreen when classId is 0 and CatchDetailScreen otherwise, passing the id and
 * both callbacks captured at construction.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreen

class CatchScreenLambda(
    private val id: Long,
    private val onSaved: () -> Unit,
    private val onCancel: () -> Unit,
    private val flags: Int,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 of the saved flags so the rerun does not skip. The changed value passed in is
        // not used.
        val updatedFlags = updateChangedFlags(flags or 1)
        when (classId) {
            0 -> CatchEntryScreen(id, onSaved, onCancel, composer, updatedFlags)
            else -> CatchDetailScreen(id, onSaved, onCancel, composer, updatedFlags)
        }
    }
}
