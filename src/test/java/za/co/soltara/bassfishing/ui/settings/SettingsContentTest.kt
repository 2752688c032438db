package za.co.soltara.bassfishing.ui.settings

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.openAppDatabase

/** The Settings screen on its view model: SMB save needs host and share, a retailer added through its dialog, Back. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsContentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private val db = openAppDatabase(ctx)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    @Test
    fun smbSaveNeedsAHostAndARetailerIsAddedThroughItsDialog() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        var backs = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SettingsScaffold(settingsViewModel(ctx, db), onBack = { backs++ })
        }
        compose.onNodeWithText("Settings").assertIsDisplayed()

        // The host draft is filled from the saved settings; emptied, Save is refused.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Host") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val host = compose.onNode(hasText("Host") and hasSetTextAction())
        host.performScrollTo().performTextClearance()
        compose.onNodeWithText("Save SMB settings").performScrollTo().assertIsNotEnabled()
        host.performTextInput("127.0.0.1")
        compose.onNodeWithText("Save SMB settings").assertIsEnabled()

        compose.onNodeWithText("+ Add retailer").performScrollTo().performClick()
        compose.onNode(hasText("Label") and hasSetTextAction()).performTextInput("Tackle Shop")
        compose.onNode(hasText("URL template (use \$query for the search term)") and hasSetTextAction()).performTextInput("https://shop.example/s?q=")
        compose.onNodeWithText("URL must contain \$query — that's where the lure name gets substituted.").assertIsDisplayed()
        // The owner name's Save sits behind the dialog; the dialog's is the last one.
        compose.onAllNodesWithText("Save").onLast().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tackle Shop")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("https://shop.example/s?q=").performScrollTo().assertIsDisplayed()

        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
    }
}
