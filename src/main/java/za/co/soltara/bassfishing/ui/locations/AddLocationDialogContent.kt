/*
 * Renders the body of the add-location dialog: a place search (query field, Search and GPS
 * buttons, status message, list of matches), the chosen place, and then the name, type, notes and
 * amenity inputs. Search state is read from uiState.search, and every change to it goes out
 * through the onQueryChange, onSearch, onUseGps, onPickMatch and onClearMatch callbacks, so the
 * caller drives the search flow. The name, type, notes, dropdown flag and amenity list are state
 * holders passed in and written directly here. The caller must keep those holders across
 * recompositions and read them when saving.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.core.PlaceMatch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun addLocationDialogContent(
    uiState: LocationsUiState,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onUseGps: () -> Unit,
    onPickMatch: (PlaceMatch) -> Unit,
    selectedMatch: PlaceMatch?,
    distanceKm: Double?,
    onClearMatch: () -> Unit,
    name: MutableState<String>,
    typeExpanded: MutableState<Boolean>,
    type: MutableState<String>,
    notes: MutableState<String>,
    selectedAmenities: SnapshotStateList<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The field only forwards edits, so typed text appears only once the caller writes it back
        // into uiState.search.query.
        OutlinedTextField(
            value = uiState.search.query,
            onValueChange = onQueryChange,
            label = { Text("Search for a place") },
            placeholder = { Text("Dam, river or town") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        val search = uiState.search
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled for blank or whitespace-only queries and while a search runs, so a query of
            // "  " never enables it and a second tap cannot start an overlapping search.
            OutlinedButton(
                onClick = onSearch,
                enabled = search.query.isNotBlank() && !search.searching,
            ) {
                Text(if (search.searching) "Searching…" else "Search")
            }
            // This only checks fetchingGps, not searching, so a GPS lookup can start while a text
            // search is still running.
            OutlinedButton(
                onClick = onUseGps,
                enabled = !search.fetchingGps,
            ) {
                Text(if (search.fetchingGps) "Getting location…" else "Use GPS")
            }
        }
        search.message?.let { message ->
            Text(message, style = MaterialTheme.typography.bodySmall)
        }
        // Each result becomes one row, and an empty list draws nothing; coordinates are shown with
        // Kotlin's default Double formatting as "latitude, longitude".
        for (match in search.results) {
            ListItem(
                headlineContent = { Text(match.name) },
                supportingContent = { Text("${match.latitude}, ${match.longitude}") },
                trailingContent = {
                    TextButton(onClick = { onPickMatch(match) }) { Text("Use") }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The card appears only while a match is selected; distanceKm and onClearMatch are passed
        // through as given, and the trailing lambda supplies the "Change" label.
        selectedMatch?.let { match ->
            Card(modifier = Modifier.fillMaxWidth()) {
                SelectedPlaceContent(match, distanceKm, onClearMatch) { Text("Change") }
            }
        }
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { Text("Name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        ExposedDropdownMenuBox(
            expanded = typeExpanded.value,
            onExpandedChange = { typeExpanded.value = it },
        ) {
            // SpotTypeDropdownContent returns a function, which is invoked at once with this, the
            // dropdown box scope, so whatever it draws runs inside this box.
            SpotTypeDropdownContent(type, typeExpanded, uiState.locationTypes, 0)(this)
        }
        OutlinedTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            label = { Text("Notes") },
            modifier = Modifier.fillMaxWidth(),
        )
        // Tapping an amenity toggles it in the selection
        AmenityPicker(uiState.amenityOptions, selectedAmenities, AmenityToggle(selectedAmenities))
    }
}
