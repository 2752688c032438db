/*
 * Redraws InboxTab from the stored active items, archived items, public listing flag and view
 * model. All three kind branches make the same call, so kind does not change what is drawn. Each
 * branch casts the composer and the second argument itself.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class BuddiesScreenLambda12(
    val items: List<Any?>,
    val archived: List<Any?>,
    val myPublicListingOpen: Boolean,
    val viewModel: BuddiesViewModel,
    val changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composer as ComposerImpl
                // Casting p2 to Int throws ClassCastException on any other value, so the failure
                // happens before InboxTab is reached.
                p2 as Int
                // The changed mask gets its lowest bit set with "or 1" and is then passed through
                // updateChangedFlags.
                InboxTab(
                    items, archived, myPublicListingOpen, viewModel,
                    composer, AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
            1 -> {
                val composer = composer as ComposerImpl
                p2 as Int
                InboxTab(
                    items, archived, myPublicListingOpen, viewModel,
                    composer, AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
            else -> {
                val composer = composer as ComposerImpl
                p2 as Int
                InboxTab(
                    items, archived, myPublicListingOpen, viewModel,
                    composer, AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
        }
    }
}
