/*
 * Builds the edit dialogs for a water and for its sub-spots, plus the pieces shown inside them: a
 * sub-spot list, a photo strip and a catch-trends card. Each dialog keeps its field values in
 * remembered Compose state seeded from the entity being edited, and hands results out only through
 * its onSave callback. Nothing leaves the dialog until Save is pressed. Deleting goes through a
 * second AlertDialog, raised by a confirmDelete flag that the first dialog's action row receives;
 * its Delete button clears the flag before calling the delete callback.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.io.File
import za.co.soltara.bassfishing.core.Coordinates
import za.co.soltara.bassfishing.data.dao.WaterTrendStats
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.SubSpot
import za.co.soltara.bassfishing.ui.map.TextForwarder

/**
 * "Edit location": photos, trends, name / type / notes, amenities and sub-spots. Delete asks
 * first; the warning states what the database does with trips that reference the water.
 */
@Composable
fun EditLocationDialog(
    location: FishingLocation,
    types: List<String>,
    amenityOptions: List<String>,
    amenities: List<String>,
    photos: List<String>,
    trends: WaterTrendStats?,
    subSpots: List<SubSpot>,
    onDismiss: () -> Unit,
    onSave: (FishingLocation, List<String>) -> Unit,
    onDelete: () -> Unit,
    onAddSubSpot: () -> Unit,
    onSubSpotClick: (SubSpot) -> Unit,
    onPhotoClick: (String) -> Unit,
) {
    // Name, type and notes are keyed on location.id. Opening the dialog for a different location
    // reseeds them, while edits to the same one survive recomposition. typeExpanded and
    // confirmDelete are not keyed and carry over.
    val name = remember(location.id) { mutableStateOf(location.name) }
    val typeExpanded = remember { mutableStateOf(false) }
    val type = remember(location.id) { mutableStateOf(location.type) }
    val notes = remember(location.id) { mutableStateOf(location.notes.orEmpty()) }
    // Keyed on both the id and the incoming list, so a new amenities list from the caller replaces
    // the current selection, unsaved toggles included. The spread copies the list into a snapshot
    // list that the picker can change.
    val selectedAmenities = remember(location.id, amenities) { mutableStateListOf(*amenities.toTypedArray()) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Save trims name and type, turns blank notes into null and copies them onto location, so the
    // entity's other fields pass through unchanged. It is enabled only while name and type are
    // non-blank, so a name of "   " keeps it disabled.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Edit location") },
        text = {
            EditLocationDialogLambda(
                photos, onPhotoClick, trends, location, amenityOptions, selectedAmenities, subSpots,
                onAddSubSpot, onSubSpotClick, name, typeExpanded, type, types, notes,
            )()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(
                        location.copy(
                            name = name.value.trim(),
                            type = type.value.trim(),
                            notes = notes.value.trim().ifBlank { null },
                        ),
                        selectedAmenities.toList(),
                    )
                },
                enabled = name.value.isNotBlank() && type.value.isNotBlank(),
            ) { Text("Save") }
        },
        dismissButton = { SubSpotDialogActions(1, onDelete, onDismiss, confirmDelete).Content() },
    )
    // The confirmation sits outside the edit dialog and shows while confirmDelete is true. Cancel
    // and an outside tap only clear the flag; Delete clears it and then calls onDelete.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text("Delete this location?") },
            text = {
                Text(
                    "Planned trips that reference this water keep the date but clear the " +
                        "location. Past trips that reference it block the delete. This can't " +
                        "be undone.",
                )
            },
            confirmButton = {
                TextButton(onClick = { confirmDelete.value = false; onDelete() }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text("Cancel") } },
        )
    }
}

/**
 * Add ([spot] null) or edit a sub-spot. A GPS sample fills the coordinate fields; Save hands
 * (name, lat, lon, depth, spot type, access mode, structure notes, notes) to [onSave], blank
 * texts as null. Delete, offered only with [onDelete], asks first.
 */
