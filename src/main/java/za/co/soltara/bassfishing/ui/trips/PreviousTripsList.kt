/*
 * Draws the Previous tab's list: one clickable card per entry of state.trips, in the order the
 * state gives them, each holding a summary row. The row shows the water name, the start date
 * through the shared tripDateFormat, a catch-count chip, an "In progress" chip while the trip has
 * no end, and a "Biggest" line built only from the trophy values present. A tap passes the trip id
 * to onOpenTrip; nothing is changed here.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.data.dao.TripWithSummary

/** Trip start date on list rows. The default locale is read once, when this file's class loads. */
val tripDateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())

/** Every trip, newest first, one card each; a tap opens the trip. */
@Composable
fun PreviousTripsList(state: TripsListUiState, onOpenTrip: (Long) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by trip id keeps each card's identity across list updates; LazyColumn requires
        // the keys to be unique, so two trips with the same id would fail.
        items(state.trips, key = { it.id }) { trip ->
            Card(modifier = Modifier.fillMaxWidth().clickable { onOpenTrip(trip.id) }) {
                TripSummaryRow(trip)
            }
        }
    }
}

@Composable
private fun TripSummaryRow(report: TripWithSummary) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            report.locationName,
            style = MaterialTheme.typography.titleMedium
        )
        // startAt is epoch milliseconds.
        Text(
            text = tripDateFormat.format(Date(report.startAt)),
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Display only: the empty onClick means the chip reacts to a tap but does nothing.
            AssistChip(
                onClick = {},
                label = { Text("${report.catchCount} catches") }
            )
            // A null endAt marks a trip that is still open.
            if (report.endAt == null) {
                AssistChip(
                    onClick = {},
                    label = { Text("In progress") }
                )
            }
        }
        // Each present value is formatted with the default locale, then the parts are joined. With
        // length 42.0 and weight 1.25 the line is "42.0cm / 1.25kg"; with only the length it is
        // "42.0cm"; with neither, the list is empty, takeIf yields null and the line below is
        // skipped.
        val trophyLine = listOfNotNull(
            report.biggestLengthCm?.let { "%.1fcm".format(it) },
            report.biggestWeightKg?.let { "%.2fkg".format(it) },
        ).takeIf { it.isNotEmpty() }?.joinToString(" / ")
        if (trophyLine != null) {
            Text(
                "Biggest: $trophyLine",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
