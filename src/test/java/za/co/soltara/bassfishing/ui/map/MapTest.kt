package za.co.soltara.bassfishing.ui.map

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.floor
import kotlin.math.sinh
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    private fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == present
    }

    // The centre of a zoom-17 tile: a lone pin there is drawn at the centre of the map.
    private val lon = (floor(lonToTileX(27.8, 17)) + 0.5) / (1 shl 17) * 360.0 - 180.0
    private val lat = atan(sinh(PI * (1 - 2 * (floor(latToTileY(-25.7, 17)) + 0.5) / (1 shl 17)))) * 180.0 / PI

    @Test
    fun pinsFilterBySpeciesAndWaterAndALonePinOpensItsCatch() {
        val smallmouth = runBlocking {
            val lure = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic"))
            val (vaal, harties) = listOf("Vaal", "Hartbeespoort").map { name ->
                val loc = db.locationDao().insert(FishingLocation(name = name, type = "Dam", createdAt = 0, updatedAt = 0))
                db.tripDao().insert(Trip(startAt = 0, locationId = loc, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
            }
            fun fish(trip: Long, species: String, lat: Double, lon: Double) = FishCatch(
                tripId = trip, caughtAt = 1_000, species = species, lureId = lure, technique = "Drop shot",
                catchLat = lat, catchLon = lon, createdAt = 0, updatedAt = 0,
            )
            db.catchDao().insert(fish(vaal, "Largemouth", -26.9, 28.1))
            db.catchDao().insert(fish(vaal, "Largemouth", -26.9, 28.1))
            db.catchDao().insert(fish(harties, "Smallmouth", lat, lon))
        }
        val vm = MapViewModel(db)
        val opened = mutableListOf<Long>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MapContent(vm.state.collectAsState(), vm, {}) { opened += it }
        }
        waitForText("3 catches plotted on OpenStreetMap. Tap a water below to zoom in.")

        compose.onNodeWithText("Smallmouth").performClick()
        waitForText("1 catches plotted on OpenStreetMap. Tap a water below to zoom in.")
        // The attribution sits in the map's box; tapping the box's centre hits the lone pin.
        val map = compose.onNode(hasText("© OpenStreetMap") or hasText("Offline — tiles unavailable"))
            .fetchSemanticsNode().layoutInfo.parentInfo!!.coordinates.boundsInRoot()
        compose.onRoot().performTouchInput { click(Offset(map.center.x, map.center.y)) }
        compose.waitForIdle()
        assertEquals(listOf(smallmouth), opened)

        // The water rows sit below the map: tapping one shows only its catches, tapping it again clears that.
        compose.onNodeWithText("All").performClick()
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Vaal"))
        compose.onNodeWithText("Vaal").performClick()
        list.performScrollToIndex(0)
        waitForText("2 catches plotted on OpenStreetMap. Showing Vaal only — tap again to clear.")
        list.performScrollToNode(hasText("Vaal"))
        compose.onNodeWithText("Vaal").performClick()
        list.performScrollToIndex(0)
        waitForText("3 catches plotted on OpenStreetMap. Tap a water below to zoom in.")
    }
}
