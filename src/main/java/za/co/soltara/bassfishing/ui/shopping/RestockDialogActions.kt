/*
 * Renders a row with a Skip button followed by a Cancel button, and each button calls its own
 * callback when tapped.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun RestockDialogActions(onSkip: () -> Unit, onDismiss: () -> Unit) {
    Row {
        TextButton(onClick = onSkip) { Text("Skip") }
        TextButton(onClick = onDismiss) { Text("Cancel") }
    }
}
