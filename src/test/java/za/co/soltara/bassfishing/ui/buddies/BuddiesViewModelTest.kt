package za.co.soltara.bassfishing.ui.buddies

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.PushRequest
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.relay.TripInviteResponse
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer

/**
 * Two installs (a database and view model each) against the relay stand-in. They share the one
 * session store, so [signIn] switches which account the relay sees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuddiesViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val relay = RelayStandInServer().start()
    private val session = RelaySession(context)
    private val client = RelayClient(session)
    private val databases = mutableListOf<AppDatabase>()

    private inner class Install(name: String) {
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addCallback(SeedCallback).allowMainThreadQueries().build().also { databases += it }
        val vm: BuddiesViewModel
        lateinit var user: RelaySessionState

        init {
            runBlocking { db.ownerProfileDao().updateDisplayName(name) }
            vm = BuddiesViewModel(db, BuddiesRepository(db, client, session, context.cacheDir))
        }

        /** Onboarding through its three steps, then register. */
        suspend fun enable() {
            vm.openOnboarding()
            vm.onboardingNext()
            vm.onboardingNext()
            vm.confirmEnableBuddies()
            vm.await { it.onboarding == OnboardingState.Done }
            user = session.state.first()
        }
    }

    @Before
    fun pointSessionAtStandIn() = runBlocking<Unit> {
        // View-model work runs straight through, resuming on whatever thread the relay call or
        // Room query finishes on.
        Dispatchers.setMain(Dispatchers.Unconfined)
        session.clear()
        context.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        relay.close()
    }

    private suspend fun BuddiesViewModel.await(check: (BuddiesUiState) -> Boolean): BuddiesUiState =
        withTimeout(10_000) { state.first(check) }

    private suspend fun signIn(install: Install) = session.onRegistered(install.user.token!!, install.user.handle!!, 0L)

    /** Anna shows her code and Ben enters it; both then list each other. */
    private suspend fun buddies(anna: Install, ben: Install) {
        anna.enable()
        anna.vm.showMyCode()
        val code = anna.vm.await { it.activeInviteCode != null }.activeInviteCode!!.code
        ben.enable()
        ben.vm.updateCodeInput(code.take(5))
        ben.vm.submitInviteCode()
        assertEquals("Code must be 6 characters.", ben.vm.await { it.codeEntry.error != null }.codeEntry.error)
        ben.vm.updateCodeInput(code)
        ben.vm.submitInviteCode()
        assertEquals("Added Anna.", ben.vm.await { it.codeEntry.success != null }.codeEntry.success)
        assertEquals(listOf(anna.user.handle), ben.vm.await { it.buddies.isNotEmpty() }.buddies.map { it.handle })
        signIn(anna)
        anna.vm.refresh()
        assertEquals(listOf(ben.user.handle), anna.vm.await { it.buddies.isNotEmpty() }.buddies.map { it.handle })
    }

    @Test
    fun inviteCodeMakesBuddiesWhoCanBeRenamedAndRemoved() = runBlocking {
        val anna = Install("Anna")
        val ben = Install("Ben")
        buddies(anna, ben)
        assertEquals(anna.user.handle, anna.db.ownerProfileDao().find()?.handle)

        // A spent code is refused with the relay's reason.
        signIn(ben)
        ben.vm.updateCodeInput("ZZZZZZ")
        ben.vm.submitInviteCode()
        assertEquals("That code doesn't exist.", ben.vm.await { it.codeEntry.error != null }.codeEntry.error)

        signIn(anna)
        val profile = anna.vm.await { it.buddies.isNotEmpty() }.buddies.single()
        anna.vm.setAlias(profile, "  Skipper ")
        val renamed = anna.vm.await { it.buddies.single().localAlias != null }.buddies.single()
        assertEquals("Skipper", renamed.localAlias)
        anna.vm.removeBuddy(renamed)
        val removed = anna.vm.await { it.buddies.isEmpty() && it.statusMessage?.startsWith("Removed") == true }
        assertEquals("Removed Skipper", removed.statusMessage)
        anna.vm.clearStatus()
        assertEquals(null, anna.vm.await { it.statusMessage == null }.statusMessage)
    }

    @Test
    fun inboxItemsAreReadDismissedAndTripInvitesAnswered() = runBlocking {
        val anna = Install("Anna")
        val ben = Install("Ben")
        buddies(anna, ben)
        val tripId = "10000000-0000-0000-0000-00000000002a"
        // Anna invites Ben to a trip; Ben sends her a catch alert.
        val invite = buildJsonObject {
            put("trip_id", tripId)
            put("water_name", "Vaal Dam")
            put("planned_at_epoch_ms", 1_767_000_000_000L)
        }
        assertTrue(client.push(PushRequest("trip_invite", invite, listOf(ben.user.handle!!))) is RelayResult.Success)
        signIn(ben)
        val alert = buildJsonObject { put("species", "Largemouth bass") }
        assertTrue(client.push(PushRequest("catch_alert", alert, listOf(anna.user.handle!!))) is RelayResult.Success)

        signIn(anna)
        anna.vm.refresh()
        val synced = anna.vm.await { s -> s.inbox.any { it.kind == "catch_alert" } && s.statusMessage != null }
        assertEquals("1 new message.", synced.statusMessage)
        val item = synced.inbox.single { it.kind == "catch_alert" }
        anna.vm.markRead(item)
        anna.vm.await { s -> s.inbox.single { it.id == item.id }.isRead }
        anna.vm.dismiss(item)
        anna.vm.await { s -> s.inbox.none { it.id == item.id } }
        // Dismissed items are acked on the relay, so they don't come back.
        assertTrue((client.getInbox() as RelayResult.Success).value.items.none { it.kind == "catch_alert" })

        signIn(ben)
        ben.vm.refresh()
        val tripInvite = ben.vm.await { s -> s.inbox.any { it.kind == "trip_invite" } }.inbox.single { it.kind == "trip_invite" }
        ben.vm.respondToTripInvite(tripInvite, TripInviteResponse.ACCEPTED)
        val answered = ben.vm.await { s -> s.statusMessage?.startsWith("Joined") == true }
        assertEquals("Joined trip to Vaal Dam.", answered.statusMessage)
        assertTrue(answered.inbox.single { it.id == tripInvite.id }.handled)
        assertEquals("Vaal Dam", ben.db.tripDao().findExternalByRelayId(tripId)?.externalWaterDisplay)

        // Anna hears the answer.
        signIn(anna)
        anna.vm.refresh()
        val response = anna.vm.await { s -> s.inbox.any { it.kind == "trip_invite_response" } }
        assertTrue(response.inbox.single { it.kind == "trip_invite_response" }.payloadJson.contains("\"accepted\""))
    }

    @Test
    fun disablingWipesTheAccountOnTheRelayAndHere() = runBlocking {
        val anna = Install("Anna")
        anna.enable()
        anna.vm.confirmDisableDialog(true)
        anna.vm.disableBuddies()
        val disabled = anna.vm.await { it.statusMessage != null && !it.sessionState.isEnabled }
        assertEquals("Buddies disabled. Your data was wiped from the server.", disabled.statusMessage)
        assertFalse(disabled.confirmDisable)
        assertEquals(null, anna.db.ownerProfileDao().find()?.handle)
        // The old token no longer works on the relay.
        context.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
        signIn(anna)
        assertEquals(RelayError.Unauthorized, (client.getInbox() as RelayResult.Failure).error)
    }
}
