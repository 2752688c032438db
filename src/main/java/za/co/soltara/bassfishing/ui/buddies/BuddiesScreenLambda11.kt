/*
 * Draws one of two parts of the buddies screen from the stored UI state and view model. Kind 0
 * renders EnabledContent and any other kind renders AddBuddyTab.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class BuddiesScreenLambda11(
    val state: BuddiesUiState,
    val viewModel: BuddiesViewModel,
    val changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, p2: Any?): Any? {
        val composer = composer as ComposerImpl
        p2 as Int
        when (kind) {
            0 -> {
                // Both branches receive the same state, view model and adjusted changed mask, so
                // only kind decides what is drawn.
                EnabledContent(state, viewModel, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
                return Unit
            }
            else -> {
                AddBuddyTab(state, viewModel, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
                return Unit
            }
        }
    }
}
