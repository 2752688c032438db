/*
 * Renders one trip's detail screen from a TripDetailUiState and reports every user action through
 * the callbacks, without changing any state itself. The scaffold's body picks one of three views:
 * a spinner while loading, a not-found note when no trip is loaded, or a lazy list of header card,
 * conditions card, buddies card, catch count and catch rows. The buddies section splits on whether
 * the trip is external: a joined trip shows its owner, roster and a leave button, while an own
 * trip shows RSVP rows, free-text companions and a send-invites button gated on the buddy session.
 * The HH:mm formatter and formatWindow are internal so other code in the module can share the same
 * time pattern.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.data.dao.TripBuddyRow
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch

/**
 * Internal so other code in this module can reuse the same HH:mm pattern; like the date format, it
 * takes the default locale once, when this file's class loads.
 */
internal val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
/**
 * The same pattern as tripDateFormat, kept as a separate private instance for this screen.
 */
private val dateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())

/**
 * Detail of one trip: header (water / date / hours), conditions snapshot, buddies and catches.
 * The report opens from the top bar once the trip has ended.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripDetailContent(
    state: TripDetailUiState,
    snackbarHost: SnackbarHostState,
    onBack: () -> Unit,
    onOpenCatch: (catchId: Long) -> Unit,
    onOpenCatchEntry: (tripId: Long) -> Unit,
    onOpenReport: () -> Unit,
    onLeaveTrip: () -> Unit,
    onSendInvites: () -> Unit,
) {
    // The caller owns snackbarHost, so it can post messages into this scaffold.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.location?.name ?: state.trip?.externalWaterDisplay ?: "Trip") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                },
                actions = {
                    if (state.trip?.endAt != null) {
                        // Offered only once endAt is set; an open trip gets no report action.
                        TextButton(onClick = onOpenReport) { Text("Share report") }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHost) },
    ) { padding ->
        val trip = state.trip
        // The branches are tested in order, so isLoading wins even if a trip is already present; a
        // spinner shows until loading clears.
        when {
            state.isLoading -> Box(
                Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }
            // After loading, a null trip means the lookup found nothing. Because the local trip
            // val is null-checked here, the else branch can use trip.id without a null check.
            trip == null -> Box(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "Trip not found.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
            else -> LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The header's "Log catch" button is bound here to the loaded trip's id.
                item { TripHeaderCard(state, onLogCatch = { onOpenCatchEntry(trip.id) }) }
                // ConditionsCard takes the snapshot as-is, including null.
                item { ConditionsCard(state.snapshot) }
                // Card's content lambda is a ColumnScope, which is the receiver that
                // BuddiesSectionContent requires.
                item { Card(Modifier.fillMaxWidth()) { BuddiesSectionContent(state, onLeaveTrip, onSendInvites) } }
                item {
                    // The heading is always shown; with no catches it reads "Catches (0)".
                    Text(
                        "Catches (${state.catches.size})",
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // An empty list gets one placeholder item instead of catch rows.
                if (state.catches.isEmpty()) {
                    item {
                        Text(
                            "No catches logged yet.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                } else {
                    // Rows are keyed by catch id, so ids must be unique within the list.
                    items(state.catches, key = { it.id }) { catch ->
                        CatchRow(catch, onClick = { onOpenCatch(catch.id) })
                    }
                }
            }
        }
    }
}

/**
 * Emits nothing when the state has no trip. Its title uses the same fallback chain as the top bar:
 * water name, then the external water text, then "Trip".
 */
@Composable
private fun TripHeaderCard(state: TripDetailUiState, onLogCatch: () -> Unit) {
    val trip = state.trip ?: return
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(state.location?.name ?: trip.externalWaterDisplay ?: "Trip", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            // startAt and endAt are epoch milliseconds. Only the start date is shown, even when
            // the end falls on a later day.
            val date = dateFormat.format(Date(trip.startAt))
            // For a trip from 07:30 to 11:15 this gives "<date>  ·  07:30–11:15"; while endAt is
            // null it gives "<date>  ·  07:30–(open)".
            val range = if (trip.endAt != null) {
                "$date  ·  ${timeFormat.format(Date(trip.startAt))}–${timeFormat.format(Date(trip.endAt))}"
            } else {
                "$date  ·  ${timeFormat.format(Date(trip.startAt))}–(open)"
            }
            Text(range, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chip only shows the angling mode; its click does nothing.
                AssistChip(onClick = {}, label = { Text(trip.anglingMode) })
                // Catches are logged on own trips only.
                if (!trip.isExternal) {
                    // Hidden on external trips; the button only invokes onLogCatch, which the
                    // caller binds to this trip's catch entry.
                    TextButton(onClick = onLogCatch) { Text("Log catch") }
                }
            }
        }
    }
}

