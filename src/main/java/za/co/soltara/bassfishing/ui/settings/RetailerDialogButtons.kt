/*
 * Save button for the retailer dialog. It is enabled only while canSave is true, and a click sends
 * the current label, URL template and active flag to onSave.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun RetailerDialogButtons(
    onSave: (String, String, Boolean) -> Unit,
    label: MutableState<String>,
    urlTemplate: MutableState<String>,
    active: MutableState<Boolean>,
    canSave: Boolean,
) {
    // The lambda reads the states when clicked, so edits to their values are picked up without
    // rebuilding it.
    val onClick = remember(onSave) { { onSave(label.value, urlTemplate.value, active.value) } }
    TextButton(
        enabled = canSave,
        onClick = onClick,
        content = { Text("Save") },
    )
}
