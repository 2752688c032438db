/*
 * Checks how CatchDetailViewModel moves the stored personal-best flags of other catches when one
 * catch is edited, moved to another species and deleted. The data lives in an in-memory Room
 * database seeded by SeedCallback, and every collaborator the view model needs is built over that
 * same database. Each test inserts catches through the DAOs and creates a view model for one catch
 * id. It then polls the view model's state or re-reads rows from the database until the expected
 * value appears, rather than assuming a write has already finished.
 */
package za.co.soltara.bassfishing.ui.catchdetail

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.PhotoService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.swapMainDispatcher

/** Catch detail view model: personal-best flags after an edit, a species change and a delete. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchDetailViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A fresh in-memory database per test instance, so no catch or flag leaks between tests;
     * main-thread queries are allowed because the DAO calls run from runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()

    /**
     * UnconfinedTestDispatcher runs a launched coroutine eagerly on the calling thread up to its
     * first suspension, so work the view model starts on Main begins at once.
     */
    @Before
    fun setUp() = swapMainDispatcher(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        swapMainDispatcher(null)
        db.close()
    }

    /**
     * The photo service and buddies repository share this test's database, and the relay client
     * and repository share one session over the test context.
     */
    private fun viewModel(catchId: Long): CatchDetailViewModel {
        val session = RelaySession(context)
        return CatchDetailViewModel(db, PhotoService(context, db), BuddiesRepository(db, RelayClient(session), session, context.cacheDir), catchId)
    }

    /**
     * Reuses a water found by name or inserts it, but always creates a new trip, so two catches at
     * one water sit on separate trips. The best flags are written as given rather than computed,
     * so each test sets its own starting bests. Returns the new catch row id.
     */
    private suspend fun catchAt(water: String, lengthCm: Double, lureId: Long, globalBest: Boolean, waterBest: Boolean): Long {
        val waterId = db.locationDao().findAll().firstOrNull { it.name == water }?.id
            ?: db.locationDao().insert(FishingLocation(name = water, type = "Dam", createdAt = 0L, updatedAt = 0L))
        val tripId = db.tripDao().insert(Trip(startAt = 0L, endAt = 60_000L, locationId = waterId, anglingMode = "Bank", createdAt = 0L, updatedAt = 0L))
        return db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = 30_000L, species = "Largemouth", lengthCm = lengthCm, lureId = lureId, technique = "Jig",
            isPbGlobalLength = globalBest, isPbWaterLength = waterBest, createdAt = 0L, updatedAt = 0L))
    }

    /**
     * Polls every 20 ms for up to 5 s, at most about 250 checks; on expiry withTimeout throws and
     * the test fails.
     */
    private suspend fun settle(check: suspend () -> Boolean) = withTimeout(5_000) { while (!check()) delay(20) }

    /**
     * Reads the row afresh from the database, so the asserts see what was stored and not the view
     * model's copy.
     */
    private suspend fun flags(id: Long) = db.catchDao().findById(id)

    @Test
    fun bestsMoveOnAfterAnEditElsewhereASpeciesChangeAndADelete() = runBlocking {
        // Starting bests: the 40 cm Vaal fish is both the overall and the Vaal best, the 35 cm
        // Harties fish is the Harties best, and the 30 cm Vaal fish holds neither.
        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "soft"))
        val vaalBig = catchAt("Vaal", 40.0, lureId, globalBest = true, waterBest = true)
        val hartiesBest = catchAt("Harties", 35.0, lureId, globalBest = false, waterBest = true)
        val vaalSmall = catchAt("Vaal", 30.0, lureId, globalBest = false, waterBest = false)
        val edited = viewModel(vaalBig)
        // The view model must have loaded its trip before updateCatch is called on it.
        settle { edited.state.value.trip != null }

        // An edit at the Vaal leaves the Harties water best alone.
        edited.updateCatch("Largemouth", 41.0, null, false, "Jig", null, true, null)
        settle { edited.state.value.catch_?.lengthCm == 41.0 }
        assertTrue(flags(hartiesBest)!!.isPbWaterLength)

        // Moved to another species, it hands both Largemouth bests on.
        edited.updateCatch("Smallmouth", 41.0, null, false, "Jig", null, true, null)
        settle { edited.state.value.catch_?.species == "Smallmouth" }
        // Once the 41 cm fish is Smallmouth, the longest Largemouth left is the 35 cm Harties
        // fish, which takes the overall best, and the 30 cm fish is the only Vaal Largemouth left,
        // so it takes the Vaal best.
        assertTrue(flags(hartiesBest)!!.isPbGlobalLength && flags(vaalSmall)!!.isPbWaterLength)

        // Deleting the best passes it to the next.
        val deleted = viewModel(hartiesBest)
        // A second view model, this time for the Harties catch that now holds the overall best.
        settle { deleted.state.value.trip != null }
        var done = false
        // delete reports completion through its callback, so the flag is polled instead of
        // assumed.
        deleted.delete { done = true }
        settle { done }
        // With the 35 cm fish gone, the 30 cm fish is the only Largemouth left, so it also becomes
        // the overall best.
        assertTrue(flags(vaalSmall)!!.isPbGlobalLength)
    }
}
