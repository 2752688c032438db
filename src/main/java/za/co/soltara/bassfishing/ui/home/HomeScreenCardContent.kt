/*
 * Draws one Compose slot, picked by an integer selector fixed at construction, so one class serves
 * many unrelated cards and screen bodies. The constructor keeps three untyped values: items,
 * classId and context. invoke(p1) reads classId and casts items, context and the call-time
 * argument p1 to the types that branch expects, then lays out the UI. State comes in through items
 * or context. User actions go back out through view-model method references, callback lambdas, or
 * writes to a MutableState passed as context. Callers must pair each classId with matching
 * argument types, because a mismatched value throws ClassCastException when that branch composes.
 */
package za.co.soltara.bassfishing.ui.home

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import za.co.soltara.bassfishing.data.entity.PublicLink
import za.co.soltara.bassfishing.ui.buddies.BuddiesUiState
import za.co.soltara.bassfishing.ui.buddies.BuddiesViewModel
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryUiState
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel
import za.co.soltara.bassfishing.ui.catchentry.CatchShareMode
import za.co.soltara.bassfishing.ui.locations.LocationsUiState
import za.co.soltara.bassfishing.ui.map.MapUiState
import za.co.soltara.bassfishing.ui.map.MapViewModel
import za.co.soltara.bassfishing.ui.map.SpeciesFilterRow
import za.co.soltara.bassfishing.ui.settings.SettingsViewModel
import za.co.soltara.bassfishing.ui.trip.AnglingModeRow
import za.co.soltara.bassfishing.ui.trip.BuddyInvitePicker
import za.co.soltara.bassfishing.ui.trip.LocationPicker
import za.co.soltara.bassfishing.ui.trip.PlannedTripPicker
import za.co.soltara.bassfishing.ui.trip.StartTripUiState
import za.co.soltara.bassfishing.ui.trip.StartTripViewModel
import za.co.soltara.bassfishing.ui.trips.BuddiesSection
import za.co.soltara.bassfishing.ui.trips.TripDetailUiState
import za.co.soltara.bassfishing.ui.trips.TripDetailViewModel

    // Renders one of several card / screen slot contents, chosen by classId.
    class HomeScreenCardContent(private val items: Any?, private val classId: kotlin.Int, private val context: Any?) {
        /**
         * Fixes classId at 8, the map summary text. The argument order is swapped relative to the
         * primary constructor: the list becomes items and the map state becomes context.
         */
        constructor(state: MutableState<MapUiState>, list: List<*>) : this(list, 8, state)

    /**
     * The segmented-button branches (3 and 4) use Material3 components that need this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(p1: Any?) {
        
        // Any classId outside 0–13 falls through to the trip-detail buddies section in the else
        // branch, not to an error.
        when (classId) {
            0 -> {
                // This generic cast is unchecked, so a list holding the wrong element type only
                // fails when an element is read below. In this branch context must be an Android
                // Context, because the image request builder needs one.
                val onThisDay = items as List<OnThisDayItem>
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text("On this day", style = MaterialTheme.typography.titleSmall)
                    // The divider goes only between entries, never above the first. An empty list
                    // shows just the title.
                    onThisDay.forEachIndexed { idx, item ->
                        if (idx > 0) HorizontalDivider()
                        // Only the measurements that are present get formatted. String.format uses
                        // the default locale, so the decimal separator can be a comma on some
                        // devices.
                        val kvListWithNullable1 = listOfNotNull(item.lengthCm?.let { String.format("%.1fcm", it) }, item.weightKg?.let { String.format("%.2fkg", it) })
                        // Worked example: lengthCm 42.0 and weightKg 1.35 give " · 42.0cm /
                        // 1.35kg". Length alone gives " · 42.0cm". If both are null the result is
                        // "", so the headline has no trailing separator.
                        val record1 = if (kvListWithNullable1.isEmpty()) "" else " · " + kvListWithNullable1.joinToString(" / ")
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // The modifier applies clip before border, so the photo is cropped to
                            // the same rounded 56dp square the outline follows.
                            Box(
                                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
                                contentAlignment = Alignment.Center,
                            ) {
                                val photoPath = item.heroPhotoPath
                                if (photoPath != null) {
                                    // The photo is loaded from a local file path, and
                                    // ContentScale.Crop fills the square without letterboxing.
                                    // When there is no path, the emoji placeholder keeps the row
                                    // layout the same.
                                    AsyncImage(model = ImageRequest.Builder(context as Context).data(File(photoPath)).crossfade(true).build(), contentDescription = "Catch photo", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                                } else {
                                    Text("🐟", style = MaterialTheme.typography.titleMedium)
                                }
                            }
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text("${item.year} · ${item.species}$record1", style = MaterialTheme.typography.bodyLarge)
                                // If both lure and water are null, joinToString returns an empty
                                // string and the isNotBlank check below skips the line entirely.
                                val details = listOfNotNull(item.lureName?.let { "Lure: $it" }, item.waterName?.let { "Water: $it" }).joinToString(" · ")
                                if (details.isNotBlank()) Text(details, style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
            1 -> {
                // Here items is the buddies UI state and context must be the BuddiesViewModel that
                // receives input and submit actions.
                val uiState = items as BuddiesUiState
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text("Enter their code", style = MaterialTheme.typography.titleSmall)
                    Text("Got a code from another angler? Punch it in here to add them to your buddy list.", style = MaterialTheme.typography.bodySmall)
                    val codeEntry = uiState.codeEntry
                    // Each keystroke goes straight to updateCodeInput, so the shown text is
                    // whatever the view model writes back into codeEntry.input. The field is
                    // flagged in error whenever codeEntry.error is non-null.
                    OutlinedTextField(value = codeEntry.input, onValueChange = (context as BuddiesViewModel)::updateCodeInput, modifier = Modifier.fillMaxWidth(), label = { Text("Invite code") }, isError = (codeEntry.error != null), singleLine = true)
                    val error = codeEntry.error
                    if (error != null) Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                    val success = codeEntry.success
                    if (success != null) Text(success, style = MaterialTheme.typography.bodySmall)
                    // The button is enabled only for exactly six characters while no submission is
                    // running. For example, "AB12C" (five characters) stays disabled. During
                    // submitting the spinner replaces the label and the button is disabled, which
                    // blocks a second submit.
                    Button(onClick = (context as BuddiesViewModel)::submitInviteCode, modifier = Modifier.fillMaxWidth(), enabled = (codeEntry.input.length == 6 && !codeEntry.submitting)) {
                        if (codeEntry.submitting) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Add buddy") 
                    }
                }
            }
            2 -> {
                // Here context is the catch-entry state and items is the view model. Reading value
                // during composition makes the button recompose when canSave changes.
                val canSave = (context as State<CatchEntryUiState>).value.canSave
                IconButton(onClick = (items as CatchEntryViewModel)::save, enabled = canSave) {
                    Icon(Icons.Filled.Check, contentDescription = "Save")
                }
            }
            3 -> {
                // SegmentedButton is an extension on SingleChoiceSegmentedButtonRowScope, so the
                // caller must pass that scope as p1 from inside its row. items is the current mode
                // and context is the callback that receives the chosen mode.
                val wrapper = p1 as SingleChoiceSegmentedButtonRowScope
                val mode = items as CatchShareMode
                // itemShape with index 0 and 1 of count 2 gives the first and last buttons the
                // rounded outer ends of a two-segment row.
                with(wrapper) {
                    // DONT_SHARE
                    SegmentedButton(selected = (mode == CatchShareMode.DONT_SHARE), onClick = { (context as (CatchShareMode) -> Unit)(CatchShareMode.DONT_SHARE) }, shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2), label = { Text("Don't share") })
                    // CATCH_ALERT
                    SegmentedButton(selected = (mode == CatchShareMode.CATCH_ALERT), onClick = { (context as (CatchShareMode) -> Unit)(CatchShareMode.CATCH_ALERT) }, shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2), label = { Text("Share with buddies") })
                }
            }
            4 -> {
                val wrapper = p1 as SingleChoiceSegmentedButtonRowScope
                // Each pair holds the stored key and the visible label. items is the stored key,
                // so "approx_100m" highlights "Approx". A key matching no pair leaves every
                // segment unselected.
                val opts = listOf("water_body" to "Water body", "approx_100m" to "Approx", "exact" to "Exact")
                with(wrapper) {
                    // Using opts.size as count keeps the end shapes correct if options are added
                    // or removed. The click callback in context receives the key, not the label.
                    opts.forEachIndexed { idx, (value, label) ->
                        SegmentedButton(selected = (items as String) == value, onClick = { (context as (String) -> Unit)(value) }, shape = SegmentedButtonDefaults.itemShape(index = idx, count = opts.size), label = { Text(label) })
                    }
                }
            }
            5 -> {
                // Here items is the home view model and context must be the UpdateAvailable value
                // whose versionName is shown.
                val model = items as HomeViewModel
                Row(
                    modifier = Modifier.padding(12.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all remaining width, so the Download button keeps
                    // its natural size at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        val versionName = (context as UpdateAvailable).versionName
                        Text("BassBuddy $versionName is available", style = MaterialTheme.typography.titleSmall)
                        Text("Tap to open the APK download.", style = MaterialTheme.typography.bodySmall)
                    }
                    OutlinedButton(onClick = { model.openDownload() }) {
                        Text("Download")
                    }
                }
            }
            6 -> {
                val suggestions = items as LureSuggestionsState
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text("Suggested lures", style = MaterialTheme.typography.titleSmall)
                    // In cold start the list is not drawn at all, only the explanation.
                    // coerceAtLeast(0) makes a negative ownerCatchCount display as 0.
                    if (suggestions.coldStart) {
                        Text("Log a few more catches first — at least 20 of your own (currently ${suggestions.ownerCatchCount.coerceAtLeast(0)}) before the engine has enough signal.", style = MaterialTheme.typography.bodySmall)
                    } else {
                        suggestions.items.forEachIndexed { idx, sugg ->
                            if (idx > 0) HorizontalDivider()
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                Box(
                                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    val photoPath = sugg.lure.photoPath
                                    if (photoPath != null) {
                                        // As in branch 0, context must be a Context here so the
                                        // lure photo can load from its local file.
                                        AsyncImage(model = ImageRequest.Builder(context as Context).data(File(photoPath)).crossfade(true).build(), contentDescription = "Lure photo", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                                    } else {
                                        Text("🎣", style = MaterialTheme.typography.titleMedium)
                                    }
                                }
                                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                    Text(sugg.lure.displayName, style = MaterialTheme.typography.bodyLarge)
                                    // A null reason is dropped. For example, hitCount 3 with no
                                    // reason reads "3 similar catch(es)", and with a reason it
                                    // reads "3 similar catch(es) · " followed by the reason.
                                    Text(listOfNotNull("${sugg.hitCount} similar catch(es)", sugg.reason).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val values = p1 as PaddingValues
                // items is the locations state, p1 is the scaffold padding and context is a
                // MutableState used for delete requests. value is read here so the list recomposes
                // when locations change.
                val locations = (items as State<LocationsUiState>).value.locations
                // The empty case still applies the scaffold padding before the extra 24dp, so the
                // message is not hidden under app bars.
                if (locations.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(values).padding(24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("No locations yet. Tap + to add a water body.", style = MaterialTheme.typography.bodyLarge)
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(values),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Keying rows by id lets Compose keep each row's identity when locations
                        // are removed or reordered, instead of matching rows by position.
                        items(locations, key = { it.id }) { row ->
                            Card(modifier = Modifier.fillMaxWidth()) {
                                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                        Text(row.name, style = MaterialTheme.typography.titleMedium)
                                        Text(row.waterType, style = MaterialTheme.typography.bodySmall)
                                    }
                                    // Tapping delete removes nothing here. It only stores the
                                    // tapped row in the MutableState passed as context, and
                                    // whatever reads that state decides what happens next.
                                    IconButton(onClick = { (context as MutableState<Any?>).value = row }) {
                                        Icon(Icons.Filled.Delete, contentDescription = "Delete", tint = MaterialTheme.colorScheme.error)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                // The summary counts the list in items. It looks up the byWater entry whose
                // locationId equals selectedLocationId. For example, with 12 catches and no
                // matching entry, it reads "12 catches plotted on OpenStreetMap. Tap a water below
                // to zoom in."
                Text("${(items as List<*>).size} catches plotted on OpenStreetMap." + run { val selected = (context as State<MapUiState>).value.selectedLocationId; val water = (context as State<MapUiState>).value.byWater.firstOrNull { it.locationId == selected }; if (water != null) " Showing ${water.locationName} only — tap again to clear." else " Tap a water below to zoom in." }, style = MaterialTheme.typography.bodySmall)
            }
            9 -> {
                val species = (context as State<MapUiState>).value.species
                // The filter row gets the species list, the current selection from the map state
                // in context, and selectSpecies on the MapViewModel in items as its change
                // handler.
                SpeciesFilterRow(species, (context as State<MapUiState>).value.selectedSpecies, (items as MapViewModel)::selectSpecies)
            }
            10 -> {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // items is the link to show and context is a callback taking a PublicLink.
                    // Revoke passes this same link back to it.
                    val firstItem = items as PublicLink
                    Text(text = firstItem.url, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    if (firstItem.expiresAt != null) {
                        // expiresAt is printed through its string template form with a literal UTC
                        // suffix. No conversion happens here.
                        Text("Expires ${firstItem.expiresAt} UTC", style = MaterialTheme.typography.bodySmall)
                    }
                    // The text button uses the theme error colour as its content colour, which
                    // marks revoke as destructive.
                    TextButton(onClick = { (context as (PublicLink) -> Unit)(firstItem) }, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)) {
                        Text("Revoke")
                    }
                }
            }
            11 -> {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // items is the message text. Dismiss calls dismissBackupMessage on the
                    // SettingsViewModel passed as context.
                    Text(items as String, style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = (context as SettingsViewModel)::dismissBackupMessage) {
                        Text("Dismiss")
                    }
                }
            }
            12 -> {
                val paddingValues = p1 as PaddingValues
                // The trip state is read once into a local, so every field below renders from the
                // same state value within this composition.
                val stateWithNullable1 = (context as State<StartTripUiState>).value
                // verticalScroll comes after both paddings, so the form scrolls inside the padded
                // area rather than under the scaffold bars.
                Column(
                    modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 24.dp, vertical = 16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The planned-trip picker and its divider appear only when at least one
                    // upcoming planned trip exists.
                    if (stateWithNullable1.upcomingPlanned.isNotEmpty()) {
                        Text("From planned trip", style = MaterialTheme.typography.titleMedium)
                        PlannedTripPicker(stateWithNullable1.upcomingPlanned, stateWithNullable1.form.fromPlannedTripId, (items as StartTripViewModel)::applyPlannedTrip)
                        HorizontalDivider()
                    }
                    Text("Where", style = MaterialTheme.typography.titleMedium)
                    LocationPicker(stateWithNullable1.locations, stateWithNullable1.form.locationId, (items as StartTripViewModel)::setLocation)
                    HorizontalDivider()
                    Text("Angling mode", style = MaterialTheme.typography.titleMedium)
                    AnglingModeRow(stateWithNullable1.anglingModes, stateWithNullable1.form.anglingMode, (items as StartTripViewModel)::setAnglingMode)
                    // The whole buddy block is hidden unless buddiesEnabled is set. Inside it, the
                    // meet-point field appears only after at least one buddy is invited.
                    if (stateWithNullable1.buddiesEnabled) {
                        HorizontalDivider()
                        Text("Invite buddies", style = MaterialTheme.typography.titleMedium)
                        BuddyInvitePicker(stateWithNullable1.buddies, stateWithNullable1.form.invitedBuddyIds, (items as StartTripViewModel)::toggleInvitedBuddy)
                        OutlinedTextField(value = stateWithNullable1.form.freeTextCompanions, onValueChange = (items as StartTripViewModel)::setFreeTextCompanions, modifier = Modifier.fillMaxWidth(), label = { Text("Other companions") }, supportingText = { Text("Anyone not in your buddy list") })
                        if (stateWithNullable1.form.invitedBuddyIds.isNotEmpty()) {
                            OutlinedTextField(value = stateWithNullable1.form.meetPointNote, onValueChange = (items as StartTripViewModel)::setMeetPointNote, modifier = Modifier.fillMaxWidth(), label = { Text("Meet point") }, supportingText = { Text("Shared with invited buddies") })
                        }
                    }
                    HorizontalDivider()
                    Text("Notes", style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(value = stateWithNullable1.form.notes, onValueChange = (items as StartTripViewModel)::setNotes, modifier = Modifier.fillMaxWidth(), label = { Text("Notes") })
                    // Start is enabled only with a location chosen, a non-blank angling mode and
                    // no save running. For example, locationId 5 with an empty anglingMode stays
                    // disabled.
                    Button(onClick = (items as StartTripViewModel)::save, modifier = Modifier.fillMaxWidth(), enabled = (stateWithNullable1.form.locationId != null && stateWithNullable1.form.anglingMode.isNotBlank() && !stateWithNullable1.form.saving)) {
                        if (stateWithNullable1.form.saving) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Start trip") 
                    }
                    // This hint shows whenever the locations list is empty, which is also when
                    // LocationPicker has nothing to choose, so the button stays disabled.
                    if (stateWithNullable1.locations.isEmpty()) Text("Add a water body in Locations before starting a trip.", style = MaterialTheme.typography.bodySmall)
                }
            }
            13 -> {
                // The MutableState in context is read at click time, not during composition, so
                // the callback in items gets whatever value is current when the button is tapped.
                Button(onClick = { (items as (Any?) -> Unit)((context as MutableState<*>).value) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Share trip")
                }
            }
            else -> {
                // Every unmatched classId lands here. context must be the trip-detail state and
                // items the TripDetailViewModel, whose sendInvites and leaveExternalTrip handle
                // the section's actions.
                BuddiesSection((context as State<TripDetailUiState>).value, (items as TripDetailViewModel)::sendInvites, (items as TripDetailViewModel)::leaveExternalTrip)
            }
        }
    }
}
