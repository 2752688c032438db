/*
 * Builds the Add button for the hook dialog as a composable slot. Clicking it passes the current
 * form states to onAdd. The click handler is remembered against onAdd, quantity and threshold
 * only, but it reads each MutableState's value when clicked, so edits to brand or style still
 * reach onAdd.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** The dialog's confirm action is the Add button — valid once a style is chosen and the quantity isn't negative. */
internal fun hookConfirmAction(
    onAdd: (String, String, String, String, String?, Int, Int, Uri?) -> Unit,
    quantity: Int,
    threshold: Int,
    brand: MutableState<String>,
    model: MutableState<String>,
    colour: MutableState<String>,
    style: MutableState<String>,
    size: MutableState<String>,
    photoUri: MutableState<Uri?>,
): @Composable () -> Unit = {
    TextButton(
        onClick =
            remember(onAdd, quantity, threshold) {
                {
                    // A blank size such as "  " is sent as null, and photoUri may be null.
                    onAdd(
                        brand.value, model.value, colour.value, style.value,
                        size.value.takeIf { it.isNotBlank() }, quantity, threshold, photoUri.value,
                    )
                }
            },
        enabled = style.value.isNotBlank() && quantity >= 0,
    ) { Text("Add") }
}
