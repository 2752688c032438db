package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Fills an empty host draft from the saved settings. */
internal suspend fun syncSmbHostDraft(smbHostDraft: MutableState<String>, state: State<SettingsUiState>) {
    val draft = smbHostDraft.value
    // The host is copied only into an empty draft, so a draft the user has typed is never
    // overwritten.
    if (draft.length == 0) {
        val host = (state.value).smbHost
        smbHostDraft.value = host
    }

}
