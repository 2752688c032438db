/*
 * Shows the inbox as a scrolling list of cards, or a centred explanation when there are no items.
 * Buddy profiles are indexed by handle to turn sender handles into names. Each row's callbacks are
 * bound to its own item before being forwarded to the view model.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.InboxItem

@Composable
internal fun InboxTab(
    vm: BuddiesViewModel,
    items: List<InboxItem>,
    buddies: List<BuddyProfile>,
) {
    // Rebuilt only when the buddies list changes; if two profiles share a handle, associateBy
    // keeps the later one.
    val buddiesByHandle = remember(buddies) { buddies.associateBy { it.handle } }
    // A known buddy shows its displayName; otherwise one leading "@" is dropped, so "@sam" shows
    // "sam" and "sam" stays "sam".
    val nameOf: (String) -> String = { handle ->
        buddiesByHandle[handle]?.displayName ?: handle.removePrefix("@")
    }
    if (items.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "No inbox items. Brag cards, trip invites, trip reports, and catch " +
                    "alerts you share or receive will appear here. Inbound items " +
                    "actually persist when peers are configured to deliver to a " +
                    "shared inbox.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Returning here skips the LazyColumn entirely for an empty inbox.
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(items.size, key = InboxTabItemKey(items) { it.id }) { index ->
            val item = items[index]
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
                // Each lambda captures this row's item, so the view model learns which entry was
                // acted on.
                InboxRow(
                    item = item,
                    nameOf = nameOf,
                    onTap = { vm.markRead(item) },
                    onDismiss = { vm.dismiss(item) },
                    onTripInviteResponse = { verdict -> vm.respondToTripInvite(item, verdict) },
                )
            }
        }
    }
}