@Composable
fun SubSpotDialog(
    spot: SubSpot?,
    gpsSample: Coordinates?,
    spotTypes: List<String>,
    accessModes: List<String>,
    onDismiss: () -> Unit,
    onRequestGps: () -> Unit,
    onSave: (String, Double, Double, Double?, String, String, String?, String?) -> Unit,
    onDelete: (() -> Unit)?,
) {
    // Each field is seeded from spot once, with no key, so the values reset only when this dialog
    // leaves composition. A new spot, or a null field on an existing one, starts as empty text.
    // Coordinates are held as text so a half-typed number such as "-33." can stay in the field.
    val name = remember { mutableStateOf(spot?.name.orEmpty()) }
    val latText = remember { mutableStateOf(spot?.lat?.toString().orEmpty()) }
    val lonText = remember { mutableStateOf(spot?.lon?.toString().orEmpty()) }
    val depthText = remember { mutableStateOf(spot?.depthM?.toString().orEmpty()) }
    val spotTypeExpanded = remember { mutableStateOf(false) }
    val spotType = remember { mutableStateOf(spot?.spotType.orEmpty()) }
    val accessModeExpanded = remember { mutableStateOf(false) }
    val accessMode = remember { mutableStateOf(spot?.accessMode.orEmpty()) }
    val structureNotes = remember { mutableStateOf(spot?.structureNotes.orEmpty()) }
    val notes = remember { mutableStateOf(spot?.notes.orEmpty()) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Runs again each time a different gpsSample arrives and hands it, with the lat and lon text
    // states, to SubSpotCoordinatesLoader. A sample equal to the previous one does not rerun it.
    LaunchedEffect(gpsSample) { SubSpotCoordinatesLoader(gpsSample, latText, lonText).load() }
    // Parsed on every recomposition. "-33.92" gives -33.92, while "" or "-33,92" gives null, which
    // disables Save. Because Save is enabled only when both values parse, the !! in its click
    // handler never sees a null.
    val latValue = latText.value.toDoubleOrNull()
    val lonValue = lonText.value.toDoubleOrNull()
    // Save passes name, spot type and access mode exactly as held, without trimming. A type or
    // mode never chosen goes out as an empty string.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            subSpotDialogContent(
                name.value, { name.value = it },
                latText.value, { latText.value = it },
                lonText.value, { lonText.value = it },
                onRequestGps,
                depthText.value, { depthText.value = it },
                spotTypeExpanded.value, { spotTypeExpanded.value = it },
                spotType.value, { spotType.value = it },
                spotTypes,
                accessModeExpanded.value, { accessModeExpanded.value = it },
                accessMode.value, { accessMode.value = it },
                accessModes,
                structureNotes.value, { structureNotes.value = it },
                notes.value, { notes.value = it },
            )
        },
        confirmButton = {
            // Depth text that fails to parse, e.g. "" or "3,5", gives null.
            TextButton(
                onClick = {
                    onSave(
                        name.value, latValue!!, lonValue!!, depthText.value.toDoubleOrNull(), spotType.value, accessMode.value,
                        structureNotes.value.takeIf { it.isNotBlank() }, notes.value.takeIf { it.isNotBlank() },
                    )
                },
                enabled = name.value.isNotBlank() && latValue != null && lonValue != null,
            ) { Text("Save") }
        },
        dismissButton = { SubSpotDialogActions(0, onDelete, onDismiss, confirmDelete).Content() },
    )
    // Shown while confirmDelete is true. onDelete is optional here, so Delete on a dialog opened
    // without it only closes this confirmation.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text("Delete this sub-spot?") },
            text = { Text("Past catches at this water keep their GPS; this just removes the named marker.") },
            confirmButton = {
                TextButton(onClick = { confirmDelete.value = false; onDelete?.invoke() }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text("Cancel") } },
        )
    }
}

