/*
 * Renders StatsUiState as a scrolling column of cards. StatsContent decides what appears: nothing
 * before the data is loaded, a single card when there are no catches, and otherwise a fixed order
 * of cards. Optional cards are skipped when their lists are empty. BarCard and MonthChart scale
 * each bar against the largest value in their own list, so bar lengths compare only within one
 * card. StatsCard gives the titled cards a shared padding, spacing and heading.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stats: the no-catches card when nothing is logged, otherwise the headline, personal bests,
 * bars by species, lure, technique, water and month, the top hooks per lure and the cheapest
 * lures per catch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsContent(state: StatsUiState, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = statsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Until loaded, the body stays empty while the top bar still shows, so the no-catches
            // card does not flash before the data arrives.
            if (!state.loaded) return@Column
            // A total of 0 shows only the no-catches card; the other lists are not read.
            if (state.headline.total == 0) {
                Card(modifier = Modifier.fillMaxWidth(), content = noCatchesColumn)
                return@Column
            }
            HeadlineCard(state)
            if (state.pbs.isNotEmpty()) PbCard(state)
            // BarCard draws nothing for an empty list, so these four calls need no guard.
            BarCard("By species", state.species.map { it.species to it.cnt })
            BarCard("By lure", state.lures.map { it.displayName to it.cnt })
            BarCard("By technique", state.techniques.map { it.technique to it.cnt })
            BarCard("By water", state.locations.map { it.name to it.cnt })
            // The chart takes twelve counts, January first; months without catches count 0.
            val byMonth = (1..12).map { m -> state.months.firstOrNull { it.month == m }?.cnt ?: 0 }
            // coerceAtLeast(1) keeps max at 1 or more, so MonthChart never divides by zero. With
            // all months at 0, every bar falls back to its 2dp minimum.
            Card(modifier = Modifier.fillMaxWidth()) { MonthChart(byMonth, byMonth.max().coerceAtLeast(1)) }
            if (state.hookPerformance.isNotEmpty()) {
                StatsCard("Hooks per lure") {
                    // Each lure line is followed by its hooks, indented two spaces. A null
                    // hookSize drops the size, so such a line reads like "  Name · Style — 4".
                    state.hookPerformance.forEach { perf ->
                        Text("${perf.lureName} (${perf.totalCatches})", style = MaterialTheme.typography.bodyLarge)
                        perf.topHooks.forEach { hook ->
                            val size = hook.hookSize?.let { " $it" } ?: ""
                            Text(
                                "  ${hook.hookName} · ${hook.hookStyle}$size — ${hook.cnt}",
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }
            if (state.costPerCatch.isNotEmpty()) {
                StatsCard("Lure cost per catch") {
                    // The cost is divided by the catch count and formatted to two decimals with an
                    // R prefix. For example, costZar 150.0 with cnt 4 gives "R37.50 per catch
                    // (4)". String.format uses the default locale, so the decimal mark can differ.
                    state.costPerCatch.forEach { row ->
                        Text(
                            "${row.displayName}: R${"%.2f".format(row.costZar / row.cnt)} per catch (${row.cnt})",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

/** Overview card: total catches and the biggest fish. */
@Composable
fun HeadlineCard(state: StatsUiState) {
    // OverviewCardContent returns a content lambda, which is called here with the Card's
    // ColumnScope as its receiver. PbCard does the same with PbCardContent.
    Card(modifier = Modifier.fillMaxWidth()) { OverviewCardContent(state)(this) }
}

/** Personal bests card. */
@Composable
fun PbCard(state: StatsUiState) {
    Card(modifier = Modifier.fillMaxWidth()) { PbCardContent(state)(this) }
}

/** A label, a bar as long as [count] is against [maxCount], and the count. */
@Composable
fun BarRow(label: String, count: Int, maxCount: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 120dp, single-line label makes every bar in a card start at the same x
        // position.
        Text(label, modifier = Modifier.width(120.dp), style = MaterialTheme.typography.bodyMedium, maxLines = 1)
        Box(modifier = Modifier.weight(1f)) {
            // A maxCount of 0 or less gives 0, and the clamp then shows a 2% sliver. For example,
            // 3 against 12 fills a quarter of the width. A count above maxCount is capped at full
            // width.
            val fraction = if (maxCount > 0) count.toFloat() / maxCount else 0f
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction.coerceIn(0.02f, 1f))
                    .height(12.dp)
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(3.dp)),
            )
        }
        Text(count.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun BarCard(title: String, rows: List<Pair<String, Int>>) {
    // An empty list draws nothing, not even the title.
    if (rows.isEmpty()) return
    // maxOf would throw on an empty list, which is why the empty check comes first.
    val max = rows.maxOf { it.second }
    StatsCard(title) {
        rows.forEach { (label, count) -> BarRow(label, count, max) }
    }
}

@Composable
private fun StatsCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            content()
        }
    }
}

/** Catches by month: a bar per month against the busiest one, the initials and the peak month. */
@Composable
private fun MonthChart(byMonth: List<Int>, max: Int) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("By month", style = MaterialTheme.typography.titleSmall)
        // The bar row is 80dp tall, so a full 60dp bar keeps some headroom. Bars sit on the
        // bottom edge.
        Row(
            modifier = Modifier.fillMaxWidth().height(80.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Each bar is 60dp scaled by count / max. For example, 5 against a max of 10 gives
            // 30dp.
            for (count in byMonth) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Bars never drop below 2dp, so a month with 0 catches still shows a sliver.
                    val height = (60 * count.toFloat() / max).dp.coerceAtLeast(2.dp)
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(height)
                            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(3.dp)),
                    )
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The initials follow calendar order, so each label lines up with the byMonth entry at
            // the same index.
            for (s in listOf("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D")) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) { Text(s) }
            }
        }
        // With no catches at all there is no meaningful peak, so the line is left out. On a tie
        // the first highest month is reported.
        if (byMonth.sum() > 0) {
            val peak = byMonth.withIndex().maxBy { it.value }
            // The month index runs 0 to 11 and picks from this list; the chart list always has
            // twelve entries.
            val monthName = listOf(
                "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December",
            )[peak.index]
            Text("Peak month: $monthName (${peak.value} catches)")
        }
    }
}
