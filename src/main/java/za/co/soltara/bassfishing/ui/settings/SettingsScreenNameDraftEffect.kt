/*
 * Copies the owner name into the name draft only when the name is non-empty and the draft is still
 * empty, so typed text is never overwritten.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun SettingsScreenNameDraftEffect(
    state: State<SettingsUiState>,
    nameDraft: MutableState<String>,
) {
    if (state.value.ownerName.isNotEmpty() && nameDraft.value.isEmpty()) {
        nameDraft.value = state.value.ownerName
    }
}
