/*
 * Renders the editor form for a tackle line entry: a line-type dropdown, brand and model, then
 * paired fields for strength and diameter, length and spools, rating and times used, a notes field
 * and an active switch. Each input reads and writes its own MutableState passed in by the caller,
 * so edits land directly in caller-held state, with no callbacks, and the caller reads those
 * holders when saving. The caller has to keep the holders remembered, or edits would be lost on
 * recomposition. Numeric values stay strings: keyboard types only hint at the soft keyboard, and
 * nothing here parses, validates or limits what is typed.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun lineEditorContent(
    typeExpanded: MutableState<Boolean>,
    type: MutableState<String>,
    lineTypes: List<String>,
    brand: MutableState<String>,
    model: MutableState<String>,
    strength: MutableState<String>,
    diameter: MutableState<String>,
    length: MutableState<String>,
    spools: MutableState<String>,
    rating: MutableState<String>,
    timesUsed: MutableState<String>,
    notes: MutableState<String>,
    active: MutableState<Boolean>,
) {
    // The column does not scroll on its own, so any scrolling must come from the container it is
    // placed in.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // typeExpanded is shared by the box, which toggles it when the anchor is tapped, and by
        // the menu's dismiss and item handlers, which set it back to false.
        ExposedDropdownMenuBox(
            expanded = typeExpanded.value,
            onExpandedChange = { typeExpanded.value = it },
        ) {
            // It is read-only with a no-op onValueChange, so the only way type changes is through
            // a menu item below.
            OutlinedTextField(
                value = type.value,
                onValueChange = {},
                readOnly = true,
                singleLine = true,
                label = { Text("Line type") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = typeExpanded.value) },
                modifier = Modifier
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                    .fillMaxWidth(),
            )
            ExposedDropdownMenu(expanded = typeExpanded.value, onDismissRequest = { typeExpanded.value = false }) {
                // Picking an item writes type before closing the menu; if lineTypes is empty, the
                // menu opens empty and type keeps the value the caller gave it.
                lineTypes.forEach { t ->
                    DropdownMenuItem(text = { Text(t) }, onClick = {
                        type.value = t
                        typeExpanded.value = false
                    })
                }
            }
        }
        OutlinedTextField(
            value = brand.value,
            onValueChange = { brand.value = it },
            label = { Text("Brand") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = model.value,
            onValueChange = { model.value = it },
            label = { Text("Model") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Strength, spools, rating and times used hint a Number keyboard for whole numbers, while
        // diameter and length hint Decimal so a decimal separator is offered; pasted or
        // hardware-keyboard input can still hold any text.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = strength.value,
                onValueChange = { strength.value = it },
                label = { Text("Strength (lb)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            OutlinedTextField(
                value = diameter.value,
                onValueChange = { diameter.value = it },
                label = { Text("Diameter (mm)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = length.value,
                onValueChange = { length.value = it },
                label = { Text("Length (m)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            OutlinedTextField(
                value = spools.value,
                onValueChange = { spools.value = it },
                label = { Text("Spools") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
        }
        // No range is enforced on rating here, so a value such as "11" or "-3" is stored as typed.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = rating.value,
                onValueChange = { rating.value = it },
                label = { Text("Rating") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            OutlinedTextField(
                value = timesUsed.value,
                onValueChange = { timesUsed.value = it },
                label = { Text("Times used") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
        }
        // Unlike the location forms, notes here is single-line, so the Enter key cannot add a line
        // break.
        OutlinedTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            label = { Text("Notes") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // SpaceBetween pins the label to the start and the switch to the end, and CenterVertically
        // lines up their centres.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Active (uncheck to retire)")
            // Turning the switch off sets active to false, which the label presents as retiring
            // the line; the value is written straight into the caller's holder.
            Switch(
                checked = active.value,
                onCheckedChange = { active.value = it },
            )
        }
    }
}
