/*
 * Lures tab UI: a search box filters the lure cards, and two dialogs add a lure or edit one. Each
 * dialog keeps its fields in local state and only reports back through callbacks. The add dialog
 * hands raw values up, and LuresTabContent builds the display name before calling onAdd. The edit
 * dialog saves a copied Lure through onUpdate. A photo for a new lure waits in the dialog until
 * Add, but a photo for an existing lure goes to onSetPhoto as soon as it is taken or picked. The
 * adding flag and editLure decide which dialog is open.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.ui.lures.LuresUiState
import za.co.soltara.bassfishing.ui.tackle.hooks.HookPickerDropdown
import za.co.soltara.bassfishing.ui.tackle.hooks.pickerActions

/**
 * Lures tab: search, the lure list and its add and edit dialogs. [onAdd] takes the view model's
 * add arguments, the display name already built.
 */
@Composable
fun LuresTabContent(
    uiState: LuresUiState,
    adding: Boolean,
    onDismissAdd: () -> Unit,
    onAdd: (String?, String?, String?, Int, Int, Boolean, Long?, Double?, String, String, Uri?) -> Unit,
    onUpdate: (Lure) -> Unit,
    onDelete: (Lure) -> Unit,
    onMarkLost: (Long) -> Unit,
    onSetPhoto: (Lure, Uri) -> Unit,
    onClearPhoto: (Lure) -> Unit,
    onPhotoTap: (String) -> Unit,
) {
    // The query lives only in this composition and is not kept in the view model.
    var query by remember { mutableStateOf("") }
    // When set, the edit dialog is open for this lure. A row tap sets it; dismiss, save and delete
    // all clear it.
    var editLure by remember { mutableStateOf<Lure?>(null) }
    // A blank query shows every lure. Otherwise the trimmed query is matched, ignoring case,
    // against any of the five text fields, and null fields are skipped. For example, " crank "
    // matches the action "Crankbait".
    val shown = uiState.lures.filter { lure ->
        query.isBlank() || listOfNotNull(lure.displayName, lure.brand, lure.model, lure.colour, lure.action)
            .any { it.contains(query.trim(), ignoreCase = true) }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            query, { query = it },
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp),
            singleLine = true,
            label = { Text("Search lures") },
            placeholder = { Text("brand, model, colour, action") },
        )
        // This tests the full list, not the filtered one, so a search with no matches shows an
        // empty list rather than the "No lures yet" message.
        if (uiState.lures.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                Text("No lures yet. Tap + to add one.", style = MaterialTheme.typography.bodyLarge)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying by id keeps each card's identity stable while the filter adds and removes
                // rows. LazyColumn requires keys to be unique.
                items(shown, key = { it.id }) { lure ->
                    LureRow(lure, uiState.hooks, { editLure = lure }, { onMarkLost(lure.id) }, onPhotoTap)
                }
            }
        }
    }

    if (adding) {
        // The dialog's argument order differs from onAdd's. Here the action comes fourth and the
        // Uri seventh; onAdd takes the built display name and the action after the cost, and the
        // Uri last.
        AddLureDialog(uiState.actions, uiState.hooks, onDismissAdd) { brand, model, colour, action, qty, thr, uri, requiresHook, hookId, cost ->
            // A blank action saves nothing, but the dialog is still closed.
            if (action.isNotBlank()) {
                // Trimmed parts that end up empty are skipped; with none left the action names it.
                val joined = listOfNotNull(brand?.trim(), model?.trim(), colour?.trim()).filter { it.isNotEmpty() }.joinToString(" ")
                // For example, brand "Z-Man", a blank model and no colour give "Z-Man"; with all
                // three blank the name is the action, such as "Crankbait". The untrimmed brand,
                // model and colour still go to onAdd as entered.
                val displayName = joined.ifEmpty { action }
                onAdd(brand, model, colour, qty, thr, requiresHook, hookId, cost, displayName, action, uri)
            }
            onDismissAdd()
        }
    }

    editLure?.let { editing ->
        // The stored row is shown, so a photo set while the dialog is open appears at once.
        val lure = uiState.lures.firstOrNull { it.id == editing.id } ?: editing
        // Delete and the photo callbacks use the stored row, not the copy captured when the card
        // was tapped.
        EditLureDialog(
            lure, uiState.actions, uiState.hooks,
            onDismiss = { editLure = null },
            onSave = {
                onUpdate(it)
                editLure = null
            },
            onDelete = {
                onDelete(lure)
                editLure = null
            },
            onSetPhoto = { onSetPhoto(lure, it) },
            onClearPhoto = { onClearPhoto(lure) },
            onPhotoTap = onPhotoTap,
        )
    }
}

