/*
 * Compose building blocks shared by several screens: buddy rows, the catch detail body, share-mode
 * selection, the shopping list, the trip detail list and read-only picker fields that sit inside
 * an ExposedDropdownMenuBox. The functions hold no state of their own. Open/closed flags and
 * selections come in as MutableState owned by the caller, and these functions only flip those
 * flags or hand choices back through callbacks and view-model calls. The screen bodies read a
 * State snapshot of their UI state, so they redraw only when the owning view model publishes new
 * state.
 */
package za.co.soltara.bassfishing.ui.buddies

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Date
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailUiState
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel
import za.co.soltara.bassfishing.ui.catchdetail.ConditionsCard
import za.co.soltara.bassfishing.ui.catchdetail.DetailRow
import za.co.soltara.bassfishing.ui.catchdetail.FlowRowChips
import za.co.soltara.bassfishing.ui.catchdetail.HookRetailerChips
import za.co.soltara.bassfishing.ui.catchdetail.PhotoStrip
import za.co.soltara.bassfishing.ui.catchdetail.datetimeFormat
import za.co.soltara.bassfishing.ui.catchentry.CatchShareMode
import za.co.soltara.bassfishing.ui.shopping.ShoppingListUiState
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModel
import za.co.soltara.bassfishing.ui.trips.TripDetailUiState
import za.co.soltara.bassfishing.ui.trips.TripDetailViewModel

