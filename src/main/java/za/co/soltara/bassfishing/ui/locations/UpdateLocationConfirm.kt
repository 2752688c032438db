/*
 * Saves an edited location with its amenities, then closes the editor and empties the location's
 * photos, sub-spots and trends.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.FishingLocation

class UpdateLocationConfirm(
    private val viewModel: LocationsViewModel,
    private val editingLocation: MutableState<FishingLocation?>,
) : (FishingLocation, List<String>) -> Unit {
    override fun invoke(updated: FishingLocation, amenities: List<String>) {
        // The update runs with no field checks, unlike the add confirms.
        viewModel.update(updated, amenities)
        editingLocation.value = null
        viewModel._locationPhotos.value = emptyList()
        viewModel.clearSubSpots()
        viewModel._locationTrends.value = null
    }
}
