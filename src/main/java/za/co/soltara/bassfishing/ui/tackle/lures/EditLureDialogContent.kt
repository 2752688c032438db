/*
 * Renders the editable body of a lure form as one scrollable column whose controls are bound to
 * state holders and launchers supplied by the caller. Every edit writes straight into the passed
 * MutableState objects, so the owner reads brand, model, colour, action, hook choice, quantity,
 * threshold, cost and active flag from them when it acts on the form; no validation or parsing
 * happens here. Photo actions are handed off: the camera path first creates a target URI and
 * stores it in pendingCaptureUri before launching, the gallery path launches the picker, and
 * removal calls onClearPhoto. The thumbnail and the photo button labels read lure.photoPath rather
 * than any state holder.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.ui.tackle.hooks.HookPickerDropdown

/**
 * Holds no state of its own: each field is a reference to state or a launcher created by the
 * caller, and every control reads from and writes back to those references.
 */
class EditLureDialogContent(
    private val hooks: List<Hook>,
    private val lure: Lure,
    private val onPhotoTap: (Any?) -> Unit,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val galleryPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val onClearPhoto: () -> Unit,
    private val pendingCaptureUri: MutableState<Uri?>,
    private val brand: MutableState<String>,
    private val model: MutableState<String>,
    private val colour: MutableState<String>,
    private val actionExpanded: MutableState<Boolean>,
    private val action: MutableState<String>,
    private val actions: List<String>,
    private val requiresHook: MutableState<Boolean>,
    private val currentHookId: MutableState<Long?>,
    private val quantityText: MutableState<String>,
    private val thresholdText: MutableState<String>,
    private val costText: MutableState<String>,
    private val active: MutableState<Boolean>
) {

    /**
     * The opt-in is needed for the experimental ExposedDropdownMenuBox API and its menuAnchor
     * modifier used for the Action field.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
                // verticalScroll lets the form grow taller than the space available, and
                // rememberScrollState keeps the scroll position across recompositions.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Photo preview with its capture / pick / remove actions beside it.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The thumbnail reflects the lure passed to the constructor, so a newly
                        // captured or picked photo shows here only once the caller supplies a lure
                        // whose photoPath has changed.
                        LureThumbnail(
                            photoPath = lure.photoPath,
                            sizeDp = 72,
                            contentDescription = "Current lure photo",
                            onTap = onPhotoTap,
                        )
                        Column {
                            // The URI is saved in pendingCaptureUri before launching because the
                            // camera contract reports only a Boolean, so whoever handles the
                            // result needs the saved URI to know where the image was written.
                            TextButton(onClick = {
                                val uri = CameraPhotoCapture.createImageUri(context)
                                pendingCaptureUri.value = uri
                                cameraLauncher.launch(uri)
                            }) { Text("Take / Replace photo") }
                            // ImageOnly restricts the system picker to images; the picked Uri, or
                            // null if the user backs out, goes to the caller's result callback.
                            TextButton(onClick = {
                                galleryPicker.launch(
                                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                )
                            }) { Text(if (lure.photoPath != null) "Replace Image" else "Choose Image") }
                            // Remove is offered only when the lure already has a photoPath,
                            // matching the Choose/Replace label switch on the button above.
                            if (lure.photoPath != null) {
                                TextButton(onClick = onClearPhoto) { Text("Remove photo") }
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
                        label = { Text("Model / type") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = colour.value,
                        onValueChange = { colour.value = it },
                        label = { Text("Colour") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Tapping the anchor field toggles actionExpanded through onExpandedChange;
                    // the field itself cannot be typed into, so the action changes only by picking
                    // a menu entry.
                    ExposedDropdownMenuBox(
                        expanded = actionExpanded.value,
                        onExpandedChange = { actionExpanded.value = it },
                    ) {
                        // onValueChange is empty because the field is read-only; menuAnchor
                        // positions the menu under this field and wires its taps to the expand
                        // toggle.
                        OutlinedTextField(
                            value = action.value,
                            onValueChange = {  },
                            readOnly = true,
                            label = { Text("Action") },
                            singleLine = true,
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(actionExpanded.value) },
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth(),
                        )
                        // Dismissing by tapping outside collapses the menu without changing
                        // action.value.
                        ExposedDropdownMenu(
                            expanded = actionExpanded.value,
                            onDismissRequest = { actionExpanded.value = false },
                        ) {
                            // Choosing an entry writes its string and collapses the menu in one
                            // click; with an empty actions list the menu opens with no items, and
                            // the current action need not be one of the listed strings.
                            actions.forEach { a: String ->
                                DropdownMenuItem(
                                    text = { Text(a) },
                                    onClick = { action.value = a; actionExpanded.value = false },
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("Needs a separate hook")
                        // The switch only flips requiresHook; it does not touch the selected hook.
                        Switch(
                            checked = requiresHook.value,
                            onCheckedChange = { requiresHook.value = it },
                        )
                    }
                    // Turning the switch off hides the picker but leaves currentHookId unchanged,
                    // so an earlier choice is still in state and reappears if the switch is turned
                    // back on.
                    if (requiresHook.value) {
                        HookPickerDropdown(
                            hooks = hooks,
                            selectedId = currentHookId.value,
                            onSelect = { currentHookId.value = it },
                        )
                        // With no hooks the picker is still drawn, and this hint appears beneath
                        // it to explain why there is nothing to choose.
                        if (hooks.isEmpty()) {
                            Text(
                                text = "Add hooks under Tackle → Hooks first to rig one here.",
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // Quantity and reorder threshold share one row.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Quantity is kept as raw text; the Number keyboard type is only a hint to
                        // the input method and does not stop non-digits from being entered or
                        // pasted, so any parsing happens where the value is read.
                        OutlinedTextField(
                            value = quantityText.value,
                            onValueChange = { quantityText.value = it },
                            label = { Text("Qty") },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            modifier = Modifier.weight(1f),
                        )
                        // Both fields use weight(1f), so the row's width is split equally between
                        // quantity and threshold.
                        OutlinedTextField(
                            value = thresholdText.value,
                            onValueChange = { thresholdText.value = it },
                            label = { Text("Reorder ≤") },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Cost is likewise stored exactly as typed; the Decimal keyboard allows a
                    // separator but does not enforce a numeric format.
                    OutlinedTextField(
                        value = costText.value,
                        onValueChange = { costText.value = it },
                        label = { Text("Cost (R)") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("Active (uncheck to retire)")
                        // Turning this off sets active to false, which the label presents as
                        // retiring the lure rather than deleting it.
                        Switch(
                            checked = active.value,
                            onCheckedChange = { active.value = it },
                        )
                    }
        }
    }
}
