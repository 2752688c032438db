/*
 * Builds the home screen menu as a column of full-width list rows, and tapping a row calls the
 * matching callback passed in. The composable keeps no state of its own and leaves navigation to
 * its caller. The only live data it reads is the buddy count from the home UI state, which appears
 * as a badge on the Buddies row. All other rows show fixed text and an icon.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ListAlt
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Construction
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.Sailing
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * The state parameter is a State holder, not a plain HomeUiState. It is read through state.value
 * inside the Buddies trailing lambda, so a changed buddy count is picked up there when that slot
 * recomposes.
 */
@Composable
private fun HomeMenuCardContent(
    onOpenTrips: () -> Unit,
    onOpenLocations: () -> Unit,
    onOpenBuddies: () -> Unit,
    onOpenTackle: () -> Unit,
    onOpenShoppingList: () -> Unit,
    onOpenStats: () -> Unit,
    onOpenMap: () -> Unit,
    onOpenManual: () -> Unit,
    state: State<HomeUiState>,
) {
    // Rows appear top to bottom in the order they are written here, so reordering these calls
    // reorders the menu.
    Column {
        // Each row puts fillMaxWidth before clickable, so the whole row width is the tap target,
        // not just the text. Icons have a null contentDescription because the headline text
        // already names the row for accessibility.
        ListItem(
            headlineContent = { Text("Fishing trips") },
            supportingContent = { Text("Log trips & catches") },
            leadingContent = { Icon(Icons.Outlined.Sailing, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().clickable { onOpenTrips() },
        )
        ListItem(
            headlineContent = { Text("Locations") },
            supportingContent = { Text("Save fishing spots") },
            leadingContent = { Icon(Icons.Outlined.Place, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().clickable { onOpenLocations() },
        )
        ListItem(
            headlineContent = { Text("Buddies") },
            supportingContent = { Text("Fishing partners") },
            leadingContent = { Icon(Icons.Outlined.People, contentDescription = null) },
            trailingContent = {
                // Badge with the buddy count from the home state
                val buddyCount = state.value.buddyCount
                if (buddyCount > 0) {
                    // The badge appears only when the count is above zero. A count of 3 shows "3",
                    // while 0 or a negative count leaves the trailing slot empty.
                    Badge { Text(buddyCount.toString()) }
                }
            },
            modifier = Modifier.fillMaxWidth().clickable { onOpenBuddies() },
        )
        ListItem(
            headlineContent = { Text("Tackle") },
            supportingContent = { Text("Reels, rods, reel seats, lures, line, bags & buckets") },
            leadingContent = { Icon(Icons.Outlined.Construction, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().clickable { onOpenTackle() },
        )
        ListItem(
            headlineContent = { Text("Shopping list") },
            supportingContent = { Text("Tackle to buy for line, lures, hooks, sinkers, swivels, clips & snaps") },
            leadingContent = { Icon(Icons.AutoMirrored.Outlined.ListAlt, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().clickable { onOpenShoppingList() },
        )
        ListItem(
            headlineContent = { Text("Stats") },
            supportingContent = { Text("Trip and catch analytics") },
            leadingContent = { Icon(Icons.Outlined.BarChart, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().clickable { onOpenStats() },
        )
        ListItem(
            headlineContent = { Text("Map") },
            supportingContent = { Text("Trip & catch locations") },
            leadingContent = { Icon(Icons.Filled.Map, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().clickable { onOpenMap() },
        )
        // This is the same full-width clickable modifier as the other rows, just split across
        // lines, so it behaves the same.
        ListItem(
            headlineContent = { Text("Develop / method manuals") },
            supportingContent = { Text("When and where to throw each technique") },
            leadingContent = { Icon(Icons.AutoMirrored.Outlined.MenuBook, contentDescription = null) },
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onOpenManual() },
        )
    }
}
