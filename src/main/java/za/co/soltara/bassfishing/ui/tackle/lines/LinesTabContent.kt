package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.ui.catchentry.GearPicker
import za.co.soltara.bassfishing.ui.catchentry.LineSelectLambda
import za.co.soltara.bassfishing.ui.catchentry.NONE
import za.co.soltara.bassfishing.ui.lines.LinesUiState
import java.util.Locale

@Composable
fun AddLineDialog(
    lineTypes: List<String>,
    onDismiss: () -> Unit,
    onConfirm: (String, String?, String?, Int, Double?, Double?, Int?, String?) -> Unit,
) {
    val typeExpanded = remember { mutableStateOf(false) }
    val lineType = remember { mutableStateOf(lineTypes.firstOrNull() ?: "") }
    val brand = remember { mutableStateOf("") }
    val model = remember { mutableStateOf("") }
    val poundTest = remember { mutableStateOf("") }
    val breakingStrengthKg = remember { mutableStateOf("") }
    val diameterMm = remember { mutableStateOf("") }
    val spoolMetres = remember { mutableStateOf("") }
    // Which of the two strength fields the user typed in last; drives the lb/kg sync.
    val lastEdited = remember { mutableStateOf("") }
    val colour = remember { mutableStateOf("") }

    AddLineDialogDefaultLineType(lineTypes, lineType)
    AddLineDialogSyncKg(lastEdited, poundTest, breakingStrengthKg)
    AddLineDialogSyncPounds(breakingStrengthKg, lastEdited, poundTest)

    // Decimal input is accepted and truncated, so "12.5" becomes 12. An unparsable value
    // disables Add.
    val poundTestValue = poundTest.value.toIntOrNull() ?: poundTest.value.toDoubleOrNull()?.toInt()

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AddLineDialogButton(
                poundTestValue,
                breakingStrengthKg.value.toDoubleOrNull(),
                diameterMm.value.toDoubleOrNull(),
                spoolMetres.value.toIntOrNull(),
                onConfirm,
                lineType,
                brand,
                model,
                colour,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Add line") },
        text = {
            AddLineDialogFields(
                typeExpanded, lineType, lineTypes, brand, model, poundTest, lastEdited,
                breakingStrengthKg, diameterMm, spoolMetres, colour,
            )
        },
    )
}

@Composable
fun EditLineDialog(
    line: Line,
    lineTypes: List<String>,
    onDismiss: () -> Unit,
    onSave: (Line) -> Unit,
    onDelete: () -> Unit,
) {
    val lineType = remember { mutableStateOf(line.lineType) }
    val brand = remember { mutableStateOf(line.brand ?: "") }
    val model = remember { mutableStateOf(line.model ?: "") }
    var poundTest by remember { mutableStateOf(line.poundTest.toString()) }
    var breakingStrengthKg by remember {
        mutableStateOf(line.breakingStrengthKg?.let { "%.2f".format(Locale.ROOT, it) } ?: "")
    }
    var diameterMm by remember { mutableStateOf(line.diameterMm?.toString() ?: "") }
    var spoolMetres by remember { mutableStateOf(line.spoolMetres?.toString() ?: "") }
    var metresRemaining by remember {
        // Remaining length starts from the stored remaining value, else the spool size,
        // else 0.
        mutableStateOf((line.metresRemaining ?: line.spoolMetres ?: 0).toString())
    }
    var lowStockMetres by remember { mutableStateOf(line.lowStockMetresThreshold.toString()) }
    val colour = remember { mutableStateOf(line.colour ?: "") }
    val active = remember { mutableStateOf(line.active) }
    var confirmDelete by remember { mutableStateOf(false) }

    // Unlike the add dialog, pound test must parse as a whole number here or Save stays
    // disabled.
    val poundTestValue = poundTest.toIntOrNull()
    val breakingStrengthValue = breakingStrengthKg.toDoubleOrNull()
    val diameterValue = diameterMm.toDoubleOrNull()
    // An emptied or unparsable field saves as null, clearing the stored value.
    val spoolValue = spoolMetres.toIntOrNull()
    val remainingValue = metresRemaining.toIntOrNull()
    // An empty or unparsable threshold saves as 50.
    val lowStockValue = lowStockMetres.toIntOrNull() ?: 50

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            EditLineDialogButton(
                onSave, line, poundTestValue, breakingStrengthValue, diameterValue, spoolValue,
                remainingValue, lowStockValue, lineType, brand, model, colour, active,
            )
        },
        dismissButton = {
            Row {
                TextButton(onClick = { confirmDelete = true }) { Text("Delete") }
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        },
        title = { Text("Edit line") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                LineTypeMenu(lineType.value, lineTypes) { lineType.value = it }
                OutlinedTextField(value = brand.value, onValueChange = { brand.value = it }, label = { Text("Brand") })
                OutlinedTextField(value = model.value, onValueChange = { model.value = it }, label = { Text("Model") })
                OutlinedTextField(value = poundTest, onValueChange = { poundTest = it }, label = { Text("Pound test (lb)") })
                OutlinedTextField(
                    value = breakingStrengthKg,
                    onValueChange = { breakingStrengthKg = it },
                    label = { Text("Breaking strength (kg)") },
                )
                OutlinedTextField(value = diameterMm, onValueChange = { diameterMm = it }, label = { Text("Diameter (mm)") })
                OutlinedTextField(value = spoolMetres, onValueChange = { spoolMetres = it }, label = { Text("Spool (m)") })
                OutlinedTextField(
                    value = metresRemaining,
                    onValueChange = { metresRemaining = it },
                    label = { Text("Remaining (m)") },
                )
                OutlinedTextField(
                    value = lowStockMetres,
                    onValueChange = { lowStockMetres = it },
                    label = { Text("Low stock below (m)") },
                )
                OutlinedTextField(value = colour.value, onValueChange = { colour.value = it }, label = { Text("Colour") })
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Switch(checked = active.value, onCheckedChange = { active.value = it })
                    Text("Active")
                }
            }
        },
    )

    // onDelete runs only after this second confirmation.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmDelete = false
                        onDelete()
                    },
                ) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text("Cancel") }
            },
            title = { Text("Delete line?") },
            text = { Text("This can't be undone.") },
        )
    }
}

