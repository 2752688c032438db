package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState

/**
 * Does nothing without a selected match or once a name is entered, so typed input is never
 * overwritten.
 */
internal fun prefillLocationName(uiState: LocationsUiState, name: MutableState<String>) {
    val match = uiState.search.selected ?: return
    if (name.value.isBlank()) {
        // Prefer the typed query, then the first part of the matched place name
        val prefill =
            uiState.search.query.trim().takeIf { it.isNotBlank() }
                ?: match.name.substringBefore(',').trim().ifBlank { match.name }

        name.value = prefill
    }
}
