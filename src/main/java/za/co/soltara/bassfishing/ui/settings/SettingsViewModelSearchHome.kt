/*
 * Runs a geocoder search for a home location and marks the search state busy while it waits.
 */
package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.searchHome(query: String) {
    search.update { it.copy(searching = true, message = null) }
    val results = geocoder.search(query)
    // An empty result list sets the "No matches found" message.
    search.update {
        it.copy(
            searching = false,
            results = results,
            message = if (results.isEmpty()) "No matches found" else null,
        )
    }
}
