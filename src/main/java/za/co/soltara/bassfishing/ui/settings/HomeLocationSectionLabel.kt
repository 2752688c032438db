/*
 * Labels for the home-location Search and GPS buttons, each showing a progress wording while its
 * flag in state.homeSearch is true.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.HomeLocationSectionLabel(state: SettingsUiState) {
    Text(if (state.homeSearch.searching) "Searching…" else "Search")
}

@Composable
internal fun RowScope.HomeLocationGpsLabel(state: SettingsUiState) {
    Text(if (state.homeSearch.fetchingGps) "Locating…" else "Use current GPS")
}
