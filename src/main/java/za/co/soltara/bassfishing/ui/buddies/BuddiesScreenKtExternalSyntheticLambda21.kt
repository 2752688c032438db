/*
 * Re-runs one of two composables with the texts captured at construction. A classId of 0 calls
 * BuddiesScreenKt.EmptyState, and every other classId calls CatchDetailScreenKt.DetailRow; both
 * get the two texts in the same order.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreenKt

/** Re-invokes a composable that takes two texts, chosen by [classId], with the captured arguments. */
class BuddiesScreenKtExternalSyntheticLambda21(
    val firstText: String,
    val flags: Int,
    val classId: Int,
    val secondText: String,
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument must be a ComposerImpl or the cast throws. The second argument is never
     * read, so only the captured flags reach the composable.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        when (classId) {
            0 -> {
                // Bit 0 is ORed into the captured flags before updateChangedFlags, so captured
                // flags of 4 go in as 5.
                val changedFlags = updateChangedFlags(flags or 1)
                BuddiesScreenKt.EmptyState(firstText, secondText, composerImpl, changedFlags)
                return Unit
            }
            1 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                CatchDetailScreenKt.DetailRow(firstText, secondText, composerImpl, changedFlags)
                return Unit
            }
            else -> {
                val changedFlags = updateChangedFlags(flags or 1)
                CatchDetailScreenKt.DetailRow(firstText, secondText, composerImpl, changedFlags)
                return Unit
            }
        }
    }
}
