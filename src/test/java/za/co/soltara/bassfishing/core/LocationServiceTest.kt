/*
 * Feeds a GPS fix to Robolectric's shadow LocationManager and checks that
 * LocationService.currentLocation gives null until fine location permission is granted, and then
 * gives that fix's coordinates.
 */
package za.co.soltara.bassfishing.core

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun currentLocationComesFromTheLocationManagerFixOnlyWithPermission() = runBlocking {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -26.8812
            longitude = 28.1167
            time = System.currentTimeMillis()
        }
        // The fix is in place before the service is built and stays the same through both calls,
        // so only the permission changes between them.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        val service = LocationService(app)

        // Without ACCESS_FINE_LOCATION the call returns null rather than the simulated fix.
        assertNull(service.currentLocation())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(Coordinates(-26.8812, 28.1167), service.currentLocation())
    }
}
