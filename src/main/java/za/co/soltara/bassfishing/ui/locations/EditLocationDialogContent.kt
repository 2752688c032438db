/*
 * Draws the Save button of a location edit dialog from text states and an amenity list that the
 * caller owns. On click it hands onSave a copy of the location with trimmed fields and a copy of
 * the selected amenities.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import za.co.soltara.bassfishing.data.entity.FishingLocation

private class EditLocationDialogContent(
    
        private val onSave: (FishingLocation, List<String>) -> Unit,
        private val location: FishingLocation,
        private val selectedAmenities: SnapshotStateList<String>,
        private val name: MutableState<String>,
        private val type: MutableState<String>,
        private val notes: MutableState<String>
    
) :
    Function2<Composer,Int,Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags match this pattern and the composer is skipping, the earlier
        // button is kept as it was.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Save stays disabled while name or type is blank, and notes made only of spaces are
            // saved as null.
            TextButton(
                onClick = {
                    onSave(
                        location.copy(
                            name = name.value.trim(),
                            type = type.value.trim(),
                            notes = notes.value.trim().ifBlank { null },
                        ),
                        selectedAmenities.toList(),
                    )
                },

                enabled = name.value.isNotBlank() && type.value.isNotBlank(),
                content = { Text("Save") },
            )
        }
    }
}
