/*
 * Lays out one hook's card row: a 56 dp thumbnail, a text column with the name, chips and a
 * details line, and a trailing button that calls the caller's onMarkLost. It keeps no state and
 * reads only the Hook and the lowStock flag it is given. As an extension on ColumnScope, it can
 * only be called inside a Column.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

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

/** Card body of a hook row: thumbnail, name, chips, details and a "mark lost" action. */
@Composable
internal fun ColumnScope.HookRowContent(
    hook: Hook,
    onMarkLost: () -> Unit,
    lowStock: Boolean,
) {
    Row(
        modifier = Modifier.padding(12.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HookThumbnail(hook.photoPath, size = 56.dp)
        // weight(1f) gives this column whatever width the thumbnail and button leave, so long text
        // wraps here instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(hook.displayName, style = MaterialTheme.typography.titleMedium)
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips get empty onClick handlers, so tapping them does nothing.
                AssistChip(
                    onClick = {},
                    label = { Text(hook.style) },
                )
                // The size chip is skipped when size is null or blank, so "" or "  " shows no
                // chip.
                hook.size?.takeIf { it.isNotBlank() }?.let { sizeLabel ->
                    AssistChip(onClick = {}, label = { Text(sizeLabel) })
                }
                val qtyText = "Qty: ${hook.quantityOnHand}"
                // The caller decides lowStock; it only switches the quantity chip from AssistChip
                // to SuggestionChip.
                if (lowStock) {
                    SuggestionChip(onClick = {}, label = { Text(qtyText) })
                } else {
                    AssistChip(onClick = {}, label = { Text(qtyText) })
                }
            }
            // listOfNotNull drops null fields, so brand "X", model null and colour "Red" give "X ·
            // Red". When all three are null the string is empty and the line is skipped.
            val details =
                listOfNotNull(hook.brand, hook.model, hook.colour)
                    .joinToString(" · ")
            if (details.isNotBlank()) {
                Text(details, style = MaterialTheme.typography.bodySmall)
            }
        }
        // The button is disabled when quantity is zero or below.
        TextButton(onClick = onMarkLost, enabled = hook.quantityOnHand > 0) {
            Text("Mark lost")
        }
    }
}
