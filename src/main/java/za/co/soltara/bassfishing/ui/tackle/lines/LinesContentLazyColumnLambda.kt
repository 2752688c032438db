/*
 * Builds the body of a LazyColumn as a reusable (LazyListScope) -> Unit object that serves two
 * lists, chosen by classId. A value of 0 renders the lines from a LinesUiState; any other value
 * renders the locations from a LocationsUiState. state is read each time invoke runs, so a new
 * invocation sees the latest list. Each row's action writes the tapped item into itemToDelete, and
 * the caller decides what to do with it.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.ui.lines.LinesUiState
import za.co.soltara.bassfishing.ui.locations.LocationsUiState

/**
 * classId must match what state holds: 0 needs a LinesUiState and any other value needs a
 * LocationsUiState. Otherwise the cast in invoke throws ClassCastException.
 */
private class LinesContentLazyColumnLambda(
    private val state: State<*>,
    private val itemToDelete: MutableState<Any?>,
    private val classId: Int
) : (LazyListScope) -> Unit {
    override fun invoke(p0: LazyListScope) {
        when (classId) {
            0 -> {
                val lines = (state.value as LinesUiState).lines
        // Rows are keyed by line id, so Compose keeps each row's state when the list changes. Ids
        // must be unique, because LazyColumn rejects duplicate keys.
        p0.items(lines.size, { idx -> lines[idx].id }) { idx ->
            val line = lines[idx]
            LineRow(line = line, onDelete = { itemToDelete.value = line })
        }
            }
            else -> {
                val locations = (state.value as LocationsUiState).locations
        // Locations are keyed by their id in the same way, with the same uniqueness requirement.
        p0.items(locations.size, { idx -> locations[idx].id }) { idx ->
            val location = locations[idx]
            // The supporting text capitalises only the first letter of the water body type, e.g.
            // "river" → "River · 1.5, 2.5". Tapping anywhere on the row stores the location in
            // itemToDelete, the same slot the line rows fill through onDelete.
            ListItem(
                headlineContent = { Text(location.spotName) },
                supportingContent = { Text("${location.waterBodyType.replaceFirstChar { it.uppercase() }} · ${location.latitude}, ${location.longitude}") },
                trailingContent = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only the location at index 0 gets the check icon labelled "Home spot".
                        // Which spot is marked therefore depends on the order of the list in
                        // LocationsUiState.
                        if (idx == 0) {
                            Icon(
                                Icons.Default.Check,
                                contentDescription = "Home spot",
                                tint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.padding(end = 4.dp)
                            )
                        }
                    }
                },
                modifier = Modifier.clickable { itemToDelete.value = location }
            )
        }
            }
        }
    }
}
