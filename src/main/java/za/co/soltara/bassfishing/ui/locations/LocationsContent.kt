/*
 * Draws the list of fishing locations and the summary card for each row, and holds the distance
 * maths those rows use. LocationsContent reads locations, home coordinates and amenity tags from
 * LocationsUiState and passes each location to LocationRow. LocationRow works out the distance
 * from home with distanceKm and hands it to LocationRowContent for display. All actions go back
 * out through callbacks.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * The Locations list: top bar with back, a + button that opens the Add dialog, one row per
 * location (tap to edit), and a notice for a delete the database refused.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationsContent(
    state: LocationsUiState,
    deleteError: String?,
    onBack: () -> Unit,
    onAdd: () -> Unit,
    onOpen: (FishingLocation) -> Unit,
    onDeleteErrorShown: () -> Unit,
) {
    // Drawn before the scaffold and independent of it. Both OK and an outside tap call
    // onDeleteErrorShown, and the dialog stays up until the caller passes null.
    if (deleteError != null) {
        AlertDialog(
            onDismissRequest = onDeleteErrorShown,
            text = { Text(deleteError) },
            confirmButton = { TextButton(onClick = onDeleteErrorShown) { Text("OK") } },
        )
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Locations") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAdd) {
                Icon(Icons.Filled.Add, contentDescription = "Add location")
            }
        },
    ) { values ->
        // The scaffold padding goes on both the empty and list layouts, so content stays clear of
        // the bars.
        val locations = state.locations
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
                // Rows are keyed by location id, so each row keeps its identity when the list
                // reorders. A location with no entry in amenitiesByLocation gets an empty tag
                // list.
                items(locations, key = { it.id }) { row ->
                    LocationRow(
                        row,
                        state.homeLatitude,
                        state.homeLongitude,
                        state.amenitiesByLocation[row.id].orEmpty(),
                        onClick = { onOpen(row) },
                    )
                }
            }
        }
    }
}

/** One location: name, distance from home when both ends are known, amenity tags and notes. */
@Composable
fun LocationRow(
    loc: FishingLocation,
    homeLat: Double?,
    homeLon: Double?,
    tags: List<String>,
    onClick: () -> Unit,
) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        // bestWeightKg is passed as null, so this list never shows the best-weight label. Distance
        // is null unless both home and the location's centroid are set.
        LocationRowContent(loc, tags, distanceKm(homeLat, homeLon, loc.centroidLat, loc.centroidLon), null)
    }
}

/**
 * Great-circle distance in km (12742 = Earth's diameter), or null when either end is unknown.
 * For example, 1° of latitude at equal longitude is about 111.2 km.
 */
internal fun distanceKm(fromLat: Double?, fromLon: Double?, lat: Double?, lon: Double?): Double? {
    // Any missing coordinate returns null rather than a distance, and a null distance hides the km
    // label.
    if (fromLat == null || fromLon == null || lat == null || lon == null) return null
    val dLat = Math.toRadians(lat - fromLat)
    val dLon = Math.toRadians(lon - fromLon)
    // a is the haversine term, and asin(sqrt(a)) is half the central angle, which is why the
    // result is multiplied by the diameter. Longitude distances shrink with cos(latitude): at 60°
    // latitude, 1° of longitude gives a of about 0.25 × 7.6e-5, which is about 55.6 km.
    val a = sin(dLat / 2).pow(2) +
        cos(Math.toRadians(fromLat)) * cos(Math.toRadians(lat)) * sin(dLon / 2).pow(2)
    return asin(sqrt(a)) * 12742.0
}

/**
 * Summary block for one location: the name, then a wrapping row with whichever of distance and
 * best weight are non-null, then amenity tags and notes. It is declared on ColumnScope, so it can
 * only be called inside a column-style content lambda such as a Card's.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.LocationRowContent(
    location: FishingLocation,
    tags: List<String>,
    distanceKm: Double?,
    bestWeightKg: Double?,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(location.name, style = MaterialTheme.typography.titleMedium)
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Distance to one decimal, so 12.345 gives "12.3 km". When both values are null the
            // wrapping row is empty.
            distanceKm?.let { Text("%.1f km".format(it), style = MaterialTheme.typography.bodySmall) }
            bestWeightKg?.let { Text("best %.2fkg".format(it), style = MaterialTheme.typography.bodySmall) }
        }
        // Tags wrap onto further lines as needed, and no row is drawn for a location without tags.
        if (tags.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                tags.forEach { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
        }
        // Notes that are null or only whitespace are skipped.
        location.notes?.takeIf { it.isNotBlank() }?.let {
            Text(it, style = MaterialTheme.typography.bodySmall)
        }
    }
}
