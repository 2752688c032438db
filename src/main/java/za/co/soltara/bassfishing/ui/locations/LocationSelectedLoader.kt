package za.co.soltara.bassfishing.ui.locations

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * Kicks off the per-location data loads: the location's photos, its sub-spots and its trends.
 * Each load runs in the viewModelScope; a sub-spot load that is still running is cancelled first.
 */
internal class LocationSelectedLoader(
    private val viewModel: LocationsViewModel,
    private val location: FishingLocation
) {
    fun load() {
        val vm = viewModel
        vm.viewModelScope.launch { loadPhotosForLocation(vm, location.id) }
        // Cancelling first stops an earlier location's sub-spot load from running alongside this
        // one; photo and trend loads are not tracked, so they are never cancelled.
        vm.subSpotJob?.cancel()
        vm.subSpotJob = vm.viewModelScope.launch { loadSubSpotsForLocation(vm, location.id) }
        vm.viewModelScope.launch { loadTrendsForLocation(vm, location.id) }
    }
}
