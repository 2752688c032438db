package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Fills an empty user name draft from the saved settings. */
internal suspend fun syncSmbUserDraft(smbUserDraft: MutableState<String>, state: State<SettingsUiState>) {
    val draft = smbUserDraft.value
    // The user name is copied only into an empty draft, so the user's edits stay.
    if (draft.length == 0) {
        val username = (state.value).smbUsername
        smbUserDraft.value = username
    }

}
