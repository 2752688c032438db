/*
 * Runs the catch screens inside the real MainActivity under Robolectric. Trips, lures, rods and
 * catches are seeded straight into the app's Room database, and the tests then check both the
 * screen and the stored rows. A local OpenMeteoStandIn server runs for the whole class, and its
 * URL is set as a system property before any activity starts, so conditions snapshots come from
 * it. The click, clickInForm, pick and waitFor helpers wrap the compose rule. openCatch seeds an
 * ended trip and walks from Trips to the trip and then to its catch, and most tests start from
 * there. The relay test starts its own server and undoes its session and URL in finally.
 */
package za.co.soltara.bassfishing.catches

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.RegisterRequest
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn
import za.co.soltara.bassfishing.standins.RelayStandInServer
import za.co.soltara.bassfishing.testApp

/** Catches through the real app: logging, detail, edit, photos and delete, sharing. */
@RunWith(RobolectricTestRunner::class)
class CatchesAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a getter, so every access goes through the current testApp's services.
     */
    private val db get() = testApp.services.database
    /**
     * One timestamp per test instance; every seeded time is an offset from it.
     */
    private val now = System.currentTimeMillis()

    companion object {
        // One server instance serves every test in the class.
        private val weather = OpenMeteoStandIn()

        /** The app builds its weather client at start-up, so the stand-in is named before any app starts. */
        @BeforeClass
        @JvmStatic
        fun startWeather() {
            weather.start()
            System.setProperty(WeatherClient.BASE_URL_PROPERTY, weather.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopWeather() {
            // The property is cleared before the server stops, so later classes do not pick up
            // this URL.
            System.clearProperty(WeatherClient.BASE_URL_PROPERTY)
            weather.stop()
        }
    }

    /**
     * This helper does not scroll, so it suits only nodes already on screen.
     */
    private fun click(text: String, substring: Boolean = false) =
        compose.onNodeWithText(text, substring).performClick()

    /** Clicks [text] in the catch form, scrolling it into view first. */
    private fun clickInForm(text: String, substring: Boolean = false) =
        compose.onNodeWithText(text, substring).performScrollTo().performClick()

    /**
     * Fails if the text does not appear within settleUntil's 10 s limit.
     */
    private fun waitFor(text: String) = compose.settleUntil { compose.shows(text) }

    /** Opens the field labelled [field] and picks [option] from its menu. */
    private fun pick(field: String, option: String) {
        // The option is awaited before clicking because the menu opens asynchronously after the
        // field is clicked.
        clickInForm(field)
        waitFor(option)
        compose.onNodeWithText(option).performClick()
    }

    @Test
    fun twoCatchesLoggedFromHomeAreSavedWithConditionsAndTheBiggerIsPb() {
        // Seeds an active trip (no endAt) with launch coordinates, plus one lure and one rod, so
        // each picker has the option the form needs.
        runBlocking {
            db.tripDao().insert(Trip(startAt = now - 60_000, anglingMode = "Bank", launchLat = -25.74, launchLon = 27.86, createdAt = now, updatedAt = now))
            db.lureDao().insert(Lure(displayName = "Senko", action = "soft"))
            db.rodDao().insert(Rod(name = "Bait caster", createdAt = now, updatedAt = now))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Two rounds are logged, 40 cm and then 45 cm. The dialog is expected both times: the
            // first because there is no earlier catch, the second because 45 beats 40.
            for (length in listOf("40", "45")) {
                waitFor("Log catch")
                click("Log catch")
                waitFor("Length (cm)")
                pick("Species", "Smallmouth")
                compose.onNodeWithText("Length (cm)").performTextInput(length)
                // The weight stays empty, so the estimate chip offers the weight.
                clickInForm("Estimate:", substring = true)
                pick("Rod (auto-fills lure + line)", "Bait caster")
                pick("Lure", "Senko")
                clickInForm("Save catch")
                waitFor("New personal best!")
                // Dismisses the dialog so the next round finds "Log catch" again.
                click("OK")
            }
            // Back at Home, the trip is still active.
            waitFor("End trip")
        }
        // The list is sorted by length so the assertions do not depend on the DAO's order.
        val catches = runBlocking { db.catchDao().findBySpecies("Smallmouth") }.sortedBy { it.lengthCm }
        assertEquals(listOf(40.0, 45.0), catches.map { it.lengthCm })
        // Every saved catch must carry an estimated weight, the picked rod and a conditions
        // snapshot.
        assertTrue(catches.all { it.weightEstimated && it.weightKg != null && it.rodId != null && it.conditionsSnapshotId != null })
        // After the second save only the 45 cm catch holds isPbGlobalLength; the 40 cm catch's
        // flag is false.
        assertEquals(listOf(false, true), catches.map { it.isPbGlobalLength })
        val conditions = runBlocking { db.conditionsSnapshotDao().findById(catches[1].conditionsSnapshotId!!) }
        // The snapshot's source records that the conditions came from the weather service.
        assertEquals("open-meteo", conditions!!.source)
    }

    /** Seeds an ended trip with one Largemouth and opens it: Trips, the trip, the catch. */
    private fun openCatch(): Long {
        val catchId = runBlocking {
            // The trip ran from two hours ago to one hour ago, so it is ended. The catch,
            // 5,000,000 ms (about 83 minutes) ago, falls inside that window.
            val tripId = db.tripDao().insert(Trip(startAt = now - 7_200_000, endAt = now - 3_600_000, anglingMode = "Bank", createdAt = now, updatedAt = now))
            val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "soft"))
            db.catchDao().insert(
                FishCatch(tripId = tripId, caughtAt = now - 5_000_000, species = "Largemouth", lengthCm = 40.0,
                    weightKg = 1.1, lureId = lureId, technique = "Jig", createdAt = now, updatedAt = now),
            )
        }
        waitFor("Trips")
        click("Trips")
        // "Biggest:" is text on the trip's entry in the list; clicking it opens that trip.
        waitFor("Biggest:")
        click("Biggest:", substring = true)
        waitFor("Catches (1)")
        // The trip detail is a lazy list, so the catch row is scrolled into view through the node
        // that has the scroll-to-index action before it is clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Largemouth ·", substring = true))
        compose.onNodeWithText("Largemouth ·", substring = true).performClick()
        // "Photos" marks that the catch detail screen is showing.
        waitFor("Photos")
        return catchId
    }

    @Test
    fun editingKeepsTheSpeciesWhenBlankedThenTheCatchIsDeleted() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val catchId = openCatch()
            // The Edit and Delete actions are found by content description on the catch detail.
            compose.onNodeWithContentDescription("Edit").performClick()
            waitFor("Edit catch")
            // A catch is never left without a species: a blanked one keeps the old.
            compose.onNodeWithText("Species").performTextClearance()
            // The species field is left blank while the weight changes from 1.1 to 1.8.
            compose.onNodeWithText("Weight (kg)").performTextClearance()
            compose.onNodeWithText("Weight (kg)").performTextInput("1.8")
            click("Save")
            waitFor("1.8 kg")
            val edited = runBlocking { db.catchDao().findById(catchId)!! }
            assertEquals("Largemouth", edited.species)
            assertEquals(1.8, edited.weightKg!!, 0.0)
            // The test expects the weight PB flag to be set after the edit.
            assertTrue(edited.isPbGlobalWeight)
            // A comma decimal is read as the point.
            compose.onNodeWithContentDescription("Edit").performClick()
            waitFor("Edit catch")
            compose.onNodeWithText("Length (cm)").performTextClearance()
            // "41,5" is expected back as 41.5 cm on the detail.
            compose.onNodeWithText("Length (cm)").performTextInput("41,5")
            click("Save")
            waitFor("41.5 cm")

            // Deleting asks for confirmation first. The test then waits for the row to be gone and
            // for the empty-catches text.
            compose.onNodeWithContentDescription("Delete").performClick()
            waitFor("Delete catch?")
            click("Delete")
            compose.settleUntil { runBlocking { db.catchDao().findById(catchId) } == null }
            waitFor("No catches logged yet.")
        }
    }

    /**
     * Photos are found by their content descriptions, which change with their role: "Catch photo",
     * "Hero photo" or "Enlarged photo".
     */
    private fun photo(description: String): SemanticsNodeInteraction =
        compose.onNodeWithContentDescription(description)

    @Test
    fun aPhotoIsAddedMadeHeroZoomedAndDeleted() {
        // A three-byte file in the cache serves as the picked image; its file URI is returned as
        // the gallery result.
        val picked = File(testApp.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val catchId = openCatch()
            click("+ Add")
            click("Choose from gallery")
            // The chooser starts an activity for result. The test peeks that request and answers
            // it with RESULT_OK and the file's URI, as a gallery app would.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).peekNextStartedActivityForResult().intent
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            }
            compose.settleUntil { compose.onAllNodesWithContentDescription("Catch photo").fetchSemanticsNodes().isNotEmpty() }
            // A single tap on the thumbnail makes it the hero photo.
            photo("Catch photo").performClick()
            // A single tap waits out the double-tap timeout.
            compose.mainClock.advanceTimeBy(500)
            compose.settleUntil { compose.onAllNodesWithContentDescription("Hero photo").fetchSemanticsNodes().isNotEmpty() }
            // The hero row is read here so its storagePath can be checked after the delete.
            val stored = runBlocking { db.catchPhotoDao().findHeroForCatch(catchId)!! }

            // A double tap opens the enlarged view, and a tap on that view closes it.
            photo("Hero photo").performTouchInput { doubleClick() }
            compose.settleUntil { compose.onAllNodesWithContentDescription("Enlarged photo").fetchSemanticsNodes().isNotEmpty() }
            photo("Enlarged photo").performClick()
            compose.settleUntil { compose.onAllNodesWithContentDescription("Enlarged photo").fetchSemanticsNodes().isEmpty() }

            // A long press asks for confirmation before the photo is deleted.
            photo("Hero photo").performTouchInput { longClick() }
            waitFor("Delete photo?")
            click("Delete")
            compose.settleUntil { compose.onAllNodesWithContentDescription("Hero photo").fetchSemanticsNodes().isEmpty() }
            // The row goes first; the file is removed after it, off the main thread.
            compose.settleUntil { !File(stored.storagePath).exists() }
        }
    }

    @Test
    fun shareAsPictureOffersTheRenderedCard() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val catchId = openCatch()
            // FileProvider caches each authority's roots process-wide; an earlier test's app had other directories.
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
            // The rendered card is expected at cache/share/<species>-<catchId>.png.
            compose.onNodeWithContentDescription("Share as picture").performClick()
            val card = File(testApp.cacheDir, "share/Largemouth-$catchId.png")
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            // The test waits until an activity start is recorded, because the card is rendered and
            // sent only after the click returns.
            compose.settleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            @Suppress("DEPRECATION")
            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/png", send.type)
            assertTrue(card.length() > 0)
        }
    }

    @Test
    fun withBuddiesOnThePublicLinkComesFromTheRelay() {
        // This test starts its own relay server and saves its base URL. It then registers a user
        // and stores the token and handle in the session, so the app starts signed in.
        val relay = RelayStandInServer().start()
        val session = testApp.services.relaySession
        runBlocking {
            testApp.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
            val me = (testApp.services.relayClient.register(RegisterRequest("Sam")) as RelayResult.Success).value
            session.onRegistered(me.token, me.handle, 0L)
        }
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                openCatch()
                compose.onNodeWithContentDescription("Public link").performClick()
                click("Create link")
                waitFor("Public share link")
                // The public link is built on the relay's host: the base URL without "/api/v1",
                // followed by "/s/".
                assertTrue(compose.shows(relay.baseUrl.removeSuffix("/api/v1") + "/s/"))
            }
        } finally {
            // Cleanup runs in finally, so a failed assertion still leaves later tests with no
            // session, no relay URL and no running server.
            runBlocking {
                session.clear()
                testApp.relayDataStore.edit { it.remove(RelaySession.Keys.API_BASE_URL) }
            }
            relay.close()
        }
    }
}
