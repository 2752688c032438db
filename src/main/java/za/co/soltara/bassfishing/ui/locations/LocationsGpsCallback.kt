/*
 * Routes a location-permission result to the view model. The location flow re-checks fine location
 * before reading the current position, while the sub-spot flow only samples GPS when permission
 * was granted.
 */
package za.co.soltara.bassfishing.ui.locations

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.update

/**
 * Delivers the GPS permission result to the correct flow by ordinal.
 * 0 = location flow, any other = sub-spot flow.
 */
class LocationsGpsCallback(
    private val viewModel: LocationsViewModel,
    private val ordinal: Int
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        when (ordinal) {
            0 -> {
                if (granted) {
                    // Only ACCESS_FINE_LOCATION is checked, so a grant that still leaves fine
                    // location denied shows the permission message instead of reading GPS.
                    if (ContextCompat.checkSelfPermission(viewModel.locationService.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        viewModel.useCurrentGps()
                    } else {
                        viewModel.search.update { it.copy(message = "Location permission required") }
                    }
                } else {
                    viewModel.search.update { it.copy(message = null) }
                }
            }
            else -> if (granted) viewModel.sampleGpsForSubSpot()
        }
    }
}
