/*
 * Draws a form for a sub-spot in which every shown value is a parameter and every edit is reported
 * through its matching callback, so the caller holds all state and must pass changes back in or
 * the fields will not change. The fields run from name, latitude and longitude to a
 * current-location button and depth. Two dropdowns then pick spot type and access mode from the
 * supplied lists, followed by structure and notes text. Coordinates and depth stay plain strings,
 * and nothing here parses or checks them. Each dropdown's open state is a separate caller-owned
 * flag, so the two menus open and close independently.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun subSpotDialogContent(
    nameText: String,
    onNameChange: (String) -> Unit,
    latText: String,
    onLatChange: (String) -> Unit,
    lonText: String,
    onLonChange: (String) -> Unit,
    onRequestGps: () -> Unit,
    depthText: String,
    onDepthChange: (String) -> Unit,
    spotTypeExpanded: Boolean,
    onSpotTypeExpandedChange: (Boolean) -> Unit,
    spotType: String,
    onSpotTypeChange: (String) -> Unit,
    spotTypes: List<String>,
    accessModeExpanded: Boolean,
    onAccessModeExpandedChange: (Boolean) -> Unit,
    accessMode: String,
    onAccessModeChange: (String) -> Unit,
    accessModes: List<String>,
    structureNotes: String,
    onStructureNotesChange: (String) -> Unit,
    notes: String,
    onNotesChange: (String) -> Unit,
) {
    // rememberScrollState keeps the scroll position across recompositions; without verticalScroll,
    // the lower fields could be cut off when the dialog is shorter than the form.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        OutlinedTextField(
            value = nameText,
            onValueChange = onNameChange,
            label = { Text("Name") },
            placeholder = { Text("e.g. Weed bed by the inlet") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Both coordinate fields use weight(1f), so they split the row width equally whatever
        // their contents.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedTextField(
                value = latText,
                onValueChange = onLatChange,
                label = { Text("Lat") },
                modifier = Modifier.weight(1f),
                singleLine = true,
            )
            OutlinedTextField(
                value = lonText,
                onValueChange = onLonChange,
                label = { Text("Lon") },
                modifier = Modifier.weight(1f),
                singleLine = true,
            )
        }
        // This only signals the request; latitude and longitude change only when the caller sends
        // new latText and lonText values back in.
        OutlinedButton(
            onClick = onRequestGps,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Use current location")
        }
        // No keyboard options are set here, so the default text keyboard is offered and any
        // characters can be entered as depth.
        OutlinedTextField(
            value = depthText,
            onValueChange = onDepthChange,
            label = { Text("Depth (metres)") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The caller owns the expanded flag; tapping the anchor field reports the toggled value
        // through onSpotTypeExpandedChange.
        ExposedDropdownMenuBox(
            expanded = spotTypeExpanded,
            onExpandedChange = onSpotTypeExpandedChange,
        ) {
            // It is read-only and its onValueChange does nothing, so the spot type changes only
            // through a menu item; the PrimaryNotEditable anchor makes a tap open the menu instead
            // of editing text.
            OutlinedTextField(
                value = spotType,
                onValueChange = {},
                readOnly = true,
                singleLine = true,
                label = { Text("Spot type") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = spotTypeExpanded) },
                modifier = Modifier
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                    .fillMaxWidth(),
            )
            // Dismissing the menu, for example by tapping outside it, only closes it and leaves
            // spotType unchanged.
            ExposedDropdownMenu(expanded = spotTypeExpanded, onDismissRequest = { onSpotTypeExpandedChange(false) }) {
                // A pick reports the value before closing the menu; an empty spotTypes list gives
                // an empty menu, and the shown spotType need not be one of the listed entries.
                spotTypes.forEach { t ->
                    DropdownMenuItem(text = { Text(t) }, onClick = {
                        onSpotTypeChange(t)
                        onSpotTypeExpandedChange(false)
                    })
                }
            }
        }
        // The access-mode dropdown follows the same pattern with its own flag and callbacks, so
        // opening one menu does not affect the other.
        ExposedDropdownMenuBox(
            expanded = accessModeExpanded,
            onExpandedChange = onAccessModeExpandedChange,
        ) {
            OutlinedTextField(
                value = accessMode,
                onValueChange = {},
                readOnly = true,
                singleLine = true,
                label = { Text("Access mode") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = accessModeExpanded) },
                modifier = Modifier
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                    .fillMaxWidth(),
            )
            ExposedDropdownMenu(expanded = accessModeExpanded, onDismissRequest = { onAccessModeExpandedChange(false) }) {
                accessModes.forEach { m ->
                    DropdownMenuItem(text = { Text(m) }, onClick = {
                        onAccessModeChange(m)
                        onAccessModeExpandedChange(false)
                    })
                }
            }
        }
        // Unlike the fields above, this and the notes field are not single-line, so they grow as
        // lines are added.
        OutlinedTextField(
            value = structureNotes,
            onValueChange = onStructureNotesChange,
            label = { Text("Structure / description") },
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = notes,
            onValueChange = onNotesChange,
            label = { Text("Notes") },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
