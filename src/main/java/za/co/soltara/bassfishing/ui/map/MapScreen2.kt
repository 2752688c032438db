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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Switch
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
import za.co.soltara.bassfishing.ui.trips.BuddyRsvpRow
import za.co.soltara.bassfishing.ui.trips.PlannedCatalogSuggestion
import za.co.soltara.bassfishing.ui.trips.PlannedTripsContent
import za.co.soltara.bassfishing.ui.trips.PreviousTripsContent
import za.co.soltara.bassfishing.ui.trips.TripDetailUiState
import za.co.soltara.bassfishing.ui.trips.TripReportUiState
import za.co.soltara.bassfishing.ui.trips.shareTripReport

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
fun ColumnScope.EnlargedPhotoContent(context: Context, photoPath: String, onDismiss: () -> Unit) {
    // The photo is loaded from a local file path. Tapping it dismisses the enlarged view.
    AsyncImage(
        model = ImageRequest.Builder(context).data(File(photoPath)).crossfade(true).build(),
        contentDescription = "Enlarged photo",
        modifier = Modifier.size(320.dp).clickable(onClick = onDismiss),
        contentScale = ContentScale.Fit,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.RetailerChips(links: List<RetailerLink>, query: String, context: Context) {
    // Each retailer chip opens that retailer's link with the same query.
    links.forEach { link ->
        AssistChip(
            onClick = { openRetailerLink(context, link, query) },
            label = { Text(link.name) },
        )
    }
}

@Composable
fun CatchEntryContent(
    padding: PaddingValues,
    uiState: State<CatchEntryUiState>,
    form: CatchEntryForm,
    viewModel: CatchEntryViewModel,
    notesLabel: @Composable () -> Unit,
) {
    val state by uiState
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PicklistDropdown("Species", state.picklists.species, form.species, { viewModel.setSpecies(it) }, false)
        DecimalField("Length (cm)", form.lengthCm, viewModel::setLengthCm)
        DecimalField(
            "Weight (kg)" + if (form.weightEstimated) " · estimated" else "",
            form.weightKg,
            viewModel::setWeightKg,
        )
        val length = form.lengthCm.toDoubleOrNull()
        // The estimate chip shows only when the length parses to a positive number and the weight
        // field is blank. Typing any weight hides it.
        if (length != null && length > 0.0 && form.weightKg.isBlank()) {
            // Length-weight estimate: L³ / coefficient.
            val estimate = length.pow(3) / form.weightCoefficient
            // String.format uses the device's default locale, so the decimal separator may be a
            // comma.
            val estimateText = String.format("Estimate: %.2f kg", estimate)
            // Fewer than 3 measured catches of this species counts as uncalibrated, so the
            // literature default label is shown.
            val source = if (form.weightCalibrationSampleSize >= 3) {
                " (calibrated from ${form.weightCalibrationSampleSize} measured ${form.species} catches)"
            } else {
                " (literature default)"
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                AssistChip(
                    onClick = { viewModel.applyWeightEstimate(estimate) },
                    label = { Text(estimateText) },
                )
                Text(
                    source.trim().removePrefix("(").removeSuffix(")"),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        if (state.lastCatch != null) {
            // lastCatch was checked just above. The lure name is left out when that lure id is not
            // in the current lure list.
            val lastLure = state.lures.firstOrNull { it.id == state.lastCatch!!.lureId }?.displayName
            AssistChip(
                onClick = viewModel::useLastCatch,
                label = { Text("Same as last catch" + (lastLure?.let { " ($it)" } ?: "")) },
            )
        }
        RodPicker(state.rods, form.rodId, viewModel::setRod)
        LurePicker(state.lures, form.lureId, state.suggestedLures, viewModel::setLure)
        // The hook picker is shown only for a selected lure with requiresHook. A lure id missing
        // from the list hides it.
        val selectedLure = state.form.lureId?.let { id -> state.lures.firstOrNull { it.id == id } }
        if (selectedLure != null && selectedLure.requiresHook) {
            HookPicker(state.hooks, form.hookId, viewModel::setHook)
        }
        LinePicker(state.lines, form.lineId, viewModel::setLine)
        PicklistDropdown(
            "Technique",
            state.picklists.techniques,
            form.technique.ifBlank { null },
            { viewModel.setTechnique(it) },
            false,
        )
        PicklistDropdown("Structure", state.picklists.structures, form.structure, viewModel::setStructure)
        PicklistDropdown("Retrieve speed", state.picklists.retrieveSpeeds, form.retrieveSpeed, viewModel::setRetrieveSpeed)
        PicklistDropdown("Water clarity", state.picklists.waterClarities, form.waterClarity, viewModel::setWaterClarity)
        DecimalField("Depth caught (m)", form.depthM, viewModel::setDepthM)
        DecimalField("Water temp (°C)", form.waterTempC, viewModel::setWaterTempC)
        PicklistDropdown(
            "Hookset location",
            state.picklists.hooksetLocations,
            form.hooksetLocation,
            viewModel::setHooksetLocation,
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Released")
            Switch(checked = form.released, onCheckedChange = viewModel::setReleased)
        }
        OutlinedTextField(
            value = form.notes,
            onValueChange = viewModel::setNotes,
            modifier = Modifier.fillMaxWidth(),
            label = notesLabel,
            minLines = 2,
        )
        if (state.shareToggleVisible) {
            ShareSection(form.shareMode, viewModel::setShareMode, form.gpsPrecision, viewModel::setGpsPrecision)
        }
        Button(
            onClick = viewModel::save,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canSave,
        ) {
            Text("Save catch")
        }
        // This hint sits below the save button and shows whenever the lure list is empty.
        if (state.lures.isEmpty()) {
            Text(
                "Add a lure in Tackle box before logging a catch.",
                style = MaterialTheme.typography.bodySmall,
            )
        }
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

@Composable
fun ColumnScope.HomeLocationContent(state: SettingsUiState, latitude: Double, longitude: Double) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Without a home label, "Home set" is shown.
        Text(state.homeLabel ?: "Home set", style = MaterialTheme.typography.bodyLarge)
        Text(
            String.format("%.5f, %.5f", latitude, longitude),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoiceSegmentedButtonRowScope.UnitSystemButtons(
    options: List<UnitSystem>,
    selected: UnitSystem,
    onSelect: (UnitSystem) -> Unit,
) {
    options.forEachIndexed { index, system ->
        SegmentedButton(
            selected = system == selected,
            onClick = { onSelect(system) },
            shape = SegmentedButtonDefaults.itemShape(index, options.size),
        ) {
            // The enum constant name is used as the label.
            Text(system.name)
        }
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

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.SuggestionRetailerChips(
    links: List<RetailerLink>,
    suggestion: PlannedCatalogSuggestion,
    context: Context,
) {
    // The suggestion's name is used as the retailer search query.
    links.forEach { link ->
        AssistChip(
            onClick = { openRetailerLink(context, link, suggestion.name) },
            label = { Text(link.name) },
        )
    }
}

@Composable
fun ColumnScope.BuddiesSectionContent(
    state: TripDetailUiState,
    onLeaveTrip: () -> Unit,
    onSendInvites: () -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val trip = state.trip
        // Only a trip marked external counts as joined. A null trip shows the buddies view.
        val joined = trip != null && trip.isExternal
        Text(if (joined) "Joined trip" else "Buddies", style = MaterialTheme.typography.titleSmall)
        if (joined) {
            Text(
                "Owner: " + (trip?.externalOwnerHandle ?: "?"),
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyMedium,
            )
            val roster = state.roster
            if (roster != null) {
                val members = roster.members
                Text(
                    "${members.size} member${if (members.size == 1) "" else "s"} in this trip:",
                    style = MaterialTheme.typography.bodySmall,
                )
                members.forEach { member ->
                    Text(
                        "· ${member.displayName ?: member.memberHandle} (${member.status})",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Leave trip is offered only while the trip has no endAt.
            if (trip?.endAt == null) {
                Button(
                    onClick = onLeaveTrip,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer,
                    ),
                ) {
                    Text("Leave trip")
                }
            }
        } else {
            val buddies = state.buddies
            if (buddies.isEmpty()) {
                Text(
                    "No buddies on this trip. Edit the trip from the planner to add some.",
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // Buddies with a buddyId get an RSVP row. Free-text entries are listed by name
                // only, and those with blank names are not shown at all.
                buddies.filter { it.buddyId != null }.forEach { BuddyRsvpRow(it) }
                val freeText = buddies.filter { it.buddyId == null && !it.freeTextName.isNullOrBlank() }
                if (freeText.isNotEmpty()) {
                    Text(
                        "Also along: " + freeText.joinToString(", ") { it.freeTextName.orEmpty() },
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            val session = state.sessionState
            // The send button needs an enabled session, at least one unsent invite, and no send in
            // progress. While sending, or with nothing unsent, neither the button nor the hint
            // appears.
            if (session != null && session.isEnabled && state.unsentInviteCount > 0 && !state.sendingInvites) {
                Button(onClick = onSendInvites, modifier = Modifier.fillMaxWidth()) {
                    Text("Send ${state.unsentInviteCount} invite(s)")
                }
            } else if ((session == null || !session.isEnabled) && buddies.any { it.buddyId != null }) {
                Text(
                    "Enable Buddies on Home → Buddies to push these invites.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
fun RowScope.TripReportActions(
    uiState: MutableState<TripReportUiState>,
    scope: CoroutineScope,
    context: Context,
    shareIcon: @Composable () -> Unit,
) {
    val state by uiState
    IconButton(
        onClick = { scope.launch { shareTripReport(context, uiState.value) } },
        enabled = state.loaded && state.trip != null,
        content = shareIcon,
    )
}

@Composable
fun TripsScreenContent(
    padding: PaddingValues,
    selectedTab: MutableIntState,
    showPlanner: MutableState<Boolean>,
    onOpenTrip: (Long) -> Unit,
    tabs: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        TabRow(selectedTabIndex = selectedTab.intValue, tabs = tabs)
        // Tab 0 shows previous trips and tab 1 shows planned trips. Any other index shows nothing
        // under the tab row.
        when (selectedTab.intValue) {
            0 -> PreviousTripsContent(onOpenTrip)
            // Closing the planner resets the shared flag so it stays closed when the tab is shown
            // again.
            1 -> PlannedTripsContent(showPlanner.value, { showPlanner.value = false }, onOpenTrip)
            else -> {}
        }
    }
}
