/*
 * Calls onStarted only when the form's savedTripId is set; otherwise does nothing.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.compose.runtime.State

suspend fun notifyIfStarted(state: State<StartTripUiState>, onStarted: () -> Unit) {
    if (state.value.form.savedTripId != null) onStarted()
}
