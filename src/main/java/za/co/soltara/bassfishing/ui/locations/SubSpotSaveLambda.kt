package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.SubSpot

private class SubSpotSaveLambda(
    
        private val model: LocationsViewModel,
        private val spot: SubSpot,
        private val state: MutableState<SubSpot?>
    
) :
    Function8<String,Double,Double,Double?,String,String,String?,String?,Unit> {
    override fun invoke(
        name: String,
        lat: Double,
        lng: Double,
        alt: Double?,
        spotType: String,
        accessMode: String,
        notes: String?,
        photoPath: String?,
    ) {
        // Blank notes or photo path are stored as null, not empty text; the name is trimmed but
        // may still end up empty.
        model.updateSubSpot(
            spot.copy(
                name = name.trim(),
                lat = lat,
                lng = lng,
                altitudeMeters = alt,
                spotType = spotType,
                accessMode = accessMode,
                notes = notes?.takeIf { it.isNotBlank() }?.trim(),
                photoPath = photoPath?.takeIf { it.isNotBlank() }?.trim(),
            ),
        )
        // Clears the edited spot and the pending GPS sample once the update has been requested.
        state.value = null
        model._subSpotGpsSample.value = null
    }
}
