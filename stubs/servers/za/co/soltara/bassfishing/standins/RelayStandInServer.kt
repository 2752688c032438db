/*
 * STAND-IN: the BassBuddy relay server. No real relay can be reached from here, so this small
 * in-memory server (JDK com.sun.net.httpserver on 127.0.0.1, a free port) answers the calls that
 * relay/RelayClient makes, under http://127.0.0.1:<port>/api/v1: register (accounts with bearer
 * tokens and handles), one-time invite codes with expiry, buddy pairs, per-handle inboxes filled
 * by push (trip-scoped kinds fan out to the trip's members), ack, photos stored and served, public
 * shares with short ids and revoke, trip invites, responses, members and leave, delete-me, and an
 * update manifest taken from its own constructor settings. Point RelaySession's api_base_url at
 * [baseUrl]. Nothing is persisted; close() drops it all.
 */
package za.co.soltara.bassfishing.standins

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

class RelayStandInServer(
    /** The newest app version the manifest offers. */
    private val latestVersionCode: Int = 1,
    private val latestVersionName: String = "1.0",
    private val changelog: String? = null,
    /** How long an invite code stays valid. */
    private val inviteTtlMs: Long = 24 * 60 * 60 * 1000L,
) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val random = SecureRandom()
    private val startedAt = System.currentTimeMillis()

    private class Account(val handle: String, val token: String, val displayName: String?)
    private class Invite(val code: String, val owner: String, val expiresAt: Long)
    private class Item(
        val id: String,
        val sender: String,
        val kind: String,
        val payload: JsonObject,
        val photoUrl: String?,
        val tripId: String?,
        val receivedAt: Long,
    )
    private class Photo(val id: String, val owner: String, val bytes: ByteArray)
    private class Share(val shortId: String, val owner: String, val payload: JsonObject, val photoId: String?, val expiresAt: Long) {
        var revokedAt: Long? = null
    }
    private class Member(val handle: String, val invitedAt: Long) {
        var status = "pending"
        var respondedAt: Long? = null
    }
    private class Position(val lat: Double, val lon: Double, val capturedAt: Long)
    private class Trip(val id: String, val owner: String, val waterName: String, val plannedAt: Long) {
        val members = LinkedHashMap<String, Member>()
        var startedAt: Long? = null
        var endedAt: Long? = null
        val positions = LinkedHashMap<String, Position>()
    }

    private class Fail(val status: Int, val code: String, override val message: String) : Exception(message)

    private val accountsByToken = HashMap<String, Account>()
    private val accountsByHandle = HashMap<String, Account>()
    private val invites = HashMap<String, Invite>()
    private val buddies = HashMap<String, MutableSet<String>>()
    private val inboxes = HashMap<String, MutableList<Item>>()
    private val photos = HashMap<String, Photo>()
    private val shares = HashMap<String, Share>()
    private val trips = HashMap<String, Trip>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/v1"

    init {
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): RelayStandInServer = apply { server.start() }

    override fun close() = server.stop(0)

    // ---------------------------------------------------------------- dispatch

    @Synchronized
    private fun serve(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            val method = exchange.requestMethod
            val body = exchange.requestBody.readBytes()
            when {
                path.startsWith("/api/v1/") -> {
                    val parts = path.removePrefix("/api/v1/").split('/').map { java.net.URLDecoder.decode(it, "UTF-8") }
                    // A null answer means the handler already wrote a non-JSON body.
                    route(exchange, method, parts, body)?.let { sendJson(exchange, 200, it) }
                }
                path.startsWith("/s/") && method == "GET" -> servePublicPage(exchange, path.removePrefix("/s/"))
                else -> throw Fail(404, "not_found", "No such route.")
            }
        } catch (f: Fail) {
            sendJson(exchange, f.status, buildJsonObject {
                put("error", f.code)
                put("code", f.code)
                put("message", f.message)
            })
        } catch (e: Exception) {
            sendJson(exchange, 500, buildJsonObject {
                put("error", "internal")
                put("message", e.toString())
            })
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange, method: String, p: List<String>, body: ByteArray): JsonElement? {
        // Unauthenticated routes first.
        when {
            method == "POST" && p == listOf("register") -> return register(jsonBody(body))
            method == "GET" && p == listOf("manifest") -> return manifest()
            method == "GET" && p.size == 2 && p[0] == "photos" -> return servePhoto(exchange, p[1])
        }
        val me = authenticate(exchange)
        return when {
            method == "DELETE" && p == listOf("me") -> deleteMe(me)
            method == "POST" && p == listOf("invites") -> createInvite(me)
            method == "POST" && p.size == 3 && p[0] == "invites" && p[2] == "accept" -> acceptInvite(me, p[1])
            method == "DELETE" && p.size == 2 && p[0] == "buddies" -> deleteBuddy(me, p[1])
            method == "GET" && p == listOf("inbox") -> inbox(me)
            method == "POST" && p.size == 3 && p[0] == "inbox" && p[2] == "ack" -> ack(me, p[1])
            method == "POST" && p == listOf("push") -> push(me, jsonBody(body))
            method == "POST" && p == listOf("photos") -> uploadPhoto(me, exchange, body)
            method == "POST" && p == listOf("public-shares") -> createShare(me, jsonBody(body))
            method == "DELETE" && p.size == 2 && p[0] == "public-shares" -> revokeShare(me, p[1])
            method == "POST" && p.size == 3 && p[0] == "trips" && p[2] == "respond" -> respond(me, p[1], jsonBody(body))
            method == "POST" && p.size == 3 && p[0] == "trips" && p[2] == "leave" -> leave(me, p[1])
            method == "GET" && p.size == 3 && p[0] == "trips" && p[2] == "members" -> members(me, p[1])
            else -> throw Fail(404, "not_found", "No such route.")
        }
    }

    private fun authenticate(exchange: HttpExchange): Account {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: ""
        return accountsByToken[header.removePrefix("Bearer ").trim()]
            ?: throw Fail(401, "unauthorized", "Unknown or missing bearer token.")
    }

    // ---------------------------------------------------------------- accounts

    private fun register(req: JsonObject): JsonElement {
        var handle: String
        do handle = randomString("0123456789abcdef", 8) while (handle in accountsByHandle)
        val account = Account(handle, randomString("0123456789abcdef", 40), str(req, "display_name")?.takeIf { it.isNotBlank() })
        accountsByToken[account.token] = account
        accountsByHandle[handle] = account
        return buildJsonObject {
            put("token", account.token)
            put("handle", handle)
        }
    }

    private fun deleteMe(me: Account): JsonElement {
        val now = System.currentTimeMillis()
        // Trips this user owns are cancelled for everyone still on them.
        for (trip in trips.values.filter { it.owner == me.handle }) {
            for (m in trip.members.values.filter { it.status != "declined" && it.status != "left" }) {
                deliver(m.handle, me.handle, "trip_cancelled", buildJsonObject {
                    put("trip_id", trip.id)
                    put("cancelled_at_epoch_ms", now)
                }, null, trip.id)
            }
            trips.remove(trip.id)
        }
        trips.values.forEach { it.members.remove(me.handle); it.positions.remove(me.handle) }
        buddies.remove(me.handle)?.forEach { other -> buddies[other]?.remove(me.handle) }
        invites.values.removeAll { it.owner == me.handle }
        inboxes.remove(me.handle)
        photos.values.removeAll { it.owner == me.handle }
        shares.values.removeAll { it.owner == me.handle }
        accountsByToken.remove(me.token)
        accountsByHandle.remove(me.handle)
        return buildJsonObject { put("deleted", true) }
    }

    // ---------------------------------------------------------------- buddies

    private fun createInvite(me: Account): JsonElement {
        var code: String
        // No 0/O or 1/I, so a code read aloud survives.
        do code = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6) while (code in invites)
        val invite = Invite(code, me.handle, System.currentTimeMillis() + inviteTtlMs)
        invites[code] = invite
        return buildJsonObject {
            put("code", code)
            put("expires_at", iso(invite.expiresAt))
        }
    }

    private fun acceptInvite(me: Account, code: String): JsonElement {
        val invite = invites[code] ?: throw Fail(404, "invite_not_found", "That code doesn't exist.")
        if (invite.expiresAt < System.currentTimeMillis()) {
            invites.remove(code)
            throw Fail(410, "invite_expired", "That code has expired.")
        }
        if (invite.owner == me.handle) throw Fail(400, "own_invite", "That's your own code.")
        if (buddies[me.handle]?.contains(invite.owner) == true) {
            throw Fail(409, "already_buddies", "You're already buddies.")
        }
        // One-time: the code is spent on first use.
        invites.remove(code)
        buddies.getOrPut(me.handle) { mutableSetOf() } += invite.owner
        buddies.getOrPut(invite.owner) { mutableSetOf() } += me.handle
        deliver(invite.owner, me.handle, "buddy_added", buildJsonObject {
            put("handle", me.handle)
            put("display_name", me.displayName)
        }, null, null)
        return buildJsonObject {
            put("buddy", buddyRef(invite.owner))
            put("created_at", iso(System.currentTimeMillis()))
        }
    }

    private fun deleteBuddy(me: Account, handle: String): JsonElement {
        if (buddies[me.handle]?.remove(handle) != true) throw Fail(404, "not_buddies", "Not your buddy.")
        buddies[handle]?.remove(me.handle)
        return buildJsonObject { put("removed", handle) }
    }

    // ---------------------------------------------------------------- inbox and push

    private fun inbox(me: Account): JsonElement = buildJsonObject {
        put("items", buildJsonArray {
            for (item in inboxes[me.handle].orEmpty()) {
                add(buildJsonObject {
                    put("relay_item_id", item.id)
                    put("sender_handle", item.sender)
                    put("kind", item.kind)
                    put("payload", item.payload)
                    item.photoUrl?.let { put("photo_url", it) }
                    item.tripId?.let { put("trip_id", it) }
                    put("received_at", iso(item.receivedAt))
                })
            }
        })
        // Live trips: running trips this user is on, with the latest fix of everyone else.
        put("live_trips", buildJsonArray {
            for (trip in trips.values) {
                if (trip.endedAt != null || !onTrip(trip, me.handle)) continue
                val others = trip.positions.filterKeys { it != me.handle }
                if (others.isEmpty()) continue
                add(buildJsonObject {
                    put("trip_id", trip.id)
                    put("members", buildJsonArray {
                        for ((handle, pos) in others) {
                            add(buildJsonObject {
                                put("handle", handle)
                                put("lat", pos.lat)
                                put("lon", pos.lon)
                                put("captured_at_epoch_ms", pos.capturedAt)
                            })
                        }
                    })
                })
            }
        })
        put("server_time", iso(System.currentTimeMillis()))
    }

    private fun ack(me: Account, itemId: String): JsonElement {
        if (inboxes[me.handle]?.removeAll { it.id == itemId } != true) {
            throw Fail(404, "item_not_found", "No such inbox item.")
        }
        return buildJsonObject { put("acked", itemId) }
    }

    private fun push(me: Account, req: JsonObject): JsonElement {
        val kind = str(req, "kind") ?: throw Fail(400, "bad_request", "kind is required.")
        val payload = req["payload"] as? JsonObject ?: throw Fail(400, "bad_request", "payload must be an object.")
        val targets = (req["target_handles"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
        val photoUrl = str(req, "photo_id")?.let { id ->
            if (id !in photos) throw Fail(404, "photo_not_found", "No such photo.")
            "$baseUrl/photos/$id"
        }
        val tripId = str(payload, "trip_id")
        val now = System.currentTimeMillis()

        if (kind == "trip_invite") {
            if (tripId == null) throw Fail(400, "bad_request", "A trip invite needs payload.trip_id.")
            if (targets.isEmpty()) throw Fail(400, "bad_request", "A trip invite needs target_handles.")
            val trip = trips.getOrPut(tripId) {
                Trip(tripId, me.handle, str(payload, "water_name") ?: "", long(payload, "planned_at_epoch_ms") ?: now)
            }
            if (trip.owner != me.handle) throw Fail(403, "not_owner", "Only the trip owner can invite.")
            targets.forEach { requireBuddy(me, it) }
            targets.forEach { trip.members.getOrPut(it) { Member(it, now) } }
            return pushResponse(targets.map { it to deliver(it, me.handle, kind, payload, photoUrl, tripId) }, tripId)
        }
        if (targets.isNotEmpty()) {
            targets.forEach { requireBuddy(me, it) }
            return pushResponse(targets.map { it to deliver(it, me.handle, kind, payload, photoUrl, tripId) }, tripId)
        }

        // No targets: the trip in the payload picks the recipients.
        if (tripId == null) throw Fail(400, "bad_request", "No target_handles and no payload.trip_id.")
        val trip = trips[tripId] ?: throw Fail(404, "trip_not_found", "No such trip.")
        val recipients = when (kind) {
            "trip_started", "trip_ended" -> {
                if (trip.owner != me.handle) throw Fail(403, "not_owner", "Only the trip owner can start or end it.")
                if (kind == "trip_started") trip.startedAt = long(payload, "started_at_epoch_ms") ?: now
                else trip.endedAt = long(payload, "ended_at_epoch_ms") ?: now
                trip.members.values.filter { it.status != "declined" && it.status != "left" }.map { it.handle }
            }
            else -> {
                if (!onTrip(trip, me.handle)) throw Fail(403, "not_on_trip", "You're not on this trip.")
                (listOf(trip.owner) + trip.members.values.filter { it.status == "accepted" }.map { it.handle })
                    .filter { it != me.handle }
            }
        }
        if (kind == "live_location") {
            // Positions are shown through the inbox's live_trips, not queued as items.
            val lat = double(payload, "lat") ?: throw Fail(400, "bad_request", "lat is required.")
            val lon = double(payload, "lon") ?: throw Fail(400, "bad_request", "lon is required.")
            trip.positions[me.handle] = Position(lat, lon, long(payload, "captured_at_epoch_ms") ?: now)
            return pushResponse(emptyList(), tripId)
        }
        return pushResponse(recipients.map { it to deliver(it, me.handle, kind, payload, photoUrl, tripId) }, tripId)
    }

    private fun pushResponse(delivered: List<Pair<String, String>>, tripId: String?): JsonElement = buildJsonObject {
        put("delivered", buildJsonArray {
            for ((handle, itemId) in delivered) {
                add(buildJsonObject {
                    put("handle", handle)
                    put("relay_item_id", itemId)
                })
            }
        })
        tripId?.let { put("trip_id", it) }
        put("accepted", true)
    }

    private fun deliver(to: String, from: String, kind: String, payload: JsonObject, photoUrl: String?, tripId: String?): String {
        val item = Item(randomString("0123456789abcdef", 24), from, kind, payload, photoUrl, tripId, System.currentTimeMillis())
        inboxes.getOrPut(to) { mutableListOf() } += item
        return item.id
    }

    private fun requireBuddy(me: Account, handle: String) {
        if (buddies[me.handle]?.contains(handle) != true) throw Fail(403, "not_buddies", "$handle is not your buddy.")
    }

    // ---------------------------------------------------------------- photos

    private fun uploadPhoto(me: Account, exchange: HttpExchange, body: ByteArray): JsonElement {
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Fail(400, "bad_request", "Expected multipart/form-data.")
        val bytes = multipartField(body, boundary, "photo") ?: throw Fail(400, "bad_request", "No photo part.")
        if (bytes.size > 300_000) throw Fail(413, "too_large", "Photo is over 300 KB.")
        val id = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }.take(24)
        // The same bytes map to the same id, so a re-upload is reported as reused.
        val reused = id in photos
        if (!reused) photos[id] = Photo(id, me.handle, bytes)
        return buildJsonObject {
            put("photo_id", id)
            put("url", "$baseUrl/photos/$id")
            put("size", bytes.size)
            put("reused", reused)
        }
    }

    private fun servePhoto(exchange: HttpExchange, id: String): JsonElement? {
        val photo = photos[id] ?: throw Fail(404, "photo_not_found", "No such photo.")
        exchange.responseHeaders.add("Content-Type", "image/jpeg")
        exchange.sendResponseHeaders(200, photo.bytes.size.toLong())
        exchange.responseBody.use { it.write(photo.bytes) }
        return null
    }

    /** Finds the part named [name] in a multipart body and returns its bytes. */
    private fun multipartField(body: ByteArray, boundary: String, name: String): ByteArray? {
        val text = String(body, Charsets.ISO_8859_1) // one char a byte, so indexes are byte offsets
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"$name\"")) continue
            return part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return null
    }

    // ---------------------------------------------------------------- public shares

    private fun createShare(me: Account, req: JsonObject): JsonElement {
        val payload = req["payload"] as? JsonObject ?: throw Fail(400, "bad_request", "payload must be an object.")
        val photoId = str(req, "photo_id")
        if (photoId != null && photoId !in photos) throw Fail(404, "photo_not_found", "No such photo.")
        var shortId: String
        do shortId = randomString("abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6) while (shortId in shares)
        val share = Share(shortId, me.handle, payload, photoId, System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
        shares[shortId] = share
        return buildJsonObject {
            put("short_id", shortId)
            put("url", shareUrl(shortId))
            put("expires_at", iso(share.expiresAt))
        }
    }

    private fun revokeShare(me: Account, shortId: String): JsonElement {
        val share = shares[shortId] ?: throw Fail(404, "share_not_found", "No such link.")
        if (share.owner != me.handle) throw Fail(403, "not_owner", "Not your link.")
        if (share.revokedAt != null) throw Fail(410, "share_revoked", "That link is already revoked.")
        share.revokedAt = System.currentTimeMillis()
        return buildJsonObject { put("revoked", shortId) }
    }

    /** The page a shared link opens: the catch as plain HTML, gone once revoked or expired. */
    private fun servePublicPage(exchange: HttpExchange, shortId: String) {
        val share = shares[shortId] ?: throw Fail(404, "share_not_found", "No such link.")
        if (share.revokedAt != null || share.expiresAt < System.currentTimeMillis()) {
            throw Fail(410, "share_gone", "This link is no longer available.")
        }
        val p = share.payload
        val html = buildString {
            append("<!doctype html><html><head><meta charset=\"utf-8\"><title>")
            append(esc(str(p, "species") ?: "Catch")).append("</title>")
            share.photoId?.let { append("<meta property=\"og:image\" content=\"$baseUrl/photos/$it\">") }
            append("</head><body><h1>").append(esc(str(p, "species") ?: "Catch")).append("</h1><ul>")
            for ((key, value) in p) {
                if (value is JsonPrimitive) append("<li>").append(esc(key)).append(": ").append(esc(value.content)).append("</li>")
            }
            append("</ul></body></html>")
        }
        val bytes = html.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun shareUrl(shortId: String) = "http://127.0.0.1:${server.address.port}/s/$shortId"

    // ---------------------------------------------------------------- trips

    private fun respond(me: Account, tripId: String, req: JsonObject): JsonElement {
        val trip = trips[tripId] ?: throw Fail(404, "trip_not_found", "No such trip.")
        val member = trip.members[me.handle] ?: throw Fail(403, "not_invited", "You're not invited to this trip.")
        val response = str(req, "response")
        if (response !in listOf("accepted", "declined", "maybe")) {
            throw Fail(400, "bad_request", "response must be accepted, declined or maybe.")
        }
        val now = System.currentTimeMillis()
        member.status = response!!
        member.respondedAt = now
        deliver(trip.owner, me.handle, "trip_invite_response", buildJsonObject {
            put("trip_id", trip.id)
            put("buddy_handle", me.handle)
            put("response", response)
            put("responded_at_epoch_ms", now)
        }, null, trip.id)
        return buildJsonObject {
            put("trip_id", trip.id)
            put("response", response)
            put("water_name", trip.waterName)
            put("planned_at", iso(trip.plannedAt))
            put("owner_handle", trip.owner)
        }
    }

    private fun leave(me: Account, tripId: String): JsonElement {
        val trip = trips[tripId] ?: throw Fail(404, "trip_not_found", "No such trip.")
        val member = trip.members[me.handle] ?: throw Fail(403, "not_on_trip", "You're not on this trip.")
        if (member.status == "left") throw Fail(409, "already_left", "You already left this trip.")
        val now = System.currentTimeMillis()
        member.status = "left"
        member.respondedAt = now
        trip.positions.remove(me.handle)
        deliver(trip.owner, me.handle, "trip_member_left", buildJsonObject {
            put("trip_id", trip.id)
            put("left_at_epoch_ms", now)
        }, null, trip.id)
        return buildJsonObject {
            put("trip_id", trip.id)
            put("left_at", iso(now))
        }
    }

    private fun members(me: Account, tripId: String): JsonElement {
        val trip = trips[tripId] ?: throw Fail(404, "trip_not_found", "No such trip.")
        if (trip.owner != me.handle && me.handle !in trip.members) throw Fail(403, "not_on_trip", "You're not on this trip.")
        return buildJsonObject {
            put("trip_id", trip.id)
            put("water_name", trip.waterName)
            put("planned_at", iso(trip.plannedAt))
            trip.startedAt?.let { put("started_at", iso(it)) }
            trip.endedAt?.let { put("ended_at", iso(it)) }
            put("owner", buddyRef(trip.owner))
            put("members", buildJsonArray {
                for (m in trip.members.values) {
                    add(buildJsonObject {
                        put("member_handle", m.handle)
                        put("status", m.status)
                        put("invited_at", iso(m.invitedAt))
                        m.respondedAt?.let { put("responded_at", iso(it)) }
                        accountsByHandle[m.handle]?.displayName?.let { put("display_name", it) }
                    })
                }
            })
        }
    }

    /** The owner, or a member who accepted. */
    private fun onTrip(trip: Trip, handle: String) = trip.owner == handle || trip.members[handle]?.status == "accepted"

    // ---------------------------------------------------------------- manifest

    private fun manifest(): JsonElement = buildJsonObject {
        put("versionCode", latestVersionCode)
        put("versionName", latestVersionName)
        put("apkUrl", "http://127.0.0.1:${server.address.port}/apk/bassfishing-$latestVersionName.apk")
        put("releasedAt", iso(startedAt))
        changelog?.let { put("changelog", it) }
    }

    // ---------------------------------------------------------------- helpers

    private fun sendJson(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = Json.encodeToString(JsonElement.serializer(), body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun jsonBody(body: ByteArray): JsonObject =
        runCatching { Json.parseToJsonElement(String(body, Charsets.UTF_8)) as JsonObject }.getOrNull()
            ?: throw Fail(400, "bad_request", "Body must be a JSON object.")

    private fun buddyRef(handle: String): JsonObject = buildJsonObject {
        put("handle", handle)
        put("display_name", accountsByHandle[handle]?.displayName)
    }

    private fun str(obj: JsonObject, key: String): String? = (obj[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    private fun long(obj: JsonObject, key: String): Long? = str(obj, key)?.toLongOrNull()
    private fun double(obj: JsonObject, key: String): Double? = str(obj, key)?.toDoubleOrNull()

    private fun randomString(alphabet: String, length: Int) =
        String(CharArray(length) { alphabet[random.nextInt(alphabet.length)] })

    private fun iso(epochMs: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(epochMs))

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
