/*
 * Lays out one lure as a row: a 56 dp thumbnail, a weighted middle column with the name, chips and
 * subtitle, and a trailing "Mark lost" button. It keeps no state of its own. Everything shown
 * comes from the Lure, the optional rigged Hook and the lowStock flag. Every action goes back
 * through the onClick, onMarkLost and onPhotoTap callbacks.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Lure

// Content of the lure card.
@Composable
internal fun ColumnScope.LureRowCardContent(
    lure: Lure,
    riggedHook: Hook?,
    onClick: () -> Unit,
    onMarkLost: () -> Unit,
    onPhotoTap: (String?) -> Unit,
    lowStock: Boolean
) {
    Row(
        modifier =
            Modifier
                .padding(12.dp)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Photo taps are passed unchanged to LureThumbnail.
        LureThumbnail(
            photoPath = lure.photoPath,
            sizeDp = 56,
            onTap = onPhotoTap
        )
        // weight(1f) gives this column the width left over after the thumbnail and button, so long
        // text cannot push the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = lure.displayName,
                style = MaterialTheme.typography.titleMedium
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The chips in this row have empty click handlers, so they act only as labels.
                AssistChip(
                    onClick = { },
                    label = { Text("Lure") }
                )
                // lowStock changes only the chip style, SuggestionChip instead of AssistChip. The
                // quantity text is the same either way.
                if (lowStock) {
                    SuggestionChip(
                        onClick = { },
                        label = { Text("Qty: ${lure.quantityOnHand}") }
                    )
                } else {
                    AssistChip(
                        onClick = { },
                        label = { Text("Qty: ${lure.quantityOnHand}") }
                    )
                }
            }
            // Hook chips appear only for lures that need a hook. A rigged hook is shown by name.
            // Without one, a "Hook" chip calls onClick, which this row uses nowhere else.
            if (lure.requiresHook) {
                if (riggedHook != null) {
                    AssistChip(
                        onClick = { },
                        label = { HookLabel(riggedHook) }
                    )
                } else {
                    SuggestionChip(
                        onClick = onClick,
                        label = { Text("Hook") }
                    )
                }
            }
            // Null parts are dropped before joining. For example, brand "A", a null model and
            // colour "Red" give "A · Red". When all three are null, the result is an empty string
            // and the check below skips the Text.
            val subtitle =
                listOfNotNull(lure.brand, lure.model, lure.colour)
                    .joinToString(" · ")
            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The button is disabled when quantityOnHand is zero or below.
        TextButton(
            onClick = onMarkLost,
            enabled = lure.quantityOnHand > 0
        ) {
            Text("Mark lost")
        }
    }
}
