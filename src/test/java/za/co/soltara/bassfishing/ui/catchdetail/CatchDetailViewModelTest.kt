package za.co.soltara.bassfishing.ui.catchdetail

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.PhotoService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RegisterRequest
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer

/** Catch detail (J7) and its public link (J8) on an in-memory database and the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchDetailViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val relay = RelayStandInServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()
    private val session = RelaySession(context)
    private val now = System.currentTimeMillis()
    private val catchId = runBlocking {
        val tripId = db.tripDao().insert(Trip(startAt = now, anglingMode = "shore", createdAt = now, updatedAt = now))
        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "soft"))
        db.catchDao().insert(
            FishCatch(tripId = tripId, caughtAt = now, species = "Largemouth", lengthCm = 40.0, lureId = lureId,
                technique = "Jig", createdAt = now, updatedAt = now),
        )
    }

    @After
    fun tearDown() {
        db.close()
        relay.close()
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun editPhotosPublicLinkAndDelete() {
        // Buddies on: an account on the relay stand-in.
        runBlocking {
            session.clear()
            context.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
            val me = (RelayClient(session).register(RegisterRequest("Sam")) as RelayResult.Success).value
            session.onRegistered(me.token, me.handle, 0L)
        }
        val client = RelayClient(session)
        val vm = CatchDetailViewModel(db, PhotoService(context, db), BuddiesRepository(db, client, session, context.cacheDir), catchId)
        awaitUntil { vm.state.value.catch_ != null }

        // Editing the weight saves it and makes the catch the species' weight PB.
        vm.updateCatch("Largemouth", 40.0, 1.2, false, "Jig", null, true, null)
        awaitUntil { vm.state.value.catch_?.weightKg == 1.2 }
        assertTrue(vm.state.value.catch_!!.isPbGlobalWeight)

        // A photo is copied in, marked hero, then deleted with its file.
        val picked = File(context.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.importPhoto(Uri.fromFile(picked))
        awaitUntil { vm.state.value.photos.size == 1 }
        val photo = vm.state.value.photos.single()
        vm.markHero(photo)
        awaitUntil { vm.state.value.photos.single().isHero }
        vm.deletePhoto(photo)
        awaitUntil { vm.state.value.photos.isEmpty() }
        assertFalse(File(photo.storagePath).exists())

        // The relay hands back a public link.
        vm.createPublicShareLink("water_body")
        awaitUntil { vm.state.value.publicShareUrl != null || vm.state.value.publicShareError != null }
        assertNull(vm.state.value.publicShareError)
        assertTrue(vm.state.value.publicShareUrl!!.contains("/s/"))

        var deleted = false
        vm.delete { deleted = true }
        awaitUntil { deleted }
        assertNull(runBlocking { db.catchDao().findById(catchId) })
        assertEquals("Largemouth", vm.state.value.catch_!!.species)
    }
}
