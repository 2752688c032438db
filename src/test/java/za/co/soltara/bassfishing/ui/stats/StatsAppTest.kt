/*
 * Seeds trips, catches and a lure with a cost straight into the test app's database, then opens
 * Stats from Home and checks the figures it shows. The seeded data is chosen so each figure has
 * one plain answer: three catches, two species, two waters, two months and one lure. A second test
 * opens Stats on an empty database and waits for the empty-state card.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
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

/** Stats through the real app: counts, bars, PBs and lure costs from logged catches. */
@RunWith(RobolectricTestRunner::class)
class StatsAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This helper only taps Stats; each test then waits for its own content.
     */
    private fun openStats(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also {
            compose.settleUntil { compose.shows("Stats") }
            compose.onNodeWithText("Stats").performScrollTo().performClick()
        }

    /** True when a bar labelled [label] shows [count] beside it. */
    private fun bar(label: String, count: Int) =
        compose.onAllNodes(hasText(label) and hasAnySibling(hasText(count.toString()))).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun catchesOfTwoSpeciesAtTwoWatersOverTwoMonths() {
        // The data is written before the activity launches, so Stats has it on first load.
        runBlocking {
            val db = testApp.services.database
            val lure = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", costZar = 90.0))
            // Each name gets one water and one trip, so trips[0] is at Vaal and trips[1] at
            // Hartbeespoort.
            val trips = listOf("Vaal", "Hartbeespoort").map {
                val water = db.locationDao().insert(FishingLocation(name = it, type = "Dam", createdAt = 0, updatedAt = 0))
                db.tripDao().insert(Trip(startAt = 0, locationId = water, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
            }
            // Each catch is stamped at 07:00 on the 5th of the given month in the default time
            // zone. Calendar months count from zero, so the Calendar constants are passed rather
            // than plain numbers.
            fun fish(trip: Long, species: String, month: Int, len: Double, pb: Boolean) = Calendar.getInstance()
                .apply { set(2025, month, 5, 7, 0) }.timeInMillis.let { at ->
                    FishCatch(
                        tripId = trip, caughtAt = at, species = species, lengthCm = len, lureId = lure,
                        technique = "Drop shot", isPbGlobalLength = pb, createdAt = at, updatedAt = at,
                    )
                }
            // Two Largemouth at Vaal in March and one Smallmouth at Hartbeespoort in July give
            // bars of 2 and 1 for each species and each water. They also make March the peak
            // month, with 2 catches.
            db.catchDao().insert(fish(trips[0], "Largemouth", Calendar.MARCH, 40.0, pb = false))
            // At 48.5 cm this is the longest of the three catches, which gives the Biggest length
            // line.
            db.catchDao().insert(fish(trips[0], "Largemouth", Calendar.MARCH, 48.5, pb = true))
            db.catchDao().insert(fish(trips[1], "Smallmouth", Calendar.JULY, 35.0, pb = true))
        }
        openStats().use {
            // The count line appearing is the cue that the stats have loaded; everything after it
            // is asserted at once.
            compose.settleUntil { compose.shows("3 catches") }
            assertTrue(compose.shows("Biggest length 48.5 cm"))
            assertTrue(bar("Largemouth", 2) && bar("Smallmouth", 1) && bar("Vaal", 2) && bar("Hartbeespoort", 1))
            assertTrue(compose.shows("Peak month: March (2 catches)"))
            assertTrue(compose.shows("Largemouth \u2014 Length") && compose.shows("Smallmouth \u2014 Length"))
            // R90 over three catches.
            assertTrue(compose.shows("Senko: R30.00 per catch (3)"))
        }
    }

    @Test
    fun noCatchesShowsTheEmptyCard() = openStats().use {
        compose.settleUntil { compose.shows("No catches logged yet.") }
    }
}
