/*
 * Rods tab UI: cards for each rod with its current line and lure, and four dialogs to add a rod,
 * edit one, re-line it or re-rig it. The adding flag shows the add dialog, and three nullable Rod
 * states each open one per-rod dialog. Each confirm calls its callback and then clears its own
 * state. The re-line dialog checks the metres entered against what is left on the spool, and the
 * re-rig dialog needs an actual change before it can save.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.tackle.lines.LinePickerDropdown
import za.co.soltara.bassfishing.ui.tackle.lures.LurePickerDropdown
import za.co.soltara.bassfishing.ui.tackle.lures.LureThumbnail

/**
 * Rods tab: the rod list and its add, edit, re-line and re-rig dialogs. [adding] opens the add
 * form; [onDismissAdd] closes it.
 */
@Composable
fun RodsTabContent(
    uiState: RodsUiState,
    adding: Boolean,
    onDismissAdd: () -> Unit,
    onAdd: (String, String?, String?, Long?, Long?, String?) -> Unit,
    onUpdate: (Rod) -> Unit,
    onDelete: (Rod) -> Unit,
    onChangeLine: (Rod, Long?, Int?) -> Unit,
    onChangeLure: (Rod, PreviousLureFate, Long?) -> Unit,
    onPhotoTap: (String) -> Unit,
) {
    // Each of these three opens its own dialog; they are independent, and each dialog clears only
    // its own state.
    var editRod by remember { mutableStateOf<Rod?>(null) }
    var rodChangingLure by remember { mutableStateOf<Rod?>(null) }
    var rodChangingLine by remember { mutableStateOf<Rod?>(null) }

    if (uiState.rods.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text("No rods yet. Tap + to add one.", style = MaterialTheme.typography.bodyLarge)
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keyed by rod id so each row keeps its identity as the list changes.
            items(uiState.rods, key = { it.id }) { rod ->
                RodRow(
                    rod,
                    uiState.lines,
                    uiState.lures,
                    { editRod = rod },
                    { rodChangingLure = rod },
                    { rodChangingLine = rod },
                    onPhotoTap,
                )
            }
        }
    }

    // The add dialog's arguments are passed on in the same order.
    if (adding) {
        AddRodDialog(uiState.lines, uiState.lures, onDismissAdd) { name, brand, model, lineId, lureId, notes ->
            // A blank name saves nothing; the dialog closes either way.
            if (name.isNotBlank()) onAdd(name, brand, model, lineId, lureId, notes)
            onDismissAdd()
        }
    }

    // The rod captured when the card was tapped is edited; unlike the lures tab, it is not looked
    // up again in uiState.
    editRod?.let { rod ->
        EditRodDialog(
            rod,
            onDismiss = { editRod = null },
            onSave = {
                onUpdate(it)
                editRod = null
            },
            onDelete = {
                onDelete(rod)
                editRod = null
            },
        )
    }

    // The current line is found by currentLineId and is null when the rod has none or the id is
    // not in the list.
    rodChangingLine?.let { rod ->
        ChangeLineDialog(
            rod,
            uiState.lines,
            uiState.lines.firstOrNull { it.id == rod.currentLineId },
            onDismiss = { rodChangingLine = null },
            onConfirm = { lineId, metres ->
                onChangeLine(rod, lineId, metres)
                rodChangingLine = null
            },
        )
    }

    rodChangingLure?.let { rod ->
        ChangeLureDialog(
            rod,
            uiState.lures,
            uiState.lures.firstOrNull { it.id == rod.currentLureId },
            onDismiss = { rodChangingLure = null },
            onConfirm = { lureId, fate ->
                onChangeLure(rod, fate, lureId)
                rodChangingLure = null
            },
            onPhotoTap = onPhotoTap,
        )
    }
}

/** One rod: name, brand and model, its line and lure, and the re-line / re-rig buttons. */
@Composable
fun RodRow(
    rod: Rod,
    lines: List<Line>,
    lures: List<Lure>,
    onEdit: () -> Unit,
    onChangeLure: () -> Unit,
    onChangeLine: () -> Unit,
    onPhotoTap: (String) -> Unit,
) {
    // A missing line or lure id just hides that row of the card.
    val line = lines.firstOrNull { it.id == rod.currentLineId }
    val lure = lures.firstOrNull { it.id == rod.currentLureId }
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onEdit)) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(rod.name, style = MaterialTheme.typography.titleMedium)
            // Null parts are dropped: brand "Abu" with no model gives "Abu", and with both null
            // the blank result is not shown.
            val makeModel = listOfNotNull(rod.brand, rod.model).joinToString(" ")
            if (makeModel.isNotBlank()) {
                Text(makeModel, style = MaterialTheme.typography.bodySmall)
            }
            if (line != null) {
                // Without brand or model the line type names the line, for example "Line: Braid
                // 20lb · 120m on reel". With no metres recorded the suffix is empty.
                val name = listOfNotNull(line.brand, line.model).joinToString(" ").ifBlank { line.lineType }
                val onReel = rod.currentLineMetres?.let { " \u00b7 ${it}m on reel" } ?: ""
                Text("Line: $name ${line.poundTest}lb$onReel", style = MaterialTheme.typography.bodyMedium)
            }
            if (lure != null) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A 32dp thumbnail; tapping it opens the zoom dialog only when the lure has a
                    // photo path.
                    LureThumbnail(lure.photoPath, 32, onTap = onPhotoTap)
                    Text("Lure: " + lure.displayName, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // These buttons open the re-rig and re-line dialogs; tapping elsewhere on the card
            // opens the edit dialog.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onChangeLure, content = ComposableSingletonsRodsContentKt.lambda_1)
                TextButton(onClick = onChangeLine, content = ComposableSingletonsRodsContentKt.lambda_2)
            }
        }
    }
}

