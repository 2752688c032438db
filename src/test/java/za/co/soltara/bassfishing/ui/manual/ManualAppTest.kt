/*
 * Launches the real MainActivity, opens the user manual from Home's menu and checks that each
 * listed section title can be scrolled into view in the manual's list.
 */
package za.co.soltara.bassfishing.ui.manual

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows

/** The user manual through the real app: opened from Home, its sections read from the asset. */
@RunWith(RobolectricTestRunner::class)
class ManualAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun manualOpensFromHomeAndShowsItsSections() = ActivityScenario.launch(MainActivity::class.java).use {
        // Waits for Home to compose before clicking its menu entry.
        compose.settleUntil { compose.shows("User manual") }
        compose.onNodeWithText("User manual").performScrollTo().performClick()
        // Home's menu also has a "Trips" entry, so "Start a trip" disappearing is what shows the
        // manual has replaced Home.
        compose.settleUntil { compose.shows("Trips") && !compose.shows("Start a trip") }
        for (section in listOf("Catches", "Catch map", "Shopping list", "Settings")) {
            // performScrollToNode fails if no child matches, so each section title must exist
            // somewhere in the scrollable list.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(section))
        }
    }
}
