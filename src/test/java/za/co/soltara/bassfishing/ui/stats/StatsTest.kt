package za.co.soltara.bassfishing.ui.stats

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    private fun loadedState(): StatsUiState {
        val vm = StatsViewModel(db)
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.state.value.loaded) return vm.state.value
            Thread.sleep(20)
        }
        throw AssertionError("stats never loaded")
    }

    private fun show(state: StatsUiState) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { StatsContent(state) {} }
    }

    private fun millis(month: Int, day: Int) =
        Calendar.getInstance().apply { set(2025, month, day, 7, 0) }.timeInMillis

    @Test
    fun catchesOfTwoSpeciesAtTwoWatersOverTwoMonths() {
        runBlocking {
            val lure = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", costZar = 90.0))
            val waters = listOf("Vaal", "Hartbeespoort").map { db.locationDao().insert(FishingLocation(name = it, type = "Dam", createdAt = 0, updatedAt = 0)) }
            val trips = waters.map { db.tripDao().insert(Trip(startAt = 0, locationId = it, anglingMode = "Boat", createdAt = 0, updatedAt = 0)) }
            fun fish(trip: Long, species: String, at: Long, len: Double, pb: Boolean = false) = FishCatch(
                tripId = trip, caughtAt = at, species = species, lengthCm = len, lureId = lure, technique = "Drop shot",
                isPbGlobalLength = pb, createdAt = at, updatedAt = at,
            )
            db.catchDao().insert(fish(trips[0], "Largemouth", millis(Calendar.MARCH, 3), 40.0))
            db.catchDao().insert(fish(trips[0], "Largemouth", millis(Calendar.MARCH, 9), 48.5, pb = true))
            db.catchDao().insert(fish(trips[1], "Smallmouth", millis(Calendar.JULY, 2), 35.0, pb = true))
        }
        val state = loadedState()
        assertEquals(3, state.headline.total)
        assertEquals(listOf("Largemouth" to 2, "Smallmouth" to 1), state.species.map { it.species to it.cnt })
        assertEquals(listOf("Vaal" to 2, "Hartbeespoort" to 1), state.locations.map { it.name to it.cnt })
        assertEquals(listOf(3 to 2, 7 to 1), state.months.map { it.month to it.cnt })

        show(state)
        compose.onNodeWithText("3 catches").assertIsDisplayed()
        compose.onNodeWithText("Largemouth \u2014 Length").assertIsDisplayed()
        compose.onNodeWithText("Peak month: March (2 catches)").performScrollTo().assertIsDisplayed()
        // R90 over three catches.
        compose.onNodeWithText("Senko: R30.00 per catch (3)").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun noCatchesShowsTheEmptyCard() {
        show(loadedState())
        compose.onNodeWithText("No catches logged yet.").assertIsDisplayed()
    }
}
