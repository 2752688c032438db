/*
 * Provides the edit dialog's Save button, which hands every argument unchanged and in the same
 * order to EditLineDialogSaveAction.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Line

@Composable
fun EditLineDialogButton(
    onSave: (Line) -> Unit,
    line: Line,
    pound: Int?,
    kg: Double?,
    diameter: Double?,
    spool: Int?,
    remaining: Int?,
    threshold: Int,
    lineType: MutableState<String>,
    brand: MutableState<String>,
    model: MutableState<String>,
    colour: MutableState<String>,
    active: MutableState<Boolean>
): Unit {
        // Saving requires a non-blank line type and a pound above zero. So through this button the
        // save action always gets a positive pound, and its fallback to line.poundTest is not
        // reached.
        TextButton(
    onClick = {
        EditLineDialogSaveAction(
            onSave,
            line,
            pound,
            kg,
            diameter,
            spool,
            remaining,
            threshold,
            lineType,
            brand,
            model,
            colour,
            active
        )
    },
    enabled = lineType.value.isNotBlank() && pound != null && pound > 0,
    content = { Text("Save") }
)
}
