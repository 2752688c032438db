/*
 * Sets the dialog's line type to the first entry of lineTypes, but only while the user has not
 * picked one yet.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun AddLineDialogDefaultLineType(
    lineTypes: List<String>,
    lineType: MutableState<String>
): Unit {
    // Keyed on lineTypes, so it reruns when the list changes. A chosen type is never overwritten,
    // and an empty list leaves "".
    LaunchedEffect(lineTypes) {
        if (lineType.value.isEmpty()) {
            lineType.value = lineTypes.firstOrNull() ?: ""
        }
    }
}
