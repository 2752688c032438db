/*
 * Runs RelayClient against a local relay server from RelayStandInServer, with RelaySession
 * supplying that server's base URL. JUnit builds a new instance for every test method, so each
 * test gets its own started server. Before each test the session is cleared and the base URL
 * written again. Accounts are created with register and made current with signIn, so one client
 * acts as several users in turn. The value and error helpers cast a RelayResult to its Success or
 * Failure branch, so an unexpected branch fails the test with a ClassCastException.
 */
package za.co.soltara.bassfishing.relay

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.standins.RelayStandInServer

/** RelayClient against the relay stand-in (stubs/servers), through RelaySession's api_base_url. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RelayClientTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val relay = RelayStandInServer().start()
    /**
     * The client reads its base URL and token through this session, so writing to the session's
     * data store changes where later calls go and which account they act as.
     */
    private val session = RelaySession(context)
    private val client = RelayClient(session)

    @Before
    fun pointSessionAtStandIn() = runBlocking<Unit> {
        // Clearing drops any token left in the data store, so the session starts signed out. The
        // base URL is written after the clear so it is set whatever the clear removed.
        session.clear()
        useBaseUrl(relay.baseUrl)
    }

    @After
    fun stop() = relay.close()

    /**
     * Writes directly to the data store key the session reads; failuresMapToTypedErrors also uses
     * it to point the client at a second server.
     */
    private suspend fun useBaseUrl(url: String) = context.relayDataStore.edit { it[RelaySession.Keys.API_BASE_URL] = url }

    /**
     * The cast stops the test if registration fails. The account is not signed in here; signIn
     * does that.
     */
    private suspend fun register(name: String): RegisterResponse =
        (client.register(RegisterRequest(name)) as RelayResult.Success).value

    /** Makes [user] the signed-in account for the calls that follow. */
    private suspend fun signIn(user: RegisterResponse) = session.onRegistered(user.token, user.handle, 0L)

    private fun <T> RelayResult<T>.value(): T = (this as RelayResult.Success).value

    private fun <T> RelayResult<T>.error(): RelayError = (this as RelayResult.Failure).error

    /** Anna's code, entered by Ben; returns both and the spent code. */
    private suspend fun buddies(): Triple<RegisterResponse, RegisterResponse, String> {
        // Both accounts are registered before any signIn, because signIn only replaces the stored
        // token and handle. The session is still signed in as ben when this returns, so callers
        // must signIn(anna) before acting as her.
        val anna = register("Anna")
        val ben = register("Ben")
        signIn(anna)
        val code = client.createInvite().value().code
        signIn(ben)
        assertEquals(anna.handle, client.acceptInvite(code).value().buddy.handle)
        return Triple(anna, ben, code)
    }

    @Test
    fun inviteCodeMakesTwoUsersBuddies() = runBlocking {
        val (anna, ben, code) = buddies()
        // The code is spent on first use, and the inviter hears about the new buddy.
        assertTrue(client.acceptInvite(code).error() is RelayError.NotFound)
        // single() also fails if accepting the code produced no inbox item for anna, or more than
        // one.
        signIn(anna)
        val added = client.getInbox().value().items.single()
        assertEquals("buddy_added" to ben.handle, added.kind to added.senderHandle)
        // Removing the buddy ends the pairing for both sides.
        assertEquals(ben.handle, client.deleteBuddy(ben.handle).value().removed)
        signIn(ben)
        // ben's delete gets NotFound, which shows that anna's delete removed the pairing on his
        // side as well.
        assertTrue(client.deleteBuddy(anna.handle).error() is RelayError.NotFound)
    }

    @Test
    fun pushToBuddyLandsInTheirInboxUntilAcked() = runBlocking {
        val (anna, ben, _) = buddies()
        // Any JSON object can be the payload; the inbox check below reads the same key back from
        // ben's item.
        val payload = buildJsonObject { put("species", "Largemouth bass") }
        signIn(anna)
        // push returns one delivery entry per target handle; its relayItemId is matched against
        // ben's inbox item below.
        val delivered = client.push(PushRequest("catch_alert", payload, listOf(ben.handle))).value().delivered.single()
        assertEquals(ben.handle, delivered.handle)
        // A handle that isn't a buddy is refused.
        val stranger = register("Stranger")
        assertTrue(client.push(PushRequest("catch_alert", payload, listOf(stranger.handle))).error() is RelayError.Forbidden)

        signIn(ben)
        val item = client.getInbox().value().items.single()
        assertEquals(delivered.relayItemId, item.relayItemId)
        assertEquals(anna.handle, item.senderHandle)
        assertEquals(JsonPrimitive("Largemouth bass"), item.payload["species"])
        // ackInbox goes through value() so that a failed ack fails the test here, before the
        // empty-inbox check.
        client.ackInbox(item.relayItemId).value()
        assertTrue(client.getInbox().value().items.isEmpty())
    }

    @Test
    fun tripInviteResponseShowsInRosterAndAlertsReachAcceptedMembers() = runBlocking {
        val (anna, ben, _) = buddies()
        // The same id goes into the invite payload, the response call, the roster path and
        // leaveTrip.
        val tripId = "10000000-0000-0000-0000-00000000002a"
        signIn(anna)
        val invite = buildJsonObject {
            put("trip_id", tripId)
            put("water_name", "Vaal Dam")
            put("planned_at_epoch_ms", 1_767_000_000_000L)
        }
        client.push(PushRequest("trip_invite", invite, listOf(ben.handle))).value()
        signIn(ben)
        // respondToTripInvite takes the enum's wireValue string; its response carries the water
        // name from the invite payload.
        assertEquals("Vaal Dam", client.respondToTripInvite(tripId, TripInviteResponse.ACCEPTED.wireValue).value().waterName)
        // A trip-scoped push without targets goes to the trip's other accepted members.
        client.push(PushRequest("catch_alert", buildJsonObject { put("trip_id", tripId) })).value()

        signIn(anna)
        // The roster is fetched through executeJson with the HTTP method, a path relative to the
        // base URL (the id passed through urlSegment) and the response serializer.
        val roster = client.executeJson("GET", "trips/${RelayClient.urlSegment(tripId)}/members", TripMembersResponse.serializer()).value()
        assertEquals(listOf(ben.handle to "accepted"), roster.members.map { it.memberHandle to it.status })
        // The expected order is the buddy notice from buddies(), ben's accept response, then the
        // untargeted catch alert, which shows that the alert reached anna.
        assertEquals(
            listOf("buddy_added", "trip_invite_response", "catch_alert"),
            client.getInbox().value().items.map { it.kind },
        )
        signIn(ben)
        assertEquals(tripId, client.leaveTrip(tripId).value().tripId)
    }

    @Test
    fun publicShareLinkIsCreatedAndRevoked() = runBlocking {
        signIn(register("Anna"))
        val share = client.createPublicShare(
            PublicShareCreateRequest(buildJsonObject { put("species", "Smallmouth bass") }),
        ).value()
        // The share URL is absolute and is fetched with plain HttpURLConnection, outside
        // RelayClient, and the body must contain the payload's value.
        assertTrue(fetch(share.url).second.contains("Smallmouth bass"))
        assertEquals(share.shortId, client.revokePublicShare(share.shortId).value().revoked)
        assertEquals(410, fetch(share.url).first)
    }

    /**
     * Returns the status code and body text. For status 400 or above, HttpURLConnection throws
     * when inputStream is read, so the body is read from errorStream.
     */
    private fun fetch(url: String): Pair<Int, String> {
        val conn = URL(url).openConnection() as HttpURLConnection
        val status = conn.responseCode
        val body = (if (status < 400) conn.inputStream else conn.errorStream).bufferedReader().readText()
        return status to body
    }

    @Test
    fun failuresMapToTypedErrors() = runBlocking {
        // No session yet: authenticated calls don't go out.
        assertTrue(client.getInbox().error() is RelayError.NotEnabled)
        // Registration succeeds with no session. The session then gets a real handle paired with a
        // token the server never issued, and the server answers Unauthorized.
        val anna = register("Anna")
        session.onRegistered("not-a-token", anna.handle, 0L)
        assertTrue(client.getInbox().error() is RelayError.Unauthorized)

        signIn(anna)
        val ownCode = client.createInvite().value().code
        // Accepting your own invite code comes back as BadRequest, not NotFound.
        assertTrue(client.acceptInvite(ownCode).error() is RelayError.BadRequest)

        // A second HTTP server on loopback, bound to port 0 so the OS picks a free port, that
        // answers every path with 503 and a JSON message.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = """{"message":"Down for maintenance."}""".toByteArray()
                ex.sendResponseHeaders(503, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        useBaseUrl("http://127.0.0.1:${failing.address.port}/api/v1")
        // The cast fails the test if the 503 maps to any other RelayError; message is taken from
        // the body's message field.
        val serverError = client.getInbox().error() as RelayError.ServerError
        assertEquals(503 to "Down for maintenance.", serverError.httpStatus to serverError.message)
        // stop(0) shuts the server down without waiting for exchanges in progress.
        failing.stop(0)
        // Nothing listens on the port any more.
        assertTrue(client.getInbox().error() is RelayError.Network)
    }
}
