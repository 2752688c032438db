/*
 * Renders the start-trip form as stateless Compose UI. StartTripContent reads everything from a
 * StartTripUiState and reports each edit through its callbacks, so the caller owns the form and
 * must feed updated state back before a change appears. The pickers keep only their own
 * dropdown-open flag. The selection they show comes from the ids passed in, and a choice is
 * reported through onSelect without being kept locally. Planned trips and locations are matched by
 * id, and a missing or unknown id falls back to placeholder text.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.ui.map.AnglingModeButtons

/**
 * Top-level formatter shared by every planned-trip label: abbreviated weekday, day of month and
 * abbreviated month, with no year or time. The locale is read once, when the property is
 * initialized, so a later locale change does not reach it.
 */
val dateFormatter = SimpleDateFormat("EEE d MMM", Locale.getDefault())

/** Segmented control for choosing the angling mode; hidden when there are no modes to pick from. */
@Composable
fun AnglingModeRow(
    anglingModes: List<String>,
    anglingMode: String,
    onModeChange: (String) -> Unit,
) {
    // Returning before the row means an empty mode list draws nothing, not even an empty segmented
    // row. The Start button in StartTripContent then stays disabled unless the form already holds
    // a non-blank mode.
    if (anglingModes.isEmpty()) return
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        AnglingModeButtons(anglingModes, anglingMode, onModeChange)
    }
}

/**
 * Multi-select list of buddies as wrapping chips, or a hint line when the list is empty. A chip
 * shows as selected exactly when its id is in selectedBuddyIds, so the selection lives with the
 * caller. Each chip's click handler is built by BuddyInviteToggle from onToggle and that buddy.
 * The label uses localAlias and falls back to displayName only when the alias is null, so an empty
 * alias still wins.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BuddyInvitePicker(
    buddies: List<BuddyProfile>,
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
        return
    }
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        buddies.forEach { b ->
            FilterChip(
                selected = b.id in selectedBuddyIds,
                onClick = BuddyInviteToggle(onToggle, b, 0),
                label = { Text(b.localAlias ?: b.displayName) },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPicker(
    locations: List<FishingLocation>,
    selectedId: Long?,
    onSelect: (Long) -> Unit,
) {
    // The open flag is local UI state kept across recompositions; the chosen id is not stored here
    // and comes back only through selectedId.
    var expanded by remember { mutableStateOf(false) }
    // A null selectedId, or one not present in locations, leaves selected null and the field shows
    // the placeholder.
    val selected = locations.firstOrNull { it.id == selectedId }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
    ) {
        // Read-only with a no-op onValueChange, so the field only displays the choice; the
        // PrimaryNotEditable anchor lets a tap on it open the menu.
        OutlinedTextField(
            value = selected?.name ?: "Pick a location",
            onValueChange = {},
            readOnly = true,
            label = { Text("Water body") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each item reports the location id and closes the menu; with an empty list the menu
            // opens with no items.
            locations.forEach { location ->
                DropdownMenuItem(
                    text = { Text(location.name) },
                    trailingIcon = { Text(location.type) },
                    onClick = {
                        onSelect(location.id)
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
    val selected = plannedTrips.firstOrNull { it.id == selectedId }
    // For example, a selected trip whose locationName is null renders as its formatted date
    // followed by " · —".
    val fieldLabel = if (selected != null) {
        // plannedDate is read as milliseconds since the epoch, the unit Date(long) takes.
        val date = dateFormatter.format(Date(selected.plannedDate))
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
            label = { Text("Planned trip") },
            supportingText = { Text("Optional") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // The fixed first item reports null, the same value the detach chip sends, so both
            // ways of clearing reach the caller identically.
            DropdownMenuItem(
                text = { Text("— start fresh —") },
                onClick = {
                    onSelect(null)
                    expanded = false
                },
            )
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
        // Shown below the dropdown only while selectedId matches an entry in plannedTrips; an id
        // not in the list hides it.
        AssistChip(
            onClick = { onSelect(null) },
            label = { Text("Detach from planned trip") },
        )
    }
}

/**
 * The start-trip form: planned trip, water, angling mode, buddies (when Buddies is on), notes and
 * the Start button, which stays disabled until a water and an angling mode are set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartTripContent(
    state: StartTripUiState,
    onBack: () -> Unit,
    onSelectPlanned: (PlannedTripWithLocation?) -> Unit,
    onSelectLocation: (Long) -> Unit,
    onSetAnglingMode: (String) -> Unit,
    onToggleBuddy: (Long) -> Unit,
    onCompanionsChange: (String) -> Unit,
    onMeetPointChange: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    onStart: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Start trip") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 24.dp, vertical = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The planned-trip section is skipped when there are no upcoming trips, so a
            // fromPlannedTripId already in the form then has no control here to change or clear
            // it.
            if (state.upcomingPlanned.isNotEmpty()) {
                Text("From planned trip", style = MaterialTheme.typography.titleMedium)
                PlannedTripPicker(state.upcomingPlanned, state.form.fromPlannedTripId, onSelectPlanned)
                HorizontalDivider()
            }
            Text("Where", style = MaterialTheme.typography.titleMedium)
            LocationPicker(state.locations, state.form.locationId, onSelectLocation)
            HorizontalDivider()
            Text("Angling mode", style = MaterialTheme.typography.titleMedium)
            AnglingModeRow(state.anglingModes, state.form.anglingMode, onSetAnglingMode)
            // Buddy invites, free-text companions and the meet point appear only when
            // buddiesEnabled is true; this code leaves their form values untouched either way.
            if (state.buddiesEnabled) {
                HorizontalDivider()
                Text("Invite buddies", style = MaterialTheme.typography.titleMedium)
                BuddyInvitePicker(state.buddies, state.form.invitedBuddyIds, onToggleBuddy)
                OutlinedTextField(value = state.form.freeTextCompanions, onValueChange = onCompanionsChange, modifier = Modifier.fillMaxWidth(), label = { Text("Free-text companions (comma-separated)") }, supportingText = { Text("People who aren't on BassBuddy \u2014 just a record, no push.") })
                // The meet-point field appears once at least one buddy is invited, and unticking
                // the last buddy hides it again.
                if (state.form.invitedBuddyIds.isNotEmpty()) {
                    OutlinedTextField(value = state.form.meetPointNote, onValueChange = onMeetPointChange, modifier = Modifier.fillMaxWidth(), label = { Text("Meet point (optional)") }, supportingText = { Text("Included in the invite when you send it.") })
                }
            }
            HorizontalDivider()
            Text("Notes", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(value = state.form.notes, onValueChange = onNotesChange, modifier = Modifier.fillMaxWidth(), label = { Text("Notes") })
            // Enabled only when all three hold: a location id is set, the mode has non-whitespace
            // text, and no save is running. For example, a set locationId with anglingMode "  "
            // stays disabled. While saving is true the button is disabled and shows a spinner in
            // place of its label.
            Button(onClick = onStart, modifier = Modifier.fillMaxWidth(), enabled = (state.form.locationId != null && state.form.anglingMode.isNotBlank() && !state.form.saving)) {
                if (state.form.saving) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Start trip")
            }
            // Shown after the button when there are no locations, because the location dropdown is
            // then empty and locationId cannot be set from this screen.
            if (state.locations.isEmpty()) Text("Add a water body in Locations before starting a trip.", style = MaterialTheme.typography.bodySmall)
        }
    }
}
