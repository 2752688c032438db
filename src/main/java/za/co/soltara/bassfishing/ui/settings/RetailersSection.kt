/*
 * Lists retailer links and drives three dialogs from three remembered states: the add flag, the
 * link being edited and the link awaiting delete confirmation. Tapping a card runs
 * StartRetailerEdit with the editing state. The edit dialog's Delete moves the link from editing
 * to confirmDelete, so the edit dialog gives way to the confirmation, and only the confirmation
 * calls onDelete with the link's id. RetailerEditDialog keeps its own drafts and hands them to
 * onSave, which SaveNewRetailer forwards to onAdd and SaveEditedRetailer forwards to onUpdate.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.RetailerLink

/**
 * The retailer deep-links shown as "Buy at …" chips on catalog suggestions. Tapping a row edits
 * it; deleting asks first.
 */
@Composable
fun RetailersSection(
    retailers: List<RetailerLink>,
    onAdd: (String, String) -> Unit,
    onDelete: (Long) -> Unit,
    onUpdate: (RetailerLink) -> Unit,
) {
    // True while the add dialog is open; SaveNewRetailer sets it back to false after onAdd
    // returns.
    val showAddDialog = remember { mutableStateOf(false) }
    // A non-null value opens the edit dialog for that link, and null means no edit is open.
    val editing = remember { mutableStateOf<RetailerLink?>(null) }
    // Set only from the edit dialog's Delete, after editing has been cleared, so the confirmation
    // replaces the edit dialog.
    val confirmDelete = remember { mutableStateOf<RetailerLink?>(null) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Retailers", style = MaterialTheme.typography.titleMedium)
        // An empty list shows only the title and the add button.
        retailers.forEach { link ->
            Card(onClick = StartRetailerEdit(link, editing, 0), modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.padding(12.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(link.label, style = MaterialTheme.typography.bodyLarge)
                        // The template is displayed as stored, with no substitution.
                        Text(link.urlTemplate, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
        OutlinedButton(onClick = { showAddDialog.value = true }) { Text("+ Add retailer") }
    }

    if (showAddDialog.value) {
        // existing = null starts the drafts blank with active on, and onDelete = null hides the
        // Delete button; SaveNewRetailer drops the active flag.
        RetailerEditDialog(
            existing = null,
            onDismiss = { showAddDialog.value = false },
            onSave = SaveNewRetailer(onAdd, showAddDialog),
            onDelete = null,
        )
    }
    // Reading editing once into a val lets the lambdas below keep a fixed, non-null link after
    // editing is cleared.
    val link = editing.value
    if (link != null) {
        RetailerEditDialog(
            existing = link,
            onDismiss = { editing.value = null },
            onSave = SaveEditedRetailer(onUpdate, link, editing),
            onDelete = {
                editing.value = null
                confirmDelete.value = link
            },
        )
    }
    // doomed is captured the same way, so onDelete still gets the id even though confirmDelete is
    // set to null first.
    val doomed = confirmDelete.value
    if (doomed != null) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = null },
            confirmButton = {
                TextButton(onClick = { confirmDelete.value = null; onDelete(doomed.id) }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = null }) { Text("Cancel") } },
            title = { Text("Remove this retailer?") },
            text = { Text("It'll stop appearing on catalog suggestion rows. You can always re-add it later.") },
        )
    }
}

/**
 * Adds (existing == null) or edits a retailer: label, URL template and whether it shows in
 * catalog suggestions. A non-blank URL without `$query` gets a warning.
 */
@Composable
fun RetailerEditDialog(
    existing: RetailerLink?,
    onDismiss: () -> Unit,
    onSave: (String, String, Boolean) -> Unit,
    onDelete: (() -> Unit)?,
) {
    // Keyed on existing, so opening the dialog for another link resets all three drafts to that
    // link's values; an add starts with empty text and active set to true.
    val label = remember(existing) { mutableStateOf(existing?.label ?: "") }
    val urlTemplate = remember(existing) { mutableStateOf(existing?.urlTemplate ?: "") }
    val active = remember(existing) { mutableStateOf(existing?.active ?: true) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { RetailerDialogTitle(existing) },
        text = {
            // Children are left-aligned with 10 dp between them.
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(
                    value = label.value,
                    onValueChange = { label.value = it },
                    label = { Text("Label") },
                    placeholder = { Text("e.g. AllOutAngling") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = urlTemplate.value,
                    onValueChange = { urlTemplate.value = it },
                    label = { Text("URL template (use \$query for the search term)") },
                    placeholder = { Text("https://example.com/search?q=\$query") },
                    modifier = Modifier.fillMaxWidth(),
                )
                // A non-blank URL needs the $query placeholder for the lure name.
                if (!urlTemplate.value.contains("\$query") && !urlTemplate.value.isBlank()) {
                    // The warning does not block saving, because canSave below is computed only
                    // from both fields being non-blank and does not check for $query.
                    Text(
                        "URL must contain \$query \u2014 that's where the lure name gets substituted.",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("Show in catalog suggestions")
                    // Toggling changes only the draft; the link changes only when the value
                    // reaches onSave.
                    Switch(checked = active.value, onCheckedChange = { active.value = it })
                }
            }
        },
        confirmButton = {
            RetailerDialogButtons(
                onSave, label, urlTemplate, active,
                canSave = label.value.isNotBlank() && urlTemplate.value.isNotBlank(),
            )
        },
        dismissButton = {
            Row {
                // Delete appears only when the caller passes onDelete, which RetailersSection does
                // for edits and not for adds.
                if (onDelete != null) {
                    TextButton(onClick = onDelete) { Text("Delete") }
                }
                // Cancel calls onDismiss without reaching onSave, so the drafts are dropped.
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        },
    )
}
