/*
 * Builds a TripDetailViewModel over an in-memory Room database holding one ended trip with one
 * buddy attached. It checks that asking to send invites while Buddies is off gives a feedback
 * message instead. JUnit makes a new instance for each test, so each test gets its own database
 * from the property initialiser, which tearDown closes. setUp swaps the main dispatcher to an
 * UnconfinedTestDispatcher so view model work starts eagerly. The test keeps state collected in
 * the background and waits on it with first and a predicate, then cancels the collector.
 */
package za.co.soltara.bassfishing.ui.trips

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.swapMainDispatcher

/** Trip detail view model: invites to a buddy wait while Buddies is off. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripViewModelsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built when JUnit creates the instance, before setUp runs.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()

    @Before
    fun setUp() = swapMainDispatcher(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        swapMainDispatcher(null)
        db.close()
    }

    /** An ended trip on a water. */
    private suspend fun seedTrip(): Long {
        // This water is given no centroid, only a name and type.
        val waterId = db.locationDao().insert(FishingLocation(name = "Vaal", type = "Dam", createdAt = 0L, updatedAt = 0L))
        // endAt is set, so the trip is already over, one minute after it started.
        return db.tripDao().insert(Trip(startAt = 0L, endAt = 60_000L, locationId = waterId, anglingMode = "Boat", createdAt = 0L, updatedAt = 0L))
    }

    @Test
    fun detailHoldsInvitesWhileBuddiesAreOff() = runBlocking {
        val tripId = seedTrip()
        val buddyId = db.buddyProfileDao().insert(BuddyProfile(handle = "ben", displayName = "Ben", addedAt = 0L))
        // Linking the buddy to the trip gives the one unsent invite the test expects.
        db.tripBuddyDao().insert(TripBuddy(tripId = tripId, buddyId = buddyId))
        val session = RelaySession(context)
        // Nothing here enables Buddies on this session, and the trip has a water, so of the two
        // conditions the message names, only the Buddies one is unmet.
        val vm = TripDetailViewModel(db, BuddiesRepository(db, RelayClient(session), session, context.cacheDir), tripId)
        // A collector on Dispatchers.Default keeps state subscribed while the test reads it.
        val collector = launch(Dispatchers.Default) { vm.state.collect() }

        // Waits past the loading state so the count is read from loaded data.
        val state = vm.state.first { !it.isLoading }
        assertEquals(1, state.unsentInviteCount)
        vm.sendInvites()
        // first with a predicate waits for the state that carries feedback, since sendInvites may
        // publish it after returning.
        assertEquals(
            "Can't send invites \u2014 Buddies must be enabled and the trip must have a water set.",
            vm.state.first { it.inviteFeedback != null }.inviteFeedback,
        )
        // runBlocking waits for its child coroutines, so without this cancel the endless collect
        // would keep the test from ever finishing.
        collector.cancel()
    }
}
