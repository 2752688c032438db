/*
 * Wraps a callback as a plain () -> Unit that first closes a dialog; every classId takes the same
 * path.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.MutableState

/** Closes the dialog held in [state], then runs [function]. */
internal class CloseDialogThenRun(
    private val function: () -> Unit,
    private val state: MutableState<Boolean>,
    private val classId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                // The flag is cleared before function runs, so the dialog is closed even if
                // function throws.
                state.value = false
                function()
                return Unit
            }
            else -> {
                state.value = false
                function()
                return Unit
            }
        }
    }
}
