package za.co.soltara.bassfishing.ui.trip

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.Buddy
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * One shared formatter for every picker in this file, e.g. "Tue 4 Mar". The default locale is read
 * once, when this file's class loads, so a later locale change is not picked up.
 */
val dateFormatter = SimpleDateFormat("EEE d MMM", Locale.getDefault())

/** Segmented control for choosing the angling mode; hidden when there are no modes to pick from. */
@Composable
fun AnglingModeRow(
    anglingModes: List<String>,
    anglingMode: String,
    onModeChange: (String) -> Unit,
) {
    // With no modes, nothing is drawn, not even an empty row.
    if (anglingModes.isEmpty()) return
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        // itemShape uses the index and the total count to round only the outer ends of the row.
        anglingModes.forEachIndexed { index, option ->
            SegmentedButton(
                selected = anglingMode == option,
                onClick = { onModeChange(option) },
                shape = SegmentedButtonDefaults.itemShape(index, anglingModes.size),
            ) { Text(option) }
        }
    }
}

/**
 * FlowRow needs this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BuddyInvitePicker(
    buddies: List<Buddy>,
    selectedBuddyIds: Set<Long>,
    onToggle: (Long) -> Unit,
) {
    if (buddies.isEmpty()) {
        // Tell the user where buddies are added.
        Text(
            text = "No buddies yet. Add someone from Home → Buddies → Add " +
                "buddy first.",
            style = MaterialTheme.typography.bodySmall,
        )
        // Skip the chip row entirely when there are no buddies to show.
        return
    }
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Chip selection mirrors membership of the buddy id in selectedBuddyIds. Tapping only
        // reports the id; the caller decides the new set.
        buddies.forEach { b ->
            FilterChip(
                selected = b.id in selectedBuddyIds,
                onClick = { onToggle(b.id) },
                label = { Text(b.name) },
            )
        }
    }
}

/**
 * ExposedDropdownMenuBox needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPicker(
    locations: List<FishingLocation>,
    selectedId: Long?,
    onSelect: (FishingLocation) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // A null id, or an id missing from the list, shows the placeholder text.
    val selected = locations.firstOrNull { it.id == selectedId }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
    ) {
        // readOnly with a no-op onValueChange makes the field display-only. PrimaryNotEditable
        // lets a tap anywhere on it open the menu.
        OutlinedTextField(
            value = selected?.name ?: "Pick a location",
            onValueChange = {},
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Selecting an item also collapses the menu, so it does not stay open after a choice.
            locations.forEach { location ->
                DropdownMenuItem(
                    text = { Text(location.name) },
                    onClick = {
                        onSelect(location)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Dropdown for picking one of the user's planned trips. While a trip is
 * selected, a chip next to the picker lets the user clear the selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlannedTripPicker(
    plannedTrips: List<PlannedTripWithLocation>,
    selectedId: Long?,
    onSelect: (PlannedTripWithLocation?) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // A null id, or an id missing from the list, falls back to the placeholder label.
    val selected = plannedTrips.firstOrNull { it.id == selectedId }
    val fieldLabel = if (selected != null) {
        // plannedDate is passed to Date(long), so it is read as milliseconds since the epoch.
        val date = dateFormatter.format(Date(selected.plannedDate))
        // A trip without a location name still gets a label, shown as "date · —".
        val location = selected.locationName ?: "—"
        "$date · $location"
    } else "Pick a planned trip"

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
    ) {
        OutlinedTextField(
            value = fieldLabel,
            onValueChange = {},
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            plannedTrips.forEach { trip ->
                DropdownMenuItem(
                    text = {
                        Text("${dateFormatter.format(Date(trip.plannedDate))} · ${trip.locationName ?: "—"}")
                    },
                    onClick = {
                        onSelect(trip)
                        expanded = false
                    },
                )
            }
        }
    }

    // Clears the selected planned trip.
    if (selected != null) {
        // Shown only while a trip is selected. Passing null to onSelect is the only way this
        // picker deselects.
        AssistChip(
            onClick = { onSelect(null) },
            label = { Text("Clear") },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartTripScreen(
    onBack: () -> Unit,
    onStarted: () -> Unit,
) {
    val context = LocalContext.current
    // The cast requires the application class to be BassFishingApp. The factory is rebuilt only
    // when the context changes.
    val factory = remember(context) {
        val services = (context.applicationContext as BassFishingApp).services
        AppViewModelFactory(services)
    }
    // The factory is used only when no StartTripViewModel exists yet for this owner. Later calls
    // return the existing instance.
    val viewModel: StartTripViewModel = viewModel(factory = factory)
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Show the result of sending invites once, then let the view model clear it.
    LaunchedEffect(state.inviteFeedback) {
        // Clearing the feedback sets the key back to null, which restarts this effect and exits
        // here. So the same message can show again after it has been cleared.
        val feedback = state.inviteFeedback ?: return@LaunchedEffect
        Toast.makeText(context, feedback, Toast.LENGTH_SHORT).show()
        viewModel.clearInviteFeedback()
    }

    // Leave the screen once the trip has been saved.
    LaunchedEffect(state.form.savedTripId) {
        // Keyed on the saved id, so navigation fires once per newly saved trip and not on every
        // recomposition.
        if (state.form.savedTripId != null) onStarted()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Start trip") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The AutoMirrored icon flips direction in right-to-left layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PlannedTripPicker(state.plannedTrips, state.form.plannedTripId, viewModel::selectPlannedTrip)
            LocationPicker(state.locations, state.form.locationId, viewModel::selectLocation)
            AnglingModeRow(state.anglingModes, state.form.anglingMode, viewModel::setAnglingMode)
            BuddyInvitePicker(state.buddies, state.form.invitedBuddyIds, viewModel::toggleBuddy)
            Button(
                onClick = viewModel::startTrip,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Start trip") }
        }
    }
}
