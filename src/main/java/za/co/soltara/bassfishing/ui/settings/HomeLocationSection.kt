/*
 * Builds the home-location settings block from SettingsUiState and reports every user action
 * through the callbacks without changing state itself. The saved-home card appears only when both
 * coordinates are present. The search and GPS buttons take their enabled flags from homeSearch,
 * and each search match gets a row with a chip given the match and onPick.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.core.PlaceMatch

/**
 * Home location: the saved home (with Clear), a place search whose matches can be picked, and
 * "Use current GPS". The parameters are positional in the home screen's call, so their order
 * stays as it is.
 */
@Composable
fun HomeLocationSection(
    state: SettingsUiState,
    onQuery: (String) -> Unit,
    onSearch: () -> Unit,
    onPick: (PlaceMatch) -> Unit,
    onUseGps: () -> Unit,
    onClear: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Home location", style = MaterialTheme.typography.titleMedium)
        val lat = state.homeLatitude
        val lon = state.homeLongitude
        // Both coordinates must be non-null, so a home with only one of them shows no card and no
        // Clear button.
        if (lat != null && lon != null) {
            Card(modifier = Modifier.fillMaxWidth()) {
                HomeLocationContent(state, lat, lon)
                TextButton(onClick = onClear, modifier = Modifier.padding(horizontal = 4.dp)) { Text("Clear") }
            }
        }
        OutlinedTextField(
            value = state.homeSearch.query,
            onValueChange = onQuery,
            label = { Text("Address or place") },
            placeholder = { Text("e.g. 123 Main Rd, Pretoria") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled while a search runs and while the query is blank, so whitespace-only text
            // such as "  " cannot start a search.
            Button(
                onClick = onSearch,
                enabled = !state.homeSearch.searching && state.homeSearch.query.isNotBlank(),
            ) { HomeLocationSectionLabel(state) }
            // Disabled only while a GPS fetch is in progress and does not depend on the query.
            OutlinedButton(
                onClick = onUseGps,
                enabled = !state.homeSearch.fetchingGps,
            ) { HomeLocationGpsLabel(state) }
        }
        val message = state.homeSearch.message
        // A null message hides this line, and any non-null message is shown in the error color.
        if (message != null) {
            Text(message, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
        }
        // An empty results list renders no rows.
        state.homeSearch.results.forEach { match ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column the width left over after the chip, which keeps
                // the chip at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    MatchTextLabel(match)
                    MatchCoordinatesLabel(match)
                }
                MatchChip(match, onPick) { Text("Use") }
            }
        }
    }
}

@Composable
fun ColumnScope.HomeLocationContent(state: SettingsUiState, latitude: Double, longitude: Double) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Without a home label, "Home set" is shown.
        Text(state.homeLabel ?: "Home set", style = MaterialTheme.typography.bodyLarge)
        // Five decimal places, so -25.7479123 and 28.2292712 show as "-25.74791, 28.22927";
        // String.format uses the default locale, which in some locales prints a comma as the
        // decimal separator.
        Text(
            String.format("%.5f, %.5f", latitude, longitude),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
