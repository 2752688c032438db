/*
 * Shows any pending invite feedback as a snackbar and suspends until it is dismissed, then clears
 * inviteFeedback in the view model's transient state. The compareAndSet retry loop keeps
 * concurrent changes to other fields.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

suspend fun showInviteFeedback(
    snackbarHost: SnackbarHostState,
    viewModel: TripDetailViewModel,
    state: State<TripDetailUiState>,
) {
    val message = state.value.inviteFeedback
    if (message == null) {
        return
    }

    snackbarHost.showSnackbar(message)
    val transient = viewModel.transientState
    while (true) {
        val expected = transient.value
        val updated = expected.copy(inviteFeedback = null)
        if (transient.compareAndSet(expected, updated)) {
            break
        }
    }
}