/** Card content of a buddy entry: name, alias origin, last-seen time and the actions menu. */
@Composable
internal fun ColumnScope.BuddyRowContent(
    profile: BuddyProfile,
    menuOpen: MutableState<Boolean>,
    editAliasOpen: MutableState<Boolean>,
    confirmRemoveOpen: MutableState<Boolean>,
) {
    // The name column takes the leftover width through weight(1f), so the actions menu stays
    // pinned at the right edge whatever the name length.
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // A local alias, when set, replaces the shared display name as the row title.
            Text(
                text = profile.localAlias ?: profile.displayName,
                style = MaterialTheme.typography.titleMedium,
            )
            // The original name line appears only when the alias exists and differs from it, so an
            // alias equal to the display name does not show the same text twice.
            if (profile.localAlias != null && !profile.localAlias.equals(profile.displayName)) {
                Text("Originally: ${profile.displayName}", style = MaterialTheme.typography.bodySmall)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AssistChip(onClick = {}, label = { Text("${profile.catchCount} shared") })
                // The last-seen line is skipped when no timestamp is stored; the timestamp is
                // wrapped in Date, so it is read as epoch milliseconds.
                profile.lastSeenAt?.let {
                    Text("seen ${timeFormatter.format(Date(it))}", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // The Box gives the DropdownMenu an anchor, so the menu opens at the overflow button.
        Box {
            IconButton(onClick = { menuOpen.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Buddy actions") }
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                // Each action closes the menu before raising the caller's dialog flag, so the menu
                // and dialog are not open together. The caller owns and shows the rename and
                // remove dialogs.
                DropdownMenuItem(
                    text = { Text("Rename locally") },
                    onClick = { menuOpen.value = false; editAliasOpen.value = true },
                )
                DropdownMenuItem(
                    text = { Text("Remove from local library") },
                    onClick = { menuOpen.value = false; confirmRemoveOpen.value = true },
                )
            }
        }
    }
}

/** Scaffold body of the catch detail screen. */
@Composable
internal fun CatchDetailContent(
    padding: PaddingValues,
    state: State<CatchDetailUiState>,
    addPhotoOpen: MutableState<Boolean>,
    viewerPhoto: MutableState<Any?>,
    viewModel: CatchDetailViewModel,
) {
    // There are three outcomes: loaded with no catch shows "Catch not found.", a catch shows the
    // details, and not loaded yet with no catch renders nothing, which avoids flashing the
    // not-found text during loading.
    val fishCatch = state.value.catch_
    if (state.value.loaded && fishCatch == null) {
        Text("Catch not found.", Modifier.padding(padding).padding(24.dp))
    } else if (fishCatch != null) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Measurements use String.format with the default locale, so the decimal separator
            // follows the device settings.
            val length = fishCatch.lengthCm?.let { "%.1fcm".format(it) }
            val weight = fishCatch.weightKg?.let {
                "%.2fkg".format(it) + (if (fishCatch.weightEstimated) " est" else "")
            }
            // For example, a 42 cm length and an estimated 1.25 kg weight give "42.0cm / 1.25kg
            // est". Only one value gives that value alone, and neither gives an empty string,
            // which the check below hides.
            val measurements = listOfNotNull(length, weight).joinToString(" / ")
            Text(fishCatch.species, style = MaterialTheme.typography.headlineSmall)
            if (measurements.isNotBlank()) {
                Text(measurements, style = MaterialTheme.typography.titleMedium)
            }
            Text(datetimeFormat.format(Date(fishCatch.caughtAt)), style = MaterialTheme.typography.bodyMedium)
            FlowRowChips(fishCatch)
            HorizontalDivider()
            // The photo strip gets four things in order: the photo list, an add action that opens
            // the add-photo flag, a delete action passed to the view model and a tap action that
            // stores the photo in viewerPhoto.
            PhotoStrip(
                state.value.photos,
                { addPhotoOpen.value = true },
                { viewModel.deletePhoto(it) },
                { viewerPhoto.value = it },
            )
            HorizontalDivider()
            DetailRow("Location", state.value.location?.name)
            DetailRow("Rod", state.value.rod?.name)
            DetailRow("Lure", state.value.lure?.displayName)
            // The hook size is appended only when it is non-blank. For example, size "2/0" gives
            // "name · style · 2/0", while a blank or null size gives "name · style".
            DetailRow("Hook", state.value.hook?.let { hook ->
                val size = hook.size?.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""
                "${hook.displayName} · ${hook.style}$size"
            })
            // Retailer chips need both a selected hook and at least one retailer. The hook is
            // copied into a local val so the null check smart-casts it.
            val retailerHook = state.value.hook
            if (retailerHook != null && state.value.retailers.isNotEmpty()) {
                HookRetailerChips(retailerHook, state.value.retailers)
            }
            // Brand and model are joined with a space, and line type is used only when both are
            // missing or blank. For example, brand "X" with no model and 12 lb test gives "X ·
            // 12lb".
            DetailRow("Line", state.value.line?.let { line ->
                val brandModel = listOfNotNull(line.brand, line.model).joinToString(" ")
                "${if (brandModel.isBlank()) line.lineType else brandModel} · ${line.poundTest}lb"
            })
            DetailRow("Technique", fishCatch.technique)
            DetailRow("Structure", fishCatch.structure)
            DetailRow("Retrieve speed", fishCatch.retrieveSpeed)
            DetailRow("Water clarity", fishCatch.waterClarity)
            DetailRow("Depth", fishCatch.depthM?.let { "%.1fm".format(it) })
            DetailRow("Water temp", fishCatch.waterTempC?.let { "%.1f°C".format(it) })
            DetailRow("Hookset", fishCatch.hooksetLocation)
            DetailRow("Released", if (fishCatch.released) "yes" else "kept")
            // Coordinates show only when both latitude and longitude are present, to five
            // decimals. A single missing value gives null.
            DetailRow("Catch GPS", fishCatch.catchLat?.let { lat ->
                fishCatch.catchLon?.let { lon -> "%.5f, %.5f".format(lat, lon) }
            })
            // The notes section, with its divider, appears only for non-blank notes, so
            // whitespace-only notes add nothing.
            fishCatch.notes?.takeIf { it.isNotBlank() }?.let { notes ->
                HorizontalDivider()
                Text("Notes", style = MaterialTheme.typography.titleSmall)
                Text(notes)
            }
            state.value.conditions?.let { conditions ->
                HorizontalDivider()
                ConditionsCard(conditions)
            }
        }
    }
}

/**
 * Read-only rod picker. The text field is the menu anchor, and typing is disabled, so the value
 * changes only through a menu choice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.RodPickerField(
    rod: Rod?,
    expanded: MutableState<Boolean>,
    onSelect: (Rod) -> Unit,
    rods: List<Rod>,
) {
    OutlinedTextField(
        value = rod?.name ?: "",
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = { Text("Rod") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    // A choice first hands the rod to onSelect and then closes the menu. An empty rods list opens
    // an empty menu.
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        rods.forEach { option ->
            DropdownMenuItem(
                text = { Text(option.name) },
                onClick = { onSelect(option); expanded.value = false },
            )
        }
    }
}

/** Share-mode selector; the GPS precision choice only applies to catch alerts. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.ShareCatchContent(
    mode: CatchShareMode,
    gpsPrecision: String,
    onModeChange: (CatchShareMode) -> Unit,
    onGpsPrecisionChange: (String) -> Unit,
) {
    // The mode segments follow CatchShareMode.entries declaration order. Each index and the entry
    // count give each segment its shape.
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Share this catch", style = MaterialTheme.typography.titleSmall)
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
            CatchShareMode.entries.forEachIndexed { index, option ->
                SegmentedButton(
                    selected = option == mode,
                    onClick = { onModeChange(option) },
                    shape = SegmentedButtonDefaults.itemShape(index, CatchShareMode.entries.size),
                ) { Text(option.name) }
            }
        }
        // GPS precision controls exist only in catch-alert mode. In other modes the stored
        // precision is left as it is but not shown.
        if (mode == CatchShareMode.CATCH_ALERT) {
            Text("Share GPS as", style = MaterialTheme.typography.labelMedium)
            // Each pair maps a stored key to its button label, and only the key is passed to
            // onGpsPrecisionChange.
            val precisions = listOf("exact" to "Exact", "approx_100m" to "~100m", "water_body" to "Water only")
            SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                precisions.forEachIndexed { index, (key, label) ->
                    SegmentedButton(
                        selected = key == gpsPrecision,
                        onClick = { onGpsPrecisionChange(key) },
                        shape = SegmentedButtonDefaults.itemShape(index, precisions.size),
                    ) { Text(label) }
                }
            }
            // The caption tests the same keys. Any value other than "water_body" or "approx_100m",
            // including one matching no segment, shows the exact-coordinates text even though no
            // segment is selected.
            Text(
                when (gpsPrecision) {
                    "water_body" -> "Buddies see only the water name."
                    "approx_100m" -> "Buddies see a GPS pin rounded to ~100m."
                    else -> "Buddies see your exact GPS coordinates."
                },
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Scaffold body of the shopping list: an empty hint, or the pending and purchased items. */
@Composable
internal fun ShoppingListContent(
    padding: PaddingValues,
    state: State<ShoppingListUiState>,
    viewModel: ShoppingListViewModel,
    editingItem: MutableState<Any?>,
    confirmClearOpen: MutableState<Boolean>,
) {
    // The hint replaces the list only when both pending and purchased are empty. One purchased
    // item alone is enough to show the list.
    if (state.value.pending.isEmpty() && state.value.purchased.isEmpty()) {
        Box(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "Empty. Low-stock lures show up here automatically, or tap + to add anything else.",
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    } else {
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Pending rows draw an unchecked box that never holds local state. Checking it asks
            // the view model to mark the item purchased, and the row moves only after new state
            // arrives.
            items(state.value.pending) { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = false, onCheckedChange = { viewModel.setPurchased(item, true) })
                    // Tapping the name stores the item as the one being edited, and the caller's
                    // editor reacts to that state.
                    TextButton(onClick = { editingItem.value = item }) { Text(item.name) }
                }
            }
            // The Purchased header with its Clear button appears only when purchased items exist.
            // Clear only opens the caller's confirmation flag.
            if (state.value.purchased.isNotEmpty()) {
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Purchased", style = MaterialTheme.typography.titleSmall)
                        TextButton(onClick = { confirmClearOpen.value = true }) { Text("Clear") }
                    }
                }
                items(state.value.purchased) { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Unchecking a purchased item sends it back to pending through
                        // setPurchased(item, false).
                        Checkbox(checked = true, onCheckedChange = { viewModel.setPurchased(item, false) })
                        Text(item.name)
                    }
                }
            }
        }
    }
}

