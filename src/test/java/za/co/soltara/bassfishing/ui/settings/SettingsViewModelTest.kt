package za.co.soltara.bassfishing.ui.settings

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.AppReset
import za.co.soltara.bassfishing.core.BackupService
import za.co.soltara.bassfishing.core.CsvExporter
import za.co.soltara.bassfishing.core.GeocoderService
import za.co.soltara.bassfishing.core.GpxExporter
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.core.openAppDatabase
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.OwnerProfile
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.data.prefs.UserPrefs
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer
import androidx.datastore.preferences.core.edit
import za.co.soltara.bassfishing.swapMainDispatcher

/** Builds the view model as AppViewModelFactory does, on [db]. */
fun settingsViewModel(ctx: Context, db: AppDatabase): SettingsViewModel {
    // One RelaySession is passed to both the RelayClient and the BuddiesRepository, so the
    // repository and the client it calls share the same session object.
    val session = RelaySession(ctx)
    return SettingsViewModel(
        db, UserPreferences(ctx), GeocoderService(ctx), LocationService(ctx), BackupService(ctx, db), AppReset(ctx, db),
        GpxExporter(db), CsvExporter(db), BuddiesRepository(db, RelayClient(session), session, ctx.cacheDir),
    )
}

/** The Settings view model's rules and the jobs SettingsAppTest doesn't drive: toggles, SMB trimming, search, sort order, buddy data. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsViewModelTest {

    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var vm: SettingsViewModel

    /**
     * The preferences as they stood before the test, taken in setUp and written back in tearDown.
     */
    private lateinit var savedPrefs: UserPrefs

    @Before
    fun setUp() {
        // Main is swapped before the view model is built, so anything it launches on Main during
        // construction already runs on the unconfined test dispatcher.
        swapMainDispatcher(UnconfinedTestDispatcher())
        db = openAppDatabase(ctx)
        vm = settingsViewModel(ctx, db)
        // The first value of this flow is read once, blocking, before the test changes any
        // setting.
        savedPrefs = runBlocking { vm.prefs.hardwareBitmapService.first() }
    }

    /** Both stores are one per process, so what a test changed is put back for the tests after it. */
    @After
    fun tearDown() = runBlocking {
        // Only these five settings are written back; the relay store is emptied as a whole just
        // below.
        with(savedPrefs) {
            vm.prefs.setUnitSystem(unitSystem)
            vm.prefs.setOpenMeteoEnabled(openMeteoEnabled)
            vm.prefs.setHomeLocation(homeLatitude, homeLongitude, homeLabel)
            vm.prefs.setSmbConfig(smbHost, smbShare, smbSubPath, smbUsername, smbPassword)
            vm.prefs.setCatchShareDefault(catchShareDefault)
        }
        ctx.relayDataStore.edit { it.clear() }
        // Main is handed back and the database is closed only after the restores above have run in
        // order inside runBlocking.
        swapMainDispatcher(null)
        db.close()
    }

    /**
     * Waits for the first state that passes [check]. If none arrives within 10 seconds,
     * withTimeout throws, which fails the test instead of letting it hang.
     */
    private suspend fun awaitState(check: (SettingsUiState) -> Boolean): SettingsUiState =
        withTimeout(10_000) { vm.state.first(check) }

    @Test
    fun togglesAndTrimmedSmbSettingsAreSaved() = runBlocking {
        vm.setOpenMeteoEnabled(false)
        vm.setCatchShareDefault(true)
        vm.setCrashReportsEnabled(true)
        // Host, share, username and password carry stray spaces to test trimming; the sub-path is
        // passed without spaces and is not asserted.
        vm.setSmbConfig(" 127.0.0.1 ", "documents ", "bassfishing", " angler", " tight-lines ")

        // The trimmed host is the signal to stop waiting, and the toggles are read from that same
        // state.
        val s = awaitState { it.smbHost == "127.0.0.1" }
        assertEquals(listOf(false, true, true), listOf(s.openMeteoEnabled, s.catchShareDefaultOn, s.crashReportsEnabled))
        // Every SMB field is trimmed but the password.
        assertEquals(listOf("documents", "angler", " tight-lines "), listOf(s.smbShare, s.smbUsername, s.smbPassword))
        assertEquals("SMB config saved.", s.backupMessage)
    }

    @Test
    fun homeSearchWithoutMatchesAndAPickLabelledWithTheQuery() = runBlocking {
        // The wait needs both searching false and a message, so it does not stop at a state where
        // the search is still running.
        vm.searchHome("Nowhere at all")
        assertEquals("No matches found", awaitState { !it.homeSearch.searching && it.homeSearch.message != null }.homeSearch.message)
        // A picked match is labelled with the typed query.
        vm.search.value = vm.search.value.copy(query = "Vaal ")
        vm.selectHomeMatch(PlaceMatch("Vaal Dam, Deneysville", -26.9, 28.1))
        val s = awaitState { it.homeLabel == "Vaal" }
        // After the pick, the latitude comes from the match and the search query is emptied.
        assertEquals(-26.9 to "", s.homeLatitude!! to s.homeSearch.query)
    }

    @Test
    fun anAddedRetailerGoesAfterTheLast() = runBlocking {
        // The list is read only once it is non-empty, so the retailers already present are in
        // place before the new one is added.
        val seeded = awaitState { it.retailers.isNotEmpty() }.retailers
        // The dollar sign is escaped so the URL keeps a literal $query placeholder instead of
        // becoming a Kotlin string template.
        vm.addRetailer("Tackle Shop", "https://shop.example/s?q=\$query")
        val added = awaitState { it.retailers.size == seeded.size + 1 }.retailers.single { it.label == "Tackle Shop" }
        // The new retailer goes after the last one.
        assertEquals(seeded.maxOf { it.sortOrder } + 1, added.sortOrder)
    }

    @Test
    fun buddyPrivacyExportsMyDataAndWipesBuddyData() = runBlocking {
        RelayStandInServer().start().use { relay ->
            ctx.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
            // An owner profile is stored before buddies are enabled; the handle checked after the
            // export is read from this row.
            db.ownerProfileDao().upsert(OwnerProfile(displayName = "Sam", createdAt = 0))
            vm.buddiesRepository.enableBuddies("Sam")
            awaitState { it.buddiesEnabled }

            val json = File(ctx.filesDir, "my-data.json")
            vm.exportBuddyDataTo(ctx, Uri.fromFile(json))
            // The handle exists only after enableBuddies, so the test reads it from the database
            // instead of fixing it in advance.
            val handle = db.ownerProfileDao().find()!!.handle!!
            // The match expects a space after the colon, so the export is checked in its formatted
            // layout; the whole file text serves as the failure message.
            assertTrue(json.readText(), json.readText().contains("\"handle\": \"$handle\""))

            vm.deleteBuddyData()
            val s = awaitState { !it.buddiesEnabled }
            assertEquals("Buddy data deleted from relay + this device.", s.backupMessage)
            // The profile row itself survives the delete, and only its handle is cleared.
            assertEquals(null, db.ownerProfileDao().find()!!.handle)
        }
    }
}
