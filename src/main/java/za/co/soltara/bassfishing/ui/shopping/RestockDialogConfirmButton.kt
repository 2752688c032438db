/*
 * Shows a Restock all button that hands qty to onConfirm, and the button is disabled unless qty is
 * above zero.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun RestockDialogConfirmButton(onConfirm: (Int) -> Unit, qty: Int) {
    TextButton(onClick = { onConfirm(qty) }, enabled = qty > 0) {
        Text("Restock all")
    }
}
