/*
 * Runs the outbox and inbox workers through the app's own services against a relay server that
 * each test instance starts and closes. Before each test the relay base URL in relayDataStore is
 * pointed at that server. buddies registers two users and links them by invite, switching the
 * signed-in user as each step needs. The outbox test drains a catch alert with a photo and checks
 * that the photo is uploaded and the alert delivered. It then checks that a drain with the relay
 * down asks for a retry and keeps the row pending. The inbox test has one user push and the other
 * sync.
 */
package za.co.soltara.bassfishing.core

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.data.entity.OutboxItem
import za.co.soltara.bassfishing.relay.PushRequest
import za.co.soltara.bassfishing.relay.RegisterRequest
import za.co.soltara.bassfishing.relay.RegisterResponse
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer

/** The outbox and inbox workers against the relay stand-in, through the app's own services. */
@RunWith(RobolectricTestRunner::class)
class RelayWorkersTest {

    private val app = ApplicationProvider.getApplicationContext<BassFishingApp>()
    /**
     * A getter, so each use reads app.services afresh.
     */
    private val services get() = app.services
    private val relay = RelayStandInServer().start()

    @Before
    fun pointSessionAtStandIn() = runBlocking<Unit> { useBaseUrl(relay.baseUrl) }

    @After
    fun stop() = relay.close()

    private suspend fun useBaseUrl(url: String) = app.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = url }

    /**
     * Switches which user the relay client acts as by storing that user's token and handle in the
     * session.
     */
    private suspend fun signIn(user: RegisterResponse) = services.relaySession.onRegistered(user.token, user.handle, 0L)

    /**
     * Any non-success result fails here with a cast error, so relay errors show up as test
     * failures.
     */
    private fun <T> RelayResult<T>.value(): T = (this as RelayResult.Success).value

    /** Anna and Ben, buddies through Anna's invite code; Anna is left signed in. */
    private suspend fun buddies(): Pair<RegisterResponse, RegisterResponse> {
        val client = services.relayClient
        val anna = client.register(RegisterRequest("Anna")).value()
        val ben = client.register(RegisterRequest("Ben")).value()
        signIn(anna)
        // The invite is created while the first user is signed in, accepted as the second, and the
        // first is signed in again at the end.
        val code = client.createInvite().value().code
        signIn(ben)
        client.acceptInvite(code).value()
        signIn(anna)
        return anna to ben
    }

    @Test
    fun outboxRowUploadsItsPhotoThenPushesAndAFailingRelayKeepsItForRetry() = runBlocking {
        val (_, ben) = buddies()
        val outbox = services.database.outboxDao()
        // Any 2,000 bytes serve as the photo file; the test checks only that it is uploaded and
        // then removed.
        val photo = File(app.cacheDir, "brag.jpg").apply { writeBytes(ByteArray(2_000) { it.toByte() }) }
        val payload = buildJsonObject { put("species", "Largemouth bass") }.toString()
        outbox.insert(OutboxItem(kind = "catch_alert", targetBuddyHandlesJson = "[\"${ben.handle}\"]", payloadJson = payload, photoBlobPath = photo.path, createdAt = 1L))

        // doWork runs the worker directly and waits for it, with no WorkManager scheduling.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<OutboxDrainWorker>(app).build().doWork())
        assertEquals(emptyList<OutboxItem>(), outbox.findByState("pending"))
        // After a successful upload and push the local photo file has been deleted.
        assertFalse(photo.exists())
        signIn(ben)
        val delivered = services.relayClient.getInbox().value().items.single()
        assertEquals("catch_alert", delivered.kind)
        // A photo URL on the delivered item shows the photo went up before the push.
        assertNotNull(delivered.photoUrl)

        // Nobody listening: the row stays pending with one more try counted.
        val id = outbox.insert(OutboxItem(kind = "catch_alert", targetBuddyHandlesJson = "[]", payloadJson = payload, createdAt = 2L))
        // Closing the server makes the next drain's network calls fail.
        relay.close()
        assertEquals(ListenableWorker.Result.retry(), TestListenableWorkerBuilder<OutboxDrainWorker>(app).build().doWork())
        val kept = outbox.findById(id)!!
        assertEquals("pending" to 1, kept.state to kept.retryCount)
    }

    @Test
    fun inboxSyncStoresWhatBuddiesSent() = runBlocking {
        val (anna, ben) = buddies()
        signIn(ben)
        // The second user pushes to the first user's handle.
        services.relayClient.push(PushRequest("catch_alert", buildJsonObject { put("species", "Smallmouth bass") }, listOf(anna.handle))).value()
        signIn(anna)
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<InboxSyncWorker>(app).build().doWork())
        val kinds = services.database.inboxDao().observeAll().first().map { it.kind }
        // Sorted because arrival order is not asserted; besides the pushed alert there is a
        // buddy_added item from the invite accepted in buddies.
        assertEquals(listOf("buddy_added", "catch_alert"), kinds.sorted())
    }
}
