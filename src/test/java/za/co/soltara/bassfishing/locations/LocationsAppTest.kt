/*
 * Runs MainActivity under Robolectric with an empty Compose rule and drives the Locations screens
 * by their visible text and content descriptions. It seeds and reads the app's shared database
 * directly through DAOs and raw SQL. Helpers create waters and catches, grant location permission
 * with a simulated GPS fix, open the Locations list, and tap the last matching node so that a
 * dialog on top wins over the screen behind it. Each step waits with settleUntil for a text on
 * screen or a database state instead of using fixed sleeps. The @After hook clears the home
 * location because the preferences store lasts for the whole process.
 */
package za.co.soltara.bassfishing.locations

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.testApp
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/** Locations through the real app: adding, editing, sub-spots, trends, photos and deletes. */
@RunWith(RobolectricTestRunner::class)
class LocationsAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are getters, so each use reads testApp.services at that moment.
     */
    private val db get() = testApp.services.database
    private val sql get() = db.openHelper.writableDatabase

    @After
    fun clearHome() = runBlocking { testApp.services.userPreferences.setHomeLocation(null, null, null) }

    private fun locations() = runBlocking { db.locationDao().findAll() }

    /**
     * Inserts a location of type "Dam" with an optional centroid and returns its row id.
     */
    private fun water(name: String, lat: Double? = null, lon: Double? = null): Long = runBlocking {
        db.locationDao().insert(FishingLocation(name = name, type = "Dam", centroidLat = lat, centroidLon = lon, createdAt = 0, updatedAt = 0))
    }

    /** A trip at [locationId] with a catch of [weightKg] at [caughtAt] and a photo of it. */
    private fun catchAt(locationId: Long, caughtAt: Long, weightKg: Double) {
        // Each call inserts a new trip and lure, then links the catch and photo to them through
        // MAX(id) subqueries. Any other insert into these tables between the statements would
        // break those links. The trip both starts and ends at caughtAt.
        sql.execSQL("INSERT INTO trips (startAt, endAt, locationId, anglingMode, createdAt, updatedAt) VALUES (?, ?, ?, 'Bank', 0, 0)", arrayOf(caughtAt, caughtAt, locationId))
        sql.execSQL("INSERT INTO lures (displayName, action) VALUES ('Senko', 'Soft-plastic')")
        // Raw SQL has to name the current isPb* columns, and it sets every NOT NULL column that
        // has no default.
        sql.execSQL(
            "INSERT INTO catches (tripId, caughtAt, species, weightKg, weightEstimated, lureId, technique, released, lureLost, " +
                "isPbGlobalLength, isPbGlobalWeight, isPbWaterLength, isPbWaterWeight, createdAt, updatedAt) " +
                "VALUES ((SELECT MAX(id) FROM trips), ?, 'Largemouth', ?, 0, (SELECT MAX(id) FROM lures), 'Texas rig', 1, 0, 0, 0, 0, 0, 0, 0)",
            arrayOf(caughtAt, weightKg),
        )
        // The photo gives the location detail a "Catch photo" node to find.
        sql.execSQL("INSERT INTO catch_photos (catchId, storagePath, capturedAt) VALUES ((SELECT MAX(id) FROM catches), '/photos/a.jpg', ?)", arrayOf(caughtAt))
    }

    /** Location permission and a GPS fix for the location stand-in. */
    private fun gpsFix(lat: Double, lon: Double) {
        shadowOf(testApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix carries the given coordinates and is stamped with the current time.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() }
        shadowOf(testApp.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    /**
     * Launches the app, scrolls to the Locations entry and taps it, then waits for the "Add
     * location" button. Callers close the returned scenario, which every test does with use.
     */
    private fun openLocations(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        scrollTap("Locations")
        compose.settleUntil { compose.onAllNodesWithContentDescription("Add location").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Picks the last editable node whose text matches, so a field in the top dialog is chosen over
     * one behind it.
     */
    private fun field(label: String) = compose.onAllNodes(hasSetTextAction() and hasText(label)).onLast()

    /** Waits for [text], then clicks its last node (the top dialog's). */
    private fun tap(text: String) {
        compose.settleUntil { compose.shows(text) }
        compose.onAllNodes(hasText(text)).onLast().performClick()
    }

    /** [tap] for a node inside a scrolling dialog body or list, scrolled into view first. */
    private fun scrollTap(text: String) {
        compose.settleUntil { compose.shows(text) }
        compose.onAllNodes(hasText(text)).onLast().performScrollTo().performClick()
    }

    @Test
    fun placeSearchAddsAWater() {
        // The shadow geocoder returns this single address with its coordinates for the search.
        val address = Address(Locale.US).apply { setAddressLine(0, "Hartbeespoort Dam, North West"); latitude = -25.74; longitude = 27.86 }
        shadowOf(testApp.services.geocoderService.geocoder).setFromLocation(listOf(address))
        openLocations().use {
            compose.onNodeWithContentDescription("Add location").performClick()
            field("Search for a place").performTextInput("Hartbeespoort")
            tap("Search")
            tap("Use")
            // The chosen place shows its coordinates to five decimals.
            compose.settleUntil { compose.shows("-25.74000, 27.86000") }
            tap("Add")
            // The saved name is the search text, not the address line, and the centroid comes from
            // the address.
            compose.settleUntil { locations().map { it.name } == listOf("Hartbeespoort") }
            assertEquals(-25.74, locations().single().centroidLat!!, 0.0)
        }
    }

    @Test
    fun gpsFixAddsAWater() {
        gpsFix(-26.8812, 28.1167)
        openLocations().use {
            compose.onNodeWithContentDescription("Add location").performClick()
            tap("Use GPS")
            // No address is known there, so the coordinates are the place's label.
            compose.settleUntil { compose.shows("-26.88120, 28.11670") }
            // Replaces the coordinate label that filled the Name field with a real name before
            // saving.
            field("Name").performTextReplacement("Vaal")
            tap("Add")
            // This waits on the longitude because the row may show up before all its fields match.
            compose.settleUntil { locations().singleOrNull()?.centroidLon == 28.1167 }
            assertEquals("Vaal", locations().single().name)
        }
    }

    @Test
    fun sharedMapsLinkAddsAWater() {
        // A text/plain ACTION_SEND carrying a maps place link. The test expects the name to come
        // from the place path with '+' as a space, and the latitude from the part after '@'.
        val share = Intent(testApp, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://www.google.com/maps/place/Hartbeespoort+Dam/@-25.74,27.86,14z")
        ActivityScenario.launch<MainActivity>(share).use {
            tap("Add as location")
            compose.settleUntil { compose.shows("New location") }
            tap("Add")
            compose.settleUntil { locations().singleOrNull()?.centroidLat == -25.74 }
            assertEquals("Hartbeespoort Dam", locations().single().name)
            // After the save, the pending maps share is cleared, so reopening the app does not
            // offer it again.
            assertNull(testApp.services.pendingMapsShare.value)
        }
    }

    @Test
    fun editChangesTypeAndAmenities() {
        val id = water("Vaal")
        openLocations().use {
            scrollTap("Vaal")
            scrollTap("Type")
            tap("River")
            scrollTap("Camping")
            // Selecting "Camping" toggles that amenity, and Save writes both the type and the
            // amenities.
            tap("Save")
            // The row is written before its amenities, so wait for both.
            compose.settleUntil { runBlocking { db.locationAmenityDao().amenitiesFor(id) } == listOf("Camping") }
            // River replaces the Dam type that water() stored.
            assertEquals("River", locations().single().type)
        }
    }

    @Test
    fun subSpotIsAddedFromAGpsSampleEditedAndDeleted() {
        val id = water("Vaal")
        gpsFix(-26.88, 28.11)
        // Reads the first emission of the sub-spots for this location, so each settleUntil check
        // sees current rows.
        fun spots() = runBlocking { db.subSpotDao().observeForLocation(id).first() }
        openLocations().use {
            scrollTap("Vaal")
            scrollTap("+ Add")
            field("Name").performTextInput("Weed line")
            scrollTap("Use current location")
            // The sampled fix shows to six decimals in the sub-spot editor.
            compose.settleUntil { compose.shows("-26.880000") }
            scrollTap("Spot type")
            tap("Weed bed")
            scrollTap("Access mode")
            tap("Walk-in")
            tap("Save")
            // The list summary joins spot type, access mode and the coordinates to five decimals
            // with " · ".
            compose.settleUntil { compose.shows("Weed bed · Walk-in · -26.88000, 28.11000") }

            scrollTap("Weed line")
            field("Name").performTextReplacement("East weed line")
            tap("Save")
            compose.settleUntil { spots().singleOrNull()?.name == "East weed line" }

            scrollTap("East weed line")
            tap("Delete")
            compose.settleUntil { compose.shows("Delete this sub-spot?") }
            // The first Delete opens the confirmation, and this second tap hits the dialog's
            // button because tap picks the last matching node.
            tap("Delete")
            compose.settleUntil { spots().isEmpty() }
        }
    }

    @Test
    fun listShowsDistanceFromHome() {
        // Home is 0.74° of latitude south of the water on the same longitude. At about 111.2 km
        // per degree that is roughly 82.3 km, the text awaited below.
        runBlocking { testApp.services.userPreferences.setHomeLocation(-25.0, 27.86, "Home") }
        water("Hartbeespoort Dam", -25.74, 27.86)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                // Home's sun times card comes in above its entries, so Locations is tapped after it.
                compose.settleUntil { compose.shows("Sunrise") }
                scrollTap("Locations")
                compose.settleUntil { compose.shows("82.3 km") }
            }
        } finally {
            // The prefs store is one per process: later tests expect no home location.
            runBlocking { testApp.services.userPreferences.setHomeLocation(null, null, null) }
        }
    }

    @Test
    fun waterWithCatchesShowsTrendsAndPhotos() {
        val id = water("Vaal")
        // Gives epoch millis for the 10th of the given month in 2024 at 07:00 in the JVM's default
        // zone.
        fun at(month: Int) = LocalDateTime.of(2024, month, 10, 7, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Each catchAt call makes its own trip. March 2.4 kg plus October 1.1 kg and 3.2 kg give 3
        // catches over 3 trips, a heaviest catch of 3.20 kg, and October as the best month with 2
        // catches.
        catchAt(id, at(3), 2.4)
        catchAt(id, at(10), 1.1)
        catchAt(id, at(10), 3.2)
        openLocations().use {
            scrollTap("Vaal")
            compose.settleUntil { compose.shows("3 catches over 3 trip(s)") }
            assertTrue(compose.shows("heaviest 3.20kg") && compose.shows("Best month: October (2 catches)"))
            compose.onAllNodesWithContentDescription("Catch photo").onFirst().assertExists()
        }
    }

    @Test
    fun usedWaterIsRefusedAndAnUnusedOneDeleted() {
        val used = water("Vaal")
        water("Roodeplaat")
        // Only Vaal gets a trip, through catchAt. Roodeplaat stays unused, so it is the one that
        // can be deleted.
        catchAt(used, 0L, 1.0)
        openLocations().use {
            scrollTap("Vaal")
            tap("Delete")
            compose.settleUntil { compose.shows("Delete this location?") }
            tap("Delete")
            // Deleting a location that past trips use is refused, with a message naming it.
            compose.settleUntil { compose.shows("Vaal is used by past trips, so it can't be deleted.") }
            tap("OK")
            scrollTap("Roodeplaat")
            tap("Delete")
            compose.settleUntil { compose.shows("Delete this location?") }
            tap("Delete")
            // After the unused water is deleted, only the used one remains.
            compose.settleUntil { locations().map { it.name } == listOf("Vaal") }
        }
    }
}
