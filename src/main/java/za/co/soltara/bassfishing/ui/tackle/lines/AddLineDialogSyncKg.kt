/*
 * Keeps the kg field in step with the pound field while the pound field is the one being edited.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import java.util.Locale

@Composable
fun AddLineDialogSyncKg(
    lastEdited: MutableState<String>,
    poundTestText: MutableState<String>,
    kgText: MutableState<String>
): Unit {
    // Keyed on both lastEdited and the pound text, so it reruns on every pound keystroke and on
    // every switch of which field was edited last.
    LaunchedEffect(lastEdited.value, poundTestText.value) {
        if (lastEdited.value != "lb") return@LaunchedEffect

        val value = poundTestText.value.toDoubleOrNull()
        // Example: "10" → 10 × 0.45359237 = 4.5359… → "4.54". Locale.ROOT always gives a dot as
        // the decimal sign. Text that does not parse, or a value of zero or below, clears kg to
        // "".
        kgText.value = if (value != null && value > 0.0) (value * 0.45359237).let {"%.2f".format(Locale.ROOT, it)} else ""
    }
}
