/*
 * Renders one trip's report from a TripReportUiState held in a Compose State. It shows a spinner
 * until the state is loaded, a not-found message when the trip is null, and otherwise a scrolling
 * column with a header card, the catch count, a biggest-fish line and bar charts for time of day,
 * lures and techniques. BarRow scales every bar in a section against that section's largest count,
 * and formatDuration turns the state's minute count into the header's duration text. The top bar's
 * share button comes from TripReportActions. It launches TripReportShare.shareTripReport in a
 * coroutine scope tied to this composable, and it is disabled until a trip has loaded.
 */
package za.co.soltara.bassfishing.ui.trips

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The report of one trip: water, date, mode and duration, total catches, biggest fish, catches by
 * time of day, top lures and techniques. The share action renders the report card image.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripReportContent(uiState: State<TripReportUiState>, onBack: () -> Unit) {
    // This is a delegated read, so each use of state reads uiState.value and the body recomposes
    // when the view model emits a new report.
    val state by uiState
    // The scope belongs to this composition, so a share still running when the screen leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // The context is only passed on to TripReportShare.shareTripReport through the share button.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Trip report") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                },
                actions = {
                    TripReportActions(uiState, scope, context) { Icon(Icons.Filled.Share, "Share") }
                },
            )
        },
    ) { padding ->
        val trip = state.trip
        // Order matters here: loaded is checked before trip, so a trip that is still null during
        // loading shows the spinner rather than "Trip not found."
        when {
            !state.loaded -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            trip == null -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text("Trip not found.", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            else -> Column(
                Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The title falls back from the saved location's name to the trip's
                        // externalWaterDisplay, and then to "Trip" when both are null.
                        Text(state.location?.name ?: trip.externalWaterDisplay ?: "Trip", style = MaterialTheme.typography.titleLarge)
                        // startAt is read as epoch milliseconds by Date.
                        Text(tripDateFormat.format(Date(trip.startAt)), style = MaterialTheme.typography.bodyMedium)
                        // A blank anglingMode and a null duration are each dropped. For example,
                        // "Bank" with 125 minutes gives "Bank  ·  2h 05m", and a blank mode gives
                        // just "2h 05m".
                        val meta = listOfNotNull(trip.anglingMode.takeIf(String::isNotBlank), state.durationMinutes?.let { formatDuration(it) })
                        if (meta.isNotEmpty()) Text(meta.joinToString("  ·  "), style = MaterialTheme.typography.bodySmall)
                    }
                }
                Text("${state.catches.size} catches", style = MaterialTheme.typography.headlineSmall)
                // Either measurement may be missing; the line is left out when both are.
                val biggest = listOfNotNull(
                    state.biggestLengthCm?.let { "Longest %.1f cm".format(it) },
                    state.biggestWeightKg?.let { "Heaviest %.2f kg".format(it) },
                )
                // Joins whichever of the two measurements exist, e.g. "Longest 45.0 cm  ·
                // Heaviest 1.80 kg".
                if (biggest.isNotEmpty()) Text(biggest.joinToString("  ·  "), style = MaterialTheme.typography.bodyMedium)
                // The time-of-day chart appears only when there are catches. maxBucket falls back
                // to 0 for an empty timeOfDay, which BarRow treats as "draw no bar".
                if (state.catches.isNotEmpty()) {
                    Text("Time of day", style = MaterialTheme.typography.titleMedium)
                    val maxBucket = state.timeOfDay.maxOfOrNull { it.count } ?: 0
                    // Each bucket is labelled with two-digit hours, so startHour 6 and endHour 9
                    // print as "06–09".
                    state.timeOfDay.forEach { b ->
                        BarRow("%02d–%02d".format(b.startHour, b.endHour), b.count, maxBucket)
                    }
                }
                if (state.topLures.isNotEmpty()) {
                    Text("Top lures", style = MaterialTheme.typography.titleMedium)
                    // maxOf throws on an empty list, so it runs only inside the isNotEmpty check
                    // above. The same holds for the techniques below.
                    val maxLure = state.topLures.maxOf { it.count }
                    state.topLures.forEach { BarRow(it.displayName, it.count, maxLure) }
                }
                if (state.topTechniques.isNotEmpty()) {
                    Text("Top techniques", style = MaterialTheme.typography.titleMedium)
                    // Techniques arrive as name-to-count pairs, so the scale is the largest second
                    // value.
                    val maxTechnique = state.topTechniques.maxOf { it.second }
                    state.topTechniques.forEach { (name, count) -> BarRow(name, count, maxTechnique) }
                }
            }
        }
    }
}

/** A label, a bar as long as count is of maxCount, and the count. */
@Composable
fun BarRow(label: String, count: Int, maxCount: Int) {
    // The label, the bar and the count sit on one vertically centred row with 8 dp gaps.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, modifier = Modifier.width(120.dp), style = MaterialTheme.typography.bodySmall, maxLines = 1)
        // The weighted box takes whatever width is left after the fixed 120 dp label and the
        // count. The bar fills a fraction of that width, so count 3 of maxCount 4 fills 75%.
        Box(Modifier.weight(1f)) {
            // A zero maxCount (no catches) draws no bar.
            val fraction = if (maxCount > 0) count.toFloat() / maxCount else 0f
            if (fraction > 0f) {
                // The bar is drawn only for a positive fraction, so a zero count leaves the space
                // empty.
                Box(Modifier.fillMaxWidth(fraction).height(12.dp).background(MaterialTheme.colorScheme.primary))
            }
        }
        Text("$count", style = MaterialTheme.typography.bodySmall)
    }
}

/** Whole minutes as "45m" or "3h 05m". */
fun formatDuration(minutes: Long): String =
    if (minutes < 60) "${minutes}m" else "${minutes / 60}h %02dm".format(minutes % 60)

/**
 * Declared as a RowScope extension so it can be placed in the TopAppBar actions row. The icon is
 * passed in as shareIcon, so the caller decides how the button looks.
 */
@Composable
fun RowScope.TripReportActions(
    uiState: State<TripReportUiState>,
    scope: CoroutineScope,
    context: Context,
    shareIcon: @Composable () -> Unit,
) {
    // Reading state here makes enabled recompose when loading ends. The click hands uiState itself
    // to the share call, which runs in the supplied scope so the suspending work does not block
    // the click handler.
    val state by uiState
    IconButton(
        onClick = { scope.launch { TripReportShare.shareTripReport(context, uiState) } },
        enabled = state.loaded && state.trip != null,
        content = shareIcon,
    )
}

