package za.co.soltara.bassfishing.ui.trips

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession

/** Trip detail and trip report view models on one ended trip with two catches. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripViewModelsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()
    private val day = LocalDate.of(2024, 3, 10)
    private fun at(hour: Int, minute: Int = 0) = day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    private var lureId = 0L

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    /** Trip 05:30–07:30 with catches at 06:10 (45 cm) and 08:00 (2.1 kg), both on one lure. */
    private suspend fun seedTrip(): Long {
        val now = at(12)
        val waterId = db.locationDao().insert(FishingLocation(name = "Vaal", type = "Dam", createdAt = now, updatedAt = now))
        lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "Fall"))
        val snapId = db.conditionsSnapshotDao().insert(ConditionsSnapshot(capturedAt = at(5, 30), source = "open-meteo", lat = -26.9, lon = 28.1, airTempC = 18.0))
        val tripId = db.tripDao().insert(
            Trip(startAt = at(5, 30), endAt = at(7, 30), locationId = waterId, anglingMode = "Boat", conditionsSnapshotId = snapId, createdAt = now, updatedAt = now),
        )
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = at(6, 10), species = "Largemouth", lengthCm = 45.0, lureId = lureId, technique = "Drop shot", createdAt = now, updatedAt = now))
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = at(8), species = "Smallmouth", weightKg = 2.1, lureId = lureId, technique = "Texas rig", createdAt = now, updatedAt = now))
        return tripId
    }

    @Test
    fun detailListsCatchesAndConditionsAndHoldsInvitesWhileBuddiesAreOff() = runBlocking {
        val tripId = seedTrip()
        val buddyId = db.buddyProfileDao().insert(BuddyProfile(handle = "ben", displayName = "Ben", addedAt = 0L))
        db.tripBuddyDao().insert(TripBuddy(tripId = tripId, buddyId = buddyId))
        val session = RelaySession(context)
        val vm = TripDetailViewModel(db, BuddiesRepository(db, RelayClient(session), session, context.cacheDir), tripId)
        val collector = launch(Dispatchers.Default) { vm.state.collect() }

        val state = vm.state.first { !it.isLoading }
        assertEquals(listOf("Largemouth", "Smallmouth"), state.catches.map { it.species }.sorted())
        assertEquals(18.0, state.snapshot!!.airTempC)
        assertEquals(1, state.unsentInviteCount)
        vm.sendInvites()
        assertEquals(
            "Can't send invites \u2014 Buddies must be enabled and the trip must have a water set.",
            vm.state.first { it.inviteFeedback != null }.inviteFeedback,
        )
        collector.cancel()
    }

    @Test
    fun reportSumsTheTripAndShareRendersItsImage() = runBlocking {
        val tripId = seedTrip()
        val state = TripReportViewModel(db, tripId).state.first { it.loaded }

        assertEquals(2, state.catches.size)
        assertEquals(45.0 to 2.1, state.biggestLengthCm to state.biggestWeightKg)
        assertEquals(120L, state.durationMinutes)
        // 06:10 falls in 04–07 and 08:00 in 07–10.
        assertEquals(listOf(1, 1, 0, 0, 0, 0), state.timeOfDay.map { it.count })
        assertEquals(listOf(TripLureSummary(lureId, "Senko", 2)), state.topLures)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TripReportShare.shareTripReport(activity, mutableStateOf(state))
        assertTrue(File(activity.cacheDir, "share/trip-$tripId.png").length() > 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }
}
