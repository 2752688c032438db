/*
 * Hands an eight-value dialog confirmation to one of three view models chosen by kind. Each
 * untyped value is cast to the parameter type that view model's method takes. Every branch sets
 * dialogVisible to false only after the view-model call, so the dialog stays open if a cast or the
 * call throws.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel
import za.co.soltara.bassfishing.ui.hooks.HooksViewModel
import za.co.soltara.bassfishing.ui.lines.LinesViewModel

/**
 * Confirm action of an edit dialog: hands the entered values to the view model and closes the dialog.
 * [kind] 0 adds a hook, 1 updates a catch, anything else adds a line.
 */
class SubmitDialogAction(
    val viewModel: ViewModel,
    val dialogVisible: MutableState<Boolean>,
    val kind: Int,
) : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit {

    /**
     * For kind 0 the values come in the same order as the hook dialog's onAdd.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        eighth: Any?,
    ) {
        // Any kind other than 0 or 1, such as 7, takes the line branch.
        when (kind) {
            0 -> {
                val hooksViewModel = viewModel as HooksViewModel
                // Only fourth, the style, must be non-null here; a null fourth makes its cast
                // throw before add is called.
                hooksViewModel.add(
                    first as String?,
                    second as String?,
                    third as String?,
                    fourth as String,
                    fifth as String?,
                    sixth as Int,
                    seventh as Int,
                    eighth as Uri?,
                )
                dialogVisible.value = false
            }
            1 -> {
                val catchDetailViewModel = viewModel as CatchDetailViewModel
                // first, fourth, fifth and seventh must be non-null, while both Double values may
                // be null.
                catchDetailViewModel.updateCatch(
                    first as String,
                    second as Double?,
                    third as Double?,
                    fourth as Boolean,
                    fifth as String,
                    sixth as String?,
                    seventh as Boolean,
                    eighth as String?,
                )
                dialogVisible.value = false
            }
            else -> {
                val linesViewModel = viewModel as LinesViewModel
                // first and fourth must be non-null; the two Doubles and the Int in seventh may be
                // null.
                linesViewModel.add(
                    first as String,
                    second as String?,
                    third as String?,
                    fourth as Int,
                    fifth as Double?,
                    sixth as Double?,
                    seventh as Int?,
                    eighth as String?,
                )
                dialogVisible.value = false
            }
        }
    }
}
