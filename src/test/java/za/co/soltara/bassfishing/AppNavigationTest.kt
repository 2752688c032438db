/*
 * Drives the real MainActivity under Robolectric through every Home entry. Each entry is opened
 * and then backed out of, and the presence of the Settings button is the sign of being at Home.
 * The run ends by opening Settings.
 */
package za.co.soltara.bassfishing

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real app starts at Home, and each Home entry opens its screen and comes back. */
@RunWith(RobolectricTestRunner::class)
class AppNavigationTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeOpensEveryScreenAndBackReturns() {
        // Confirms the app opened on Home before any navigation.
        compose.onNodeWithText("Start a trip").assertExists()
        val entries = listOf("Trips", "Locations", "Buddies", "Tackle", "Shopping list", "Stats", "Catch map", "User manual")
        // Home's top bar is the only one with the Settings button.
        fun atHome() = compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty()
        for (entry in entries) {
            // Scrolls first, because entries lower in the list may sit below the visible area.
            compose.onNodeWithText(entry).performScrollTo().performClick()
            compose.settleUntil { !atHome() }
            // Sends back through the activity's OnBackPressedDispatcher, the same path a system
            // back press takes.
            compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.settleUntil { atHome() }
        }
        compose.onNodeWithContentDescription("Settings").performClick()
        // Requires both conditions: Home must be gone and text containing "Settings" must show.
        // Home's button carries "Settings" only as a content description, which a text match does
        // not find.
        compose.settleUntil { !atHome() && compose.shows("Settings") }
    }
}
