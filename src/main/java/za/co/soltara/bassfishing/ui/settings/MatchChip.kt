/*
 * Shows one place match as an assist chip that hands that match to onSelect when clicked.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.material3.AssistChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import za.co.soltara.bassfishing.core.PlaceMatch

@Composable
internal fun MatchChip(
    match: PlaceMatch,
    onSelect: (PlaceMatch) -> Unit,
    label: @Composable () -> Unit,
) {
    // Keyed on both onSelect and match, so the remembered lambda is rebuilt whenever either one
    // changes.
    val onClick = remember(onSelect, match) { { MatchSelectAction(onSelect, match) } }
    AssistChip(
        onClick = onClick,
        label = label,
    )
}
