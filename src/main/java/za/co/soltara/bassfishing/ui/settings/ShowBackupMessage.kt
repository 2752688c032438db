package za.co.soltara.bassfishing.ui.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

/** Shows the current backup message, if any, in a short snackbar. */
internal suspend fun showBackupMessage(state: State<SettingsUiState>, snackbarHostState: SnackbarHostState) {
    val message = (state.value).backupMessage
    // A null message shows nothing. showSnackbar suspends until the snackbar is dismissed or times
    // out.
    if (message != null) {
        snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
    }

}
