package za.co.soltara.bassfishing.ui.locations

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
        vm.loadPhotosForLocation(location.id)
        // The sub-spot load cancels an earlier location's one first; photo and trend loads are
        // not tracked, so they are never cancelled.
        vm.loadSubSpotsForLocation(location.id)
        vm.loadTrendsForLocation(location.id)
    }
}
