package za.co.soltara.bassfishing.ui.settings

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.AppReset
import za.co.soltara.bassfishing.core.BackupService
import za.co.soltara.bassfishing.core.CsvExporter
import za.co.soltara.bassfishing.core.GeocoderService
import za.co.soltara.bassfishing.core.GpxExporter
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.core.addTwoCatches
import za.co.soltara.bassfishing.core.openAppDatabase
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.OwnerProfile
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.data.prefs.UserPrefs
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer
import androidx.datastore.preferences.core.edit

/** Builds the view model as AppViewModelFactory does, on [db]. */
fun settingsViewModel(ctx: Context, db: AppDatabase): SettingsViewModel {
    val session = RelaySession(ctx)
    return SettingsViewModel(
        db, UserPreferences(ctx), GeocoderService(ctx), LocationService(ctx), BackupService(ctx, db), AppReset(ctx, db),
        GpxExporter(db), CsvExporter(db), BuddiesRepository(db, RelayClient(session), session, ctx.cacheDir),
    )
}

/** J25–J31, J33: the Settings view model's jobs on the app's database file. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsViewModelTest {

    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var vm: SettingsViewModel

    private lateinit var savedPrefs: UserPrefs

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        db = openAppDatabase(ctx)
        vm = settingsViewModel(ctx, db)
        savedPrefs = runBlocking { vm.prefs.hardwareBitmapService.first() }
    }

    /** Both stores are one per process, so what a test changed is put back for the tests after it. */
    @After
    fun tearDown() = runBlocking {
        with(savedPrefs) {
            vm.prefs.setUnitSystem(unitSystem)
            vm.prefs.setOpenMeteoEnabled(openMeteoEnabled)
            vm.prefs.setHomeLocation(homeLatitude, homeLongitude, homeLabel)
            vm.prefs.setSmbConfig(smbHost, smbShare, smbSubPath, smbUsername, smbPassword)
            vm.prefs.setCatchShareDefault(catchShareDefault)
        }
        ctx.relayDataStore.edit { it.clear() }
        Dispatchers.resetMain()
        db.close()
    }

    private suspend fun awaitState(check: (SettingsUiState) -> Boolean): SettingsUiState =
        withTimeout(10_000) { vm.state.first(check) }

    @Test
    fun settersReachPrefsOwnerProfileAndSession() = runBlocking {
        db.ownerProfileDao().upsert(OwnerProfile(displayName = "Sam", createdAt = 0))
        vm.setOwnerName("Thabo")
        vm.setUnitSystem(UnitSystem.IMPERIAL)
        vm.setOpenMeteoEnabled(false)
        vm.setCatchShareDefault(true)
        vm.setCrashReportsEnabled(true)
        vm.setSmbConfig(" 127.0.0.1 ", "documents ", "bassfishing", " angler", " tight-lines ")

        val s = awaitState { it.smbHost == "127.0.0.1" }
        assertEquals("Thabo", s.ownerName)
        assertEquals(listOf(UnitSystem.IMPERIAL, false, true, true), listOf(s.unitSystem, s.openMeteoEnabled, s.catchShareDefaultOn, s.crashReportsEnabled))
        // Every SMB field is trimmed but the password.
        assertEquals(listOf("documents", "angler", " tight-lines "), listOf(s.smbShare, s.smbUsername, s.smbPassword))
        assertEquals("SMB config saved.", s.backupMessage)
    }

    @Test
    fun homeLocationFromGpsFixSearchPickAndClear() = runBlocking {
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -26.8812; longitude = 28.1167; time = System.currentTimeMillis() },
        )
        vm.useCurrentGpsForHome()
        // The platform geocoder knows no address here, so the coordinates become the label.
        var s = awaitState { it.homeLatitude != null }
        assertEquals(Triple(-26.8812, 28.1167, "-26.88120, 28.11670"), Triple(s.homeLatitude, s.homeLongitude, s.homeLabel))

        vm.searchHome("Nowhere at all")
        assertEquals("No matches found", awaitState { !it.homeSearch.searching && it.homeSearch.message != null }.homeSearch.message)
        // A picked match is labelled with the typed query.
        vm.search.value = vm.search.value.copy(query = "Vaal ")
        vm.selectHomeMatch(PlaceMatch("Vaal Dam, Deneysville", -26.9, 28.1))
        s = awaitState { it.homeLabel == "Vaal" }
        assertEquals(-26.9, s.homeLatitude!!, 0.0)

        vm.clearHome()
        s = awaitState { it.homeLatitude == null }
        assertEquals(null to "", s.homeLabel to s.homeSearch.query)
    }

    @Test
    fun backupToDownloadsThenRestoreFromThatFileBringsTheDataBack() = runBlocking {
        addTwoCatches(db)
        vm.backupToDownloads()
        val saved = awaitState { !it.backupBusy && it.backupMessage.orEmpty().let { m -> m.startsWith("Saved") || m.startsWith("Backup failed") } }.backupMessage!!
        assertTrue(saved, saved.startsWith("Saved to Downloads/BassFishing/bassfishing-backup-"))
        db.catchDao().deleteById(db.catchDao().findAll().last().id)
        val id = ctx.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Downloads._ID), null, null, null)!!
            .use { c -> c.moveToFirst(); c.getLong(0) }

        vm.restoreFromUri(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id))

        val s = awaitState { it.restoreNeedsRelaunch }
        assertEquals("Restored DB + 0 photo(s) (0 catch · 0 lure · 0 hook). Relaunch the app to load them.", s.backupMessage)
        val reopened = openAppDatabase(ctx)
        try {
            assertEquals(2, reopened.catchDao().findAll().size)
        } finally {
            reopened.close()
        }
    }

    @Test
    fun smbNeedsHostThenBacksUpToSambaAndRestoresTheLatest() = runBlocking {
        vm.setSmbConfig("", "documents", "bassfishing", "angler", "tight-lines")
        awaitState { it.smbHost == "" }
        vm.backupToSmb()
        assertEquals("Fill SMB host, share, and username first.", awaitState { it.backupMessage.orEmpty().startsWith("Fill") }.backupMessage)

        assertEquals(0, ProcessBuilder("bash", "stubs/samba/start-smbd.sh").inheritIO().start().waitFor())
        addTwoCatches(db)
        vm.setSmbConfig("127.0.0.1", "documents", "bassfishing", "angler", "tight-lines")
        awaitState { it.smbHost == "127.0.0.1" }
        vm.backupToSmb()
        val uploaded = awaitState { !it.backupBusy && it.backupMessage.orEmpty().let { m -> m.startsWith("Uploaded") || m.startsWith("SMB backup failed") } }.backupMessage!!
        assertTrue(uploaded, uploaded.startsWith("Uploaded to \\\\127.0.0.1\\documents\\bassfishing\\bassfishing-backup-"))
        db.catchDao().deleteById(db.catchDao().findAll().last().id)

        vm.restoreLatestFromSmb()

        val restored = awaitState { !it.restoreBusy && it.backupMessage.orEmpty().let { m -> m.startsWith("Restored") || m.startsWith("SMB restore failed") } }
        assertTrue(restored.backupMessage, restored.restoreNeedsRelaunch)
        val reopened = openAppDatabase(ctx)
        try {
            assertEquals(2, reopened.catchDao().findAll().size)
        } finally {
            reopened.close()
        }
    }

    @Test
    fun csvAndGpxExportsWriteTheChosenFilesAndCountRows() = runBlocking {
        addTwoCatches(db)
        val csv = File(ctx.filesDir, "catches.csv")
        val gpx = File(ctx.filesDir, "catches.gpx")

        vm.exportCsvTo(ctx, Uri.fromFile(csv))
        assertEquals("CSV exported — 2 rows written.", vm.transient.value.backupMessage)
        vm.exportGpxTo(ctx, Uri.fromFile(gpx))
        // Only the catch with a GPS fix becomes a waypoint.
        assertEquals("GPX exported — 1 waypoints written.", vm.transient.value.backupMessage)

        assertEquals(3, csv.readLines().count { it.isNotBlank() })
        assertTrue(csv.readText().contains("Smallmouth"))
        assertEquals(1, Regex("<wpt ").findAll(gpx.readText()).count())
    }

    @Test
    fun retailersAddEditDelete() = runBlocking {
        val seeded = awaitState { it.retailers.isNotEmpty() }.retailers
        vm.addRetailer("Tackle Shop", "https://shop.example/s?q=\$query")
        val added = awaitState { it.retailers.size == seeded.size + 1 }.retailers.single { it.label == "Tackle Shop" }
        // The new retailer goes after the last one.
        assertEquals(seeded.maxOf { it.sortOrder } + 1, added.sortOrder)

        vm.updateRetailerLink(added.copy(label = "Tackle Shop Midrand", active = false))
        val edited = awaitState { s -> s.retailers.any { it.label == "Tackle Shop Midrand" } }.retailers.single { it.id == added.id }
        assertEquals(false, edited.active)

        vm.deleteRetailer(added.id)
        assertEquals(seeded, awaitState { it.retailers.size == seeded.size }.retailers)
    }

    @Test
    fun resetWipesTheDataAndKeepsTheSeeds() = runBlocking {
        addTwoCatches(db)
        val picklists = db.picklistEntryDao().valuesFor("species")

        vm.resetAllData()

        assertEquals(false, vm.transient.value.resetBusy)
        assertEquals(emptyList<Any>(), db.catchDao().findAll())
        assertEquals(emptyList<Any>(), db.tripDao().findAll())
        assertEquals(picklists, db.picklistEntryDao().valuesFor("species"))
    }

    @Test
    fun buddyPrivacyRevokesALinkExportsMyDataAndWipesBuddyData() = runBlocking {
        RelayStandInServer().start().use { relay ->
            ctx.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
            db.ownerProfileDao().upsert(OwnerProfile(displayName = "Sam", createdAt = 0))
            val catchId = addTwoCatches(db).first()
            vm.buddiesRepository.enableBuddies("Sam")
            vm.buddiesRepository.createCatchPublicShare(db.catchDao().findById(catchId)!!)
            val link = awaitState { it.buddiesEnabled && it.activePublicLinks.isNotEmpty() }.activePublicLinks.single()

            vm.revokePublicLink(link.shortId)
            assertEquals("Public link revoked. The viewer URL now returns 410 Gone.", awaitState { it.activePublicLinks.isEmpty() }.backupMessage)

            val json = File(ctx.filesDir, "my-data.json")
            vm.exportBuddyDataTo(ctx, Uri.fromFile(json))
            val handle = db.ownerProfileDao().find()!!.handle!!
            assertTrue(json.readText(), json.readText().contains("\"handle\": \"$handle\""))

            vm.deleteBuddyData()
            val s = awaitState { !it.buddiesEnabled }
            assertEquals("Buddy data deleted from relay + this device.", s.backupMessage)
            assertEquals(null, db.ownerProfileDao().find()!!.handle)
        }
    }
}
