/*
 * Toggles one amenity in the shared snapshot list: a present entry is removed and an absent one
 * appended, so calling twice with the same name restores the list.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.snapshots.SnapshotStateList

class AmenityToggle(
    
        private val selected: SnapshotStateList<String>
    
) :
    Function1<String,Unit> {
    override fun invoke(amenity: String) {
        if (selected.contains(amenity)) {
            selected.remove(amenity)
        } else {
            selected += amenity
        }
    }
}
