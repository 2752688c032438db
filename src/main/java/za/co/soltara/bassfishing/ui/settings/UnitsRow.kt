/*
 * Draws a full-width, single-choice segmented row with one button per UnitSystem constant and
 * reports taps through onSelect. The caller owns the choice and passes it back in as selected, so
 * nothing changes on screen until it does.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import za.co.soltara.bassfishing.data.prefs.UnitSystem

/** One segmented button per unit system; the selected one is highlighted. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnitsRow(selected: UnitSystem, onSelect: (UnitSystem) -> Unit) {
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        // The button order follows the enum's declaration order, so reordering UnitSystem reorders
        // the buttons.
        UnitSystemButtons(UnitSystem.values().toList(), selected, onSelect)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoiceSegmentedButtonRowScope.UnitSystemButtons(
    options: List<UnitSystem>,
    selected: UnitSystem,
    onSelect: (UnitSystem) -> Unit,
) {
    // itemShape receives each button's index and the list size, so only the first and last buttons
    // get the rounded outer corners. Tapping the button that is already selected calls onSelect
    // again with the same value.
    options.forEachIndexed { index, system ->
        SegmentedButton(
            selected = system == selected,
            onClick = { onSelect(system) },
            shape = SegmentedButtonDefaults.itemShape(index, options.size),
        ) {
            // The enum constant name is used as the label.
            Text(system.name)
        }
    }
}
