/*
 * Saves an edited sub-spot. It copies the eight edited values onto the held spot and passes the
 * result to updateSubSpot. Afterwards it clears the editing state and the view model's GPS sample.
 * Fields that the copy does not name keep the spot's existing values.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.SubSpot

internal class SubSpotSaveLambda(
    
        private val model: LocationsViewModel,
        private val spot: SubSpot,
        private val state: MutableState<SubSpot?>
    
) :
    Function8<String,Double,Double,Double?,String,String,String?,String?,Unit> {
    override fun invoke(
        name: String,
        lat: Double,
        lon: Double,
        depthM: Double?,
        spotType: String,
        accessMode: String,
        structureNotes: String?,
        notes: String?,
    ) {
        // Blank structure notes or notes are stored as null, not empty text; the name is trimmed
        // but may still end up empty.
        model.updateSubSpot(
            spot.copy(
                name = name.trim(),
                lat = lat,
                lon = lon,
                depthM = depthM,
                spotType = spotType,
                accessMode = accessMode,
                structureNotes = structureNotes?.takeIf { it.isNotBlank() }?.trim(),
                notes = notes?.takeIf { it.isNotBlank() }?.trim(),
            ),
        )
        // Both are cleared after the update call, so the next edit starts with no spot and no
        // earlier GPS reading.
        state.value = null
        model._subSpotGpsSample.value = null
    }
}
