/*
 * Lays out the add-line form as one column: a read-only line-type dropdown, brand and model
 * fields, a pound/kg row, a diameter/spool row and a colour field. Every field writes straight
 * into a MutableState owned by the caller, so the form keeps no state of its own. The pound and kg
 * fields also record which of the two was typed last in lastEdited. AddLineDialogSyncKg and
 * AddLineDialogSyncPounds read that value to decide which way to convert.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The opt-in is needed because ExposedDropdownMenuBox and menuAnchor are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddLineDialogFields(
    typeExpanded: MutableState<Boolean>,
    lineType: MutableState<String>,
    lineTypes: List<String>,
    brand: MutableState<String>,
    model: MutableState<String>,
    poundTestText: MutableState<String>,
    lastEdited: MutableState<String>,
    kgText: MutableState<String>,
    diameterText: MutableState<String>,
    spoolText: MutableState<String>,
    colour: MutableState<String>
): Unit {
    Column(verticalArrangement = Arrangement.spacedBy(
        12.dp)) {
        // Each tap on the anchor flips typeExpanded. The text field is read-only and its
        // onValueChange is empty, so the line type can change only by picking a menu item.
        ExposedDropdownMenuBox(
            expanded = typeExpanded.value,
            onExpandedChange = { typeExpanded.value = !typeExpanded.value },
            content = {
                OutlinedTextField(
                    value = lineType.value,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Line type") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = typeExpanded.value) },
                    modifier = Modifier.menuAnchor().fillMaxWidth()
                )
                ExposedDropdownMenu(
                    expanded = typeExpanded.value,
                    onDismissRequest = { typeExpanded.value = false }
                ) {
                    // Picking an entry stores it and closes the menu. Dismissing by tapping
                    // outside closes the menu and keeps the current choice. An empty lineTypes
                    // list opens a menu with no entries.
                    lineTypes.forEach { type ->
                        DropdownMenuItem(
                            text = { Text(type) },
                            onClick = {
                                lineType.value = type
                                typeExpanded.value = false
                            }
                        )
                    }
                }
            }
        )
        // Brand, model and colour are stored exactly as typed. AddLineDialogButton and
        // EditLineDialogSaveAction later trim them and turn blank text into null.
        OutlinedTextField(
            value = brand.value,
            onValueChange = { brand.value = it },
            label = { Text("Brand (optional)") },
            placeholder = { Text("Optional") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = model.value,
            onValueChange = { model.value = it },
            label = { Text("Model (optional)") },
            placeholder = { Text("Optional") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Both fields in this row use weight(1f, fill = true), so each takes an equal half of the
        // width.
        Row(horizontalArrangement = Arrangement.spacedBy(
            8.dp)) {
            // Each keystroke sets lastEdited to "lb". That makes AddLineDialogSyncKg recompute the
            // kg text and makes AddLineDialogSyncPounds skip its work. So the two fields never
            // keep rewriting each other.
            OutlinedTextField(
                value = poundTestText.value,
                onValueChange = {
                        poundTestText.value = it
                        lastEdited.value = "lb"
                    },
                label = { Text("lb (pound test)") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.weight(
            1.0f,
            true
        )
            )
            // This mirrors the pound field. Setting lastEdited to "kg" hands control to
            // AddLineDialogSyncPounds, which rewrites the pound text; for example, 4.54 kg → "10".
            OutlinedTextField(
                value = kgText.value,
                onValueChange = {
                        kgText.value = it
                        lastEdited.value = "kg"
                    },
                label = { Text("kg") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.weight(
            1.0f,
            true
        )
            )
        }
        // Diameter and spool leave lastEdited alone, so editing them never starts a weight
        // conversion.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                8.dp)
        ) {
            OutlinedTextField(
                value = diameterText.value,
                onValueChange = { diameterText.value = it },
                label = { Text("Diameter (mm)") },
                placeholder = { Text("e.g. 0.25") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.weight(
            1.0f,
            true
        )
            )
            // Spool uses the Number keyboard rather than Decimal. This matches the whole-metre Int
            // that the confirm buttons take for spool.
            OutlinedTextField(
                value = spoolText.value,
                onValueChange = { spoolText.value = it },
                label = { Text("Spool (m)") },
                placeholder = { Text("e.g. 150") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.weight(
            1.0f,
            true
        )
            )
        }
        OutlinedTextField(
            value = colour.value,
            onValueChange = { colour.value = it },
            label = { Text("Colour (optional)") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