/**
 * Form for a new rod. Add passes the fields as typed, untrimmed, with empty strings rather than
 * null, plus the chosen line and lure ids. It is enabled once the name has a non-blank character.
 */
@Composable
fun AddRodDialog(
    lines: List<Line>,
    lures: List<Lure>,
    onDismiss: () -> Unit,
    onAdd: (String, String?, String?, Long?, Long?, String?) -> Unit,
) {
    var name by remember { mutableStateOf("") }
    var brand by remember { mutableStateOf("") }
    var model by remember { mutableStateOf("") }
    // Null means no line or lure chosen; the pickers' none entry sets null again.
    var lineId by remember { mutableStateOf<Long?>(null) }
    var lureId by remember { mutableStateOf<Long?>(null) }
    var notes by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onAdd(name, brand, model, lineId, lureId, notes) },
                enabled = name.isNotBlank(),
                content = ComposableSingletonsRodsContentKt.lambda_5,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsRodsContentKt.lambda_6) },
        title = ComposableSingletonsRodsContentKt.lambda_7,
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                OutlinedTextField(
                    name, { name = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = ComposableSingletonsRodsContentKt.lambda_8,
                    placeholder = ComposableSingletonsRodsContentKt.lambda_9,
                )
                OutlinedTextField(
                    brand, { brand = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = ComposableSingletonsRodsContentKt.lambda_10,
                    placeholder = ComposableSingletonsRodsContentKt.lambda_11,
                )
                OutlinedTextField(
                    model, { model = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = ComposableSingletonsRodsContentKt.lambda_12,
                    placeholder = ComposableSingletonsRodsContentKt.lambda_13,
                )
                LinePickerDropdown(lines, lineId) { lineId = it }
                LurePickerDropdown(lures, lureId) { lureId = it }
                // Notes may wrap over several lines, unlike the fields above.
                OutlinedTextField(notes, { notes = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsRodsContentKt.lambda_14)
            }
        },
    )
}

/**
 * Edit form for a rod's name, brand, model and notes; its line and lure change only through the
 * re-line and re-rig dialogs. Fields are seeded once from rod. Save trims every field and turns a
 * blank optional field into null, so a brand of "  " is saved as null.
 */
@Composable
fun EditRodDialog(rod: Rod, onDismiss: () -> Unit, onSave: (Rod) -> Unit, onDelete: () -> Unit) {
    var name by remember { mutableStateOf(rod.name) }
    var brand by remember { mutableStateOf(rod.brand ?: "") }
    var model by remember { mutableStateOf(rod.model ?: "") }
    var notes by remember { mutableStateOf(rod.notes ?: "") }
    var confirmDelete by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(
                        rod.copy(
                            name = name.trim(),
                            brand = brand.trim().ifBlank { null },
                            model = model.trim().ifBlank { null },
                            notes = notes.trim().ifBlank { null },
                        ),
                    )
                },
                enabled = name.isNotBlank(),
                content = ComposableSingletonsRodsContentKt.lambda_23,
            )
        },
        dismissButton = {
            Row {
                // Delete only raises the confirmation dialog below.
                TextButton(onClick = { confirmDelete = true }, content = ComposableSingletonsRodsContentKt.lambda_24)
                TextButton(onClick = onDismiss, content = ComposableSingletonsRodsContentKt.lambda_25)
            }
        },
        title = ComposableSingletonsRodsContentKt.lambda_26,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), singleLine = true, label = ComposableSingletonsRodsContentKt.lambda_27)
                OutlinedTextField(brand, { brand = it }, Modifier.fillMaxWidth(), singleLine = true, label = ComposableSingletonsRodsContentKt.lambda_28)
                OutlinedTextField(model, { model = it }, Modifier.fillMaxWidth(), singleLine = true, label = ComposableSingletonsRodsContentKt.lambda_29)
                OutlinedTextField(notes, { notes = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsRodsContentKt.lambda_30)
            }
        },
    )
    // onDelete runs only after this second confirmation.
    if (confirmDelete) {
        // Drawn over the edit dialog; cancelling it only clears the flag.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmDelete = false
                        onDelete()
                    },
                    content = ComposableSingletonsRodsContentKt.lambda_31,
                )
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = ComposableSingletonsRodsContentKt.lambda_32) },
            title = ComposableSingletonsRodsContentKt.lambda_33,
            text = ComposableSingletonsRodsContentKt.lambda_34,
        )
    }
}

