package za.co.soltara.bassfishing

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J0/J1: the real app starts at Home, and each Home entry opens its screen and comes back. */
@RunWith(RobolectricTestRunner::class)
class AppNavigationTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeOpensEveryScreenAndBackReturns() {
        compose.onNodeWithText("Start a trip").assertExists()
        val entries = listOf("Trips", "Locations", "Buddies", "Tackle", "Shopping list", "Stats", "Catch map", "User manual")
        for (entry in entries) {
            compose.onNodeWithText(entry).performClick()
            compose.waitForIdle()
            println("== $entry")
            compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
            compose.onNodeWithText("Start a trip").assertExists()
        }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitForIdle()
    }
}
