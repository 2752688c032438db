/*
 * Drives the whole app through MainActivity with the Compose test APIs on Robolectric. Data is
 * seeded straight into the app's own database before launch. One OpenMeteoStandIn server is
 * started for the whole class and its URL put in WeatherClient's base-URL system property, so the
 * conditions captured at trip start come from it. The property is cleared and the server stopped
 * after all tests. Each test launches the activity in a use block so it is closed afterwards. It
 * waits with settleUntil for text to appear, then clicks and checks shown text, database rows, the
 * started chooser intent or the written image file.
 */
package za.co.soltara.bassfishing.ui.trips

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn
import za.co.soltara.bassfishing.testApp

/** Trips through the real app from Home: start, previous trips, detail, report and share. */
@RunWith(RobolectricTestRunner::class)
class TripsAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads testApp's services at that moment.
     */
    private val db get() = testApp.services.database

    /**
     * The name Hartbeespoort is what the tests look for to find the picker entry and the trip row.
     */
    private fun addWater(): Long = runBlocking {
        db.locationDao().insert(FishingLocation(name = "Hartbeespoort", type = "Dam", centroidLat = -25.75, centroidLon = 27.87, createdAt = 0L, updatedAt = 0L))
    }

    /** An ended trip 05:30–07:30 with conditions and catches at 06:10 (45 cm) and 08:00 (2.1 kg) on one lure. */
    private fun seedEndedTrip(): Long = runBlocking {
        // A fixed date, so the report's times and hour buckets are the same on every run.
        val day = LocalDate.of(2024, 3, 10)
        // Converts a local time on that day in the system zone to epoch millis, so the hours the
        // app shows match the hours written here whatever the zone is.
        fun at(hour: Int, minute: Int = 0) = day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "Fall"))
        // airTempC 18.0 is what the detail test expects to see as "18.0°C".
        val snapId = db.conditionsSnapshotDao().insert(ConditionsSnapshot(capturedAt = at(5, 30), source = "open-meteo", lat = -26.9, lon = 28.1, airTempC = 18.0))
        val tripId = db.tripDao().insert(
            Trip(startAt = at(5, 30), endAt = at(7, 30), locationId = addWater(), anglingMode = "Boat", conditionsSnapshotId = snapId, createdAt = 0L, updatedAt = 0L),
        )
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = at(6, 10), species = "Largemouth", lengthCm = 45.0, lureId = lureId, technique = "Drop shot", createdAt = 0L, updatedAt = 0L))
        // This catch is after the trip's 07:30 end, yet the tests expect both catches counted and
        // a 07–10 bucket shown.
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = at(8), species = "Smallmouth", weightKg = 2.1, lureId = lureId, technique = "Texas rig", createdAt = 0L, updatedAt = 0L))
        tripId
    }

    /**
     * Goes from Home to the Trips list, opens the trip by its water name and waits for the detail
     * screen's conditions heading.
     */
    private fun openTrip() {
        compose.settleUntil { compose.shows("Trips") }
        compose.onNodeWithText("Trips").performScrollTo().performClick()
        compose.settleUntil { compose.shows("Hartbeespoort") }
        compose.onNodeWithText("Hartbeespoort").performClick()
        compose.settleUntil { compose.shows("Conditions at start") }
    }

    @Test
    fun startTripOnAWaterThenEndItShowsUnderPreviousTrips() {
        // Inserted before launch so the location picker lists it.
        val waterId = addWater()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settleUntil { compose.shows("Start a trip") }
            compose.onNodeWithText("Start a trip").performClick()
            compose.settleUntil { compose.shows("Pick a location") }
            compose.onNodeWithText("Pick a location").performClick()
            compose.settleUntil { compose.shows("Hartbeespoort") }
            compose.onNodeWithText("Hartbeespoort").performClick()
            // Matches only a clickable node with exactly this text, so a non-clickable label with
            // the same words is not picked.
            compose.onNode(hasClickAction() and hasText("Start trip")).performScrollTo().performClick()

            compose.settleUntil { compose.shows("Active trip") && compose.shows("Hartbeespoort") }
            // The trip just started is the only trip in the database, so the most recent one is
            // it.
            val trip = runBlocking { db.tripDao().findMostRecent() }!!
            assertEquals(waterId, trip.locationId)
            assertEquals("open-meteo", runBlocking { db.conditionsSnapshotDao().findById(trip.conditionsSnapshotId!!) }!!.source)

            compose.onNodeWithText("End trip").performScrollTo().performClick()
            compose.settleUntil { compose.shows("Start a trip") }
            compose.onNodeWithText("Trips").performScrollTo().performClick()
            // After ending, the trip appears in the list with no catches and without the
            // in-progress marker.
            compose.settleUntil { compose.shows("Hartbeespoort") && compose.shows("0 catches") }
            assertTrue(!compose.shows("In progress"))
        }
    }

    @Test
    fun startIsRefusedUntilAWaterIsChosen() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settleUntil { compose.shows("Start a trip") }
            compose.onNodeWithText("Start a trip").performClick()
            // With no water in the database, this message shows and the start button stays
            // disabled.
            compose.settleUntil { compose.shows("Add a water body in Locations before starting a trip.") }
            compose.onNode(hasClickAction() and hasText("Start trip")).assertIsNotEnabled()
        }
    }

    @Test
    fun tripDetailListsItsCatchesAndConditions() {
        seedEndedTrip()
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrip()
            assertTrue(compose.shows("18.0°C"))
            // The catch rows are further down the scrolling detail, so it scrolls to the
            // Smallmouth row before checking; substring matching is needed because the row text
            // holds more than the species.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Smallmouth", substring = true))
            assertTrue(compose.shows("Catches (2)") && compose.shows("Largemouth · 45.0cm"))
        }
    }

    @Test
    fun reportShowsTotalsAndShareWritesTheImage() {
        val tripId = seedEndedTrip()
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrip()
            compose.onNodeWithText("Share report").performClick()
            compose.settleUntil { compose.shows("2 catches") }
            // 2h 00m is 05:30 to 07:30, the 45 cm and 2.1 kg come from the two catches, and 06:10
            // and 08:00 land in the 04–07 and 07–10 buckets. The text doubles as the failure
            // message.
            listOf("2h 00m", "Longest 45.0 cm", "Heaviest 2.10 kg", "04–07", "07–10", "Senko").forEach { assertTrue(it, compose.shows(it)) }

            compose.onNodeWithContentDescription("Share").performClick()
            // Sharing is judged done when a chooser intent has been started; the PNG under the
            // cache's share folder, named by trip id, must then be non-empty.
            compose.settleUntil { shadowOf(testApp).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
            assertTrue(File(testApp.cacheDir, "share/trip-$tripId.png").length() > 0)
        }
    }

    companion object {
        /**
         * Shared by every test in the class, so a single server serves them all.
         */
        private val weather = OpenMeteoStandIn()

        @BeforeClass @JvmStatic
        fun startWeather() {
            weather.start()
            System.setProperty(WeatherClient.BASE_URL_PROPERTY, weather.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopWeather() {
            // The property is cleared first so nothing reads the URL of a stopped server.
            System.clearProperty(WeatherClient.BASE_URL_PROPERTY)
            weather.stop()
        }
    }
}
