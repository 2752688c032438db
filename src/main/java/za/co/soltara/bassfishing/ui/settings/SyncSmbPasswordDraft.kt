package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Fills an empty password draft from the saved settings. */
internal suspend fun syncSmbPasswordDraft(smbPasswordDraft: MutableState<String>, state: State<SettingsUiState>) {
    val draft = smbPasswordDraft.value
    // The password is copied only into an empty draft; an empty saved password leaves the draft
    // empty.
    if (draft.length == 0) {
        val password = (state.value).smbPassword
        smbPasswordDraft.value = password
    }

}
