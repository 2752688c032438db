/*
 * Renders the personal-bests card body as a title followed by one two-line entry for each item in
 * state.pbs, in list order. Each entry shows species and kind on its first line and the
 * measurement string exactly as supplied on its second. An empty pbs list leaves only the title.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the state fixed at construction; like the Overview card, it is invoked with a ColumnScope
 * that it never reads.
 */
internal class PbCardContent(private val state: StatsUiState) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") columnScope: ColumnScope,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Personal bests",
                style = MaterialTheme.typography.titleSmall,
            )
            state.pbs.forEachIndexed { index, pb ->
                if (index > 0) {
                    HorizontalDivider()
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Species and kind are interpolated through their string forms, joined by an
                    // em dash.
                    Text(
                        text = "${pb.species} \u2014 ${pb.kind}",
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = pb.measurement,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
