/*
 * Checks the trip planner's water proposal against an in-memory Room database seeded with four
 * dams, one past catch and a home location set in preferences. setUp builds a fresh database and
 * view model before each test, with the main dispatcher swapped to Unconfined. tearDown restores
 * the dispatcher, clears the home location and closes the database. The test calls propose several
 * times with different range and hour arguments. Each time it polls the proposal state until a
 * result carrying those same arguments appears, so a stale or pending result is never read.
 */
package za.co.soltara.bassfishing.ui.trips

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.TripReminderScheduler
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.swapMainDispatcher

/** The water proposal's rules (range, round trip, proven/closest/explore) on an in-memory database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlannedTripsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Assigned in setUp before each test; the view model below is built over this database and
     * these preferences.
     */
    private lateinit var db: AppDatabase
    private lateinit var prefs: UserPreferences
    private lateinit var vm: PlannedTripsViewModel

    @Before
    fun setUp() = runBlocking {
        // viewModelScope work runs where it resumes, so the test needs no looper.
        swapMainDispatcher(Dispatchers.Unconfined)
        // allowMainThreadQueries lets the DAO calls made from the test thread inside runBlocking
        // go through instead of being refused by Room.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addCallback(SeedCallback).allowMainThreadQueries().build()
        prefs = UserPreferences(context)
        val session = RelaySession(context)
        vm = PlannedTripsViewModel(
            db, prefs, ConditionsSnapshotService(WeatherClient()), TripReminderScheduler(context),
            BuddiesRepository(db, RelayClient(session), session, context.cacheDir), session,
        )
    }

    @After
    fun tearDown() {
        swapMainDispatcher(null)
        // The home location lives in preferences rather than in the in-memory database, so it is
        // cleared here to keep no later test starting with this home.
        runBlocking { prefs.setHomeLocation(null, null, null) }
        db.close()
    }

    /**
     * Inserts a Dam with the given centroid and returns its new row id; the timestamps are fixed
     * at 0 as they play no part in the proposal.
     */
    private suspend fun water(name: String, lat: Double, lon: Double): Long =
        db.locationDao().insert(FishingLocation(name = name, type = "Dam", centroidLat = lat, centroidLon = lon, createdAt = 0, updatedAt = 0))

    /**
     * Calls block, then re-calls it every 20 ms until it gives non-null, and returns that value;
     * the loop runs inside a 10-second withTimeout.
     */
    private suspend fun <T> await(block: suspend () -> T?): T = withTimeout(10_000) {
        var value = block()
        while (value == null) {
            Thread.sleep(20)
            value = block()
        }
        value
    }

    @Test
    fun proposalOffersProvenClosestAndExploreWithinRangeAndRoundTrip() = runBlocking {
        // Home at -26.25 lies on the same meridian as the first three waters, so their distances
        // are latitude gaps at about 111 km per degree: Vaal 0.35° ≈ 39 km, Loskop 0.45° ≈ 50 km.
        // Sterkfontein is more than 2° south and 1° east, over 200 km away.
        val vaal = water("Vaal Dam", -26.60, 28.00)
        water("Hartbeespoort", -26.30, 28.00)
        water("Loskop", -26.70, 28.00)
        water("Sterkfontein", -28.40, 29.00)
        // One trip with one catch makes Vaal the only water with a catch record, which the wide
        // proposal below expects to see as PROVEN.
        val tripId = db.tripDao().insert(Trip(startAt = 0, locationId = vaal, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
        val lureId = db.lureDao().insert(Lure(displayName = "Jig", action = "Jig"))
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = 1_000, species = "Largemouth", lureId = lureId, technique = "Jig", createdAt = 0, updatedAt = 0))

        prefs.setHomeLocation(-26.25, 28.00, "Home")
        // The first argument comes back as the result's maxKm and the second as its
        // availableHours, as the awaits below match on them.
        vm.propose(100, 1)
        // One hour round trip at 60 km/h reaches 30 km: only Hartbeespoort (about 5.6 km).
        val tight = await { vm.proposal.value?.result?.takeIf { it.availableHours == 1 } }
        assertEquals(listOf("Hartbeespoort"), tight.candidates.map { it.location.name })

        // With no hour limit only the 100 km range applies: Hartbeespoort (5.6), Vaal (39) and
        // Loskop (50) are in, and Sterkfontein is out.
        vm.propose(100, null)
        val wide = await { vm.proposal.value?.result?.takeIf { it.availableHours == null } }
        assertEquals(
            listOf(ProposalCategory.PROVEN to "Vaal Dam", ProposalCategory.CLOSEST to "Hartbeespoort", ProposalCategory.EXPLORE to "Loskop"),
            wide.candidates.map { it.category to it.location.name },
        )

        // A 1 km range is short of even the nearest water at about 5.6 km, so the result is
        // expected to report none in range.
        vm.propose(1, null)
        assertTrue(await { vm.proposal.value?.result?.takeIf { it.maxKm == 1 } }.noWatersInRange)
    }
}