/** The trip's conditions at start, or a note that none were captured. */
@Composable
internal fun ConditionsCard(snapshot: ConditionsSnapshot?) {
    // Both outcomes sit inside one full-width card, so the layout is the same whether or not a
    // snapshot exists.
    Card(modifier = Modifier.fillMaxWidth()) {
        if (snapshot == null) {
            Text(
                "Pre-trip conditions were not captured (offline or data source unavailable).",
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            // The populated case is delegated entirely to ConditionsCardLambda.
            ConditionsCardLambda(snapshot)
        }
    }
}

/**
 * Fills the buddies card in one of two modes. "Joined" needs a loaded trip marked external; a null
 * trip falls through to the own-trip mode.
 */
@Composable
fun ColumnScope.BuddiesSectionContent(
    state: TripDetailUiState,
    onLeaveTrip: () -> Unit,
    onSendInvites: () -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val trip = state.trip
        val joined = trip != null && trip.isExternal
        Text(if (joined) "Joined trip" else "Buddies", style = MaterialTheme.typography.titleSmall)
        if (joined) {
            Text(
                "Owner: " + (trip?.externalOwnerHandle ?: "?"),
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyMedium,
            )
            // With no roster loaded, the member count and list are left out entirely.
            val roster = state.roster
            if (roster != null) {
                val members = roster.members
                // Pluralises on the count: 1 gives "1 member in this trip:", 3 gives "3 members in
                // this trip:".
                Text(
                    "${members.size} member${if (members.size == 1) "" else "s"} in this trip:",
                    style = MaterialTheme.typography.bodySmall,
                )
                members.forEach { member ->
                    Text(
                        "· ${member.displayName ?: member.memberHandle} (${member.status})",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Leaving is offered only while the joined trip has no end. The button is disabled
            // while state.leaving is set, so a second tap cannot start another leave.
            if (trip?.endAt == null) {
                Button(
                    onClick = onLeaveTrip,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.leaving,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer,
                    ),
                ) {
                    // A spinner stands in for the label while the leave runs.
                    if (state.leaving) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("Leave trip")
                }
            }
        } else {
            // Own-trip mode: the rows come from the trip's buddy list in the state.
            val buddies = state.buddies
            if (buddies.isEmpty()) {
                Text(
                    "No buddies on this trip. Edit the trip from the planner to add some.",
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // Rows tied to a buddy id get a full RSVP row each.
                buddies.filter { it.buddyId != null }.forEach { BuddyRsvpRow(it) }
                // Rows without a buddy id and with a non-blank name are collected into one line,
                // such as "Also along: A, B". Rows with neither an id nor a name are not shown.
                val freeText = buddies.filter { it.buddyId == null && !it.freeTextName.isNullOrBlank() }
                if (freeText.isNotEmpty()) {
                    Text(
                        "Also along: " + freeText.joinToString(", ") { it.freeTextName.orEmpty() },
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            val session = state.sessionState
            // The send button needs an enabled session and at least one unsent invite; while a send
            // runs it shows a spinner and takes no taps. With nothing unsent, neither the button
            // nor the hint appears.
            if (session != null && session.isEnabled && state.unsentInviteCount > 0) {
                // Disabled while sendingInvites is set, so the same invites cannot be pushed twice
                // at once.
                Button(onClick = onSendInvites, modifier = Modifier.fillMaxWidth(), enabled = !state.sendingInvites) {
                    if (state.sendingInvites) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("Send invites (${state.unsentInviteCount})")
                }
            } else if ((session == null || !session.isEnabled) && buddies.any { it.buddyId != null }) {
                // Shown only when the session is missing or disabled and at least one buddy row
                // has an id. An enabled session with nothing unsent shows no button and no hint.
                Text(
                    "Enable Buddies on Home → Buddies to push these invites.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * One buddy line: a name on the left, the RSVP badge pushed to the right by SpaceBetween.
 */
@Composable
fun BuddyRsvpRow(row: TripBuddyRow) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.padding(end = 8.dp)) {
            // The name falls back from the local alias to the display name, then the handle, then
            // an empty string.
            Text(
                row.buddyLocalAlias ?: row.buddyDisplayName ?: row.buddyHandle ?: "",
                style = MaterialTheme.typography.bodyLarge,
            )
            // The handle line appears whenever a handle exists, so it repeats the name when
            // neither alias nor display name is set.
            row.buddyHandle?.let {
                Text(
                    it,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // A null status shows as "Not yet sent".
        RsvpBadge(row.inviteStatus)
    }
}

@Composable
fun RsvpBadge(inviteStatus: String?) {
    // Maps each known status string to a label and a container/content colour pair; any other
    // string is shown verbatim with the neutral surfaceVariant colours.
    val (label, container, content) = when (inviteStatus) {
        "accepted" -> Triple(
            "Accepted",
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
        )
        "declined" -> Triple(
            "Declined",
            MaterialTheme.colorScheme.errorContainer,
            MaterialTheme.colorScheme.onErrorContainer,
        )
        "pending" -> Triple(
            "Pending",
            MaterialTheme.colorScheme.secondaryContainer,
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
        "left" -> Triple(
            "Left",
            MaterialTheme.colorScheme.errorContainer,
            MaterialTheme.colorScheme.onErrorContainer,
        )
        "maybe" -> Triple(
            "Maybe",
            MaterialTheme.colorScheme.tertiaryContainer,
            MaterialTheme.colorScheme.onTertiaryContainer,
        )
        // A null status means no invite has been sent for this row.
        null -> Triple(
            "Not yet sent",
            MaterialTheme.colorScheme.surfaceVariant,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
        else -> Triple(
            inviteStatus,
            MaterialTheme.colorScheme.surfaceVariant,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    // Display only, like the other chips. The container colour is set on the chip, while the
    // content colour and label are passed to RsvpBadgeContent.
    AssistChip(
        onClick = {},
        label = { RsvpBadgeContent(content, label) },
        colors = AssistChipDefaults.assistChipColors(
            containerColor = container,
        ),
    )
}

@Composable
private fun CatchRow(catch: FishCatch, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // The length gets one decimal and the weight two, both in the default locale.
            val size = catch.lengthCm?.let { "%.1fcm".format(it) }
            // The est suffix attaches only to a weight.
            val estSuffix = if (catch.weightEstimated) " est" else ""
            val weightLabel = catch.weightKg?.let { "%.2fkg".format(it) + estSuffix }
            val sizeWeight = listOfNotNull(size, weightLabel).joinToString(" / ")
            // With length 38.5 and an estimated weight of 1.2 this reads "<species> · 38.5cm /
            // 1.20kg est". With neither value, sizeWeight is empty and trimEnd removes the
            // trailing space, leaving "<species> ·".
            Text("${catch.species} · $sizeWeight".trimEnd(), style = MaterialTheme.typography.bodyLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // caughtAt is epoch milliseconds.
                Text(timeFormat.format(Date(catch.caughtAt)), style = MaterialTheme.typography.bodySmall)
                // The technique is printed as stored, with no null fallback.
                Text("· ${catch.technique}", style = MaterialTheme.typography.bodySmall)
                // Any one of the four personal-best flags is enough for the single marker.
                if (catch.isPbGlobalLength || catch.isPbGlobalWeight || catch.isPbWaterLength || catch.isPbWaterWeight) {
                    // The marker does not say which of the four records was set.
                    Text("· PB", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

// "<label> HH:mm–HH:mm", or null when either end of the window is missing.
internal fun formatWindow(label: String, start: Long?, end: Long?): String? =
    if (start != null && end != null) {
        "$label ${timeFormat.format(Date(start))}\u2013${timeFormat.format(Date(end))}"
    } else {
        // If either end is missing, no partial window is produced, so callers must handle the
        // null.
        null
    }
