package za.co.soltara.bassfishing.ui.trips

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.core.TripReminderScheduler
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.PlannedTrip
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.RegisterRequest
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn
import za.co.soltara.bassfishing.standins.RelayStandInServer
import za.co.soltara.bassfishing.testApp

/** Planned trips through the real app: Home → Trips → Planned. */
@RunWith(RobolectricTestRunner::class)
class PlannedTripsAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val db get() = testApp.services.database
    /**
     * Returns local midnight of today plus [plusDays] days in the system zone, as epoch
     * milliseconds, so day(1) is the start of tomorrow.
     */
    private fun day(plusDays: Long) = LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    companion object {
        // The app's WeatherClient reads its base URL when the app starts, before any @Before.
        private val weather = OpenMeteoStandIn()

        @JvmStatic @BeforeClass
        fun startWeather() {
            // The server is started first because its base URL is the value the property is set
            // to.
            weather.start()
            System.setProperty(WeatherClient.BASE_URL_PROPERTY, weather.baseUrl)
        }

        @JvmStatic @AfterClass
        fun stopWeather() {
            // The property is cleared before the server stops, in the reverse order of
            // startWeather.
            System.clearProperty(WeatherClient.BASE_URL_PROPERTY)
            weather.stop()
        }
    }

    @After
    fun restorePrefs() = runBlocking {
        // Clears the home location set by the propose test and the relay registration made by the
        // buddy test, so later tests start without them.
        testApp.services.userPreferences.setHomeLocation(null, null, null)
        testApp.services.relaySession.clear()
    }

    private fun water(name: String, lat: Double, lon: Double) = runBlocking {
        db.locationDao().insert(FishingLocation(name = name, type = "Dam", centroidLat = lat, centroidLon = lon, createdAt = 0, updatedAt = 0))
    }

    private fun plan(locationId: Long, date: Long) = runBlocking {
        db.plannedTripDao().insert(PlannedTrip(plannedDate = date, locationId = locationId, createdAt = 0, updatedAt = 0))
    }

    /**
     * Returns the scenario for the caller to close, once the Planned tab is showing Propose a
     * water.
     */
    private fun openPlanned(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.settleUntil { compose.shows("Start a trip") }
        compose.onNodeWithText("Trips").performClick()
        compose.settleUntil { compose.shows("Planned") }
        compose.onNodeWithText("Planned").performClick()
        compose.settleUntil { compose.shows("Propose a water") }
        return scenario
    }

    /**
     * Looks up the plan's reminder by its unique work name, blocking on the future; null means no
     * work is known under that name.
     */
    private fun reminder(planId: Long): WorkInfo? =
        WorkManager.getInstance(testApp).getWorkInfosForUniqueWork(TripReminderScheduler.workName(planId)).get().firstOrNull()

    @Test
    fun planTomorrowListsItWithForecastBandsAndLureSuggestions() {
        val vaal = water("Vaal Dam", -26.88, 28.12)
        runBlocking {
            // A finished trip at Vaal with a catch on Green Senko makes this an owned lure that
            // has caught on this water.
            val lureId = db.lureDao().insert(Lure(displayName = "Green Senko", action = "Soft-plastic"))
            val tripId = db.tripDao().insert(Trip(startAt = 0, locationId = vaal, endAt = 5_000, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
            db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = 1_000, species = "Largemouth", lureId = lureId, technique = "Drop shot", createdAt = 0, updatedAt = 0))
        }
        openPlanned().use {
            // The plan is saved with only the water chosen; the assertion below shows that the
            // date defaults to tomorrow.
            compose.onNodeWithText("+").performClick()
            compose.settleUntil { compose.shows("Plan a trip") }
            compose.onNodeWithText("Water").performClick()
            compose.onNodeWithText("Vaal Dam").performClick()
            compose.onNodeWithText("Save").performClick()
            compose.settleUntil { compose.shows("Forecast & lures") }
            assertEquals(day(1), runBlocking { db.plannedTripDao().findAll().single().plannedDate })

            compose.onNodeWithText("Forecast & lures").performClick()
            // The day's bite rating, its 3-hour bands and the owned lure that caught here.
            compose.settleUntil {
                compose.shows("bite rating") && compose.shows("04-07") && compose.shows("19-22") && compose.shows("Green Senko")
            }
        }
    }

    @Test
    fun catalogSuggestionGoesToTheShoppingList() {
        // A plan for tomorrow exists before the app opens, so its Forecast & lures entry is on the
        // list right away.
        plan(water("Vaal Dam", -26.88, 28.12), day(1))
        openPlanned().use { scenario ->
            compose.settleUntil { compose.shows("Forecast & lures") }
            compose.onNodeWithText("Forecast & lures").performClick()
            compose.settleUntil { compose.shows("Worth trying") }
            // The first Shopping button among the suggestions is scrolled into view and tapped.
            compose.onAllNodesWithText("Shopping")[0].performScrollTo().performClick()
            compose.settleUntil { compose.shows("Added") }
            // Exactly one shopping item is expected, and its description is looked for on the
            // shopping list later.
            val item = runBlocking { db.shoppingListItemDao().observeAll().first().single() }
            // Goes back from the suggestions screen; the wait below confirms that screen is gone
            // before Shopping list is tapped.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.settleUntil { !compose.shows("Worth trying") }
            compose.onNodeWithText("Shopping list").performScrollTo().performClick()
            compose.settleUntil { compose.shows(item.description) }
        }
    }

    @Test
    fun editingTheDateMovesTheReminderAndDeletingAnotherCancelsItsReminder() {
        val vaal = water("Vaal Dam", -26.88, 28.12)
        // The first plan is three days out and the second four, and deleting the second Delete row
        // is expected to remove the second plan.
        val first = plan(vaal, day(3))
        val second = plan(vaal, day(4))
        // Both reminders are enqueued here directly, and the first one's due time is kept as the
        // baseline for the move.
        testApp.services.tripReminderScheduler.schedule(first, day(3), "Vaal Dam")
        testApp.services.tripReminderScheduler.schedule(second, day(4), "Vaal Dam")
        val due = reminder(first)!!.nextScheduleTimeMillis
        openPlanned().use {
            compose.settleUntil { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithText("Delete")[1].performScrollTo().performClick()
            compose.settleUntil { runBlocking { db.plannedTripDao().findById(second) } == null }
            // Deleting the plan cancels its reminder's work instead of leaving it queued.
            assertEquals(WorkInfo.State.CANCELLED, reminder(second)?.state)

            // The list drops the deleted plan's row a moment after its database row goes.
            compose.settleUntil { compose.onAllNodesWithText("Edit").fetchSemanticsNodes().size == 1 }
            compose.onNodeWithText("Edit").performClick()
            // The date field is found as the clickable node showing day 3 in the dateLabel format.
            compose.onNode(hasText(dateLabel(day(3))) and hasClickAction()).performClick()
            // The range picker names each day in full; pick the day a week on as the new start.
            val newDay = LocalDate.now().plusDays(10)
            val dayName = newDay.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))
            // The last scrollable node is taken as the picker's list of days and is scrolled until
            // the target day's full name is in view.
            compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(dayName))
            compose.onNode(hasText(dayName)).performClick()
            compose.onNodeWithText("OK").performClick()
            compose.onNodeWithText("Save").performClick()
            // Moving from day 3 to day 10 is 7 days, or 604,800,000 ms, which is how far the next
            // wait expects the reminder to shift, within 60 seconds.
            compose.settleUntil { runBlocking { db.plannedTripDao().findById(first)?.plannedDate } == day(10) }
            // The reminder now falls due a week later (give or take the moments between enqueues).
            compose.settleUntil { reminder(first)?.nextScheduleTimeMillis?.let { abs(it - due - 7 * 86_400_000L) < 60_000 } == true }
        }
    }

    @Test
    fun proposeNeedsAHomeThenListsWatersInRange() {
        // With home at -26.25, 28.00, Vaal is 0.35° of latitude south, about 39 km, and
        // Hartbeespoort is 0.05° south, about 6 km, so both fall inside 100 km. Sterkfontein is
        // 2.15° south and 1° east, roughly 260 km away, so it is left out.
        water("Vaal Dam", -26.60, 28.00)
        water("Hartbeespoort", -26.30, 28.00)
        water("Sterkfontein", -28.40, 29.00)
        // Home is cleared first, so the first Propose must fail with the Settings hint.
        runBlocking { testApp.services.userPreferences.setHomeLocation(null, null, null) }
        openPlanned().use {
            compose.onNodeWithText("Propose a water").performClick()
            compose.onNodeWithText("Max km").performTextInput("100")
            compose.onNodeWithText("Propose").performClick()
            compose.settleUntil { compose.shows("Set your home location in Settings first") }

            // Home is set while the screen stays open, and Propose is tapped again without
            // reopening it.
            runBlocking { testApp.services.userPreferences.setHomeLocation(-26.25, 28.00, "Home") }
            compose.onNodeWithText("Propose").performClick()
            compose.settleUntil { compose.shows("Hartbeespoort") && compose.shows("Vaal Dam") }
            assertFalse(compose.shows("Sterkfontein"))
        }
    }

    @Test
    fun invitedBuddysAnswerShowsOnTheTrip() {
        // Started outside relay.use, which closes it once the app steps are done.
        val relay = RelayStandInServer().start()
        val session = testApp.services.relaySession
        val client = testApp.services.relayClient
        val (anna, ben) = runBlocking {
            testApp.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
            suspend fun register(name: String) = (client.register(RegisterRequest(name)) as RelayResult.Success).value
            val anna = register("Anna")
            val ben = register("Ben")
            // onRegistered switches which user the shared session acts as: Anna creates the invite
            // code, Ben accepts it, and the session ends as Anna again.
            session.onRegistered(anna.token, anna.handle, 0L)
            val code = (client.createInvite() as RelayResult.Success).value.code
            session.onRegistered(ben.token, ben.handle, 0L)
            client.acceptInvite(code)
            session.onRegistered(anna.token, anna.handle, 0L)
            // Ben also gets a local buddy profile, which is what the plan form lists him from.
            db.buddyProfileDao().insert(BuddyProfile(handle = ben.handle, displayName = "Ben", addedAt = 0))
            anna to ben
        }
        water("Vaal Dam", -26.88, 28.12)
        relay.use {
            openPlanned().use {
                compose.onNodeWithText("+").performClick()
                compose.onNodeWithText("Water").performClick()
                compose.onNodeWithText("Vaal Dam").performClick()
                // Ben is ticked as an invitee before the plan is saved.
                compose.onNodeWithText("Ben").performScrollTo().performClick()
                compose.onNodeWithText("Save").performClick()
                compose.settleUntil {
                    // Planned trip id 1 is this test's plan, the first one inserted into the fresh
                    // database; the wait ends when its single buddy row reads pending.
                    runBlocking { db.plannedTripBuddyDao().findByPlannedTrip(1).singleOrNull()?.inviteStatus } == "pending"
                }
            }
            // Ben accepts on his phone.
            runBlocking {
                session.onRegistered(ben.token, ben.handle, 0L)
                // Acting as Ben, the inbox is expected to hold exactly one trip invite.
                val invite = (client.getInbox() as RelayResult.Success).value.items.single { it.kind == "trip_invite" }
                // The trip id comes from the item's own field when present; otherwise it comes
                // from the payload's trip_id in string form with the surrounding quotes trimmed.
                client.respondToTripInvite(invite.tripId ?: invite.payload["trip_id"].toString().trim('"'), "accepted")
                // The session goes back to Anna before the app is opened again.
                session.onRegistered(anna.token, anna.handle, 0L)
            }
            // Anna opens the app again: Home pulls the inbox, and the trip shows Ben's answer.
            openPlanned().use {
                compose.settleUntil { compose.shows("Open trip") }
                compose.onNodeWithText("Open trip").performClick()
                compose.settleUntil { compose.shows("Accepted") }
            }
        }
    }

    /**
     * Formats a date as short weekday, day, short month and year in the default locale, matching
     * how the date field is found in the reminder test.
     */
    private fun dateLabel(millis: Long) = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault()).format(Date(millis))
}
