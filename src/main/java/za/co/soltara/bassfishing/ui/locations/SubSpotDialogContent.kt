/*
 * Renders SubSpotDialog for one existing sub-spot. It passes on the coordinates, the chosen and
 * available amenities, the coordinate display format, and the dismiss, sample, save and delete
 * callbacks.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import za.co.soltara.bassfishing.core.Coordinates
import za.co.soltara.bassfishing.data.entity.SubSpot

/** Re-invokes SubSpotDialog with the given composer and the updated change flags. */
class SubSpotDialogContent(
    private val spot: SubSpot,
    private val lat: Double,
    private val lon: Double,
    private val amenities: List<String>,
    private val availableAmenities: List<String>,
    private val coordinatesFormat: Coordinates,
    private val onDismiss: () -> Unit,
    private val onSample: () -> Unit,
    private val onSave: (String, Double, Double, Double?, String?, String?, String?, String?) -> Unit,
    private val onDelete: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The last five parameters of onSave are nullable, unlike the add-sub-spot confirm, where spot
     * type and access mode are non-null Strings.
     */
    override fun invoke(composer: Composer, changedDefault: Int) {
        // The flags passed on are the captured changed value with bit 0 set; the changedDefault
        // argument is not used.
        SubSpotDialog(
            spot = spot,
            lat = lat,
            lon = lon,
            amenities = amenities,
            availableAmenities = availableAmenities,
            coordinatesFormat = coordinatesFormat,
            onDismiss = onDismiss,
            onSample = onSample,
            onSave = onSave,
            onDelete = onDelete,
            composer,
            updateChangedFlags(changed or 0b1)
        )
    }
}