/** The water's named sub-spots, each opening its editor, with "+ Add" for a new one. */
@Composable
fun SubSpotsSection(subSpots: List<SubSpot>, onAdd: () -> Unit, onClick: (SubSpot) -> Unit) {
    // A header row whose title is pushed left by weight(1f), with the add button at the end, then
    // one clickable card per sub-spot in list order. With no sub-spots only the header shows.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Sub-spots", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            TextButton(onClick = onAdd) { Text("+ Add") }
        }
        subSpots.forEach { spot ->
            Card(onClick = { onClick(spot) }, modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(spot.name, style = MaterialTheme.typography.bodyLarge)
                    // Joins the parts with " · ": type and access, depth to one decimal when
                    // known, and coordinates to five decimals, e.g. "Point · Shore · 2.0m ·
                    // -33.12345, 18.54321". When depthM is null, listOfNotNull drops the depth
                    // part.
                    Text(
                        text = listOfNotNull(
                            "${spot.spotType} · ${spot.accessMode}",
                            spot.depthM?.let { "%.1fm".format(it) },
                            "%.5f, %.5f".format(spot.lat, spot.lon),
                        ).joinToString(" · "),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Shows only when the structure notes are non-blank; null or whitespace-only
                    // notes hide the line.
                    if (!spot.structureNotes.isNullOrBlank()) {
                        Text("Structure: ${spot.structureNotes}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** A row of the water's catch photos; tapping one hands its path to [onPhotoClick]. */
@Composable
fun LocationPhotoGallery(photos: List<String>, onPhotoClick: (String) -> Unit) {
    // Photos scroll sideways lazily. Each path is loaded from the file system through Coil's
    // AsyncImage as a 96dp square, cropped to fill and clipped to 8dp corners. Its click handler
    // is built by TextForwarder from the path and onPhotoClick.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(photos) { path ->
            AsyncImage(
                model = File(path),
                contentDescription = "Catch photo",
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(96.dp).clip(RoundedCornerShape(8.dp)).clickable(onClick = TextForwarder(0, path, onPhotoClick)),
            )
        }
    }
}

/** Catch trends at one water: catches per trip, extremes, best month and the last catch. */
@Composable
fun WaterTrendsCard(stats: WaterTrendStats) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text("This water", style = MaterialTheme.typography.titleSmall)
            // Catches per trip to one decimal, so 7 catches over 2 trips gives "3.5". A zero trip
            // count shows "—" and does not divide.
            val perTrip = if (stats.tripCount > 0) {
                "%.1f".format(stats.catchCount.toDouble() / stats.tripCount)
            } else "—"
            Text(
                "${stats.catchCount} catches over ${stats.tripCount} trip(s) · $perTrip per trip",
                style = MaterialTheme.typography.bodyMedium,
            )
            // Longest and heaviest are each added only when known, so the line shows one or both
            // and is hidden when both are null.
            val extremes = listOfNotNull(
                stats.maxLen?.let { "longest %.1fcm".format(it) },
                stats.maxWeight?.let { "heaviest %.2fkg".format(it) },
            )
            if (extremes.isNotEmpty()) {
                Text(extremes.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
            val bestMonth = stats.bestMonth
            // bestMonth is 1-based, so 1 means January. The line is hidden when the best month
            // has no catches.
            if (bestMonth != null && stats.bestMonthCatches > 0) {
                // bestMonth indexes a twelve-entry list, so a value outside 1..12 would throw
                // here.
                Text(
                    "Best month: ${
                        listOf(
                            "January", "February", "March", "April", "May", "June",
                            "July", "August", "September", "October", "November", "December",
                        )[bestMonth - 1]
                    } (${stats.bestMonthCatches} catches)",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            val lastCaughtAt = stats.lastCaughtAt
            if (lastCaughtAt != null) {
                // Whole days by integer division; a timestamp in the future reads as "today".
                // Months are 30 days and years 365: 10 days gives "1wk ago", 45 days "1mo ago".
                val days = ((System.currentTimeMillis() - lastCaughtAt) / 86_400_000L).toInt()
                // The bounds are exclusive upward: 6 days gives "6d ago", 7 gives "1wk ago", 29
                // gives "4wk ago", 364 gives "12mo ago" and 400 gives "1y ago".
                Text(
                    when {
                        days <= 0 -> "Last caught here today"
                        days < 7 -> "Last caught here ${days}d ago"
                        days < 30 -> "Last caught here ${days / 7}wk ago"
                        days < 365 -> "Last caught here ${days / 30}mo ago"
                        else -> "Last caught here ${days / 365}y ago"
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
