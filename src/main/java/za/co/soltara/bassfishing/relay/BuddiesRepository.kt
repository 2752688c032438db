package za.co.soltara.bassfishing.relay

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import za.co.soltara.bassfishing.core.BragCardInput
import za.co.soltara.bassfishing.core.BragCardRenderer
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.data.entity.OutboxItem
import za.co.soltara.bassfishing.data.entity.PublicLink
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy

/**
 * Repository for the buddy relay.
 *
 * Wraps the [RelayClient] calls and keeps the local state in step with them:
 * the relay session, the buddy list, the inbox, the outbox, mirrored external
 * trips and public links.
 */
class BuddiesRepository(
    val db: AppDatabase,
    val client: RelayClient,
    val session: RelaySession,
    private val cacheDir: File,
) {
    /** Json used to encode and decode the payloads stored locally
     * ([RelayClient.DEFAULT_JSON]). */
    private val json = RelayClient.DEFAULT_JSON

    // =========================================================================
    // Session lifecycle
    // =========================================================================

    val sessionState: Flow<RelaySessionState> = session.state
    val buddies: Flow<List<BuddyProfile>> = db.buddyProfileDao().observeActive()
    val inbox: Flow<List<InboxItem>> = db.inboxDao().observeAll()
    val inboxUnreadCount: Flow<Int> = db.inboxDao().observeUnreadCount()

    suspend fun checkForUpdate(
        currentVersionCode: Int,
    ): ManifestResponse? = when (val r = client.getManifest()) {
        is RelayResult.Success ->
            if (r.value.versionCode > currentVersionCode) r.value else null

        is RelayResult.Failure -> null
    }

    /** Enable buddies — register with the relay and persist the returned
     * token and handle in the session and the owner profile. */
    suspend fun enableBuddies(displayName: String): RelayResult<RegisterResponse> {
        // A blank name is sent as null and leaves the stored display name untouched.
        val cleanName = displayName.trim().ifEmpty { null }
        val result = client.register(RegisterRequest(displayName = cleanName))
        if (result is RelayResult.Success) {
            // The session is updated before the owner profile, so the token is kept even if a
            // later database write throws.
            session.onRegistered(
                token = result.value.token,
                handle = result.value.handle,
                nowEpochMs = System.currentTimeMillis(),
            )
            // Mirror the handle into the owner-profile row so other areas of
            // the app can show it without a session read.
            db.ownerProfileDao().updateHandle(result.value.handle)
            if (cleanName != null) {
                db.ownerProfileDao().updateDisplayName(cleanName)
            }
        }
        return result
    }

    /** Disable buddies — delete the server-side identity, then wipe the local
     * relay state (see [clearLocalRelayState]). */
    suspend fun disableBuddies(): RelayResult<DeleteMeResponse> {
        // The server result is returned as is, but the local wipe has already happened, even on
        // failure.
        val result = client.deleteMe()
        // Wipe locally regardless of server result.
        clearLocalRelayState()
        return result
    }

    /** Check the session when Home opens: pull the inbox, and drop the local
     * session when the relay no longer knows its token. */
    suspend fun refreshSession() {
        if (!sessionState.first().isEnabled) return
        val result = syncInbox()
        if (result is RelayResult.Failure && result.error is RelayError.Unauthorized) {
            clearLocalRelayState()
        }
    }

    /** Drop the local relay state: owner handle, buddy list, inbox and
     * session token/handle. */
    suspend fun clearLocalRelayState() {
        db.ownerProfileDao().updateHandle(null)
        db.buddyProfileDao().deleteAll()
        db.inboxDao().deleteAll()
        // The outbox is left as is.
        session.clear()
    }

    /** Mint a one-time invite code for a new buddy to enter. */
    suspend fun createInvite(): RelayResult<CreateInviteResponse> = client.createInvite()

    /** Accept a buddy invite code and add the inviting buddy locally. */
    suspend fun acceptInviteCode(code: String): RelayResult<AcceptInviteResponse> {
        // Locale.ROOT keeps the upper-casing the same under every device locale, for example a
        // Turkish "i".
        val normalized = code.trim().uppercase(Locale.ROOT)
        val result = client.acceptInvite(normalized)
        if (result is RelayResult.Success) {
            val buddy = result.value.buddy
            insertBuddy(buddy.handle, buddy.displayName)
        }
        return result
    }

    /** Remove a buddy on the relay and deactivate the local row, whatever the
     * relay answered. */
    suspend fun removeBuddy(buddy: BuddyProfile): RelayResult<DeleteBuddyResponse> {
        val result = client.deleteBuddy(buddy.handle)
        // The row is deactivated, not deleted, and is dropped from the active buddy list.
        // insertBuddy reactivates it if the buddy is added again.
        db.buddyProfileDao().deactivate(buddy.id)
        return result
    }

    // =========================================================================
    // Inbox sync
    // =========================================================================

    /**
     * Pull newly queued inbox items from the relay and persist them via
     * [persistInboxItems]. Items already stored are skipped, so repeat syncs
     * are safe.
     */
    suspend fun syncInbox(): RelayResult<InboxSyncSummary> =
        when (val result = client.getInbox()) {
            is RelayResult.Success -> RelayResult.Success(persistInboxItems(result.value))
            is RelayResult.Failure -> result
        }

    /**
     * Persist a successful `/inbox` GET response into Room — inserts new
     * [InboxItem] rows (skipping any whose relay id we already have),
     * applies the side-effects of each kind to the local DB, and touches the
     * sender's last-seen time.
     */
    private suspend fun persistInboxItems(response: InboxResponse): InboxSyncSummary {
        var itemsProcessed = 0
        var buddiesAdded = 0
        var tripsUpdated = 0
        for (dto in response.items) {
            val relayItemId = dto.relayItemId
            // Dedup: skip if we've already stored this item.
            if (db.inboxDao().findByRelayId(relayItemId) != null) continue

            val payloadJson = json.encodeToString(JsonObject.serializer(), dto.payload)
            val item = InboxItem(
                relayItemId = relayItemId,
                fromHandle = dto.senderHandle,
                kind = dto.kind,
                payloadJson = payloadJson,
                photoUrl = dto.photoUrl,
                tripId = dto.tripId,
                receivedAt = RelaySession.parseServerTime(dto.receivedAt),
                isRead = false,
                handled = false,
            )
            db.inboxDao().insert(item)
            itemsProcessed += 1

            // Side-effects on the local mirror, keyed by [kind].
            val tripId = dto.tripId ?: stringField(dto.payload, "trip_id")
            when (dto.kind) {
                "buddy_added" -> {
                    // The handle falls back to the sender, and the name falls back to the handle,
                    // so insertBuddy never gets a null name here.
                    val handle = stringField(dto.payload, "handle") ?: dto.senderHandle
                    val displayName = stringField(dto.payload, "display_name") ?: handle
                    if (insertBuddy(handle, displayName)) buddiesAdded += 1
                }
                // trip_invite has no side effect here: the external trip is
                // mirrored only when the user accepts it through
                // [respondToTripInvite].
                "trip_cancelled" -> {
                    if (tripId != null) {
                        // Drop the local external trip, if we have one.
                        db.tripDao().deleteExternal(tripId)
                    }
                }
                "trip_started" -> {
                    if (tripId != null) {
                        // longField reads the primitive's text, so both 1700000000000 and
                        // "1700000000000" parse; a fractional or exponent form gives null and
                        // falls back to the receive time.
                        val at = longField(dto.payload, "started_at_epoch_ms")
                            ?: RelaySession.parseServerTime(dto.receivedAt)
                        db.tripDao().markExternalStarted(tripId, at)
                    }
                }
                "trip_ended" -> {
                    if (tripId != null) {
                        val at = longField(dto.payload, "ended_at_epoch_ms")
                            ?: RelaySession.parseServerTime(dto.receivedAt)
                        db.tripDao().markExternalEnded(tripId, at)
                    }
                }
                "trip_invite_response" -> {
                    if (applyTripInviteResponse(dto)) tripsUpdated += 1
                }
                "trip_member_left" -> {
                    if (applyTripMemberLeft(dto)) tripsUpdated += 1
                }
                else -> {
                    // Other kinds have no local-mirror side effect.
                }
            }

            // Bump the sender's last-seen time.
            db.buddyProfileDao().touchLastSeen(dto.senderHandle, RelaySession.parseServerTime(dto.receivedAt))
        }
        return InboxSyncSummary(
            newItems = itemsProcessed,
            buddiesAdded = buddiesAdded,
            rsvpUpdates = tripsUpdated,
            liveTrips = response.liveTrips,
            serverTime = response.serverTime,
        )
    }

    /**
     * Insert a buddy, or reactivate / rename an existing one. Returns true
     * only when a new row was inserted.
     */
    private suspend fun insertBuddy(handle: String, displayName: String?): Boolean {
        val existing = db.buddyProfileDao().findByHandle(handle)
        if (existing != null) {
            // A null name keeps the stored name. A row is rewritten only when it is inactive or
            // its name differs, so a repeat buddy_added with the same name writes nothing.
            if (!existing.active || (displayName != null && displayName != existing.displayName)) {
                db.buddyProfileDao().update(
                    existing.copy(
                        displayName = displayName ?: existing.displayName,
                        active = true,
                    ),
                )
            }
            return false
        }
        // A blank or null name is stored as the handle on new rows.
        val name = displayName?.takeIf { it.isNotBlank() } ?: handle
        val addedAt = System.currentTimeMillis()
        val profile = BuddyProfile(
            handle = handle,
            displayName = name,
            localAlias = null,
            addedAt = addedAt,
            lastSeenAt = System.currentTimeMillis(),
            active = true,
        )
        // An insert that returns row id -1 counts as not inserted, so buddiesAdded is not bumped.
        return db.buddyProfileDao().insert(profile) != -1L
    }

    /** Acknowledge an inbox item on the relay and delete it locally on success. */
    suspend fun ackInboxItem(item: InboxItem): RelayResult<AckInboxResponse> {
        val result = client.ackInbox(item.relayItemId)
        if (result is RelayResult.Success) {
            // The local row is removed only after the relay confirms. On failure it stays, so the
            // ack can be retried.
            db.inboxDao().delete(item.id)
        }
        return result
    }

    /**
     * Apply a `trip_invite_response` to our sender-side mirror of this trip
     * and return true if a row was actually updated. The payload carries
     * `trip_id`, `buddy_handle`, `response` and optionally
     * `responded_at_epoch_ms`. The dto's `tripId` is used when present,
     * falling back to the payload's copy if not.
     */
    private suspend fun applyTripInviteResponse(dto: InboxItemDto): Boolean {
        val relayTripId = dto.tripId ?: stringField(dto.payload, "trip_id") ?: return false
        val localTripId = localTripIdFromRelay(relayTripId) ?: return false
        val response = stringField(dto.payload, "response") ?: return false
        // The responder is the sender recorded on the inbox row by the relay.
        val senderHandle = dto.senderHandle
        // Parsed like longField; a missing or non-integer value falls back to the local clock.
        val respondedAt = stringField(dto.payload, "responded_at_epoch_ms")?.toLongOrNull()
            ?: System.currentTimeMillis()
        val updated = db.tripBuddyDao().recordResponseByHandle(
            tripId = localTripId,
            buddyHandle = senderHandle,
            inviteStatus = response,
            respondedAtEpochMs = respondedAt,
        )
        // Zero rows means no sender-side TripBuddy row matched this trip and handle, so
        // tripsUpdated is not bumped.
        return updated > 0
    }

    /**
     * Mirror a `trip_member_left` into the sender's [TripBuddy] row as
     * `inviteStatus = "left"`.
     */
    private suspend fun applyTripMemberLeft(dto: InboxItemDto): Boolean {
        val relayTripId = dto.tripId ?: stringField(dto.payload, "trip_id") ?: return false
        val localTripId = localTripIdFromRelay(relayTripId) ?: return false
        val leaver = dto.senderHandle
        val leftAt = stringField(dto.payload, "left_at_epoch_ms")?.toLongOrNull()
            ?: System.currentTimeMillis()
        val updated = db.tripBuddyDao().recordResponseByHandle(
            tripId = localTripId,
            buddyHandle = leaver,
            inviteStatus = "left",
            respondedAtEpochMs = leftAt,
        )
        return updated > 0
    }

    /**
     * Mirror an accepted trip invite as a local external [Trip] and return its
     * id, or null when there's no owner profile yet.
     */
    private suspend fun insertExternalTrip(
        item: InboxItem,
        payload: JsonObject,
        relayTripId: String,
    ): Long? {
        // Idempotent: if we've already mirrored this relay trip id, return the
        // existing row rather than inflating duplicates on re-syncs.
        db.tripDao().findExternalByRelayId(relayTripId)?.let { return it.id }

        val gist = stringField(payload, "water_name") ?: "(unknown water)"
        val plannedAt = longField(payload, "planned_at_epoch_ms") ?: System.currentTimeMillis()
        val ownerHandle = stringField(payload, "owner_handle") ?: item.fromHandle
        val meetPoint = stringField(payload, "meet_point_note")
        val lat = doubleField(payload, "location_centroid_lat")
        val lon = doubleField(payload, "location_centroid_lon")
        val launchLat = doubleField(payload, "launch_lat")
        val launchLon = doubleField(payload, "launch_lon")

        // Without an owner profile there's nothing to attach the trip to.
        val ownerProfile = db.ownerProfileDao().find() ?: return null
        val now = System.currentTimeMillis()

        // Match (or create) a local FishingLocation. We match on
        // case-insensitive name within ~500m of the centroid to avoid
        // duplicating a water that already exists locally.
        val locationId: Long? = if (lat != null && lon != null) {
            // A linear scan of all locations; the first one with the same name (ignoring case)
            // within 500 m wins. For scale, 500 m is about 0.0045 degrees of latitude.
            db.locationDao().findAll().firstOrNull { loc ->
                loc.name.equals(gist, ignoreCase = true) &&
                    loc.centroidLat != null && loc.centroidLon != null &&
                    haversineMeters(lat, lon, loc.centroidLat, loc.centroidLon) <= 500.0
            }?.id ?: db.locationDao().insert(
                FishingLocation(
                    name = gist,
                    type = "Dam", // best-effort default
                    centroidLat = lat,
                    centroidLon = lon,
                    accessNotes = null,
                    notes = "Auto-created from a trip invite by $ownerHandle.",
                    createdAt = now,
                    updatedAt = now,
                ),
            )
        } else {
            // With no centroid, the trip has no location and, unless the payload carries launch
            // coordinates, no launch point either.
            null
        }

        return db.tripDao().insert(
            Trip(
                startAt = plannedAt,
                locationId = locationId,
                launchLat = launchLat ?: lat,
                launchLon = launchLon ?: lon,
                anglingMode = "Other",
                meetPointNote = meetPoint,
                createdAt = now,
                updatedAt = now,
                isExternal = true,
                externalOwnerHandle = ownerHandle,
                externalTripId = relayTripId,
                externalWaterDisplay = gist,
            ),
        )
    }

    /** Great-circle distance in metres between two WGS84 lat/lon pairs. */
    private fun haversineMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val earthRadius = 6_371_000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        // R = 6,371,000 m, so 0.001 degrees of latitude is about 111 m.
        val a = kotlin.math.sin(dLat / 2) * kotlin.math.sin(dLat / 2) +
            kotlin.math.cos(Math.toRadians(lat1)) * kotlin.math.cos(Math.toRadians(lat2)) *
            kotlin.math.sin(dLon / 2) * kotlin.math.sin(dLon / 2)
        val c = 2 * kotlin.math.asin(kotlin.math.sqrt(a))
        return earthRadius * c
    }

    /** Accept (or decline) a trip-invite inbox item and notify the relay.
     * Body shape: `{"response":"accepted"|"declined"}`. On accept the external
     * trip is mirrored into Room; the inbox item is marked handled either way. */
    suspend fun respondToTripInvite(
        item: InboxItem,
        response: TripInviteResponse,
    ): RelayResult<TripInviteRespondResponse> {
        val payload = runCatching {
            // A payload that parses but isn't an object throws on the cast, and runCatching turns
            // that into the same failure.
            json.parseToJsonElement(item.payloadJson) as JsonObject
        }.getOrNull() ?: return RelayResult.Failure(
            RelayError.BadRequest(message = "Couldn't parse invite payload."),
        )
        // Here the payload's "trip_id" wins over the item's trip id, the opposite order to the
        // inbox side effects.
        val relayTripId = stringField(payload, "trip_id")
            ?: item.tripId
            ?: return RelayResult.Failure(
                RelayError.BadRequest(message = "Invite payload has no trip_id."),
            )

        if (response == TripInviteResponse.ACCEPTED) {
            // The mirror is written and the item marked handled before the relay is told. A relay
            // failure leaves both local changes in place. A null return, meaning no owner profile,
            // is ignored.
            insertExternalTrip(item, payload, relayTripId)
        }
        // Mark the inbox item as handled locally regardless of accept/decline.
        db.inboxDao().markHandled(item.id)

        return client.respondToTripInvite(relayTripId, response.wireValue)
    }

    /** Leave an external trip on the relay and drop the local mirror on
     * success. Returns null for trips that aren't external. */
    suspend fun leaveExternalTrip(trip: Trip): RelayResult<TripLeaveResponse>? {
        if (!trip.isExternal) return null
        // A null return covers both a non-external trip and an external one with no relay id.
        val externalTripId = trip.externalTripId ?: return null
        val result = client.leaveTrip(externalTripId)
        if (result is RelayResult.Success) {
            db.tripDao().deleteExternal(externalTripId)
        }
        return result
    }

    // =========================================================================
    // Manual outbound flows
    // =========================================================================

    /** Send trip invites to the given trip buddies that haven't been invited
     * yet — one POST /push per buddy. Returns a per-buddy RelayResult map so
     * the caller can show per-buddy success/failure.
     */
    suspend fun sendTripInvites(
        trip: TripInviteContext,
        buddies: List<TripBuddy>,
    ): Map<Long, RelayResult<PushResponse>> {
        val out = mutableMapOf<Long, RelayResult<PushResponse>>()
        for (buddy in buddies) {
            val buddyId = buddy.buddyId ?: continue
            // Buddies whose push failed keep a null status, so calling again retries only them.
            // Skipped buddies get no entry in the returned map.
            if (buddy.inviteStatus != null) continue // already sent
            val profile = db.buddyProfileDao().findById(buddyId) ?: continue
            val payload = buildJsonObject {
                put("trip_id", trip.relayTripId)
                put("water_name", trip.waterName)
                put("planned_at_epoch_ms", trip.plannedAtEpochMs)
                trip.meetPointNote?.let { put("meet_point_note", it) }
                put("owner_display_name", trip.ownerDisplayName)
                put("owner_handle", trip.ownerHandle)
                trip.locationCentroidLat?.let { put("location_centroid_lat", it) }
                trip.locationCentroidLon?.let { put("location_centroid_lon", it) }
                trip.launchLat?.let { put("launch_lat", it) }
                trip.launchLon?.let { put("launch_lon", it) }
            }
            val request = PushRequest(
                kind = "trip_invite",
                payload = payload,
                targetHandles = listOf(profile.handle),
            )
            val result = client.push(request)
            out[buddyId] = result
            if (result is RelayResult.Success) {
                // The status is set only after the relay accepts, so "pending" always means the
                // push went out.
                db.tripBuddyDao().markInviteSent(
                    tripId = trip.localTripId,
                    buddyId = buddyId,
                    inviteStatus = "pending",
                    sentAtEpochMs = System.currentTimeMillis(),
                )
            }
        }
        return out
    }

    /** Push a catch_alert for a trip in progress.
     *
     * The payload carries species, length/weight, lure name, catch time, and
     * a `gps` block built for [gpsPrecision]. Nothing is sent when buddies
     * are disabled, the trip has ended, or (for own trips) no buddy has
     * accepted the invite. Transient failures are queued in the outbox.
     */
    suspend fun pushCatchAlert(
        trip: Trip,
        catch: FishCatch,
        gpsPrecision: String = "water_body",
    ): RelayResult<PushResponse>? {
        // The checks run in order: session enabled, trip not ended, relay id available, at least
        // one accepted buddy. The first that fails returns null.
        if (!sessionState.first().isEnabled) return null
        if (trip.endAt != null) return null // only alerts mid-trip

        // Resolve the relay-side trip id, ensuring it's been assigned before
        // we reference it (idempotent — already-assigned rows skip the write).
        val relayTripId = if (trip.isExternal) {
            trip.externalTripId ?: return null
        } else {
            // This assigns and stores the relay id even if the accepted-buddy check below returns
            // null.
            relayTripIdFor(trip)
        }

        // Own trips need at least one buddy who accepted the invite.
        if (!trip.isExternal) {
            val accepted = db.tripBuddyDao().findByTrip(trip.id).any { it.inviteStatus == "accepted" }
            if (!accepted) return null
        }

        // Resolve the lure name, falling back to "Unknown lure".
        val lureName = db.lureDao().findById(catch.lureId)?.displayName ?: "Unknown lure"

        val payload: JsonObject = buildJsonObject {
            put("trip_id", relayTripId)
            put("species", catch.species)
            catch.lengthCm?.let { put("length_cm", it.toDouble()) }
            catch.weightKg?.let { put("weight_kg", it.toDouble()) }
            put("lure_name", lureName)
            put("caught_at_epoch_ms", catch.caughtAt)
            put("gps", gpsForPrecision(catch, gpsPrecision))
        }

        // The recipient list is empty; the queued outbox row stores it as "[]".
        val result = queueOrPush(
            kind = "catch_alert",
            payload = payload,
            recipients = emptyList(),
        )
        // A failure queued in the outbox does not mark the catch as shared; only a direct success
        // does.
        if (result is RelayResult.Success) {
            // Record the share and the precision used on the catch row.
            db.catchDao().markShared(catch.id, "shared", gpsPrecision)
        }
        return result
    }

    /**
     * Push a single live-location update for a trip that hasn't ended.
     *
     * No-op (null) when buddies are disabled, the trip has ended, or an
     * external trip has no relay id. Transient failures are queued in the
     * outbox.
     */
    suspend fun pushLiveLocation(
        trip: Trip,
        lat: Double,
        lon: Double,
    ): RelayResult<PushResponse>? {
        if (!sessionState.first().isEnabled) return null
        if (trip.endAt != null) return null
        val relayTripId = if (trip.isExternal) {
            trip.externalTripId ?: return null
        } else {
            relayTripIdFor(trip)
        }
        val payload: JsonObject = buildJsonObject {
            put("trip_id", relayTripId)
            put("lat", lat)
            put("lon", lon)
            // This is the time of sending, not the time of the fix that produced lat and lon.
            put("captured_at_epoch_ms", System.currentTimeMillis())
        }
        return queueOrPush(
            kind = "live_location",
            payload = payload,
            recipients = emptyList(),
        )
    }

    private fun stringField(obj: JsonObject, key: String): String? =
        (obj[key] as? JsonPrimitive)?.contentOrNull

    private fun longField(obj: JsonObject, key: String): Long? =
        (obj[key] as? JsonPrimitive)?.contentOrNull?.toLongOrNull()

    private fun doubleField(obj: JsonObject, key: String): Double? =
        (obj[key] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()

    /**
     * Push a trip lifecycle event (started / ended) for an own trip, provided
     * at least one trip buddy has been sent an invite.
     */
    suspend fun pushTripLifecycle(
        trip: Trip,
        kind: String,
    ): RelayResult<PushResponse>? {
        // External trips can't be lifecycle-pushed (we don't own them).
        if (trip.isExternal) return null
        if (!sessionState.first().isEnabled) return null
        val tripBuddies = db.tripBuddyDao().findByTrip(trip.id)
        // Unlike catch alerts, this needs only a sent invite, not an accepted one.
        val anySent = tripBuddies.any { it.inviteSentAt != null }
        if (!anySent) return null

        val relayTripId = relayTripIdFor(trip)
        val payload: JsonObject = buildJsonObject {
            put("trip_id", relayTripId)
            // Any kind other than "trip_started" gets the ended key.
            val key = if (kind == "trip_started") "started_at_epoch_ms" else "ended_at_epoch_ms"
            put(key, System.currentTimeMillis())
        }
        // Lifecycle events are pushed directly and never queued for retry.
        return client.push(
            PushRequest(
                kind = kind,
                payload = payload,
                targetHandles = emptyList(),
            ),
        )
    }

    private suspend fun queueOrPush(
        kind: String,
        payload: JsonObject,
        recipients: List<String>,
    ): RelayResult<PushResponse> {
        val result = client.push(
            PushRequest(
                kind = kind,
                payload = payload,
                targetHandles = recipients,
            ),
        )
        // Queue network failures, server errors and rate limits in the outbox
        // so they can be retried later. Other failures aren't queued.
        if (result is RelayResult.Failure) {
            val err = result.error
            // The caller still gets the original failure even when the push was queued; queuing
            // does not turn it into success.
            if (err is RelayError.Network ||
                err is RelayError.ServerError ||
                err is RelayError.RateLimited
            ) {
                db.outboxDao().insert(
                    OutboxItem(
                        kind = kind,
                        targetBuddyHandlesJson = json.encodeToString(
                            ListSerializer(String.serializer()),
                            recipients,
                        ),
                        payloadJson = json.encodeToString(
                            JsonObject.serializer(),
                            payload,
                        ),
                        photoBlobPath = null,
                        createdAt = System.currentTimeMillis(),
                    ),
                )
            }
        }
        return result
    }

    // =========================================================================
    // Trip identity helpers
    // =========================================================================

    /** Resolve — and ensure — the relay-side trip UUID for a local trip.
     * The low half is the local trip id; the high half is derived from the
     * owner handle. The result is cached on the row.
     */
    suspend fun relayTripIdFor(trip: Trip): String {
        // Once stored on the row, the id is returned unchanged, even if the session handle changes
        // later, so earlier pushes and later ones keep the same trip id.
        val cached = trip.relayTripId
        if (cached != null) return cached

        val handle = sessionState.first().handle
        // The first six characters of the lower-cased handle (padded with '0')
        // are read as hex, multiplied by a 64-bit Fibonacci-hashing constant
        // and tagged with bit 60. Zero when there's no handle or the prefix
        // isn't hex.
        val msb = if (handle != null && handle.isNotBlank()) {
            val ownerSeed = handle.lowercase(Locale.ROOT).padEnd(6, '0').take(6)
            val seedBits = runCatching { ownerSeed.toLong(16) }.getOrDefault(0L)
            // Long multiplication wraps on overflow, so any hex seed gives a defined 64-bit value.
            // A prefix that isn't hex gives seed 0, so the high half is just bit 60: trip 42
            // becomes "10000000-0000-0000-0000-00000000002a".
            0x1000000000000000L or (seedBits * -7046029254386353131L)
        } else {
            0L
        }
        val lsb = trip.id
        val uuid = UUID(msb, lsb)
        val asString = uuid.toString()
        // The id is written back before it is returned, so the next call for this trip takes the
        // cached branch.
        db.tripDao().setRelayTripId(trip.id, asString)
        return asString
    }

    // =========================================================================
    // Photo upload
    // =========================================================================

    /**
     * Render the brag-card for [catch] to a JPEG and upload it to the relay.
     * Returns the relay's photo id, used as the public share's `photo_id`.
     *
     * Returns null if:
     *   - The catch's trip can't be found.
     *   - The JPEG stays over the 300 KB cap even at the lowest quality.
     *   - Rendering or the upload fails.
     */
    suspend fun uploadBragCardImage(catch: FishCatch): String? {
        val trip = db.tripDao().findById(catch.tripId) ?: return null
        val lure = db.lureDao().findById(catch.lureId)
        val owner = db.ownerProfileDao().find()
        val waterName = trip.locationId?.let { locationId ->
            db.locationDao().findById(locationId)?.name
        } ?: trip.externalWaterDisplay
        // The hero photo is optional; it's the card backdrop when present.
        val photo = db.catchPhotoDao().findHeroForCatch(catch.id)

        val input = BragCardInput(
            anglerName = owner?.displayName ?: "Angler",
            catch = catch,
            lure = lure,
            waterBodyName = waterName,
            heroPhotoPath = photo?.storagePath,
        )

        var rendered: Bitmap? = null
        var tmpFile: File? = null
        return try {
            val bitmap: Bitmap = BragCardRenderer.render(input).also { rendered = it }
            // The catch id and timestamp in the name keep concurrent renders from sharing a file.
            val tmp = File(cacheDir, "brag-${catch.id}-${System.currentTimeMillis()}.jpg").also { tmpFile = it }
            // Enforce the 300 KB relay ceiling with a progressively lower
            // quality ladder rather than a single hard quality.
            val qualities = intArrayOf(85, 70, 55, 40)
            // Each pass overwrites the file. For example, 350 KB at 85 and 280 KB at 70 stops at
            // 70. If 40 still gives 295 KB, the loop ends without a break, but the file passes the
            // 300,000-byte check below and is uploaded.
            for (q in qualities) {
                FileOutputStream(tmp).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, q, out)
                }
                if (tmp.length() <= 290_000L) { // headroom under the 300 KB cap
                    break
                }
            }
            // The bitmap is released before the upload, since only the file is needed from here
            // on.
            bitmap.recycle()
            // A file over the cap is not uploaded.
            if (tmp.length() > 300_000L) {
                return null
            }
            val uploadResult = client.uploadPhoto(tmp)
            (uploadResult as? RelayResult.Success)?.value?.photoId
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // Composition / IO failures shouldn't crash the caller — the
            // share can go out without an image.
            null
        } finally {
            // The temp file is deleted on every path: uploaded, over the cap, failed or cancelled.
            rendered?.recycle()
            tmpFile?.delete()
        }
    }

    /**
     * Build a public-link payload for a catch and POST it to
     * `/public-shares`. On success, marks the catch as shared via
     * `public_link` with [gpsPrecision] and persists the [PublicLink] row.
     */
    suspend fun createCatchPublicShare(
        catch: FishCatch,
        gpsPrecision: String = "water_body",
    ): RelayResult<PublicShareResponse> {
        val lure = db.lureDao().findById(catch.lureId)
        val lureName = lure?.displayName ?: "Unknown lure"
        val trip = db.tripDao().findById(catch.tripId)
        val waterName = trip?.let {
            it.locationId?.let { id -> db.locationDao().findById(id)?.name } ?: it.externalWaterDisplay
        } ?: "Unknown water"

        val gpsBlock = gpsForPrecision(catch, gpsPrecision)

        val payload: JsonObject = buildJsonObject {
            put("species", catch.species)
            catch.lengthCm?.let { put("length_cm", it.toDouble()) }
            catch.weightKg?.let { put("weight_kg", it.toDouble()) }
            put("lure_name", lureName)
            put("water_display", waterName)
            put("gps", gpsBlock)
            put("caught_at_epoch_ms", catch.caughtAt)
            val owner = db.ownerProfileDao().find()
            put("owner_display_name", owner?.displayName ?: "")
        }

        // Render and upload the brag-card (best-effort); a null photo id
        // gives a share without an image.
        val photoId = uploadBragCardImage(catch)
        val request = PublicShareCreateRequest(payload = payload, photoId = photoId)
        val result = client.createPublicShare(request)
        if (result is RelayResult.Success) {
            // Persist the public link locally and flip the catch state.
            db.catchDao().markShared(catch.id, "public_link", gpsPrecision)
            db.publicLinkDao().insert(
                PublicLink(
                    catchId = catch.id,
                    shortId = result.value.shortId,
                    url = result.value.url,
                    createdAt = System.currentTimeMillis(),
                    expiresAt = result.value.expiresAt,
                ),
            )
        }
        return result
    }

    /** Revoke a public-link by short id. On success, marks the local row as
     * revoked. */
    suspend fun revokePublicShare(shortId: String): RelayResult<PublicShareRevokeResponse> {
        val result = client.revokePublicShare(shortId)
        if (result is RelayResult.Success) {
            db.publicLinkDao().markRevoked(shortId, System.currentTimeMillis())
        }
        return result
    }

    /**
     * Build the `gps` block injected into a relay payload (`catch_alert`,
     * public shares) for the given precision.
     *
     *   - `water_body` — lat and lon are null; the recipient only knows the
     *     water from the parent payload.
     *   - `approx_100m` — coordinates rounded to 3 decimal places.
     *   - anything else — the catch's raw lat/lon (if any).
     */
    private fun gpsForPrecision(catch: FishCatch, precision: String): JsonObject =
        buildJsonObject {
            put("precision", precision)
            when (precision) {
                "water_body" -> {
                    put("lat", JsonNull)
                    put("lon", JsonNull)
                }
                "approx_100m" -> {
                    // Rounds to 3 decimals, about 111 m of latitude: -25.74563 becomes -25745.63,
                    // rounds to -25746, and ends as -25.746. An exact half rounds up, toward
                    // positive infinity.
                    val lat = catch.catchLat?.let { (it * 1000).roundToInt() / 1000.0 }
                    val lon = catch.catchLon?.let { (it * 1000).roundToInt() / 1000.0 }
                    if (lat != null) put("lat", lat) else put("lat", JsonNull)
                    if (lon != null) put("lon", lon) else put("lon", JsonNull)
                }
                else -> {
                    // Any other precision string, including an unknown one, sends full-resolution
                    // coordinates.
                    if (catch.catchLat != null) put("lat", catch.catchLat) else put("lat", JsonNull)
                    if (catch.catchLon != null) put("lon", catch.catchLon) else put("lon", JsonNull)
                }
            }
        }

    companion object {
        /** Parse a relay trip id back to the local trip id held in its low
         * half. Returns null if the string isn't a UUID or its high half is
         * neither zero nor tagged with bit 60 as [relayTripIdFor] tags it.
         * Used to find the sender-side [TripBuddy] rows for invite responses
         * and member-left events.
         */
        fun localTripIdFromRelay(relayTripId: String): Long? {
            // A string that isn't a UUID makes fromString throw; runCatching turns that into null.
            // For example, "00000000-0000-0000-0000-00000000002a" and
            // "10000000-0000-0000-0000-00000000002a" both give 42.
            val uuid = runCatching { UUID.fromString(relayTripId) }.getOrNull() ?: return null
            val msb = uuid.mostSignificantBits
            if (msb != 0L && msb and 0x1000000000000000L == 0L) return null
            return uuid.leastSignificantBits
        }
    }
}
