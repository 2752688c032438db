/*
 * Seeds the app's own database with three catches on two waters, then launches MainActivity and
 * walks to the catch map. The test counts all pins, applies a species filter, taps the map's
 * centre to open the picker for two stacked pins, and opens one catch in its detail screen. Both
 * Largemouth catches share the coordinates of a zoom-17 tile's centre, so they form one spot. The
 * Smallmouth catch lies far away at another water.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import java.util.Calendar
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.floor
import kotlin.math.sinh
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.testApp

/** The catch map through the real app: pins, the species filter, a cluster's picker, a catch opened. */
@RunWith(RobolectricTestRunner::class)
class MapAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The centre of a zoom-17 tile: pins at one spot there are drawn at the centre of the map.
    private val lon = (floor(lonToTileX(27.8, 17)) + 0.5) / (1 shl 17) * 360.0 - 180.0
    /**
     * 1 shl 17 is 131 072 tiles per axis; the floored tile index plus 0.5 is the tile's middle.
     * Longitude maps back as x / n · 360 − 180, and latitude through the inverse Web Mercator
     * formula atan(sinh(π(1 − 2y/n))) in degrees.
     */
    private val lat = atan(sinh(PI * (1 - 2 * (floor(latToTileY(-25.7, 17)) + 0.5) / (1 shl 17)))) * 180.0 / PI

    @Test
    fun pinsFilterBySpeciesAndAClusterOpensAPickedCatch() {
        // Seeding finishes before launch, so the map's first load already sees all three catches.
        runBlocking {
            val db = testApp.services.database
            val lure = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic"))
            // Destructuring yields the two trip ids in list order.
            val (vaal, harties) = listOf("Vaal", "Hartbeespoort").map { name ->
                val water = db.locationDao().insert(FishingLocation(name = name, type = "Dam", createdAt = 0, updatedAt = 0))
                db.tripDao().insert(Trip(startAt = 0, locationId = water, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
            }
            // Calendar.set with five fields leaves seconds and milliseconds at the current time's
            // values; only the day and the 07:00 time are fixed.
            fun fish(trip: Long, species: String, day: Int, len: Double, lat: Double, lon: Double) = FishCatch(
                tripId = trip, caughtAt = Calendar.getInstance().apply { set(2025, Calendar.MARCH, day, 7, 0) }.timeInMillis,
                species = species, lengthCm = len, lureId = lure, technique = "Drop shot",
                catchLat = lat, catchLon = lon, createdAt = 0, updatedAt = 0,
            )
            db.catchDao().insert(fish(harties, "Largemouth", 3, 40.0, lat, lon))
            db.catchDao().insert(fish(harties, "Largemouth", 9, 48.5, lat, lon))
            // A different species at other coordinates, so it is a separate pin that the species
            // filter removes.
            db.catchDao().insert(fish(vaal, "Smallmouth", 12, 35.0, -26.9, 28.1))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settleUntil { compose.shows("Catch map") }
            compose.onNodeWithText("Catch map").performScrollTo().performClick()
            compose.settleUntil { compose.shows("3 catches plotted") }

            // The species chip limits the pins to the two Largemouth catches.
            compose.onNodeWithText("Largemouth").performClick()
            compose.settleUntil { compose.shows("2 catches plotted") }
            // The attribution sits in the map's box; the box's centre holds the two Largemouth pins.
            val map = compose.onNode(hasText("© OpenStreetMap") or hasText("Offline — tiles unavailable"))
                .fetchSemanticsNode().layoutInfo.parentInfo!!.coordinates.boundsInRoot()
            // The map box is the parent of whichever text is present, the attribution online or
            // the offline notice, so the test works either way. Its centre is where the
            // tile-centred pins are drawn.
            compose.onRoot().performTouchInput { click(Offset(map.center.x, map.center.y)) }
            compose.settleUntil { compose.shows("2 catches at this spot") }

            // The picker labels each catch by species and catch day after a middle dot; this one
            // is the 48.5 cm fish.
            compose.onNodeWithText("Largemouth \u00b7 9 Mar 2025").performClick()
            compose.settleUntil { compose.shows("48.5 cm") }
            // The Edit action marks the catch detail screen.
            compose.onNodeWithContentDescription("Edit").assertExists()
        }
    }
}
