package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Builds the action row at the bottom of a dialog: a Delete button, shown only when [onDelete]
 * is set, that asks for confirmation through [confirmDelete], and a Cancel button that calls
 * [onDismiss]. [variant] selects the button labels.
 */
internal class SubSpotDialogActions(
  private val variant: Int,
  private val onDelete: (() -> Unit)?,
  private val onDismiss: () -> Unit,
  private val confirmDelete: MutableState<Boolean>
) {
  @Composable
  fun Content() {
    // Both variants give the same labels.
    val deleteLabel: @Composable RowScope.() -> Unit = if (variant == 0) {
      { Text("Delete") }
    } else {
      { Text("Delete") }
    }
    val cancelLabel: @Composable RowScope.() -> Unit = if (variant == 0) {
      { Text("Cancel") }
    } else {
      { Text("Cancel") }
    }
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // Without onDelete, only the Cancel button is shown.
      onDelete?.let {
        // Tapping Delete only sets confirmDelete; onDelete is never called here, so the caller
        // must confirm and invoke it. Unkeyed, this keeps the first confirmDelete.
        val MODE_CONFIRMING = remember { { confirmDelete.value = true } }
        TextButton(
          onClick = MODE_CONFIRMING, content = deleteLabel
        )
      }
      // Cancel dismisses straight away, without confirmation.
      TextButton(onClick = onDismiss, content = cancelLabel)
    }
  }
}
