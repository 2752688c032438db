/*
 * Bundles as one immutable value the fishing locations, string option lists, amenity names keyed
 * by Long, nullable home coordinates and place search state.
 */
package za.co.soltara.bassfishing.ui.locations

import za.co.soltara.bassfishing.data.entity.FishingLocation

data class LocationsUiState(
    val locations: List<FishingLocation>,
    val locationTypes: List<String>,
    val amenityOptions: List<String>,
    val amenitiesByLocation: Map<Long, List<String>>,
    val spotTypes: List<String>,
    val accessModes: List<String>,
    val homeLatitude: Double?,
    val homeLongitude: Double?,
    val search: PlaceSearchState,
)
