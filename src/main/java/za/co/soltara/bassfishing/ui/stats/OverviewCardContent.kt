/*
 * Renders the Overview card body from the headline of a StatsUiState held since construction. It
 * shows a title, the total catch count and an optional biggest-fish line. The caller invokes the
 * instance like a composable function from inside a ColumnScope, but the layout ignores that scope
 * and builds its own padded column.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Builds the Overview card body — total + biggest-fish line. Each biggest-fish part
 * is withheld when its underlying metric is null.
 */
internal class OverviewCardContent(private val state: StatsUiState) {
    /**
     * The ColumnScope parameter is never read, so this can be called from any column content
     * lambda without depending on the caller's scope.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") columnScope: ColumnScope,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Overview",
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "${state.headline.total} catches",
                style = MaterialTheme.typography.headlineMedium,
            )
            // listOfNotNull drops each null metric, so the join never produces a lone separator;
            // for example, maxLen 42.36 with a null maxWeight yields only "Biggest length 42.4
            // cm". The format calls use the default locale, so the decimal mark can be a comma.
            val biggestLines = listOfNotNull(
                state.headline.maxLen?.let { "Biggest length ${"%.1f".format(it)} cm" },
                state.headline.maxWeight?.let { "Biggest weight ${"%.2f".format(it)} kg" },
            )
            // When both metrics are null, the whole row is left out rather than drawn as empty
            // text.
            if (biggestLines.isNotEmpty()) {
                Text(
                    text = biggestLines.joinToString(" · "),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
