package za.co.soltara.bassfishing.ui.trip

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.PlannedTrip
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn
import za.co.soltara.bassfishing.swapMainDispatcher

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartTripViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The database is in memory, so each test starts with only what SeedCallback adds. Main-thread
     * queries are allowed because the test calls DAOs from runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()
    /**
     * Started when the test instance is created and stopped in tearDown; its base URL is given to
     * the WeatherClient below.
     */
    private val weather = OpenMeteoStandIn().start()

    @Before
    fun setUp() = swapMainDispatcher(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        swapMainDispatcher(null)
        weather.stop()
        db.close()
    }

    /** A trip started from a planned trip, with a buddy invited while Buddies is off. */
    @Test
    fun startsTripFromPlannedTripWithSnapshotAndCompanions() = runBlocking {
        val now = System.currentTimeMillis()
        // The ids from these inserts link the plan, the buddy and the form together.
        val waterId = db.locationDao().insert(FishingLocation(name = "Hartbeespoort", type = "Dam", centroidLat = -25.75, centroidLon = 27.87, createdAt = now, updatedAt = now))
        val buddyId = db.buddyProfileDao().insert(BuddyProfile(handle = "ben", displayName = "Ben", addedAt = now))
        val planId = db.plannedTripDao().insert(PlannedTrip(plannedDate = now, locationId = waterId, createdAt = now, updatedAt = now))
        val session = RelaySession(context)
        val vm = StartTripViewModel(
            db, ConditionsSnapshotService(WeatherClient(weather.baseUrl)), session,
            BuddiesRepository(db, RelayClient(session), session, context.cacheDir),
        )
        // The location, the planned-trip link, the invited buddy and the free-text names are all
        // set on the form before a single save call.
        vm.setLocation(waterId)
        vm.form.value = vm.form.value.copy(fromPlannedTripId = planId)
        vm.toggleInvitedBuddy(buddyId)
        // The middle entry is blank and the last one has a trailing space; only Ann and Sam are
        // expected as rows.
        vm.setFreeTextCompanions("Ann, , Sam ")

        // save is given the water id and the current form; the new trip's id is then read back
        // from form.savedTripId.
        vm.save(waterId, vm.form.value)

        val tripId = vm.form.value.savedTripId!!
        val trip = db.tripDao().findById(tripId)!!
        // No angling mode is set on the form, and Bank is what the saved trip is expected to
        // carry.
        assertEquals(waterId to "Bank", trip.locationId to trip.anglingMode)
        assertEquals("open-meteo", db.conditionsSnapshotDao().findById(trip.conditionsSnapshotId!!)!!.source)
        // One invited buddy and two free-text companions; the blank entry is dropped.
        val rows = db.tripBuddyDao().findByTrip(tripId)
        // Rows are compared in stored order: the invited buddy first with no free-text name, then
        // the two names with no buddy id.
        assertEquals(listOf(buddyId, null, null) to listOf(null, "Ann", "Sam"), rows.map { it.buddyId } to rows.map { it.freeTextName })
        // The planned trip now points at the trip it was converted into.
        assertEquals(tripId, db.plannedTripDao().findById(planId)!!.convertedTripId)
        // Buddies are off, so the invite waits for Trip detail.
        assertEquals("Buddies disabled — invites will send from Trip detail when you re-enable.", vm.inviteFeedback.value)
    }
}
