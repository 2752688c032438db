/*
 * Renders the scrollable body of an add-lure form: a photo preview with take, choose and remove
 * buttons, text fields for brand, model and colour, an action dropdown, a hook switch with an
 * optional hook picker, stock-count fields and a cost field. Every value is held in a MutableState
 * passed in by the caller, so each edit writes straight into the caller's holder and is never
 * copied locally. The `invoke` method decides whether to run or skip the layout for the given
 * composer, and `content` holds the layout itself.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Carries the form state and launchers as constructor fields so the content block can read and
 * write them on every recomposition, and exposes itself as a `(Composer, Int)` function.
 */
class AddLureDialogLambda5(
    private val hooks: List<Hook>,
    private val context: Context,
    private val photoUri: MutableState<Uri?>,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val pendingCaptureUri: MutableState<Uri?>,
    private val brand: MutableState<String>,
    private val model: MutableState<String>,
    private val colour: MutableState<String>,
    private val actionExpanded: MutableState<Boolean>,
    private val action: MutableState<String>,
    private val actions: List<String>,
    private val requiresHook: MutableState<Boolean>,
    private val requiresHookUserSet: MutableState<Boolean>,
    private val currentHookId: MutableState<Long?>,
    private val quantityText: MutableState<String>,
    private val thresholdText: MutableState<String>,
    private val costText: MutableState<String>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The layout is skipped only when the low two bits of `changed` equal 2 and the composer
        // reports it is skipping. For example, `changed` = 2 while skipping jumps to the group
        // end, while `changed` = 0 always runs the content.
        if (changed and 0x3 != 2 || !composer.skipping) {
            // A composable lambda compiles to a (Composer, Int) -> Unit, so it can be driven with the given composer.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        } else {
            // Skipping reuses what was emitted last time, so state changes made elsewhere do not
            // show until the content runs again.
            composer.skipToGroupEnd()
        }
    }

    /**
     * The opt-in covers the experimental `ExposedDropdownMenuBox` used for the action field.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private val content: @Composable () -> Unit = {
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            Arrangement.spacedBy(12.dp),
            Alignment.Start,
        ) {
            Row(
                Modifier,
                Arrangement.spacedBy(12.dp),
                Alignment.CenterVertically,
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            1.dp,
                            MaterialTheme.colorScheme.outline,
                            RoundedCornerShape(8.dp)
                        ),
                ) {
                    // Null means no photo, so the box shows a text placeholder and the remove
                    // button below is hidden.
                    if (photoUri.value != null) {
                        // The request is rebuilt from the current URI on each pass through this
                        // branch. Crossfade animates the swap when the image loads.
                        val request: ImageRequest = ImageRequest.Builder(context)
                            .data(photoUri.value)
                            .crossfade(true)
                            .build()
                        // Crop fills the 72dp square, trimming any part of the image that does not
                        // match its aspect ratio.
                        AsyncImage(
                            model = request,
                            contentDescription = "Lure photo preview",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Text(
                            "No photo",
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                Column(Modifier, Arrangement.Top, Alignment.Start) {
                    // The capture target is written to `pendingCaptureUri` rather than `photoUri`,
                    // which keeps the preview unchanged while the camera is open.
                    TextButton(
                        { launchCameraCapture(context, cameraLauncher, pendingCaptureUri) },
                    ) {
                        Text("Take photo")
                    }
                    // Launches the system media picker restricted to images. The chosen URI
                    // arrives through the launcher's result, not through this click handler.
                    TextButton(
                        { photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                    ) {
                        // The label depends on whether a photo is already set, but both states
                        // open the same picker.
                        Text(if (photoUri.value == null) "Choose photo" else "Change photo")
                    }
                    // Removing only clears `photoUri` and does not touch `pendingCaptureUri`.
                    if (photoUri.value != null) {
                        TextButton(
                            { photoUri.value = null },
                        ) {
                            Text("Remove photo")
                        }
                    }
                }
            }
            OutlinedTextField(
                brand.value,
                { brand.value = it },
                Modifier.fillMaxWidth(),
                label = { Text("Brand") },
                singleLine = true,
            )
            OutlinedTextField(
                model.value,
                { model.value = it },
                Modifier.fillMaxWidth(),
                label = { Text("Model") },
                singleLine = true,
            )
            OutlinedTextField(
                colour.value,
                { colour.value = it },
                Modifier.fillMaxWidth(),
                label = { Text("Colour") },
                singleLine = true,
            )
            // The menu's open state lives in `actionExpanded`, so tapping the anchor field toggles
            // it through this callback.
            ExposedDropdownMenuBox(
                actionExpanded.value,
                { actionExpanded.value = it },
            ) {
                // The field is read-only with an empty change handler, so `action` changes only
                // through a menu item. `menuAnchor` ties the menu's position to this field.
                OutlinedTextField(
                    value = action.value,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Action") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = actionExpanded.value) },
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                )
                // Dismissing the menu closes it without changing the selected action.
                ExposedDropdownMenu(
                    expanded = actionExpanded.value,
                    onDismissRequest = { actionExpanded.value = false },
                ) {
                    // Each option both sets the action and closes the menu. If `actions` is empty,
                    // the menu opens with no items.
                    actions.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                action.value = option
                                actionExpanded.value = false
                            },
                        )
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically,
            ) {
                Text("Needs a separate hook")
                // Toggling sets the flag and also records in `requiresHookUserSet` that the user
                // chose the value explicitly, as opposed to it being left at its starting value.
                Switch(
                    requiresHook.value,
                    {
                        requiresHook.value = it
                        requiresHookUserSet.value = true
                    },
                )
            }
            // When the switch is off, the hook picker is hidden but `currentHookId` keeps its last
            // value.
            val requiresHookOn = requiresHook.value
            if (requiresHookOn) {
                // The picker reports a selection through the callback, which stores a nullable
                // hook id in `currentHookId`.
                HookPickerDropdown(
                    hooks,
                    currentHookId.value,
                    { currentHookId.value = it },
                )
                // The hint is shown only when the hook list is empty.
                if (hooks.isEmpty()) {
                    Text(
                        "Add hooks under Tackle \u2192 Hooks first to rig one here.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Row(
                Modifier,
                Arrangement.spacedBy(8.dp),
                Alignment.Top,
            ) {
                // Both stock fields take equal width through weight 1. The number keyboard is only
                // a hint, so the stored text may still hold non-digits.
                OutlinedTextField(
                    quantityText.value,
                    { quantityText.value = it },
                    Modifier.weight(1.0f, true),
                    label = { Text("Quantity") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                OutlinedTextField(
                    thresholdText.value,
                    { thresholdText.value = it },
                    Modifier.weight(1.0f, true),
                    label = { Text("Restock at") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
            // The cost is kept as raw text. The "0.00" placeholder shows only while the field is
            // empty and is never stored in `costText`.
            OutlinedTextField(
                costText.value,
                { costText.value = it },
                Modifier.fillMaxWidth(),
                label = { Text("Cost") },
                placeholder = { Text("0.00") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
            // Gives a worked example of the fields: quantity 10 for a pack of 10, and restock-at 2
            // to add the item to the shopping list when 2 remain.
            Text(
                "e.g. a pack of 10 soft worms — quantity 10. Restock-at 2 means add to shopping list when you have 2 left.",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