/**
 * Re-line a rod: pick the line and the metres spooled, which come off that spool's stock. Save is
 * disabled while the metres exceed what the spool has left.
 */
@Composable
fun ChangeLineDialog(
    rod: Rod,
    lines: List<Line>,
    currentLine: Line?,
    onDismiss: () -> Unit,
    onConfirm: (Long?, Int?) -> Unit,
) {
    // Starts at the rod's current line; picking none sets null.
    var newLineId by remember { mutableStateOf(rod.currentLineId) }
    var metresText by remember { mutableStateOf("") }
    val chosen = lines.firstOrNull { it.id == newLineId }
    // An unset remaining length falls back to the full spool, as the stock decrement does.
    val remaining = chosen?.let { it.metresRemaining ?: it.spoolMetres }
    // Empty or non-numeric text gives null. Then no warning is shown, Save stays enabled and
    // onConfirm receives null metres.
    val metres = metresText.toIntOrNull()
    // True only when both numbers are known and the entry is larger: 80 against 50 remaining warns
    // and disables Save, and 50 against 50 is allowed.
    val warnOverdraw = metres != null && remaining != null && metres > remaining
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(newLineId, metres) },
                enabled = !warnOverdraw,
                content = ComposableSingletonsRodsContentKt.lambda_19,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsRodsContentKt.lambda_20) },
        title = { Text("Re-line " + rod.name) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Unlike the card, this summary has no line-type fallback, so the name can be
                // empty.
                if (currentLine != null) {
                    val name = listOfNotNull(currentLine.brand, currentLine.model).joinToString(" ")
                    val onReel = rod.currentLineMetres?.let { " \u00b7 ${it}m on reel" } ?: ""
                    Text("Current: $name ${currentLine.poundTest}lb$onReel")
                }
                LinePickerDropdown(lines, newLineId) { newLineId = it }
                // The total shows "?" when the spool length is unset but a remaining length is.
                if (chosen != null && remaining != null) {
                    Text(
                        "Spool has ${remaining}m remaining of ${chosen.spoolMetres ?: "?"}m total",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                OutlinedTextField(
                    metresText, { metresText = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = ComposableSingletonsRodsContentKt.lambda_21,
                    placeholder = ComposableSingletonsRodsContentKt.lambda_22,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                // The overdraw warning takes precedence over the subtract note.
                if (warnOverdraw) {
                    Text(
                        "Can't spool ${metres}m — only ${remaining}m left on the spool.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                } else if (metres != null && metres > 0 && chosen != null) {
                    // Zero metres, or no line chosen, shows neither note.
                    Text("Will subtract ${metres}m from this line's stock.", style = MaterialTheme.typography.bodySmall)
                }
            }
        },
    )
}

/**
 * Re-rig a rod: pick the new lure and say what became of the one it replaces. Save needs a new
 * lure or the old one marked lost or damaged.
 */
@Composable
fun ChangeLureDialog(
    rod: Rod,
    lures: List<Lure>,
    currentLure: Lure?,
    onDismiss: () -> Unit,
    onConfirm: (Long?, PreviousLureFate) -> Unit,
    onPhotoTap: (String) -> Unit,
) {
    // The old lure is assumed still good until the user says otherwise.
    val fate = remember { mutableStateOf(PreviousLureFate.STILL_GOOD) }
    val newLureId = remember { mutableStateOf(rod.currentLureId) }
    // Ids are compared, so picking the current lure again counts as no change and Save stays
    // disabled unless the old lure is marked lost or damaged.
    val newLureChanged = newLureId.value != rod.currentLureId
    // Null when no lure is chosen or the id is not in the list.
    val newLure = lures.firstOrNull { it.id == newLureId.value }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(newLureId.value, fate.value) },
                enabled = newLureChanged || fate.value == PreviousLureFate.LOST_OR_DAMAGED,
                content = ComposableSingletonsRodsContentKt.lambda_3,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsRodsContentKt.lambda_4) },
        title = { Text("Re-rig " + rod.name) },
        text = { ChangeLureDialogContent(currentLure, lures, newLureChanged, newLure, onPhotoTap, fate, newLureId)() },
    )
}
