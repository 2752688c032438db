/*
 * Renders two Compose cards that summarise a ConditionsSnapshot: one for the start of a trip and
 * one for a catch. Each card builds up to two text lines from whichever fields are present and
 * joins the parts with a middle dot. When the snapshot source is deferred, each card also adds an
 * offline notice. The start card lists solunar windows, while the catch card lists sunrise and
 * sunset.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Date
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot

@Composable
internal fun ColumnScope.ConditionsCardLambda(snapshot: ConditionsSnapshot) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Conditions at start", style = MaterialTheme.typography.titleSmall)
        // Each entry is null when its field is null, and listOfNotNull drops it. So a snapshot
        // with only airTempC 18.26 and windKmh 12.6 yields "18.3°C · Wind 13 km/h". Cloud cover
        // goes through toInt, which drops any fraction.
        val line1 = listOfNotNull(
            snapshot.airTempC?.let { "%.1f°C".format(it) },
            snapshot.barometerKpa?.let { "%.1f kPa".format(it) + " (${snapshot.barometerTrend})" },
            snapshot.windKmh?.let { "Wind %.0f km/h".format(it) },
            snapshot.cloudCoverPct?.let { "Cloud ${it.toInt()}%" },
            snapshot.precipitationMm?.let { "Rain %.1fmm".format(it) },
        )
        // When no weather field is set, the line is left out instead of being shown empty.
        if (line1.isNotEmpty()) Text(line1.joinToString(" \u00b7 "))

        // A missing illumination percentage shows as 0% whenever a moon phase exists. A null
        // result from formatWindow is dropped like any other entry.
        val line2 = listOfNotNull(
            snapshot.moonPhase?.let { "Moon: ${it} (${snapshot.moonIlluminationPct ?: 0}%)" },
            formatWindow("Major", snapshot.solunarMajorStart, snapshot.solunarMajorEnd),
            formatWindow("Minor", snapshot.solunarMinorStart, snapshot.solunarMinorEnd),
        )
        if (line2.isNotEmpty()) Text(
            line2.joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodySmall,
        )

        // Weather fetch was deferred, so only the solunar data is present.
        if (snapshot.source == "deferred") {
            Text(
                "Weather was offline at capture \u2014 solunar only.",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
internal fun ColumnScope.CatchConditionsCardLambda(snapshot: ConditionsSnapshot) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Conditions at catch", style = MaterialTheme.typography.titleSmall)
        val line1 = listOfNotNull(
            snapshot.airTempC?.let { "%.1f°C".format(it) },
            snapshot.barometerKpa?.let { "%.1f kPa (${snapshot.barometerTrend})".format(it) },
            snapshot.windKmh?.let { "Wind %.0f km/h".format(it) },
            snapshot.cloudCoverPct?.let { "Cloud ${it.toInt()}%" },
            snapshot.precipitationMm?.let { "Rain %.1fmm".format(it) },
        )
        if (line1.isNotEmpty()) Text(line1.joinToString(" \u00b7 "))

        val line2 = listOfNotNull(
            snapshot.moonPhase?.let { "Moon: ${it} (${snapshot.moonIlluminationPct ?: 0}%)" },
            snapshot.sunriseAt?.let { "Sunrise " + timeFormat.format(Date(it)) },
            snapshot.sunsetAt?.let { "Sunset " + timeFormat.format(Date(it)) },
        )
        if (line2.isNotEmpty()) Text(
            line2.joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodySmall,
        )

        // Weather fetch was deferred, so only the solunar data is present.
        if (snapshot.source == "deferred") {
            // The chip's onClick does nothing, so it serves only as a label.
            AssistChip(
                onClick = {},
                label = { Text("Weather offline") },
            )
        }
    }
}

@Composable
internal fun LazyItemScope.ConditionsCardItem(snapshot: ConditionsSnapshot) {
    ConditionsCard(snapshot)
}
