package za.co.soltara.bassfishing.ui.locations

import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.PlaceMatch

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationsRouteTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val t = LocationsTestDb(ApplicationProvider.getApplicationContext())
    private val pending = MutableStateFlow<PlaceMatch?>(null)

    @After
    fun close() {
        // The prefs DataStore outlives the test in this process, so the home set here is cleared.
        runBlocking { t.prefs.setHomeLocation(null, null, null) }
        t.db.close()
    }

    /**
     * The build does not merge library resources yet, so material3's own strings (dialog pane
     * titles) have id 0; this activity's resources answer them with "" until it does.
     */
    class Host : ComponentActivity() {
        private val patched by lazy {
            val base = super.getResources()
            @Suppress("DEPRECATION")
            object : Resources(base.assets, base.displayMetrics, base.configuration) {
                override fun getText(id: Int): CharSequence = if (id == 0) "" else super.getText(id)
            }
        }

        override fun getResources(): Resources = patched
    }

    private fun show() {
        Robolectric.buildActivity(Host::class.java).setup().get().setContent {
            LocationsRoute(t.vm, pending, onBack = {}, onPhotoClick = {})
        }
    }

    private fun awaitText(text: String): SemanticsNodeInteractionCollection {
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(hasText(text))
    }

    @Test
    fun sharedPlaceIsAddedAndListedWithItsDistanceFromHome() {
        runBlocking { t.prefs.setHomeLocation(-25.0, 27.86, "Home") }
        pending.value = PlaceMatch("Hartbeespoort Dam, North West", -25.74, 27.86)
        show()
        compose.onNodeWithText("New location").assertIsDisplayed()
        // The name comes from the shared place, the type from the first location type.
        compose.onNode(hasSetTextAction() and hasText("Hartbeespoort Dam")).assertExists()
        compose.onNodeWithText("Dam").assertExists()
        compose.onNodeWithText("Camping").performScrollTo().performClick()
        compose.onNodeWithText("Add").performClick()

        awaitText("82.3 km")
        compose.onNodeWithText("Hartbeespoort Dam").assertIsDisplayed()
        compose.onNodeWithText("Camping").assertIsDisplayed()
        assertNull(pending.value)
    }

    @Test
    fun waterWithCatchesShowsTrendsAndPhotosAndItsDeleteIsRefused() {
        val id = t.location("Vaal", -26.88, 28.11)
        t.catchAt(id, System.currentTimeMillis(), 2.4, "/photos/a.jpg")
        show()
        awaitText("Vaal").onLast().performClick()
        awaitText("1 catches over 1 trip(s) · 1.0 per trip")
        compose.onNodeWithText("heaviest 2.40kg").assertExists()
        compose.onNodeWithContentDescription("Catch photo").assertExists()

        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Delete this location?").assertIsDisplayed()
        compose.onAllNodes(hasText("Delete")).onLast().performClick()
        awaitText("Vaal is used by past trips, so it can't be deleted.")
        compose.onNodeWithText("Vaal").assertIsDisplayed()
    }

    @Test
    fun subSpotTakesItsCoordinatesFromGps() {
        t.location("Vaal")
        t.gpsFix(-26.88, 28.11)
        show()
        awaitText("Vaal").onLast().performClick()
        compose.onNodeWithText("+ Add").performScrollTo().performClick()
        compose.onAllNodes(hasSetTextAction() and hasText("Name")).onLast().performTextInput("Weed line")
        compose.onNodeWithText("Use current location").performClick()
        awaitText("-26.880000")
        compose.onNodeWithText("Spot type").performClick()
        compose.onNodeWithText("Weed bed").performClick()
        compose.onNodeWithText("Access mode").performScrollTo().performClick()
        compose.onNodeWithText("Walk-in").performClick()
        compose.onAllNodes(hasText("Save")).onLast().performClick()

        awaitText("Weed bed · Walk-in · -26.88000, 28.11000")
    }
}
