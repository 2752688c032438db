/*
 * Drives the Settings screen inside the running MainActivity, which shares one process-wide set of
 * services, database and preference store across tests. Each test therefore records the user
 * preferences first and writes them back afterwards, along with clearing the relay store. Tests
 * open Settings from Home's Settings icon, type into labelled fields, and answer system file
 * pickers through Robolectric's activity shadow. They then poll with settleUntil until the screen
 * or the stores show the result. The cases cover owner name and units, home location from GPS,
 * local and SMB backup and restore, CSV and GPX export, retailer links, public-link revocation and
 * a full reset.
 */
package za.co.soltara.bassfishing.ui.settings

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.core.addTwoCatches
import za.co.soltara.bassfishing.core.openAppDatabase
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.data.prefs.UserPrefs
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.standins.RelayStandInServer
import za.co.soltara.bassfishing.testApp

/** Settings through the real app: Home's gear icon opens Settings, and each job is done there as a user would. */
@RunWith(RobolectricTestRunner::class)
class SettingsAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Getters, so every use reads the current test application's services.
     */
    private val app get() = testApp
    private val db get() = app.services.database
    private val prefs get() = app.services.userPreferences
    /**
     * Set in savePrefs before each test and read back in restorePrefs.
     */
    private lateinit var savedPrefs: UserPrefs

    @Before
    fun savePrefs() {
        // first() takes the current snapshot of the preferences flow.
        savedPrefs = runBlocking { prefs.hardwareBitmapService.first() }
    }

    /** Both stores are one per process, so what a test changed is put back for the tests after it. */
    @After
    fun restorePrefs() {
        runBlocking {
            with(savedPrefs) {
                prefs.setUnitSystem(unitSystem)
                prefs.setHomeLocation(homeLatitude, homeLongitude, homeLabel)
                prefs.setSmbConfig(smbHost, smbShare, smbSubPath, smbUsername, smbPassword)
            }
            app.relayDataStore.edit { it.clear() }
        }
    }

    /**
     * Returns the scenario so the caller's use block closes the activity.
     */
    private fun openSettings(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also {
            // Waits until at least one node with that description exists;
            // onNodeWithContentDescription throws when none is found.
            compose.settleUntil { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Settings").performClick()
            // "Danger zone" appearing marks the Settings screen as loaded.
            compose.settleUntil { compose.shows("Danger zone") }
        }

    /**
     * Settings is a long scrolling list, so each click scrolls first, and waitForIdle lets
     * recomposition finish before the next step.
     */
    private fun click(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /**
     * hasSetTextAction limits the match to editable fields, since a label's text can appear
     * elsewhere too.
     */
    private fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasText(label) and hasSetTextAction())

    /** Types [text] over the field [label]; a dialog's fields ([scroll] false) don't scroll. */
    private fun type(label: String, text: String, scroll: Boolean = true) {
        if (scroll) field(label).performScrollTo()
        field(label).performTextClearance()
        field(label).performTextInput(text)
    }

    /** Answers the picker [click] of [button] started with [uri], as the system's file picker would. */
    private fun pick(scenario: ActivityScenario<MainActivity>, button: String, uri: Uri) {
        click(button)
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // The button's click launched a picker for a result; the shadow's pending intent is
            // answered with RESULT_OK and the URI as data.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    /** The restored database file, opened afresh (the app's own handle is closed by the restore). */
    private fun restoredCatchCount(): Int {
        // The handle is closed in finally even if the count query throws.
        val reopened = openAppDatabase(app)
        return try {
            runBlocking { reopened.catchDao().findAll().size }
        } finally {
            reopened.close()
        }
    }

    @Test
    fun ownerNameAndUnitsAreSaved() {
        openSettings().use {
            compose.settleUntil { compose.shows("Me") }
            // The field is cleared and filled, then its own Save button stores the name.
            type("Your name", "Thabo")
            click("Save")
            click("IMPERIAL")
            // The name and the units are saved by separate coroutines.
            compose.settleUntil { runBlocking { db.ownerProfileDao().find()!!.displayName } == "Thabo" }
            compose.settleUntil { runBlocking { prefs.hardwareBitmapService.first().unitSystem == UnitSystem.IMPERIAL } }
            // Home reads the name when it starts watching again, which it does after 5 s away.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            compose.onNodeWithContentDescription("Back").performClick()
            // Home's greeting starts with the saved name followed by a middle dot.
            compose.settleUntil { compose.shows("Thabo ·") }
        }
    }

    @Test
    fun homeIsSetFromGpsAndCleared() {
        // Grants the fine-location permission and pushes a fixed GPS fix, which "Use current GPS"
        // then reads.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -26.8812; longitude = 28.1167; time = System.currentTimeMillis() },
        )
        openSettings().use {
            click("Use current GPS")
            // Settings shows the coordinates to five decimals.
            compose.settleUntil { compose.shows("-26.88120, 28.11670") }
            // A delta of 0.0 demands the stored latitude equal the GPS value exactly.
            assertEquals(-26.8812, runBlocking { prefs.hardwareBitmapService.first().homeLatitude }!!, 0.0)
            click("Clear")
            compose.settleUntil { runBlocking { prefs.hardwareBitmapService.first().homeLatitude == null } }
            compose.settleUntil { !compose.shows("-26.88120") }
        }
    }

    @Test
    fun backupToDownloadsThenRestoreFromThatFile() {
        runBlocking { addTwoCatches(db) }
        openSettings().use { scenario ->
            click("Backup to Downloads")
            compose.settleUntil { compose.shows("Saved to Downloads/BassFishing/bassfishing-backup-") }
            // Two catches before the backup and one after this delete, so a count of two after the
            // restore proves the backup was read.
            runBlocking { db.catchDao().deleteById(db.catchDao().findAll().last().id) }
            // The first Downloads row is taken as the backup just written; its id builds the
            // content URI that the picker returns.
            val id = app.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Downloads._ID), null, null, null)!!
                .use { c -> c.moveToFirst(); c.getLong(0) }

            pick(scenario, "Pick a backup ZIP…", ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id))
            compose.settleUntil { compose.shows("Restore from this backup?") }
            // The exact text "Restore" matches more than one node; the last is the dialog's
            // confirm button.
            compose.onAllNodesWithText("Restore").onLast().performClick()
            compose.settleUntil { compose.shows("Restore complete") }
            assertEquals(2, restoredCatchCount())
        }
    }

    @Test
    fun smbSettingsNeedAHostThenBackUpToSambaAndRestoreTheLatest() {
        // The script must exit 0 before the test goes on; its smbd serves the share the backup is
        // uploaded to.
        assertEquals(0, ProcessBuilder("bash", "stubs/samba/start-smbd.sh").inheritIO().start().waitFor())
        runBlocking { addTwoCatches(db) }
        openSettings().use {
            // Waits for the Host field to show its pre-filled value, so the clearing below happens
            // after the settings have loaded.
            compose.settleUntil { compose.onAllNodes(hasText("Host") and hasText("192.168.30.10")).fetchSemanticsNodes().isNotEmpty() }
            // An empty host can't be saved.
            field("Host").performScrollTo().performTextClearance()
            // With an empty host the save button stays disabled.
            compose.onNodeWithText("Save SMB settings").performScrollTo().assertIsNotEnabled()
            type("Host", "127.0.0.1")
            type("Share", "documents")
            type("Sub-path (optional)", "bassfishing")
            type("Username", "angler")
            type("Password", "tight-lines")
            click("Save SMB settings")
            // The password is the last field typed, so its arrival in the stored preferences shows
            // the whole save went through.
            compose.settleUntil { runBlocking { prefs.hardwareBitmapService.first().smbPassword == "tight-lines" } }

            click("Backup to home/backups")
            // Polling for success or failure ends the wait as soon as either appears, and the
            // assertion that follows fails on the failure message instead of a timeout.
            compose.settleUntil { compose.shows("Uploaded to \\\\127.0.0.1\\documents\\bassfishing\\bassfishing-backup-") || compose.shows("SMB backup failed") }
            assertTrue(compose.shows("Uploaded to"))
            runBlocking { db.catchDao().deleteById(db.catchDao().findAll().last().id) }

            click("Browse backups on SMB…")
            compose.onNodeWithText("Pull + restore").performClick()
            // Again two catches back after one was deleted shows the pulled backup was restored.
            compose.settleUntil { compose.shows("Restore complete") || compose.shows("SMB restore failed") }
            assertTrue(compose.shows("Restore complete"))
            assertEquals(2, restoredCatchCount())
        }
    }

    @Test
    fun csvAndGpxAreExportedToThePickedFiles() {
        runBlocking { addTwoCatches(db) }
        val csv = File(app.filesDir, "catches.csv")
        val gpx = File(app.filesDir, "catches.gpx")
        openSettings().use { scenario ->
            pick(scenario, "Export CSV", Uri.fromFile(csv))
            // Two catches give two data rows.
            compose.settleUntil { compose.shows("CSV exported — 2 rows written.") }
            pick(scenario, "Export GPX", Uri.fromFile(gpx))
            // Only the catch with a GPS fix becomes a waypoint.
            compose.settleUntil { compose.shows("GPX exported — 1 waypoints written.") }
        }
        // Three non-blank lines: one header plus the two catch rows.
        assertEquals(3, csv.readLines().count { it.isNotBlank() })
        assertTrue(csv.readText().contains("Smallmouth"))
        // Counts waypoint elements in the file to match the one waypoint reported.
        assertEquals(1, Regex("<wpt ").findAll(gpx.readText()).count())
    }

    @Test
    fun retailerAddedEditedAndSeedsDeletedShowsOnACatchsDetail() {
        runBlocking { addTwoCatches(db) }
        openSettings().use {
            click("+ Add retailer")
            // Fields in the add-retailer dialog are typed without scrolling.
            type("Label", "Tackle Shop", scroll = false)
            // The backslash escapes Kotlin's string template, so the literal $query placeholder
            // reaches the field.
            type("URL template (use \$query for the search term)", "https://shop.example/s?q=\$query", scroll = false)
            // The owner name's Save sits behind the dialog; the dialog's is the last one.
            compose.onAllNodesWithText("Save").onLast().performClick()
            compose.settleUntil { compose.shows("https://shop.example/s?q=") }

            // Clicking the retailer's label opens its edit dialog, where the label is retyped.
            click("Tackle Shop")
            type("Label", "Tackle Shop Midrand", scroll = false)
            compose.onAllNodesWithText("Save").onLast().performClick()
            compose.settleUntil { compose.shows("Tackle Shop Midrand") }

            // Only the first active retailer shows on a catch, so the two seeded ones go.
            for (seed in listOf("AllOutAngling", "Solomon's")) {
                click(seed)
                // The first Delete opens the confirmation; the last one is the confirm button
                // inside it.
                compose.onAllNodesWithText("Delete").onFirst().performClick()
                compose.settleUntil { compose.shows("Remove this retailer?") }
                compose.onAllNodesWithText("Delete").onLast().performClick()
                compose.settleUntil { !compose.shows(seed) }
            }
            // Reads the stored retailers directly: only the renamed one remains.
            assertEquals(listOf("Tackle Shop Midrand"), runBlocking { db.retailerLinkDao().observeAll().first().map { it.label } })

            compose.onNodeWithContentDescription("Back").performClick()
            // Waits until Settings has closed before using Home's menu.
            compose.settleUntil { !compose.shows("Danger zone") }
            // The active trip's card pushes the menu down the screen.
            click("Trips")
            compose.settleUntil { compose.shows("In progress") }
            // Opens the seeded trip; onFirst handles the water's name appearing more than once.
            compose.onAllNodesWithText("Vaal Dam").onFirst().performClick()
            compose.settleUntil { compose.shows("Catches (2)") }
            // The first scrollable container is scrolled until a Largemouth row is on screen.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Largemouth", substring = true))
            compose.onAllNodesWithText("Largemouth", substring = true).onFirst().performClick()
            // The catch detail shows its lure and the one remaining retailer.
            compose.settleUntil { compose.shows("Senko, green pumpkin") && compose.shows("Tackle Shop Midrand") }
        }
    }

    @Test
    fun publicLinkIsRevoked() {
        RelayStandInServer().start().use { relay ->
            runBlocking {
                app.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
                val catchId = addTwoCatches(db).first()
                app.services.buddiesRepository.enableBuddies("Sam")
                app.services.buddiesRepository.createCatchPublicShare(db.catchDao().findById(catchId)!!)
            }
            openSettings().use {
                compose.settleUntil { compose.shows("Active public links") }
                click("Revoke")
                compose.settleUntil { compose.shows("Public link revoked. The viewer URL now returns 410 Gone.") }
                // The revoked link leaves no active public link in the database.
                assertEquals(emptyList<Any>(), runBlocking { db.publicLinkDao().observeActive().first() })
                compose.settleUntil { !compose.shows("Active public links") }
            }
        }
    }

    @Test
    fun resetWipesTheDataAndKeepsTheSeeds() {
        runBlocking { addTwoCatches(db) }
        // The species picklist is captured before the reset so it can be compared afterwards.
        val picklists = runBlocking { db.picklistEntryDao().valuesFor("species") }
        openSettings().use {
            click("Reset all data")
            compose.onNodeWithText("Reset everything").performClick()
            // The reset runs asynchronously; an empty catch table marks its end.
            compose.settleUntil { runBlocking { db.catchDao().findAll().isEmpty() } }
            runBlocking {
                assertEquals(emptyList<Any>(), db.tripDao().findAll())
                assertEquals(emptyList<Any>(), db.lureDao().findAll())
                assertEquals(picklists, db.picklistEntryDao().valuesFor("species"))
                // The two seeded retailer links come back after the reset.
                assertEquals(listOf("AllOutAngling", "Solomon's"), db.retailerLinkDao().observeAll().first().map { it.label })
            }
        }
    }
}
