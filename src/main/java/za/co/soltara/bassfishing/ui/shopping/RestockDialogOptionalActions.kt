/*
 * Renders Skip and Cancel buttons in a row, leaving Skip out entirely when onSkip is null, so
 * Cancel is the only button that is always present.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun RestockDialogOptionalActions(onSkip: (() -> Unit)?, onDismiss: () -> Unit) {
    Row {
        if (onSkip != null) {
            TextButton(onClick = onSkip) { Text("Skip") }
        }
        TextButton(onClick = onDismiss) { Text("Cancel") }
    }
}
