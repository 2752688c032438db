package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Fills an empty share draft from the saved settings. */
internal suspend fun syncSmbShareDraft(smbShareDraft: MutableState<String>, state: State<SettingsUiState>) {
    val draft = smbShareDraft.value
    // The share is copied only into an empty draft; any draft text, even spaces, is kept.
    if (draft.length == 0) {
        val share = (state.value).smbShare
        smbShareDraft.value = share
    }

}
