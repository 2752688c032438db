/*
 * Builds the "New location" dialog. AddLocationDialog keeps the typed name, type, notes and
 * amenity choices in remembered state. The coordinates come only from uiState.search.selected. Two
 * effects seed the type and the name from uiState. Nothing is validated here: the values are read
 * at the moment Add is tapped. AmenityPicker draws toggle chips from a list of options.
 * SelectedPlaceContent shows the chosen match with its coordinates, its distance from home and a
 * clear button.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.ui.map.TextForwarder

/**
 * "New location": place search, GPS or a shared place fill the coordinates; name, type, notes and
 * amenities are typed or picked here and handed to [onConfirm] as (name, type, lat, lon, notes,
 * amenities).
 */
@Composable
fun AddLocationDialog(
    uiState: LocationsUiState,
    onDismissRequest: () -> Unit,
    onConfirm: (String, String, Double?, Double?, String?, List<String>) -> Unit,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onUseGps: () -> Unit,
    onPickMatch: (PlaceMatch) -> Unit,
    onClearMatch: () -> Unit,
) {
    // remember has no keys here, so these fields survive recomposition but start empty again once
    // the dialog leaves composition.
    val name = remember { mutableStateOf("") }
    val typeExpanded = remember { mutableStateOf(false) }
    val type = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    // A snapshot list, so adding or removing an amenity recomposes the chips that read it.
    val selectedAmenities = remember { mutableStateListOf<String>() }
    // Null until a place is picked. In that case Add passes null for both latitude and longitude.
    val selected = uiState.search.selected
    // Runs on first composition and again whenever locationTypes changes.
    LaunchedEffect(uiState.locationTypes) { initLocationType(uiState, type) }
    // Keyed on the selected match, so prefillLocationName reruns each time a different place is
    // picked or the match is cleared.
    LaunchedEffect(selected) { prefillLocationName(uiState, name) }
    // Name, type and notes reach onConfirm untrimmed and as typed. The amenities are copied with
    // toList, so later toggles don't alter the list that was passed.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text("New location") },
        text = {
            Box(Modifier.verticalScroll(rememberScrollState())) {
                // The distance is recomputed on each recomposition. It is null while the home
                // coordinates or the selected match's coordinates are missing.
                addLocationDialogContent(
                    uiState,
                    onQueryChange,
                    onSearch,
                    onUseGps,
                    onPickMatch,
                    selected,
                    distanceKm(uiState.homeLatitude, uiState.homeLongitude, selected?.latitude, selected?.longitude),
                    onClearMatch,
                    name,
                    typeExpanded,
                    type,
                    notes,
                    selectedAmenities,
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(name.value, type.value, selected?.latitude, selected?.longitude, notes.value, selectedAmenities.toList())
                },
            ) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text("Cancel") } },
    )
}

/** Amenity chips; tapping one hands it to [toggle]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AmenityPicker(options: List<String>, selected: List<String>, toggle: (String) -> Unit) {
    // FlowRow wraps chips onto further lines when they don't fit the width.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // A chip counts as selected when its text is in selected, so selection is matched by
        // string equality.
        options.forEach { amenity ->
            FilterChip(
                selected = amenity in selected,
                onClick = TextForwarder(0, amenity, toggle),
                label = { Text(amenity) },
            )
        }
    }
}

/**
 * An extension on ColumnScope, so it can only be called inside a Column. The caller supplies the
 * clear button's label.
 */
@Composable
fun ColumnScope.SelectedPlaceContent(
    match: PlaceMatch,
    distanceKm: Double?,
    onClear: () -> Unit,
    clearLabel: @Composable RowScope.() -> Unit,
) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text("Selected", style = MaterialTheme.typography.labelSmall)
        Text(match.name, style = MaterialTheme.typography.bodyMedium)
        // Five decimals of a degree is about 1.1 m of latitude (0.00001 × 111.2 km). String.format
        // without a Locale uses the device's default locale.
        Text(
            String.format("%.5f, %.5f", match.latitude, match.longitude),
            style = MaterialTheme.typography.bodySmall,
        )
        if (distanceKm != null) {
            // One decimal place is shown, for example 12.3 km.
            Text(
                String.format("Distance from home: %.1f km", distanceKm),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // TextButton's content lambda runs in RowScope, which is why clearLabel is typed as a
        // RowScope extension.
        TextButton(onClick = onClear, content = clearLabel)
    }
}
