package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Fills an empty sub-path draft from the saved settings. */
internal suspend fun syncSmbSubPathDraft(smbSubPathDraft: MutableState<String>, state: State<SettingsUiState>) {
    val draft = smbSubPathDraft.value
    // The sub-path is copied only into an empty draft; an empty saved sub-path leaves the draft
    // empty.
    if (draft.length == 0) {
        val subPath = (state.value).smbSubPath
        smbSubPathDraft.value = subPath
    }

}
