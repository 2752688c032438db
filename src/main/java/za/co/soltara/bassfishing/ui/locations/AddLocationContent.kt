/*
 * Renders AddLocationDialog from captured state and callbacks, passing on the composer it is
 * invoked with. Its change flags come from the captured changed value, not from the changedDefault
 * argument, so every invocation reuses the flags captured when the object was built.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Re-invokes AddLocationDialog with the given composer and the updated change flags. */
class AddLocationContent(
    private val uiState: LocationsUiState,
    private val onDismissRequest: () -> Unit,
    private val onConfirm: (String, String, Double?, Double?, String?, List<String>) -> Unit,
    private val onNameChanged: (String) -> Unit,
    private val onShowAmenityPicker: () -> Unit,
    private val onTemporaryAmenitiesChanged: (List<String>) -> Unit,
    private val onUseCurrentGps: () -> Unit,
    private val onCloseAmenityPicker: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedDefault: Int) {
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so the flags handed on
        // always carry that bit, whatever changed held.
        AddLocationDialog(
            uiState = uiState,
            onDismissRequest = onDismissRequest,
            onConfirm = onConfirm,
            onNameChanged = onNameChanged,
            onShowAmenityPicker = onShowAmenityPicker,
            onTemporaryAmenitiesChanged = onTemporaryAmenitiesChanged,
            onUseCurrentGps = onUseCurrentGps,
            onCloseAmenityPicker = onCloseAmenityPicker,
            composer,
            updateChangedFlags(changed or 0b1)
        )
    }
}
