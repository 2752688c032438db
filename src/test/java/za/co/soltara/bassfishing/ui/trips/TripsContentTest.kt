/*
 * Renders TripDetailContent on its own in a bare ComponentActivity built by Robolectric, fed a
 * hand-made TripDetailUiState instead of a view model. The navigation callbacks append route-like
 * strings to opened. The test can then check which callback each click reached, with which id, and
 * in what order.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Trip

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripsContentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new list for each test, since JUnit makes a new instance per test.
     */
    private val opened = mutableListOf<String>()

    private fun show(content: @Composable () -> Unit) {
        // createEmptyComposeRule sets no content itself and finds the composition set on this
        // activity.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { content() }
    }

    @Test
    fun endedTripDetailOpensCatchCatchEntryAndReport() {
        // Trip 7 ended one hour after it started, so the detail shows it as ended.
        val trip = Trip(id = 7, startAt = 0L, endAt = 3_600_000L, anglingMode = "Boat", createdAt = 0L, updatedAt = 0L)
        val catch = FishCatch(id = 3, tripId = 7, caughtAt = 0L, species = "Largemouth", lengthCm = 45.0, lureId = 1, technique = "Drop shot", createdAt = 0L, updatedAt = 0L)
        val detail = TripDetailUiState(trip, null, listOf(catch), null, emptyList(), null, false, null, null, false)
        show {
            // The fourth callback gets the catch's id and the fifth the trip's id, as the expected
            // routes below show.
            TripDetailContent(
                detail, SnackbarHostState(), {}, { opened += "catch/$it" }, { opened += "catch_entry/$it" },
                { opened += "report" }, {}, {},
            )
        }
        compose.onNodeWithText("Pre-trip conditions were not captured (offline or data source unavailable).").assertExists()
        compose.onNodeWithText("Log catch").performClick()
        compose.onNodeWithText("Share report").performClick()
        // The catch row may sit below the visible area, so it is scrolled into view before the
        // click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Largemouth · 45.0cm"))
        compose.onNodeWithText("Largemouth · 45.0cm").performClick()
        // The order follows the clicks: Log catch with trip 7, then Share report, then the row of
        // catch 3.
        assertEquals(listOf("catch_entry/7", "report", "catch/3"), opened)
    }
}
