package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/**
 * Restart callback for MyBuddiesTab. Both kind values make an identical call with the same list
 * and view model.
 */
class BuddiesScreenLambda16(
    val list: List<Any?>,
    val viewModel: BuddiesViewModel,
    val changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, p2: Any?): Any? {
        val composer = composer as ComposerImpl
        // Checked as an Int but otherwise unused.
        p2 as Int
        when (kind) {
            0 -> {
                MyBuddiesTab(list, viewModel, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
                return Unit
            }
            else -> {
                MyBuddiesTab(list, viewModel, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
                return Unit
            }
        }
    }
}
