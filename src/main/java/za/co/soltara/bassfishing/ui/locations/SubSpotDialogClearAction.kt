package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState

/**
 * Builds an onClick in a sub-spot dialog: writes the fixed [text] into [textState] and sets
 * [flagState] to false.
 */
internal class SubSpotDialogClearAction(
  private val text: String,
  private val textState: MutableState<String>,
  private val flagState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    textState.value = text
    // Both writes run in one click, so the new text arrives with the flag cleared.
    flagState.value = false
  }
}
