/*
 * Renders one of seventeen small Compose bodies for Material 3 cards, chips, buttons and list
 * rows, using the integer classId to choose how to read and draw the report value. The class is a
 * three-argument function object, so it can stand wherever a composable content lambda is
 * expected. A call to invoke forwards its three arguments to the wrapped body lambda. That lambda
 * calls Content, whose when block casts report to the type the chosen branch expects and lays it
 * out. Both values are fixed at construction, so each instance always draws the same branch for
 * the same object.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Date
import kotlin.jvm.functions.Function3
import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.HourlyBiteBand
import za.co.soltara.bassfishing.core.SolunarReport
import za.co.soltara.bassfishing.data.dao.TripWithSummary
import za.co.soltara.bassfishing.data.dao.WaterTrendStats
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.entity.SubSpot
import za.co.soltara.bassfishing.ui.buddies.BuddiesUiState
import za.co.soltara.bassfishing.ui.buddies.BuddiesViewModel
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryForm
import za.co.soltara.bassfishing.ui.manual.MdBlock
import za.co.soltara.bassfishing.ui.manual.RenderBlock
import za.co.soltara.bassfishing.ui.trips.PlannedLureSuggestion
import za.co.soltara.bassfishing.ui.trips.WaterCandidate
import za.co.soltara.bassfishing.ui.trips.tripDateFormat

// Card, button and list item content bodies, picked by classId for the value in report.
class SolunarCardContent(private val classId: Int, private val report: Any?) :
    Function3<Any?, Any?, Any?, Unit> {

    // Compiled, a composable lambda takes (scope, composer, changed), which is what callers pass here.
    private val body: @Composable (Any?) -> Unit = { _ -> Content() }

    /**
     * Every argument goes unchanged to body, so a caller must pass the values the Compose runtime
     * expects for a composable of one parameter.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        // Viewing body as a plain three-argument function lets the runtime's composer and change
        // flags reach the composable unchanged; the unchecked cast only changes the static type.
        @Suppress("UNCHECKED_CAST")
        (body as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }

    /**
     * Each branch casts report to one type without checking it, so pairing a classId with an
     * object of another type throws ClassCastException during composition; a null report fails the
     * same way.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content() {
        // Only 0 through 16 have their own branch; any other value, negative ones included, falls
        // to the else branch and is read as a TripWithSummary.
        when (classId) {
            0 -> {
                val report = report as SolunarReport
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        "Today's bite windows",
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        "${report.moonPhase.displayName} · ${report.moonIlluminationPct}% illuminated",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // A missing sunrise or sunset shows an em dash, so the line keeps its shape
                    // even on days with no sun event.
                    Text(
                        "Sunrise ${if (report.sunrise != null) formatClock(report.sunrise) else "—"} · Sunset ${
                            if (report.sunset != null) formatClock(
                                report.sunset
                            ) else "—"
                        }",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Each window is written as start–end, with several windows separated by a
                    // middle dot, and a heading with no windows is left out rather than shown
                    // empty.
                    if (report.majorWindows.isNotEmpty()) {
                        Text(
                            "Major: ${
                                report.majorWindows.joinToString(" · ") {
                                    "${formatClock(it.start)}–${formatClock(it.end)}"
                                }
                            }",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    if (report.minorWindows.isNotEmpty()) {
                        Text(
                            "Minor: ${
                                report.minorWindows.joinToString(" · ") {
                                    "${formatClock(it.start)}–${formatClock(it.end)}"
                                }
                            }",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            1 -> {
                val report = report as BuddiesViewModel
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        "Show my code",
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        "Generate a 6-character code that someone else can enter on their device to add you as a buddy. Codes are single-use and expire in 24 hours.",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The method reference hands the click straight to the view model, so this
                    // card holds no state of its own about the code request.
                    Button(
                        onClick = report::showMyCode,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Show my code")
                    }
                }
            }
            2 -> {
                // Used as a button label, this branch swaps the text for a 20dp spinner while a
                // code is being submitted, so the label area does not grow.
                if ((report as BuddiesUiState).codeEntry.submitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("Add buddy")
                }
            }
            3 -> {
                Text(if ((report as CatchEntryForm).saving) "Saving…" else "Save catch")
            }
            4 -> {
                // An external trip offers to leave instead of end, which is the only difference
                // between the two labels.
                Text(if ((report as ActiveTripSummary).isExternal) "Leave trip" else "End trip")
            }
            5 -> {
                val report = report as BiteRating
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        "Today's bite rating",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                    // Filled stars followed by empty ones always make five, so stars must lie in
                    // 0..5 because repeat throws on a negative count; with 3 the text reads ★★★☆☆
                    // (3/5).
                    Text(
                        text = "${"★".repeat(report.stars)}${"☆".repeat(5 - report.stars)}  (${report.stars}/5)",
                        style = MaterialTheme.typography.headlineSmall,
                        color = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                    // Reasons are joined and only the first character is upper-cased, so ["calm
                    // wind", "rising pressure"] becomes "Calm wind · rising pressure"; an empty
                    // list falls back to the fixed sentence.
                    Text(
                        text = report.reasons.takeIf { it.isNotEmpty() }
                            ?.joinToString(" · ")
                            ?.replaceFirstChar { it.uppercase() }
                            ?: "Conditions look unremarkable — neither a great nor terrible day",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                }
            }
            6 -> {
                val report = report as SubSpot
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        report.name,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // A null depth drops out of the list, and the other parts are always present;
                    // depth 2.5, lat -26.1 and lon 28.05 give "... · 2.5m · -26.10000, 28.05000".
                    // The decimal separator follows the device locale.
                    Text(
                        text = listOfNotNull(
                            "${report.spotType} · ${report.accessMode}",
                            report.depthM?.let { "%.1fm".format(it) },
                            "%.5f, %.5f".format(report.lat, report.lon)
                        ).joinToString(" · "),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Null, empty and whitespace-only notes all hide this line.
                    if (!report.structureNotes.isNullOrBlank()) {
                        Text(
                            "Structure: ${report.structureNotes}",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            7 -> {
                val stats = report as WaterTrendStats
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        "This water",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Checking tripCount first avoids dividing by zero and shows an em dash when
                    // no trips exist; 7 catches over 3 trips give 2.3.
                    val perTrip = if (stats.tripCount > 0) {
                        "%.1f".format(stats.catchCount.toDouble() / stats.tripCount)
                    } else "—"
                    Text(
                        "${stats.catchCount} catches over ${stats.tripCount} trip(s) · $perTrip per trip",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Length and weight appear only when known, and if both are null the whole
                    // line is left out.
                    val extremes = listOfNotNull(
                        stats.maxLen?.let { "longest %.1fcm".format(it) },
                        stats.maxWeight?.let { "heaviest %.2fkg".format(it) }
                    )
                    if (extremes.isNotEmpty()) {
                        Text(
                            extremes.joinToString(" · "),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    val bestMonth = stats.bestMonth
                    // bestMonth is read as 1-based, so 1 maps to January, and it must lie in 1..12
                    // or the list lookup throws; a month with zero catches is not shown.
                    if (bestMonth != null && stats.bestMonthCatches > 0) {
                        Text(
                            "Best month: ${
                                listOf(
                                    "January", "February", "March", "April", "May", "June",
                                    "July", "August", "September", "October", "November", "December"
                                )[bestMonth - 1]
                            } (${stats.bestMonthCatches} catches)",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    val lastCaughtAt = stats.lastCaughtAt
                    if (lastCaughtAt != null) {
                        // Whole days come from integer division of the elapsed milliseconds by one
                        // day, so a gap of 23 hours counts as 0 days. A timestamp later than now
                        // also gives a value of 0 or less.
                        val days = ((System.currentTimeMillis() - lastCaughtAt) / 86_400_000L).toInt()
                        Text(
                            when {
                                // The buckets round down: 10 days shows 1wk, 45 days shows 1mo,
                                // 400 days shows 1y, and zero or negative days show today.
                                days <= 0 -> "Last caught here today"
                                days < 7 -> "Last caught here ${days}d ago"
                                days < 30 -> "Last caught here ${days / 7}wk ago"
                                days < 365 -> "Last caught here ${days / 30}mo ago"
                                else -> "Last caught here ${days / 365}y ago"
                            },
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            8 -> {
                // Drawing a manual block is left entirely to RenderBlock, so this branch adds no
                // padding or layout of its own.
                RenderBlock(report as MdBlock)
            }
            9 -> {
                val link = report as RetailerLink
                Row(
                    modifier = Modifier.padding(12.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the text column take the row's free width. The URL template
                    // is shown as plain text and is not opened.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            link.label,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            link.urlTemplate,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            10 -> {
                // The label depends only on whether a photo path is set; the picking itself is
                // done by whatever surrounds this label.
                Text(if ((report as Hook).photoPath == null) "Pick from gallery" else "Replace from gallery")
            }
            11 -> {
                val line = report as Line
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Brand and model are joined when present, and if both are null or blank the
                    // name falls back to lineType.
                    var name = listOfNotNull(line.brand, line.model).joinToString(" ")
                    if (name.isBlank()) {
                        name = line.lineType
                    }
                    // A stored breaking strength wins; otherwise pound test is multiplied by the
                    // exact pound-to-kilogram factor, so 10lb gives 4.5kg and the heading reads
                    // "10lb / 4.5kg".
                    val kg = line.breakingStrengthKg ?: (line.poundTest * 0.45359237)
                    val strength = "${line.poundTest}lb / %.1fkg".format(kg)
                    // Diameter is shown to three decimals, and when it is unknown the heading
                    // simply ends after the strength.
                    val diameter = line.diameterMm?.let { " / %.3fmm".format(it) }
                    Text(
                        "$name · $strength${diameter ?: ""}",
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Spool length and colour are joined with a middle dot, and the line is hidden
                    // when both are absent.
                    val extras = listOfNotNull(
                        line.spoolMetres?.let { "${it}m spool" },
                        line.colour
                    ).joinToString(" · ")
                    if (extras.isNotBlank()) {
                        Text(
                            extras,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // All chips here have empty click handlers, so they only display values.
                        AssistChip(
                            onClick = {},
                            label = { Text(line.lineType) }
                        )
                        // Without a tracked remaining length, the full spool length is shown, and
                        // when neither is known no stock chip appears.
                        val remaining = line.metresRemaining ?: line.spoolMetres
                        if (remaining != null) {
                            // The threshold is inclusive, so with a threshold of 50, both 40 and
                            // 50 metres are drawn as a SuggestionChip and 51 as an AssistChip,
                            // which makes low stock look different.
                            val low = remaining <= line.lowStockMetresThreshold
                            val label = "${remaining}m left"
                            if (low) {
                                SuggestionChip(
                                    onClick = {},
                                    label = { Text(label) }
                                )
                            } else {
                                AssistChip(
                                    onClick = {},
                                    label = { Text(label) }
                                )
                            }
                        }
                    }
                }
            }
            12 -> {
                Text(if ((report as Lure).photoPath == null) "Pick from gallery" else "Replace from gallery")
            }
            13 -> {
                // The caller owns the picker state, so the chosen range lasts across
                // recompositions and can be read outside. Turning off the mode toggle keeps the
                // picker in its calendar form.
                DateRangePicker(
                    state = report as DateRangePickerState,
                    showModeToggle = false
                )
            }
            14 -> {
                val candidate = report as WaterCandidate
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The location name and its score chip share one row. Reasons follow as
                        // bullet lines, and an empty list leaves just the header.
                        Text(
                            candidate.location.name,
                            style = MaterialTheme.typography.titleMedium
                        )
                        AssistChip(
                            onClick = {},
                            label = { Text("Score ${candidate.score}") }
                        )
                    }
                    candidate.reasons.forEach { reason ->
                        Text(
                            "· $reason",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            15 -> {
                val band = report as HourlyBiteBand
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Hours are padded to two digits, so a band from 6 to 9 shows "06-09".
                    Text(
                        "%02d-%02d".format(band.startHour, band.endHour),
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Like the daily rating, this needs stars in 0..5 for the padding to work, but
                    // it leaves out the numeric count to stay compact.
                    Text(
                        "★".repeat(band.biteRating.stars) + "☆".repeat(5 - band.biteRating.stars),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            16 -> {
                val suggestion = report as PlannedLureSuggestion
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        suggestion.lure.displayName,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // A null reason is dropped, so only the catch count shows; otherwise it reads,
                    // for example, "3 similar catch(es) · same depth".
                    Text(
                        listOfNotNull(
                            "${suggestion.hitCount} similar catch(es)",
                            suggestion.reason
                        ).joinToString(" · "),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            else -> {
                val report = report as TripWithSummary
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        report.locationName,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // startAt is treated as epoch milliseconds and formatted with the shared trip
                    // date format.
                    Text(
                        text = tripDateFormat.format(Date(report.startAt)),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        AssistChip(
                            onClick = {},
                            label = { Text("${report.catchCount} catches") }
                        )
                        AssistChip(
                            onClick = {},
                            label = { Text("${report.speciesCount} species") }
                        )
                        // A trip with no end time counts as still running and gets an extra chip.
                        if (report.endAt == null) {
                            AssistChip(
                                onClick = {},
                                label = { Text("In progress") }
                            )
                        }
                    }
                    // The line becomes null when neither size is known, so no empty "Biggest:"
                    // text is shown; 42.0cm with no weight gives "Biggest: 42.0cm".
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
        }
    }
}
