/*
 * Confirms the add-sub-spot dialog for one fixed location id, saving the sub-spot and then closing
 * the dialog and discarding the sampled GPS reading.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState

class AddSubSpotConfirm(
    private val viewModel: LocationsViewModel,
    private val locationId: Long,
    private val addSubSpotForLocationId: MutableState<Long?>,
) : (String, Double, Double, Double?, String, String, String?, String?) -> Unit {
    override fun invoke(
        name: String,
        lat: Double,
        lon: Double,
        altitude: Double?,
        spotType: String,
        accessMode: String,
        directions: String?,
        amenitiesCsv: String?,
    ) {
        // All three strings must be non-blank for a save. The coordinates are non-null here, while
        // altitude, directions and the amenities string may be null.
        if (!name.isBlank() && !spotType.isBlank() && !accessMode.isBlank()) {
            viewModel.addSubSpot(locationId, name, lat, lon, altitude, spotType, accessMode, directions, amenitiesCsv)
        }
        addSubSpotForLocationId.value = null
        viewModel._subSpotGpsSample.value = null
    }
}