@Composable
fun LineRow(line: Line, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = line.lineType.replaceFirstChar { it.uppercase() },
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                if (!line.active) {
                    Text(
                        text = "· retired",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.outline,
                    )
                }
            }
            // The placeholder shows only when both brand and model are null or empty.
            Text(
                text = listOfNotNull(line.brand, line.model).joinToString(" ").ifBlank { "(no brand/model)" },
                style = MaterialTheme.typography.titleMedium,
            )
            val specPieces = buildList {
                add("${line.poundTest}lb")
                line.diameterMm?.let { add("${"%.2f".format(it)}mm") }
                line.breakingStrengthKg?.let { add("${"%.2f".format(it)}kg BS") }
                line.colour?.takeIf { it.isNotBlank() }?.let { add(it) }
            }
            Text(
                text = specPieces.joinToString(" · "),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Remaining-metres progress bar — only shown when the user
            // captured a spool_metres. colour shifts to error once we
            // cross the low-stock threshold.
            val spoolMetres = line.spoolMetres
            val metresRemaining = line.metresRemaining
            if (spoolMetres != null && metresRemaining != null) {
                // A 0 spool is raised to 1 to avoid dividing by zero, and remaining is
                // clamped into [0, total]. Spool 300 with 40 remaining gives a ratio of
                // about 0.13.
                val total = spoolMetres.coerceAtLeast(1)
                val remaining = metresRemaining.coerceIn(0, total)
                val ratio = remaining.toFloat() / total.toFloat()
                // Remaining metres equal to the threshold already count as low.
                val isLow = remaining <= line.lowStockMetresThreshold
                Spacer(Modifier.height(4.dp))
                LinearProgressIndicator(
                    progress = { ratio },
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isLow) MaterialTheme.colorScheme.error
                    else MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "$remaining / $total m${if (isLow) " · LOW STOCK" else ""}",
                    style = MaterialTheme.typography.labelSmall,
                    color = if (isLow) MaterialTheme.colorScheme.error
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
fun LinesTabContent(
    uiState: LinesUiState,
    addRequested: Boolean,
    onAddHandled: () -> Unit,
    onAdd: (String, String?, String?, Int, Double?, Double?, Int?, String?) -> Unit,
    onUpdate: (Line) -> Unit,
    onDelete: (Line) -> Unit,
) {
    var showAdd by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<Line?>(null) }

    // An add request from outside opens the dialog once, then is acknowledged.
    if (addRequested && !showAdd) {
        // The showAdd check keeps a request from reopening a dialog that is already open.
        // The request is acknowledged during composition.
        showAdd = true
        onAddHandled()
    }

    if (uiState.lines.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text("No lines yet. Tap + to add one.", style = MaterialTheme.typography.bodyLarge)
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(uiState.lines) { line ->
                LineRow(line) { editing = line }
            }
        }
    }

    if (showAdd) {
        AddLineDialog(
            lineTypes = uiState.lineTypes,
            onDismiss = { showAdd = false },
            onConfirm = { type, brand, model, poundTest, breakingStrengthKg, diameterMm, spoolMetres, colour ->
                onAdd(type, brand, model, poundTest, breakingStrengthKg, diameterMm, spoolMetres, colour)
                showAdd = false
            },
        )
    }

    // Copying to a local allows the smart cast, which the delegated var does not allow.
    val editingLine = editing
    if (editingLine != null) {
        EditLineDialog(
            line = editingLine,
            lineTypes = uiState.lineTypes,
            onDismiss = { editing = null },
            onSave = { updated ->
                onUpdate(updated)
                editing = null
            },
            onDelete = {
                onDelete(editingLine)
                editing = null
            },
        )
    }
}

/** The type button of the edit dialog: shows [lineType] and picks one of [lineTypes]. */
@Composable
private fun LineTypeMenu(lineType: String, lineTypes: List<String>, onPick: (String) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) {
            Text(lineType.ifBlank { "Choose type" })
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            lineTypes.forEach { type ->
                DropdownMenuItem(
                    text = { Text(type) },
                    onClick = {
                        onPick(type)
                        expanded = false
                    },
                )
            }
        }
    }
}

/** Line picker for the rod dialogs; "— none —" leaves the rod without a line. */
@Composable
fun LinePickerDropdown(items: List<Line>, selectedId: Long?, onSelect: (Long?) -> Unit) =
    GearPicker(
        items, items.firstOrNull { it.id == selectedId }, { Text("Line (optional)") }, { Text(NONE) }, ::lineLabel,
        { line, expanded -> LineSelectLambda(onSelect, line, expanded, 1) }, onSelect, NONE,
    )

private fun lineLabel(line: Line): String =
    "${listOfNotNull(line.brand, line.model).joinToString(" ").ifBlank { line.lineType }} ${line.poundTest}lb"
