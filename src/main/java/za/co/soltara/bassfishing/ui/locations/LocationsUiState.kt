package za.co.soltara.bassfishing.ui.locations

/**
 * Home latitude and longitude are each nullable; amenity names are grouped under a Long key.
 */
data class LocationsUiState(
    val locations: List<Location>,
    val locationTypes: List<ReferenceOption>,
    val amenityOptions: List<ReferenceOption>,
    val amenitiesByLocation: Map<Long, List<String>>,
    val spotTypes: List<ReferenceOption>,
    val accessModes: List<ReferenceOption>,
    val homeLatitude: Double?,
    val homeLongitude: Double?,
    val search: PlaceSearchState,
)
