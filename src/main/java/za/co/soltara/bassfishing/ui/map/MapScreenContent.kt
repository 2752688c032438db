package za.co.soltara.bassfishing.ui.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The catch map's scaffold: "Catch map" with Back, and [MapScreenContent] below. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapContent(
    uiState: State<MapUiState>,
    viewModel: MapViewModel,
    onBack: () -> Unit,
    onOpenCatch: (Long) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Catch map") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        MapScreenContent(padding, uiState, viewModel, onOpenCatch)
    }
}

/**
 * Scaffold content of the catch map: a loading/empty placeholder, otherwise a
 * list of the pins that pass the species and location filters, plus a picker
 * dialog for clustered pins.
 */
@Composable
fun MapScreenContent(
    padding: PaddingValues,
    uiState: State<MapUiState>,
    viewModel: MapViewModel,
    onOpenCatch: (Long) -> Unit,
) {
    val state by uiState
    when {
        // Loading is checked before emptiness so an empty pin list during loading shows "Loading…"
        // and not the no-catches message.
        !state.loaded -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Text("Loading…")
        }
        state.pins.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding).padding(24.dp), contentAlignment = Alignment.Center) {
            Text(
                "No catches with GPS yet. Start a trip with location enabled to plot catches here.",
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        else -> {
            // MaterialTheme can only be read in a composable, and the LazyColumn item builder is
            // not one, so the color is read here and passed down.
            val canvasColor = MaterialTheme.colorScheme.primary
            /** Pins listed in the cluster picker; empty hides the dialog. */
            var clusterPins by remember { mutableStateOf<List<CatchPin>>(emptyList()) }
            // Species and location filters are AND-ed.
            val visiblePins = remember(state.pins, state.selectedSpecies, state.selectedLocationId) {
                var pins = state.pins
                val species = state.selectedSpecies
                if (species != null) {
                    pins = pins.filter { it.species == species }
                }
                val locationId = state.selectedLocationId
                if (locationId != null) {
                    pins = pins.filter { it.locationId == locationId }
                }
                pins
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A clustered pin hands its pins up here, which opens the picker dialog.
                mapPinItems(uiState, visiblePins, viewModel, canvasColor, onOpenCatch) { clusterPins = it }
            }
            if (clusterPins.isNotEmpty()) {
                ClusterPickerDialog(
                    clusterPins,
                    { clusterPins = emptyList() },
                    { catchId ->
                        clusterPins = emptyList()
                        onOpenCatch(catchId)
                    },
                )
            }
        }
    }
}

/**
 * The map list's items: the plotted-count hint, the species filter (only with more than one
 * species), the map (or a note that the filter matched nothing), then one row per water. Tapping a
 * water selects it; tapping it again clears the selection.
 */
fun LazyListScope.mapPinItems(
    uiState: State<MapUiState>,
    visiblePins: List<CatchPin>,
    viewModel: MapViewModel,
    canvasColor: Color,
    onOpenCatch: (Long) -> Unit,
    onCluster: (List<CatchPin>) -> Unit,
) {
    val state = uiState.value
    item {
        // If no water is selected, or the selection matches no water, the general hint shows.
        val water = state.byWater.firstOrNull { it.locationId == state.selectedLocationId }
        Text(
            "${visiblePins.size} catches plotted on OpenStreetMap." +
                if (water != null) " Showing ${water.locationName} only — tap again to clear." else " Tap a water below to zoom in.",
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (state.species.size > 1) {
        item { SpeciesFilterRow(state.species, state.selectedSpecies, viewModel::selectSpecies) }
    }
    item { MapScreenPinsContent(visiblePins, canvasColor, { onOpenCatch(it.catchId) }, onCluster) }
    item { Text("Per water", style = MaterialTheme.typography.titleSmall) }
    items(state.byWater, key = { it.locationId }) { water ->
        WaterRow(water, state.selectedLocationId == water.locationId, MapScreenActions(viewModel, water, uiState, 0))
    }
}

/** The catches under a tapped cluster; picking one hands its catch id to [onPick]. */
@Composable
fun ClusterPickerDialog(pins: List<CatchPin>, onDismiss: () -> Unit, onPick: (Long) -> Unit) {
    // The formatter is remembered, so it keeps the locale in effect on the first
    // composition.
    val dateFormat = remember { SimpleDateFormat("d MMM yyyy", Locale.getDefault()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Close") }
        },
        title = { Text("${pins.size} catches at this spot") },
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                items(pins) { pin ->
                    Text(
                        text = "${pin.species} \u00b7 ${dateFormat.format(Date(pin.caughtAt))}",
                        modifier = Modifier.fillMaxWidth().clickable { onPick(pin.catchId) }.padding(vertical = 8.dp),
                    )
                }
            }
        },
    )
}

@Composable
fun SpeciesFilterRow(
    species: List<String>,
    selected: String?,
    onSelect: (String?) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // "All" is selected when no species is chosen, and tapping it sends null to clear
        // the filter.
        FilterChip(
            selected = selected == null,
            onClick = { onSelect(null) },
            label = { Text("All") },
        )
        species.forEach { sp ->
            FilterChip(
                selected = selected == sp,
                onClick = { onSelect(sp) },
                label = { Text(sp) },
            )
        }
    }
}

@Composable
fun WaterRow(water: CatchesByWater, selected: Boolean, onClick: () -> Unit) {
    HorizontalDivider()
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = water.locationName,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = listOfNotNull(
                "${water.count} catches",
                water.biggestLengthCm?.let { "longest %.1fcm".format(it.toDouble()) },
                water.biggestWeightKg?.let { "heaviest %.2fkg".format(it.toDouble()) },
            ).joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
