package za.co.soltara.bassfishing.ui.trips

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.TripReminderScheduler
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RegisterRequest
import za.co.soltara.bassfishing.relay.RegisterResponse
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn

/** Planned trips through PlannedTripsViewModel on an in-memory database and the stand-ins. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlannedTripsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val weather = OpenMeteoStandIn().start()
    private val relay = RelayStandInServer().start()
    private lateinit var db: AppDatabase
    private lateinit var prefs: UserPreferences
    private lateinit var session: RelaySession
    private lateinit var buddies: BuddiesRepository
    private lateinit var vm: PlannedTripsViewModel

    private val tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    private val day = 86_400_000L

    @Before
    fun setUp() = runBlocking {
        // viewModelScope work runs where it resumes, so the test needs no looper.
        Dispatchers.setMain(Dispatchers.Unconfined)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        System.setProperty(WeatherClient.BASE_URL_PROPERTY, weather.baseUrl)
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addCallback(SeedCallback).allowMainThreadQueries().build()
        prefs = UserPreferences(context)
        prefs.setHomeLocation(null, null, null)
        session = RelaySession(context)
        session.clear()
        context.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
        val client = RelayClient(session)
        buddies = BuddiesRepository(db, client, session, context.cacheDir)
        vm = PlannedTripsViewModel(
            db, prefs, ConditionsSnapshotService(WeatherClient()), TripReminderScheduler(context), buddies, session,
        )
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        System.clearProperty(WeatherClient.BASE_URL_PROPERTY)
        db.close()
        weather.stop()
        relay.close()
    }

    private suspend fun water(name: String, lat: Double, lon: Double): Long =
        db.locationDao().insert(FishingLocation(name = name, type = "Dam", centroidLat = lat, centroidLon = lon, createdAt = 0, updatedAt = 0))

    private fun reminder(planId: Long): WorkInfo? =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(TripReminderScheduler.workName(planId)).get().firstOrNull()

    private suspend fun <T> await(block: suspend () -> T?): T = withTimeout(10_000) {
        var value = block()
        while (value == null) {
            Thread.sleep(20)
            value = block()
        }
        value
    }

    @Test
    fun planTomorrowListsItWithForecastBandsAndSuggestionsAndAddsACatalogLureToTheShoppingList() = runBlocking {
        val vaal = water("Vaal Dam", -26.88, 28.12)
        val lureId = db.lureDao().insert(Lure(displayName = "Green Senko", action = "Soft-plastic"))
        val tripId = db.tripDao().insert(Trip(startAt = 0, locationId = vaal, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = 1_000, species = "Largemouth", lureId = lureId, technique = "Drop shot", createdAt = 0, updatedAt = 0))

        vm.add(tomorrow, null, false, vaal, "  early start ", null, null, emptySet(), null)

        val plan = vm.state.first { it.upcoming.isNotEmpty() }.upcoming.single()
        assertEquals(Triple("Vaal Dam", tomorrow, "early start"), Triple(plan.locationName, plan.plannedDate, plan.notes))
        assertEquals(WorkInfo.State.ENQUEUED, reminder(plan.id)?.state)

        vm.loadPlannedSuggestions(plan.locationId, plan.plannedDate, plan.endDate)
        val loaded = await { vm.plannedSuggestions.value.takeIf { !it.loading && it.forecasts.isNotEmpty() } }
        assertEquals(tomorrow, loaded.forecasts.single().date)
        assertTrue(loaded.forecasts.single().hourlyBands.isNotEmpty())
        assertEquals("Green Senko", loaded.items.first().lure.displayName)
        val pick = loaded.catalogItems.first()

        vm.addCatalogToShoppingList(pick.entry)
        assertEquals(pick.entry.displayName, db.shoppingListItemDao().observeAll().first().single().description)
        assertTrue(vm.plannedSuggestions.value.catalogItems.first().addedToShoppingList)
    }

    @Test
    fun editingMovesTheReminderAndDeletingCancelsIt() = runBlocking {
        val vaal = water("Vaal Dam", -26.88, 28.12)
        vm.add(tomorrow, null, false, vaal, null, null, null, emptySet(), null)
        vm.add(tomorrow + 2 * day, null, true, vaal, null, null, null, emptySet(), null)
        val (first, second) = db.plannedTripDao().findAll().map { it.id }
        val firstReminder = reminder(first)!!.id

        vm.update(first, tomorrow + 5 * day, null, false, vaal, null, null, null, emptySet(), null)
        await { db.plannedTripDao().findById(first)?.takeIf { it.plannedDate == tomorrow + 5 * day } }
        val moved = await { reminder(first)?.takeIf { it.id != firstReminder } }
        assertEquals(WorkInfo.State.ENQUEUED, moved.state)

        vm.delete(second)
        assertEquals(null, db.plannedTripDao().findById(second))
        assertEquals(WorkInfo.State.CANCELLED, reminder(second)?.state)
    }

    @Test
    fun proposeNeedsAHomeThenOffersProvenClosestAndExploreInRange() = runBlocking {
        val vaal = water("Vaal Dam", -26.60, 28.00)
        water("Hartbeespoort", -26.30, 28.00)
        water("Loskop", -26.70, 28.00)
        water("Sterkfontein", -28.40, 29.00)
        val tripId = db.tripDao().insert(Trip(startAt = 0, locationId = vaal, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
        val lureId = db.lureDao().insert(Lure(displayName = "Jig", action = "Jig"))
        db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = 1_000, species = "Largemouth", lureId = lureId, technique = "Jig", createdAt = 0, updatedAt = 0))

        vm.propose(100, null)
        assertTrue(await { vm.proposal.value?.result }.noHomeSet)

        prefs.setHomeLocation(-26.25, 28.00, "Home")
        vm.propose(100, 1)
        // One hour round trip at 60 km/h reaches 30 km: only Hartbeespoort (about 5.6 km).
        val tight = await { vm.proposal.value?.result?.takeIf { it.availableHours == 1 } }
        assertEquals(listOf("Hartbeespoort"), tight.candidates.map { it.location.name })

        vm.propose(100, null)
        val wide = await { vm.proposal.value?.result?.takeIf { it.availableHours == null } }
        assertEquals(
            listOf(ProposalCategory.PROVEN to "Vaal Dam", ProposalCategory.CLOSEST to "Hartbeespoort", ProposalCategory.EXPLORE to "Loskop"),
            wide.candidates.map { it.category to it.location.name },
        )

        vm.propose(1, null)
        assertTrue(await { vm.proposal.value?.result?.takeIf { it.maxKm == 1 } }.noWatersInRange)
    }

    @Test
    fun invitingABuddySendsTheInviteThroughTheRelayAndTheirAnswerComesBack() = runBlocking {
        val client = buddies.client
        suspend fun register(name: String) = (client.register(RegisterRequest(name)) as RelayResult.Success).value
        suspend fun signIn(user: RegisterResponse) = session.onRegistered(user.token, user.handle, 0L)
        val anna = register("Anna")
        val ben = register("Ben")
        signIn(anna)
        val code = (client.createInvite() as RelayResult.Success).value.code
        signIn(ben)
        client.acceptInvite(code)
        signIn(anna)
        val benId = db.buddyProfileDao().insert(BuddyProfile(handle = ben.handle, displayName = "Ben", addedAt = 0))
        val vaal = water("Vaal Dam", -26.88, 28.12)

        vm.add(tomorrow, null, false, vaal, null, null, null, setOf(benId), "Slipway 2")

        val plan = db.plannedTripDao().findAll().single()
        val tripId = plan.convertedTripId!!
        assertEquals("pending", db.plannedTripBuddyDao().findByPlannedTrip(plan.id).single().inviteStatus)
        signIn(ben)
        val invite = (client.getInbox() as RelayResult.Success).value.items.single { it.kind == "trip_invite" }
        client.respondToTripInvite(invite.tripId ?: invite.payload["trip_id"].toString().trim('"'), "accepted")
        signIn(anna)
        buddies.syncInbox()
        assertEquals("accepted", db.tripBuddyDao().findByTrip(tripId).single().inviteStatus)
    }
}
