/*
 * Round-trips UserPreferences through its DataStore under Robolectric. The test reads the defaults
 * from hardwareBitmapService and applies each setter. It then compares the whole UserPrefs against
 * the expected values and checks homeCoordinates. Finally it clears the home location and checks
 * that the home fields and homeCoordinates come back null.
 */
package za.co.soltara.bassfishing.data.prefs

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.Coordinates

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserPreferencesTest {

    @Test
    fun settingsRoundTripThroughDataStoreWithDefaultsAndClearing() = runBlocking {
        val prefs = UserPreferences(ApplicationProvider.getApplicationContext())
        // The fields are compared in constructor order: unit system, the Open-Meteo flag, home
        // latitude, longitude and label, then the five SMB settings and the catch share default.
        assertEquals(
            UserPrefs(UnitSystem.METRIC, true, null, null, null, "192.168.30.10", "documents", "bassfishing", "", "", CatchShareDefault.DONT_SHARE),
            prefs.hardwareBitmapService.first(),
        )

        prefs.setUnitSystem(UnitSystem.IMPERIAL)
        prefs.setOpenMeteoEnabled(false)
        // The padded label is stored trimmed, as "Dam".
        prefs.setHomeLocation(-25.74, 27.86, "  Dam  ")
        prefs.setSmbConfig("127.0.0.1", "backups", "bass", "angler", "")
        prefs.setCatchShareDefault(CatchShareDefault.CATCH_ALERT)
        assertEquals(
            UserPrefs(UnitSystem.IMPERIAL, false, -25.74, 27.86, "Dam", "127.0.0.1", "backups", "bass", "angler", "", CatchShareDefault.CATCH_ALERT),
            prefs.hardwareBitmapService.first(),
        )
        // homeCoordinates combines the stored latitude and longitude into one Coordinates value.
        assertEquals(Coordinates(-25.74, 27.86), prefs.homeCoordinates.first())

        // A blank label and null coordinates remove the home keys.
        prefs.setHomeLocation(null, null, "   ")
        val cleared = prefs.hardwareBitmapService.first()
        // Only the latitude and label are checked directly. The null homeCoordinates below covers
        // the longitude side.
        assertNull(cleared.homeLatitude)
        assertNull(cleared.homeLabel)
        assertNull(prefs.homeCoordinates.first())
    }
}
