package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import java.util.Locale
import za.co.soltara.bassfishing.core.Coordinates

/**
 * Applies a GPS-captured [gpsSample] to the sub-spot dialog's latitude/longitude text fields,
 * formatted to 6 decimals. A null sample is a no-op.
 */
internal class SubSpotCoordinatesLoader(
    private val gpsSample: Coordinates?,
    private val latText: MutableState<String>,
    private val lonText: MutableState<String>
) {
    fun load() {
        gpsSample?.let {
            // Always six decimals, e.g. latitude -33.9 becomes "-33.900000"; both fields are
            // overwritten together.
            latText.value = "%.6f".format(Locale.ROOT, it.latitude)
            lonText.value = "%.6f".format(Locale.ROOT, it.longitude)
        }
    }
}
