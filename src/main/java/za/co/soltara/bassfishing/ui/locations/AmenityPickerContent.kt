/*
 * Renders AmenityPicker with the captured amenity list, the current selection and the
 * selection-change callback.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Re-invokes AmenityPicker with the given composer and the updated change flags. */
class AmenityPickerContent(
    private val amenities: List<String>,
    private val selected: List<String>,
    private val onSelectionChanged: (List<String>) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedDefault: Int) {
        // The changedDefault argument is not used; the flags passed on are the captured changed
        // value with bit 0 set.
        AmenityPicker(
            amenities = amenities,
            selected = selected,
            onSelectionChanged = onSelectionChanged,
            composer,
            updateChangedFlags(changed or 0b1)
        )
    }
}
