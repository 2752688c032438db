/*
 * Shows a picklist as a read-only outlined text field that anchors a dropdown menu. The caller
 * owns the expanded flag, so the arrow icon and the menu read the same state, and every item click
 * or dismissal sets it back to false. The choice goes out only through onSelected, which gets null
 * for the blank entry or the option string otherwise. The field never edits its own value and
 * shows null as empty text.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Read-only text field anchoring the picklist menu, followed by the menu itself.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.PicklistDropdownField(
    value: String?,
    label: String,
    expanded: MutableState<Boolean>,
    allowBlank: Boolean,
    onSelected: (String?) -> Unit,
    options: List<String>
) {
    // onValueChange does nothing because the field is read-only, and PrimaryNotEditable marks it
    // as the menu's anchor.
    OutlinedTextField(
        value = value ?: "",
        onValueChange = { },
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
        readOnly = true,
        label = { Text(label) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) }
    )
    // Dismissing the menu closes it without calling onSelected.
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false }
    ) {
        // When blanks are allowed, a dash entry comes first and reports null so the value can be
        // cleared.
        if (allowBlank) {
            DropdownMenuItem(
                text = { Text("—") },
                onClick = {
                    onSelected(null)
                    expanded.value = false
                }
            )
        }
        // Options are listed in the order given.
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    onSelected(option)
                    expanded.value = false
                }
            )
        }
    }
}
