/*
 * Draws the editable body of an add-hook dialog: a photo preview with capture, pick and clear
 * buttons, followed by text fields for the hook's brand, model, style, size, colour, quantity and
 * restock level. The caller creates every piece of state and both activity launchers and passes
 * them in, so this class only reads and writes that state. Each field's edit writes straight into
 * its MutableState, which makes Compose redraw with the new value. The photo preview shows
 * photoUri, while the capture button fills pendingCaptureUri before it launches the camera.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import java.io.File

// Body of AddHookDialog: photo preview with capture / pick buttons, then the hook fields.
internal class AddHookDialogLambda(
    private val photoUri: MutableState<Uri?>,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val pendingCaptureUri: MutableState<Uri?>,
    private val brand: MutableState<String>,
    private val model: MutableState<String>,
    private val styleExpanded: MutableState<Boolean>,
    private val style: MutableState<String>,
    private val styles: List<String>,
    private val size: MutableState<String>,
    private val colour: MutableState<String>,
    private val quantityText: MutableState<String>,
    private val thresholdText: MutableState<String>,
    private val context: Context,
) {

    /**
     * Compose may call this on every recomposition. It keeps no state of its own, so each call
     * draws the same form from whatever the shared MutableState values hold at that moment.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Stacks the photo row and the fields with 12 dp between each child.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Photo preview next to the capture / pick / clear buttons.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // A fixed 72 dp square with 8 dp rounded corners. The clip trims the loaded image
                // to those corners, and the border outlines the square even when there is no
                // photo.
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Reading photoUri.value here subscribes this block to it, so clearing or
                    // replacing the photo redraws the preview.
                    if (photoUri.value != null) {
                        // Coil loads the uri off the main thread and fades it in. Crop scales the
                        // image to fill the whole square and cuts off the overflow rather than
                        // letting it letterbox.
                        coil.compose.AsyncImage(
                            model = coil.request.ImageRequest.Builder(context)
                                .data(photoUri.value)
                                .crossfade(true)
                                .build(),
                            contentDescription = "Hook photo preview",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                        )
                    } else {
                        Text(
                            "No photo",
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                // The button column changes with the photo state: Capture is always shown, the
                // pick label changes, and Clear appears only when a photo is set.
                Column {
                    // Each press makes a new uniquely named hook_*.jpg in the cache directory. The
                    // authority string must match a FileProvider declared for this package, or
                    // getUriForFile throws. pendingCaptureUri is set before launch so the uri is
                    // already stored when the camera result is delivered. photoUri is not touched
                    // here.
                    TextButton(onClick = {
                        // The camera writes into a fresh file; the uri is kept until the result arrives.
                        val file = File.createTempFile("hook_", ".jpg", context.cacheDir)
                        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                        pendingCaptureUri.value = uri
                        cameraLauncher.launch(uri)
                    }) { Text("📷 Capture") }
                    // ImageOnly limits the system picker to images. The picked uri, or null on
                    // cancel, goes to the caller's photoPicker result handler.
                    TextButton(onClick = { photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                        Text(if (photoUri.value != null) "Change photo" else "Pick photo")
                    }
                    if (photoUri.value != null) {
                        // Only drops the reference. Nothing on disk is removed here.
                        TextButton(onClick = { photoUri.value = null }) { Text("Clear") }
                    }
                }
            }
            OutlinedTextField(
                value = brand.value, onValueChange = { brand.value = it },
                modifier = Modifier.fillMaxWidth(), singleLine = true,
                label = { Text("Brand") },
                placeholder = { Text("e.g. Owner, Gamakatsu") },
            )
            OutlinedTextField(
                value = model.value, onValueChange = { model.value = it },
                modifier = Modifier.fillMaxWidth(), singleLine = true,
                label = { Text("Model / pattern") },
            )
            // Clicking the anchor field flips styleExpanded through onExpandedChange. Choosing an
            // item or dismissing the menu sets it back to false.
            ExposedDropdownMenuBox(
                expanded = styleExpanded.value,
                onExpandedChange = { styleExpanded.value = it },
            ) {
                // PrimaryEditable keeps the field typeable, so style can hold free text that is
                // not in styles as well as a picked entry.
                OutlinedTextField(
                    value = style.value, onValueChange = { style.value = it },
                    modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryEditable).fillMaxWidth(),
                    singleLine = true, label = { Text("Style") },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = styleExpanded.value,
                        )
                    },
                )
                ExposedDropdownMenu(
                    expanded = styleExpanded.value,
                    onDismissRequest = { styleExpanded.value = false },
                ) {
                    // One menu item per entry in styles, in list order. Picking one replaces the
                    // whole typed value with that string.
                    styles.forEach { s ->
                        DropdownMenuItem(
                            text = { Text(s) },
                            onClick = { style.value = s; styleExpanded.value = false },
                        )
                    }
                }
            }
            // weight(1f) on both fields splits the row's width evenly between size and colour.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                OutlinedTextField(
                    value = size.value, onValueChange = { size.value = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true, label = { Text("Size") },
                    placeholder = { Text("1/0, 4, Lg") },
                )
                OutlinedTextField(
                    value = colour.value, onValueChange = { colour.value = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true, label = { Text("Colour") },
                    placeholder = { Text("Bronze, Red") },
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The Number keyboard type only changes which keyboard is offered. The value is
                // still stored as raw text, and no digit check is made here.
                OutlinedTextField(
                    value = quantityText.value, onValueChange = { quantityText.value = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true, label = { Text("Qty / pack") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                OutlinedTextField(
                    value = thresholdText.value, onValueChange = { thresholdText.value = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true, label = { Text("Restock at") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
            }
            // Static help text that explains the two number fields above. For example, with
            // Restock at set to 5, it says the shopping list fires once 5 or fewer hooks are left.
            Text(
                "Bass hooks usually come in packs (e.g. 25 worm hooks) — quantity is per-hook. Restock-at fires the shopping list when you have N or fewer left.",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