/**
 * Hook picker that works like the rod picker but shows and lists displayName.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.HookPickerField(
    hook: Hook?,
    expanded: MutableState<Boolean>,
    onSelect: (Hook) -> Unit,
    hooks: List<Hook>,
) {
    OutlinedTextField(
        value = hook?.displayName ?: "",
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = { Text("Hook") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        hooks.forEach { option ->
            DropdownMenuItem(
                text = { Text(option.displayName) },
                onClick = { onSelect(option); expanded.value = false },
            )
        }
    }
}

/**
 * Lure picker that works like the rod picker. When a lure is selected it also shows a leading
 * badge of the first two characters of its display name, or fewer if the name is shorter, and it
 * has no badge when nothing is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.LurePickerField(
    lure: Lure?,
    expanded: MutableState<Boolean>,
    onSelect: (Lure) -> Unit,
    lures: List<Lure>,
) {
    OutlinedTextField(
        value = lure?.displayName ?: "",
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = { Text("Lure") },
        leadingIcon = lure?.let { selected -> { Text(selected.displayName.take(2)) } },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        lures.forEach { option ->
            DropdownMenuItem(
                text = { Text(option.displayName) },
                onClick = { onSelect(option); expanded.value = false },
            )
        }
    }
}

/**
 * Location picker that works like the rod picker, with the location list given before onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.LocationPickerField(
    location: FishingLocation?,
    expanded: MutableState<Boolean>,
    locations: List<FishingLocation>,
    onSelect: (FishingLocation) -> Unit,
) {
    OutlinedTextField(
        value = location?.name ?: "",
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = { Text("Location") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        locations.forEach { option ->
            DropdownMenuItem(
                text = { Text(option.name) },
                onClick = { onSelect(option); expanded.value = false },
            )
        }
    }
}

/**
 * Single-choice string picker, labeled "Species". It writes the choice straight into selection
 * instead of calling a callback. The field shows the separate text argument, so the caller must
 * derive that text from selection for the change to appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.PlannedOptionField(
    text: String,
    expanded: MutableState<Boolean>,
    options: List<String>,
    selection: MutableState<String>,
) {
    OutlinedTextField(
        value = text,
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = { Text("Species") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = { selection.value = option; expanded.value = false },
            )
        }
    }
}

/** Scaffold body of the trip detail screen. */
@Composable
internal fun TripDetailContent(
    padding: PaddingValues,
    state: State<TripDetailUiState>,
    onOpenCatch: (Long) -> Unit,
    viewModel: TripDetailViewModel,
    onOpenLocation: (Long) -> Unit,
) {
    // Items appear in a fixed order: an optional location button, one card per catch, then the End
    // trip button last.
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The location button appears only when the trip has a location, and it passes that
        // location's id to onOpenLocation.
        state.value.location?.let { location ->
            item {
                OutlinedButton(onClick = { onOpenLocation(location.id) }) { Text(location.name) }
            }
        }
        // Each card opens its catch by id through onOpenCatch.
        items(state.value.catches) { fishCatch ->
            Card(onClick = { onOpenCatch(fishCatch.id) }, modifier = Modifier.fillMaxWidth()) {
                Text(fishCatch.species, Modifier.padding(12.dp))
            }
        }
        // Ending the trip goes straight to the view model from the last list item, with no
        // confirmation step here.
        item {
            TextButton(onClick = { viewModel.endTrip() }) { Text("End trip") }
        }
    }
}
