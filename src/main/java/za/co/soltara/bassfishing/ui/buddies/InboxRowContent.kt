/*
 * Lays out a single inbox entry: a header row with a readable kind label and the received time,
 * the sender line, a payload summary, and then one of two action rows. Which action row appears
 * depends on the item's kind and handled flag. Every button only calls back to the caller, so any
 * change of state has to come back in as a new item.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.relay.TripInviteResponse
import java.util.Date

/**
 * Renders one inbox entry. onTripInviteResponse receives the answer to a trip invite, and nameOf
 * turns a sender handle into the name shown.
 */
@Composable
internal fun InboxRow(
    item: InboxItem,
    nameOf: (String) -> String,
    onTap: () -> Unit,
    onDismiss: () -> Unit,
    onTripInviteResponse: (TripInviteResponse) -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Weight 1f on the label lets it take the leftover width, which pushes the timestamp to
        // the right edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the first character is upper-cased, so an unlisted kind such as "lure_swap"
            // reads "Lure swap" and an empty kind stays empty.
            Text(
                // Unknown kinds fall back to a de-snake-cased version of the raw key.
                text = when (item.kind) {
                    "brag_card" -> "Brag card"
                    "trip_invite" -> "Trip invite"
                    "trip_report" -> "Trip report"
                    "catch_alert" -> "Catch alert"
                    "pb_announce" -> "Personal best"
                    "buddy_added" -> "Buddy added"
                    "trip_invite_response" -> "Trip invite response"
                    "trip_invite_cancel" -> "Trip invite cancelled"
                    "trip_cancelled" -> "Trip cancelled"
                    "trip_member_left" -> "Buddy left trip"
                    "trip_started" -> "Trip started"
                    "trip_ended" -> "Trip ended"
                    else -> item.kind.replace('_', ' ').replaceFirstChar { it.uppercase() }
                },
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.weight(1f),
            )
            // Date(long) reads receivedAt as milliseconds since the epoch.
            Text(
                text = fullDateFormatter.format(Date(item.receivedAt)),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // nameOf alone decides the sender name shown; the row never reads buddy data itself.
        Text(
            text = "From ${nameOf(item.fromHandle)}",
            style = MaterialTheme.typography.bodyMedium,
        )
        InboxPayloadSummary(item, nameOf)

        // Once handled is true, a trip invite falls through to the default row, so the three
        // answer buttons appear only until an answer is recorded.
        if (item.kind == "trip_invite" && !item.handled) {
            // Unhandled inbound trip invite — respond inline.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each button sends one fixed TripInviteResponse and the row never flips handled,
                // so the buttons stay until the caller passes in a changed item.
                Button(onClick = { onTripInviteResponse(TripInviteResponse.ACCEPTED) }) { Text("Accept") }
                OutlinedButton(onClick = { onTripInviteResponse(TripInviteResponse.DECLINED) }) { Text("Decline") }
                TextButton(onClick = { onTripInviteResponse(TripInviteResponse.MAYBE) }) { Text("Maybe") }
            }
        } else {
            // Default action row — Mark read (skipped if already read) + Dismiss.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (!item.isRead) {
                    TextButton(onClick = onTap) { Text("Mark read") }
                }
                // Dismiss appears on every item outside the pending-invite case, including invites
                // that were already answered.
                OutlinedButton(onClick = onDismiss) { Text("Dismiss") }
            }
        }
    }
}
