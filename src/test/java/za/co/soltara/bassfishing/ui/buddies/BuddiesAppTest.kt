/*
 * Tests the buddies feature through MainActivity and the app's own services against a local relay
 * server from RelayStandInServer. A second, independent install built by Ben has its own in-memory
 * Room database and repository. Before each test the shared session is cleared, pointed at the
 * server and the owner's display name set. After each test the session is cleared again and the
 * server closed. Tests cover onboarding, invite codes, buddy alias and removal, and inbox read,
 * dismiss and trip-invite answers, checking both UI text and stored rows.
 */
package za.co.soltara.bassfishing.ui.buddies

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.PushRequest
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.standins.RelayStandInServer
import za.co.soltara.bassfishing.testApp

/**
 * Buddies through the real app (install A, "Anna") against the relay stand-in, with a second
 * install B ("Ben": its own database and repository) beside it. Both share the process's one
 * session store, so [signIn] switches which account the relay sees.
 */
@RunWith(RobolectricTestRunner::class)
class BuddiesAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val relay = RelayStandInServer().start()
    private val db get() = testApp.services.database
    private val session get() = testApp.services.relaySession

    /** Install B, registered with the relay and signed in. */
    private inner class Ben {
        /**
         * Seeded by SeedCallback like a fresh install; main-thread queries are allowed because the
         * test calls DAOs from its own thread.
         */
        val db = Room.inMemoryDatabaseBuilder(testApp, AppDatabase::class.java)
            .addCallback(SeedCallback).allowMainThreadQueries().build()
        /**
         * Both RelaySession objects are built on testApp, so they read the same data store as
         * install A: the same base URL and whatever token was written last.
         */
        val repo = BuddiesRepository(db, RelayClient(RelaySession(testApp)), RelaySession(testApp), testApp.cacheDir)
        /**
         * Registering writes ben's token into the shared store, so after a Ben is built the relay
         * sees ben until signIn switches back. user keeps his token and handle from the first
         * session state.
         */
        val user = runBlocking { repo.enableBuddies("Ben"); repo.sessionState.first() }
    }

    @Before
    fun pointSessionAtStandIn() = runBlocking<Unit> {
        session.clear()
        testApp.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl }
        // This display name is the one ben's install later shows when the buddy is added.
        db.ownerProfileDao().updateDisplayName("Anna")
    }

    @After
    fun tearDown() = runBlocking {
        // Clearing again keeps this test's account out of the store used by the next test.
        session.clear()
        relay.close()
    }

    /**
     * Writes a saved account's token and handle into the shared session; the !! checks that the
     * state was signed in.
     */
    private fun signIn(user: RelaySessionState) = runBlocking { session.onRegistered(user.token!!, user.handle!!, 0L) }

    private fun click(text: String) {
        // Matching only clickable nodes skips plain text with the same words; onNode then requires
        // exactly one clickable match.
        compose.settleUntil { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun clickInDialog(text: String) {
        compose.settleUntil { compose.shows(text) }
        // Restricts the click to a node inside a dialog, since the same label may also be on the
        // screen behind it.
        compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()
    }

    /** From Home into Buddies, then the three onboarding steps and register; returns A's account. */
    private fun enableThroughUi(): RelaySessionState {
        // Home's menu may sit below the fold, shifting while Home's cards load: clicked by its action.
        compose.settleUntil { compose.shows("Relay handle") }
        compose.onNode(hasText("Buddies") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        click("Enable Buddies…")
        click("Next")
        // Waits for the second onboarding page before pressing Next again.
        compose.settleUntil { compose.shows("What's collected") }
        click("Next")
        click("Enable Buddies")
        compose.settleUntil { compose.shows("Buddies enabled") }
        // Read after the enabled dialog appears, so the session already holds the new account.
        val me = runBlocking { session.state.first() }
        // The dialog reads the handle from the session flow, which may reach it a frame later.
        compose.settleUntil { compose.shows(me.handle!!) }
        click("Done")
        return me
    }

    @Test
    fun buddiesAreEnabledThenDisabledWithTheAccountDeleted() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val anna = enableThroughUi()
            // Enabling stores the relay handle on the owner profile.
            assertEquals(anna.handle, runBlocking { db.ownerProfileDao().find()?.handle })
            click("Disable")
            // The screen's Disable opens a confirmation; this confirms it inside the dialog.
            clickInDialog("Disable")
            compose.settleUntil { compose.shows("Your data was wiped from the server.") && compose.shows("Enable Buddies…") }
            assertNull(runBlocking { db.ownerProfileDao().find()?.handle })
            // The relay no longer knows the old token.
            runBlocking { testApp.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = relay.baseUrl } }
            signIn(anna)
            // Compared with assertEquals, so the error must equal the Unauthorized value itself,
            // not just be of that type.
            assertEquals(RelayError.Unauthorized, (runBlocking { testApp.services.relayClient.getInbox() } as RelayResult.Failure).error)
        }
    }

    @Test
    fun inviteCodeMakesBuddiesWhoAreRenamedAndRemoved() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val anna = enableThroughUi()
            click("Add buddy")
            click("Show my code")
            compose.settleUntil { compose.shows("Your invite code") }
            clickInDialog("Copy")
            // Copy puts the code on the system clipboard; reading it back gives the test the exact
            // code the dialog shows.
            val code = (testApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .primaryClip!!.getItemAt(0).text.toString()
            assertTrue(compose.shows(code))
            clickInDialog("Close")

            // Ben enters the code on his install.
            val ben = Ben()
            // The state flow is collected in the view model's own scope so that state.value keeps
            // updating while the test polls it; that scope is cancelled once ben is done.
            val vm = BuddiesViewModel(ben.db, ben.repo).also { it.state.launchIn(it.viewModelScope) }
            // Five characters are refused with a length message.
            vm.updateCodeInput(code.take(5))
            vm.submitInviteCode()
            compose.settleUntil { vm.state.value.codeEntry.error == "Code must be 6 characters." }
            vm.updateCodeInput(code)
            vm.submitInviteCode()
            // settleUntil is also used for view-model conditions, letting the main thread run
            // while the relay call finishes.
            compose.settleUntil { vm.state.value.codeEntry.success == "Added Anna." }
            compose.settleUntil { vm.state.value.buddies.map { it.handle } == listOf(anna.handle) }
            // A spent code is refused with the relay's reason.
            vm.updateCodeInput(code)
            vm.submitInviteCode()
            compose.settleUntil { vm.state.value.codeEntry.error == "That code doesn't exist." }
            vm.viewModelScope.cancel()

            // Anna hears of Ben on refresh, renames him, then removes him.
            signIn(anna)
            compose.onNodeWithContentDescription("Refresh").performClick()
            // The section label carries the buddy count.
            click("My buddies (1)")
            compose.settleUntil { compose.shows("Ben") && compose.shows(ben.user.handle!!) }
            // ben is the only buddy, so this is the only More button.
            compose.onNodeWithContentDescription("More").performClick()
            click("Edit alias")
            compose.settleUntil { compose.shows("Local alias") }
            // The alias field is found as the editable node inside the dialog.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Skipper")
            clickInDialog("Save")
            compose.settleUntil { compose.shows("Skipper") }
            assertEquals("Skipper", runBlocking { db.buddyProfileDao().findByHandle(ben.user.handle!!)?.localAlias })
            compose.onNodeWithContentDescription("More").performClick()
            click("Remove")
            compose.settleUntil { compose.shows("Remove Skipper?") }
            clickInDialog("Remove")
            compose.settleUntil { compose.shows("No buddies yet") && compose.shows("Removed Skipper") }
            // The row is kept with active false, not deleted; a missing row would give null and
            // fail.
            assertEquals(false, runBlocking { db.buddyProfileDao().findByHandle(ben.user.handle!!)?.active })
        }
    }

    @Test
    fun inboxItemsAreReadDismissedAndTripInvitesAnswered() {
        // Used in the invite payload and to look up the joined trip afterwards.
        val tripId = "10000000-0000-0000-0000-00000000002a"
        ActivityScenario.launch(MainActivity::class.java).use {
            val anna = enableThroughUi()
            // Anna takes Ben's code; Ben sends her a catch alert and a trip invite.
            val ben = Ben()
            // The code is created while ben's token is in the shared store.
            val code = runBlocking { (ben.repo.createInvite() as RelayResult.Success).value.code }
            signIn(anna)
            // anna accepts through install A's own repository, not through the UI.
            runBlocking { testApp.services.buddiesRepository.acceptInviteCode(code) }
            signIn(ben.user)
            // Both pushes go out as ben, targeting anna's handle.
            runBlocking {
                val alert = buildJsonObject { put("species", "Largemouth bass") }
                ben.repo.client.push(PushRequest("catch_alert", alert, listOf(anna.handle!!)))
                val invite = buildJsonObject { put("trip_id", tripId); put("water_name", "Vaal Dam") }
                ben.repo.client.push(PushRequest("trip_invite", invite, listOf(anna.handle)))
            }
            signIn(anna)

            compose.onNodeWithContentDescription("Refresh").performClick()
            // The refresh reports both new items in a snackbar.
            compose.settleUntil { compose.shows("2 new messages.") }
            click("Inbox \u00b7 2")
            // The newest item (the invite) is on top; the alert is scrolled to once the snackbar is gone.
            compose.mainClock.advanceTimeBy(10_000)
            compose.settleUntil { compose.shows("Vaal Dam") && !compose.shows("2 new messages.") }
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Largemouth bass"))
            click("Mark read")
            compose.settleUntil { compose.shows("Inbox \u00b7 1") }
            // Mark read keeps the item but flags it read, which drops the tab count to 1.
            assertTrue(runBlocking { db.inboxDao().observeAll().first() }.single { it.kind == "catch_alert" }.isRead)
            click("Dismiss")
            compose.settleUntil { !compose.shows("Largemouth bass") }
            // Dismiss removes the local row entirely.
            assertTrue(runBlocking { db.inboxDao().observeAll().first() }.none { it.kind == "catch_alert" })
            click("Accept")
            compose.settleUntil { compose.shows("Joined trip to Vaal Dam.") }
            // Accepting stores a local trip keyed by the relay trip id, with the water name from
            // the invite payload.
            assertEquals("Vaal Dam", runBlocking { db.tripDao().findExternalByRelayId(tripId)?.externalWaterDisplay })

            // Ben hears the answer.
            signIn(ben.user)
            // Pulls ben's inbox from the relay into his own database.
            runBlocking { ben.repo.syncInbox() }
            val answer = runBlocking { ben.db.inboxDao().observeAll().first() }.single { it.kind == "trip_invite_response" }
            // Only checks that the payload contains the quoted accepted value.
            assertTrue(answer.payloadJson.contains("\"accepted\""))
        }
    }
}
