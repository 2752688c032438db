/*
 * Shows a pending invite feedback message as a long toast, then sets the view model's
 * inviteFeedback to null; returns early when none.
 */
package za.co.soltara.bassfishing.ui.trip

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

suspend fun showInviteFeedback(
    context: Context, viewModel: StartTripViewModel,
    state: State<StartTripUiState>
) {
    val msg = state.value.inviteFeedback ?: return
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    viewModel.inviteFeedback.value = null
}
