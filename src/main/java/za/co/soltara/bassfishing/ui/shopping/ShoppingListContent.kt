/*
 * Lays out the shopping list from ShoppingListUiState and forwards every user action to the
 * callbacks it is given. It keeps only two pieces of local UI state: whether the add dialog is
 * open and which linked item is being restocked. Rows are split into two sections by their
 * purchased flag. Each row either toggles directly or opens the restock dialog, depending on its
 * lure and hook links. Both dialogs report through onCompletePurchase or onAddManual and then
 * close by clearing their local state.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

/**
 * The shopping list: "To buy" and "Bought" sections. Ticking an item with no lure or hook link
 * toggles it; a linked item opens [RestockDialog] instead. The "+" button opens [AddItemDialog].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListContent(
    state: ShoppingListUiState,
    onBack: () -> Unit,
    onTogglePurchased: (ShoppingListItem) -> Unit,
    onCompletePurchase: (ShoppingListItem, Int) -> Unit,
    onAddManual: (String) -> Unit,
    onDelete: (ShoppingListItem) -> Unit,
    onPromoteToTackle: (ShoppingRowState) -> Unit,
    onPhotoTap: (String?) -> Unit,
) {
    // This state is remembered only in this composition, so an open add dialog does not survive
    // the screen leaving composition.
    var showAdd by remember { mutableStateOf(false) }
    /** The linked item whose restock dialog is open; null hides it. */
    var restockItem by remember { mutableStateOf<ShoppingListItem?>(null) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Shopping list") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showAdd = true }) {
                Icon(Icons.Filled.Add, contentDescription = "Add item")
            }
        },
    ) { padding ->
        val toBuy = state.rows.filter { !it.item.purchased }
        val bought = state.rows.filter { it.item.purchased }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The "To buy" heading is always shown, even with nothing to buy; the Bought heading
            // and rows appear only when at least one item is bought.
            item { SectionLabel("To buy") }
            // The two filters split the rows, so an item id appears in only one section. Keying by
            // id keeps each row's composition tied to its item when it moves between sections.
            items(toBuy, key = { it.item.id }) { row ->
                ShoppingRowFor(row, onTogglePurchased, onDelete, onPromoteToTackle, onPhotoTap) { restockItem = it }
            }
            if (bought.isNotEmpty()) {
                item { SectionLabel("Bought") }
                items(bought, key = { it.item.id }) { row ->
                    ShoppingRowFor(row, onTogglePurchased, onDelete, onPromoteToTackle, onPhotoTap) { restockItem = it }
                }
            }
        }
    }
    // The dialog works on the item captured when it was opened, not on a fresh row. Every exit
    // path sets restockItem to null, which removes the dialog.
    restockItem?.let { item ->
        RestockDialog(
            item,
            {
                // Skip: the item counts as bought, the stock stays as it is.
                onCompletePurchase(item, 0)
                restockItem = null
            },
            { restockItem = null },
        ) { qty ->
            onCompletePurchase(item, qty)
            restockItem = null
        }
    }
    // Setting showAdd to false removes AddItemDialog from composition, so its remembered text is
    // dropped and the next "+" tap opens it empty.
    if (showAdd) {
        AddItemDialog(onDismiss = { showAdd = false }) { text ->
            // Blank text adds nothing, but the dialog still closes.
            if (!text.isBlank()) {
                onAddManual(text)
            }
            showAdd = false
        }
    }
}

@Composable
private fun ShoppingRowFor(
    row: ShoppingRowState,
    onTogglePurchased: (ShoppingListItem) -> Unit,
    onDelete: (ShoppingListItem) -> Unit,
    onPromoteToTackle: (ShoppingRowState) -> Unit,
    onPhotoTap: (String?) -> Unit,
    onRestock: (ShoppingListItem) -> Unit,
) {
    // Bridges one ShoppingRowState to ShoppingRow: it picks the tap behaviour and decides whether
    // the "+ Tackle" chip gets a callback.
    val item = row.item
    ShoppingRow(
        item,
        row.photoPath,
        {
            // Items not linked to a lure or hook are toggled directly; others open the restock
            // dialog.
            if (item.lureId == null && item.hookId == null) {
                onTogglePurchased(item)
            } else {
                onRestock(item)
            }
        },
        { onDelete(item) },
        onPhotoTap,
        // Only rows matched to a catalog entry offer "+ Tackle".
        if (row.catalogEntry != null) ({ onPromoteToTackle(row) }) else null,
    )
}

/** One shopping-list card; a null [onPromoteToTackle] hides the "+ Tackle" chip. */
@Composable
fun ShoppingRow(
    item: ShoppingListItem,
    photoPath: String?,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
    onPhotoTap: (String?) -> Unit,
    onPromoteToTackle: (() -> Unit)?,
) {
    // The context is not used here; it is passed through to ShoppingRowContent.
    val context = LocalContext.current
    Card(modifier = Modifier.fillMaxWidth()) {
        // The third argument is true when the item has a lure or a hook id, the same test
        // ShoppingRowFor uses to choose the restock dialog.
        ShoppingRowContent(
            item,
            onToggle,
            item.lureId != null || item.hookId != null,
            onDelete,
            photoPath,
            onPhotoTap,
            context,
            onPromoteToTackle,
        )
    }
}

/**
 * "Bought it?" for a lure- or hook-linked item: Restock all adds the quantity bought to the stock,
 * Skip marks it bought without changing the stock, Cancel leaves it as it was.
 */
@Composable
fun RestockDialog(
    item: ShoppingListItem,
    onSkip: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // Remembered per item.id, so opening the dialog for a different item resets the field to "1".
    var qtyText by remember(item.id) { mutableStateOf("1") }
    // Input is filtered to digits, so the only non-numeric case is empty text. Empty text, or
    // digits too long for an Int, give 0. For example, "" becomes 0 and "12" becomes 12.
    val qty = qtyText.toIntOrNull() ?: 0
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Bought it?") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(item.description, style = MaterialTheme.typography.bodyMedium)
                OutlinedTextField(
                    value = qtyText,
                    onValueChange = { qtyText = it.filter { c -> c.isDigit() } },
                    label = { Text("Quantity bought") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
            }
        },
        confirmButton = { RestockDialogConfirmButton(onConfirm, qty) },
        dismissButton = { RestockDialogActions(onSkip, onDismiss) },
    )
}

/** "Add to shopping list": one free-text description. */
@Composable
fun AddItemDialog(onDismiss: () -> Unit, onAdd: (String) -> Unit) {
    // The text is neither trimmed nor checked here; ShoppingListContent ignores blank input.
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add to shopping list") },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text("Description") },
                placeholder = { Text("e.g. 8lb fluoro, new spool of braid") },
                singleLine = true,
            )
        },
        confirmButton = { TextButton(onClick = { onAdd(text) }) { Text("Add") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** A section heading inside a list ("To buy", "Bought"). */
@Composable
fun SectionLabel(text: String) {
    // The 8dp top padding adds to the LazyColumn's 8dp item spacing, which separates the headings
    // from the rows above them.
    Text(
        text,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
    )
}
