package za.co.soltara.bassfishing.ui.map

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryForm
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryUiState
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel
import za.co.soltara.bassfishing.ui.catchentry.DecimalField
import za.co.soltara.bassfishing.ui.catchentry.HookPicker
import za.co.soltara.bassfishing.ui.catchentry.LinePicker
import za.co.soltara.bassfishing.ui.catchentry.LurePicker
import za.co.soltara.bassfishing.ui.catchentry.PicklistDropdown
import za.co.soltara.bassfishing.ui.catchentry.RodPicker
import za.co.soltara.bassfishing.ui.catchentry.ShareSection
import za.co.soltara.bassfishing.ui.settings.SettingsUiState
import za.co.soltara.bassfishing.ui.settings.openRetailerLink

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
                mapPinItems(state, visiblePins, viewModel, canvasColor, onOpenCatch) { clusterPins = it }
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

@Composable
fun ColumnScope.BuddiesMenuItems(
    menuExpanded: MutableState<Boolean>,
    firstDialogVisible: MutableState<Boolean>,
    secondDialogVisible: MutableState<Boolean>,
    firstText: @Composable () -> Unit,
    firstIcon: @Composable () -> Unit,
    secondText: @Composable () -> Unit,
    secondIcon: @Composable () -> Unit,
) {
    // Each item closes the menu before showing its dialog, so the menu and dialog are not open
    // together.
    DropdownMenuItem(
        text = firstText,
        onClick = {
            menuExpanded.value = false
            firstDialogVisible.value = true
        },
        leadingIcon = firstIcon,
    )
    DropdownMenuItem(
        text = secondText,
        onClick = {
            menuExpanded.value = false
            secondDialogVisible.value = true
        },
        leadingIcon = secondIcon,
    )
}

@Composable
fun ColumnScope.HandleCardContent(
    onAction: () -> Unit,
    handle: String,
    subtitle: String,
    actionLabel: @Composable RowScope.() -> Unit,
) {
    Row(
        Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text("Your handle", style = MaterialTheme.typography.labelMedium)
            Text(
                handle.ifBlank { "—" },
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.titleLarge,
            )
            // The subtitle line is omitted when it is blank.
            if (subtitle.isNotBlank()) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
        TextButton(onClick = onAction, content = actionLabel)
    }
}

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
        TextButton(onClick = onClear, content = clearLabel)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.SpeciesFilterChips(options: List<String>, selected: List<String>, onToggle: (String) -> Unit) {
    options.forEach { species ->
        FilterChip(
            selected = selected.contains(species),
            onClick = { onToggle(species) },
            label = { Text(species) },
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.LocationRowChips(location: FishingLocation, homeLat: Double?, homeLon: Double?) {
    // The name chip has an empty click handler and only displays the name.
    AssistChip(onClick = {}, label = { Text(location.name) })
    // Great-circle distance to home in km (12742 = Earth's diameter).
    val distanceKm = run {
        // If the location has no centroid, or home is not set, the result is null and no distance
        // chip is drawn.
        val lat = location.centroidLat ?: return@run null
        val lon = location.centroidLon ?: return@run null
        val fromLat = homeLat ?: return@run null
        val fromLon = homeLon ?: return@run null
        val dLat = Math.toRadians(lat - fromLat)
        val dLon = Math.toRadians(lon - fromLon)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(fromLat)) * cos(Math.toRadians(lat)) * sin(dLon / 2).pow(2)
        // asin(sqrt(a)) is half the central angle, so multiplying by the diameter gives the arc
        // length. For example, 1° of latitude at equal longitude gives a ≈ 7.615e-5, sqrt(a) ≈
        // 0.0087266, and 0.0087266 × 12742 ≈ 111.2 km.
        asin(sqrt(a)) * 12742.0
    }
    if (distanceKm != null) {
        AssistChip(onClick = {}, label = { Text(String.format("%.1f km", distanceKm)) })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoiceSegmentedButtonRowScope.AnglingModeButtons(
    modes: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    modes.forEachIndexed { index, mode ->
        SegmentedButton(
            selected = mode == selected,
            onClick = { onSelect(mode) },
            shape = SegmentedButtonDefaults.itemShape(index, modes.size),
        ) {
            Text(mode)
        }
    }
}