/** A lure card: thumbnail, name, stock and rigged-hook chips, and "Mark lost". */
@Composable
fun LureRow(lure: Lure, hooks: List<Hook>, onClick: () -> Unit, onMarkLost: () -> Unit, onPhotoTap: (String) -> Unit) {
    // Tapping the card opens the edit dialog. The rigged hook is found by currentHookId and is
    // null if the id is unset or missing from the list. Stock counts as low when the quantity on
    // hand is at or below the threshold: 2 on hand with a threshold of 2 is low, 3 is not. Photo
    // taps with a null path are dropped.
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        LureRowCardContent(
            lure,
            hooks.firstOrNull { it.id == lure.currentHookId },
            onClick,
            onMarkLost,
            { path -> path?.let(onPhotoTap) },
            lowStock = lure.quantityOnHand <= lure.lowStockThreshold,
        )
    }
}

/**
 * Form for a new lure. The fields live in local state and the Add button hands them, with the
 * parsed quantity and threshold, to AddLureSubmitAction, which receives onAdd. Its arguments
 * arrive in the order brand, model, colour, action, quantity, threshold, photo Uri, needs-hook,
 * hook id, cost. Dismissing the dialog drops everything entered.
 */
@Composable
fun AddLureDialog(
    actions: List<String>,
    hooks: List<Hook>,
    onDismiss: () -> Unit,
    onAdd: (String?, String?, String?, String, Int, Int, Uri?, Boolean, Long?, Double?) -> Unit,
) {
    // Used both to load the preview image and by pickerActions for the camera.
    val context = LocalContext.current
    // The photo chosen so far, from the gallery picker or a finished camera capture. Nothing is
    // stored until Add.
    val photoUri = remember { mutableStateOf<Uri?>(null) }
    // The capture target handed to pickerActions with the camera launcher. It becomes the photo
    // only when the camera reports success.
    val pendingCaptureUri = remember { mutableStateOf<Uri?>(null) }
    val brand = remember { mutableStateOf("") }
    val model = remember { mutableStateOf("") }
    val colour = remember { mutableStateOf("") }
    val action = remember { mutableStateOf("") }
    var actionExpanded by remember { mutableStateOf(false) }
    val requiresHook = remember { mutableStateOf(false) }
    // Becomes true the first time the switch is flipped. It is handed, with action and
    // requiresHook, to the effect that reruns on each change of action.
    val requiresHookUserSet = remember { mutableStateOf(false) }
    val currentHookId = remember { mutableStateOf<Long?>(null) }
    // Both counts start at "1" and stay raw text. They are parsed on every recomposition below.
    var quantityText by remember { mutableStateOf("1") }
    var thresholdText by remember { mutableStateOf("1") }
    // Kept as typed. It is passed as text to AddLureSubmitAction.
    val costText = remember { mutableStateOf("") }
    // The camera result is only a success flag: on success the pending capture becomes the photo.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) photoUri.value = pendingCaptureUri.value else pendingCaptureUri.value = null
    }
    // A null Uri (picker backed out) leaves the chosen image in place.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) photoUri.value = uri
    }
    // The effect classes are plain (scope, continuation) functions that never suspend.
    LaunchedEffect(actions, block = AddLureDefaultActionEffect(actions, action) as suspend CoroutineScope.() -> Unit)
    // Keyed on the action text, so it reruns each time a different action is chosen.
    LaunchedEffect(action.value, block = AddLureRequiresHookEffect(requiresHookUserSet, action, requiresHook) as suspend CoroutineScope.() -> Unit)
    // Empty, non-numeric or overflowing text counts as 0, so "", "abc" and "99999999999" all give
    // 0. "-3" parses to -3, which disables Add.
    val quantity = quantityText.toIntOrNull() ?: 0
    val threshold = thresholdText.toIntOrNull() ?: 0

    // Tapping outside or pressing back calls onDismiss; nothing entered is reported.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = AddLureSubmitAction(onAdd, quantity, threshold, brand, model, colour, action, photoUri, requiresHook, currentHookId, costText),
                enabled = action.value.isNotBlank() && quantity >= 0,
            ) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("New lure") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState()), Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
                    ) {
                        // Coil loads the content Uri straight from the picker or capture, so no
                        // file path is needed before saving.
                        if (photoUri.value != null) {
                            AsyncImage(
                                model = ImageRequest.Builder(context).data(photoUri.value).crossfade(true).build(),
                                contentDescription = "Lure photo preview",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Text("No photo", style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    Column {
                        TextButton(pickerActions(context, cameraLauncher, pendingCaptureUri, 2)) { Text("Take photo") }
                        // ImageOnly limits the system picker to images.
                        TextButton({ photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                            Text(if (photoUri.value == null) "Choose photo" else "Change photo")
                        }
                        if (photoUri.value != null) {
                            // This clears only the local choice; nothing had been stored yet.
                            TextButton({ photoUri.value = null }) { Text("Remove photo") }
                        }
                    }
                }
                OutlinedTextField(brand.value, { brand.value = it }, Modifier.fillMaxWidth(), label = { Text("Brand") })
                OutlinedTextField(model.value, { model.value = it }, Modifier.fillMaxWidth(), label = { Text("Model") })
                OutlinedTextField(colour.value, { colour.value = it }, Modifier.fillMaxWidth(), label = { Text("Colour") })
                // The field is read-only with an empty change handler, so the action can be set
                // only from the menu items.
                ExposedDropdownMenuBox(actionExpanded, { actionExpanded = it }) {
                    OutlinedTextField(
                        value = action.value,
                        onValueChange = {},
                        readOnly = true,
                        label = { Text("Action") },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = actionExpanded) },
                        modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
                    )
                    ExposedDropdownMenu(expanded = actionExpanded, onDismissRequest = { actionExpanded = false }) {
                        actions.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    action.value = option
                                    actionExpanded = false
                                },
                            )
                        }
                    }
                }
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Text("Needs a separate hook")
                    // A manual flip is recorded so the requiresHook effect can tell it apart from
                    // its own updates.
                    Switch(requiresHook.value, {
                        requiresHook.value = it
                        requiresHookUserSet.value = true
                    })
                }
                // Turning the switch off hides the picker but keeps currentHookId as it was.
                if (requiresHook.value) {
                    HookPickerDropdown(hooks, currentHookId.value) { currentHookId.value = it }
                    if (hooks.isEmpty()) {
                        Text("Add hooks under Tackle \u2192 Hooks first to rig one here.", style = MaterialTheme.typography.bodySmall)
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // These fields accept any text; only the parsing above turns it into numbers.
                    OutlinedTextField(
                        quantityText, { quantityText = it }, Modifier.weight(1.0f, true),
                        label = { Text("Quantity") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    OutlinedTextField(
                        thresholdText, { thresholdText = it }, Modifier.weight(1.0f, true),
                        label = { Text("Restock at") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                }
                // The decimal keyboard is only a hint; the text is not filtered here.
                OutlinedTextField(
                    costText.value, { costText.value = it }, Modifier.fillMaxWidth(),
                    label = { Text("Cost") },
                    placeholder = { Text("0.00") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                Text(
                    "e.g. a pack of 10 soft worms — quantity 10. Restock-at 2 means add to shopping list when you have 2 left.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}

/**
 * Edit form for a stored lure. Every field is seeded once from lure by remember without keys, so
 * later changes to lure, such as a new photo, do not reset text already typed. Photo changes
 * bypass Save: a capture or gallery pick goes straight to onSetPhoto, and clearing goes to
 * onClearPhoto. Save builds the updated lure in EditLureDialogConfirm from the current field
 * states.
 */
@Composable
fun EditLureDialog(
    lure: Lure,
    actions: List<String>,
    hooks: List<Hook>,
    onDismiss: () -> Unit,
    onSave: (Lure) -> Unit,
    onDelete: () -> Unit,
    onSetPhoto: (Uri) -> Unit,
    onClearPhoto: () -> Unit,
    onPhotoTap: (String) -> Unit,
) {
    val context = LocalContext.current
    val pendingCaptureUri = remember { mutableStateOf<Uri?>(null) }
    val brand = remember { mutableStateOf(lure.brand ?: "") }
    val model = remember { mutableStateOf(lure.model ?: "") }
    val colour = remember { mutableStateOf(lure.colour ?: "") }
    val actionExpanded = remember { mutableStateOf(false) }
    val action = remember { mutableStateOf(lure.action) }
    val requiresHook = remember { mutableStateOf(lure.requiresHook) }
    val currentHookId = remember { mutableStateOf(lure.currentHookId) }
    // Numbers are edited as text; a null cost starts as an empty field.
    val quantityText = remember { mutableStateOf(lure.quantityOnHand.toString()) }
    val thresholdText = remember { mutableStateOf(lure.lowStockThreshold.toString()) }
    val costText = remember { mutableStateOf(lure.costZar?.toString() ?: "") }
    val active = remember { mutableStateOf(lure.active) }
    var confirmDelete by remember { mutableStateOf(false) }
    // A successful capture is stored at once through onSetPhoto. A failed or cancelled one only
    // forgets the pending Uri.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingCaptureUri.value
        if (success && uri != null) onSetPhoto(uri) else pendingCaptureUri.value = null
    }
    // A null result, when the picker is backed out of, changes nothing.
    val galleryPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onSetPhoto(uri)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        // Called, not passed: the class as a composable function value lacks the compiler's bridge.
        confirmButton = {
            EditLureDialogConfirm(
                onSave, quantityText.value.toIntOrNull() ?: 0, thresholdText.value.toIntOrNull() ?: 0, lure,
                brand, model, colour, action, active, requiresHook, currentHookId, costText,
            )()
        },
        dismissButton = {
            Row {
                // Delete only raises the confirmation dialog below.
                TextButton(onClick = { confirmDelete = true }) { Text("Delete") }
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        },
        title = { Text("Edit lure") },
        text = {
            EditLureDialogContent(
                hooks, lure, { path -> (path as String?)?.let(onPhotoTap) }, context, cameraLauncher, galleryPicker, onClearPhoto,
                pendingCaptureUri, brand, model, colour, actionExpanded, action, actions, requiresHook, currentHookId,
                quantityText, thresholdText, costText, active,
            ).Content()
        },
    )
    // onDelete runs only after this second confirmation.
    if (confirmDelete) {
        // Drawn on top of the edit dialog while confirmDelete is true. Cancel or dismiss only
        // clears the flag, so the edit dialog stays open.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    onDelete()
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text("Cancel") } },
            title = { Text("Delete this lure?") },
            text = {
                Text(
                    "If catches reference this lure, it'll be retired instead (so history stays intact). Lures with no catches are removed completely. This can't be undone.",
                )
            },
        )
    }
}
