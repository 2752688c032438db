/*
 * Holds an inbox item and its click callback, and when invoked with a composer it renders
 * InboxPayloadSummary for that item.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import za.co.soltara.bassfishing.data.entity.InboxItem

class BuddiesScreenLambda0(
    val item: InboxItem,
    val onClick: Function1<Any?, Any?>,
    val changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, p2: Any?): Any? {
        val composer = composer as ComposerImpl
        p2 as Int
        when (kind) {
            0 -> {
                // Both kind branches make this same call, passing the stored changed mask with its
                // lowest bit set through updateChangedFlags.
                InboxPayloadSummary(item, onClick, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
                return Unit
            }
            else -> {
                InboxPayloadSummary(item, onClick, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
                return Unit
            }
        }
    }
}
