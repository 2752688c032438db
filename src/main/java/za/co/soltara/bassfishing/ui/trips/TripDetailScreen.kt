package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.data.dao.TripBuddyRow
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch

/**
 * SimpleDateFormat is not thread-safe, so these shared instances should only be used from
 * composition. Locale.getDefault() is read once, when these top-level values are first
 * initialized.
 */
private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
private val dateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())
private val datetimeFormat = SimpleDateFormat("EEE d MMM yyyy HH:mm", Locale.getDefault())

/**
 * Detail screen for a single trip: header (location / date / hours), conditions snapshot,
 * catches, and buddies.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripDetailScreen(
    tripId: Long,
    onBack: () -> Unit,
    onOpenCatch: (catchId: Long) -> Unit,
    onLogCatch: (tripId: Long) -> Unit,
    onOpenReport: () -> Unit,
) {
    val context = LocalContext.current
    // viewModel() calls this factory only when the store has no TripDetailViewModel yet. After
    // that the cached instance is returned, so tripId takes effect only for a fresh
    // ViewModelStoreOwner.
    val factory = remember(tripId, context) {
        // This throws ClassCastException unless the application class is BassFishingApp.
        val services = (context.applicationContext as BassFishingApp).services
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TripDetailViewModel(services, tripId) as T
        }
    }
    val vm: TripDetailViewModel = viewModel(factory = factory)
    val state by vm.state.collectAsStateWithLifecycle()
    val snackbarHost = remember { SnackbarHostState() }
    val feedback = state.inviteFeedback
    // Keyed on the feedback value, so each new value shows one snackbar. showSnackbar suspends
    // until dismissal, and only then is the feedback cleared. If the value changes mid-display,
    // this run is cancelled before clearing.
    LaunchedEffect(feedback) {
        val message = tripDetailFeedbackMessage(state.inviteFeedback)
        if (message != null) {
            snackbarHost.showSnackbar(message)
            vm.clearInviteFeedback()
        }
    }
    val tripExternalId = state.trip?.externalTripId
    // Nothing runs while the trip or its external id is null. It runs once per distinct id, and
    // again whenever the composition is recreated.
    LaunchedEffect(tripExternalId) {
        tripExternalId?.let { vm.onTripOpened(it) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.trip?.locationName ?: "Trip") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                },
                actions = {
                    val report = state.report
                    if (state.trip?.status == "ended" && report != null) {
                        TextButton(onClick = onOpenReport) { Text("Share report") }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHost) },
    ) { padding ->
        val trip = state.trip
        // Loading is checked first, so the null trip during a load shows the spinner rather than
        // "Trip not found."
        when {
            state.isLoading -> Box(
                Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }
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
                item { TripHeaderCard(state) }
                item { ConditionsCard(state.conditions) }
                // trip is a local val already null-checked by this branch, so the lambda can use
                // trip.id directly.
                item { BuddiesSection(state, vm::refreshBuddies, { onLogCatch(trip.id) }) }
                item {
                    Text(
                        "Catches (${state.catches.size})",
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                if (state.catches.isEmpty()) {
                    item {
                        Text(
                            "No catches logged yet.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                } else {
                    // Catch ids must be unique, because LazyColumn throws on duplicate keys.
                    items(state.catches, key = { it.id }) { catch ->
                        CatchRow(catch, onClick = { onOpenCatch(catch.id) })
                    }
                }
            }
        }
    }
}

@Composable
private fun TripHeaderCard(state: TripDetailUiState) {
    val trip = state.trip ?: return
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(trip.locationName, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            // startedAt is in seconds and Date takes milliseconds. For example, 1_700_000_000 s
            // becomes 1_700_000_000_000 ms. Only the start date is shown, even when the end falls
            // on a later day.
            val date = dateFormat.format(Date(trip.startedAt * 1000))
            val range = if (trip.endedAt != null) {
                "$date  ·  ${timeFormat.format(Date(trip.startedAt * 1000))}–${timeFormat.format(Date(trip.endedAt * 1000))}"
            } else {
                "$date  ·  ${timeFormat.format(Date(trip.startedAt * 1000))}–(open)"
            }
            Text(range, style = MaterialTheme.typography.bodyMedium)
            if (trip.boatId != null) {
                Spacer(Modifier.height(8.dp))
                // The chip only marks that a boat is set; its click does nothing.
                AssistChip(onClick = {}, label = { Text("Boat") })
            }
        }
    }
}

@Composable
private fun ConditionsCard(snapshot: ConditionsSnapshot?) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text("Conditions snapshot", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            if (snapshot == null) {
                Text(
                    "Pre-trip conditions were not captured (offline or data source unavailable).",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // This returns from the Column lambda only, leaving the card in place with the
                // fallback text.
                return@Column
            }
            // Null fields are dropped. For example, water 18.26 gives "Water 18.3 °C". format uses
            // the default locale, so some locales print a decimal comma. If every field is null,
            // the text is empty.
            val parts = listOfNotNull(
                snapshot.waterTempC?.let { "Water ${"%.1f".format(it)} °C" },
                snapshot.airTempC?.let { "Air ${"%.1f".format(it)} °C" },
                snapshot.windSpeedKph?.let { "Wind ${"%.0f".format(it)} kph" },
                snapshot.cloudCoverPct?.let { "Cloud $it%" },
                snapshot.pressureHpa?.let { "Pressure ${"%.0f".format(it)} hPa" },
                snapshot.waterClarityLabel,
            )
            Text(parts.joinToString(" · "))
        }
    }
}

@Composable
private fun BuddiesSection(
    state: TripDetailUiState,
    onRefresh: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onLogCatch: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        val buddies = state.buddies
        Column(Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Buddies (${buddies.size})", style = MaterialTheme.typography.titleMedium)
                // Only the trip creator sees the refresh action.
                if (state.isTripCreator) {
                    TextButton(onClick = onRefresh) { Text("Refresh") }
                }
            }
            Spacer(Modifier.height(4.dp))
            if (buddies.isEmpty()) {
                Text(
                    "No buddies on this trip.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                return@Column
            }
            buddies.forEachIndexed { index, row ->
                if (index > 0) HorizontalDivider(Modifier.padding(vertical = 6.dp))
                BuddyRsvpRow(row)
            }
        }
    }
}

@Composable
private fun BuddyRsvpRow(row: TripBuddyRow) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.padding(end = 8.dp)) {
            Text(
                row.buddyLocalAlias ?: row.buddyDisplayName ?: row.buddyHandle ?: "",
                style = MaterialTheme.typography.bodyLarge,
            )
            // The handle line appears whenever a handle exists, whichever name was chosen above.
            row.buddyHandle?.let {
                Text(
                    it,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                )
            }
        }
        RsvpBadge(row.inviteStatus)
    }
}

@Composable
private fun RsvpBadge(inviteStatus: String?) {
    // Known statuses get fixed labels and colours.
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
        // A null status means no invite has gone out. Any other unknown string is shown as-is in
        // neutral colours.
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
    // Display only: the click is a no-op. Only the container colour is overridden, so the label
    // colour is set on the Text itself.
    AssistChip(
        onClick = {},
        label = { Text(label, color = content) },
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
        // An empty species string is what marks a catch as untagged.
        val tagged = catch.species.isNotEmpty()
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Placeholder avatar.
            Box(
                modifier = Modifier.size(56.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(if (tagged) "🎣" else "🐟")
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    if (tagged) catch.species else "Untagged catch",
                    style = MaterialTheme.typography.bodyLarge,
                )
                // capturedAt is in seconds, like startedAt. When it is null the line is kept but
                // empty.
                Text(
                    catch.capturedAt?.let { datetimeFormat.format(Date(it * 1000)) } ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            catch.lengthCm?.takeIf { it > 0 }?.let { Text("${it.toInt()} cm") }
        }
    }
}

// "<label> HH:mm–HH:mm", or null when either end of the window is missing.
private fun formatWindow(label: String, start: Long?, end: Long?): String? =
    if (start != null && end != null) {
        "$label ${timeFormat.format(Date(start))}\u2013${timeFormat.format(Date(end))}"
    } else {
        null
    }
