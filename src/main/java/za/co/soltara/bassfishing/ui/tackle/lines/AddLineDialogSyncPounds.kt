/*
 * Keeps the pound field in step with the kg field while the kg field is the one being edited.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun AddLineDialogSyncPounds(
    kgText: MutableState<String>,
    lastEdited: MutableState<String>,
    poundTestText: MutableState<String>
): Unit {
    LaunchedEffect(kgText.value, lastEdited.value) {
        if (lastEdited.value != "kg") return@LaunchedEffect

        val value = kgText.value.toDoubleOrNull()
        // Example: "4.54" → 4.54 / 0.45359237 = 10.009… → "10", rounded to a whole pound. Text
        // that does not parse, or a value of zero or below, clears the pound text.
        poundTestText.value = if (value != null && value > 0.0) (value / 0.45359237).let {"%.0f".format(it)} else ""
    }
}
