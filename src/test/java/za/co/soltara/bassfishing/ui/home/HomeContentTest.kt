/*
 * Renders the HomeContent composable on its own inside a Robolectric ComponentActivity with a
 * fixed HomeUiState, so no view model or database is involved. Every navigation callback appends a
 * route-like string to one shared list. Each test clicks through the screen and compares that list
 * with the expected order, which shows both that a control exists and which callback it fires. The
 * cases cover no active trip, the user's own active trip, an external trip and a shared maps
 * place.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.PlaceMatch

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeContentTest {

    /**
     * The empty rule launches no activity; show() creates one and sets the content itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Fixed positional state shared by every test; the menu test's badge check looks for its text
     * 2.
     */
    private val state = HomeUiState(
        "Sam", 3, 7, null, null, true, null, emptyList(), LureSuggestionsState(), 2, true, null,
    )

    /**
     * tripId 42 is the id the callbacks echo back, as in "end/42" and "catch_entry/42".
     */
    private val trip = ActiveTripSummary(
        tripId = 42, locationName = "Hartbeespoort", anglingMode = "Boat", startAt = 0L, catchCount = 1,
        isLiveSharingEnabled = false, canShareLive = false, bgLiveSharingEnabled = false, isExternal = false,
    )

    /**
     * A new test instance per test means the record starts empty each time.
     */
    private val opened = mutableListOf<String>()

    /**
     * Builds and sets up a bare activity, then composes Home; by default there is no active trip
     * and no maps share. The live-sharing and download callbacks record nothing.
     */
    private fun show(activeTrip: ActiveTripSummary? = null, mapsShare: PlaceMatch? = null) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            HomeContent(
                state, activeTrip, mapsShare,
                onNavigateToStartTrip = { opened += "start_trip" },
                onNavigateToCatchEntry = { opened += "catch_entry/$it" },
                onNavigateToSettings = { opened += "settings" },
                onNavigateToLocations = { opened += "locations" },
                onNavigateToTackle = { opened += "tackle" },
                onNavigateToBuddies = { opened += "buddies" },
                onNavigateToShoppingList = { opened += "shopping_list" },
                onNavigateToTrip = { opened += "trips" },
                onNavigateToStats = { opened += "stats" },
                onNavigateToMap = { opened += "map" },
                onNavigateToManual = { opened += "manual" },
                onNavigateToTripRecap = { opened += "trip_report/$it" },
                onEndTrip = { opened += "end/$it" },
                onLeaveTrip = { opened += "leave/$it" },
                onSetLiveSharing = { _, _ -> },
                onSetBgLiveSharing = { _, _ -> },
                onOpenDownload = {},
                onDismissMapsShare = { opened += "dismiss" },
            )
        }
    }

    @Test
    fun menuOpensEveryScreenAndNoHomeCardShows() {
        show()
        // The state carries no home location, so the prompt to set one stands where the home card
        // would be.
        compose.onNodeWithText("Set your home location in Settings to see sunrise, moon phase, and bite windows.")
            .assertIsDisplayed()
        compose.onNodeWithText("Start a trip").performClick()
        compose.onNodeWithContentDescription("Settings").performClick()
        // The loop's order fixes the tail of the expected list. performScrollTo is needed because
        // lower menu entries may be off screen.
        for (label in listOf("Trips", "Locations", "Buddies", "Tackle", "Shopping list", "Stats", "Catch map", "User manual")) {
            compose.onNodeWithText(label).performScrollTo().performClick()
        }
        assertEquals(
            listOf("start_trip", "settings", "trips", "locations", "buddies", "tackle", "shopping_list", "stats", "map", "manual"),
            opened,
        )
        // Buddies are on with two unread inbox items: the badge shows the count.
        compose.onNodeWithText("2").assertExists()
    }

    @Test
    fun activeTripCardEndsTheTripAndLogsACatch() {
        show(activeTrip = trip)
        // An active trip replaces the start button with the trip's card.
        compose.onNodeWithText("Start a trip").assertDoesNotExist()
        compose.onNodeWithText("End trip").performClick()
        compose.onNodeWithText("Log catch").performClick()
        assertEquals(listOf("end/42", "catch_entry/42"), opened)
    }

    @Test
    fun externalTripIsLeftNotEnded() {
        // Only isExternal differs from the own-trip case, and the card offers Leave instead of
        // End.
        show(activeTrip = trip.copy(isExternal = true))
        compose.onNodeWithText("Leave trip").performClick()
        assertEquals(listOf("leave/42"), opened)
    }

    @Test
    fun mapsShareBannerAddsTheLocationOrIsDismissed() {
        // The banner shows the matched place's name; adding it routes to locations, then dismiss
        // is recorded.
        show(mapsShare = PlaceMatch("Hartbeespoort", -25.7, 28.2))
        compose.onNodeWithText("Hartbeespoort").assertIsDisplayed()
        compose.onNodeWithText("Add as location").performClick()
        compose.onNodeWithText("Dismiss").performClick()
        assertEquals(listOf("locations", "dismiss"), opened)
    }
}
