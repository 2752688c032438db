/*
 * Backs the start-trip screen by merging stored waters, recent trip locations, planned trips,
 * angling modes, active buddies, relay state and the editable form into one `StartTripUiState`
 * flow. Setters change the form through `update`, and `save` checks it before launching the
 * insert. The insert takes a conditions snapshot, writes the trip and its companion rows, links
 * the planned trip and then sends relay invites. The invite summary goes to `inviteFeedback`, and
 * setting `savedTripId` last tells the screen the trip has started.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.TripInviteContext

class StartTripViewModel(
    internal val db: AppDatabase,
    private val conditionsSnapshotService: ConditionsSnapshotService,
    private val relaySession: RelaySession,
    private val buddiesRepository: BuddiesRepository,
) : ViewModel() {
    /**
     * Holds every editable field plus the `saving` and `savedTripId` flags; all changes go through
     * `update` so each edit works on the latest copy.
     */
    internal val form = MutableStateFlow(StartTripForm())

    /**
     * Stays null until a save with invited buddies produces a summary line from
     * `sendInvitesForNewTrip`.
     */
    internal val inviteFeedback = MutableStateFlow<String?>(null)

    /**
     * `combine` is nested because its overloads take at most five flows, so the three DAO flows
     * are packed into a `Triple`. Recent location ids are read only once, when collection starts.
     * For recent ids [7, 3] and locations 3, 5, 7 the order becomes 7, 3, 5, since a missing id
     * ranks `Int.MAX_VALUE` and `sortedBy` is stable. Upstream stays active for 5 s after the last
     * subscriber leaves, and the all-empty initial state shows until the sources emit.
     */
    val state: StateFlow<StartTripUiState> =
        combine(
            combine(
                db.locationDao().observeAll(),
                flow { emit(db.tripDao().recentLocationIds()) },
                db.plannedTripDao().observeAllWithLocation(),
            ) { locations, recentLocationIds, plannedTrips -> Triple(locations, recentLocationIds, plannedTrips) },
            flow<List<String>> { emitAnglingModeValues(this@StartTripViewModel) },
            db.buddyProfileDao().observeActive(),
            relaySession.state,
            combine(form, inviteFeedback) { currentForm, feedback -> currentForm to feedback },
        ) { (locations, recentLocationIds, plannedTrips), anglingModes, activeBuddies, relay, (currentForm, feedback) ->
            StartTripUiState(
                // Recently fished waters first, the rest in the DAO's order.
                locations.sortedBy { recentLocationIds.indexOf(it.id).let { i -> if (i < 0) Int.MAX_VALUE else i } },
                anglingModes,
                // Only planned trips not yet converted and with a location are offered.
                plannedTrips.filter { it.convertedTripId == null && it.locationId != null },
                activeBuddies,
                relay.isEnabled,
                currentForm,
                feedback,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            StartTripUiState(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                false,
                StartTripForm(),
                null,
            ),
        )

    init {
        viewModelScope.launch {
            // Runs asynchronously, taking the angling mode of the most recent trip; a null or
            // blank stored mode leaves the form's default in place.
            val mostRecent = db.tripDao().findMostRecent()
            val remembered = mostRecent?.anglingMode
            if (!remembered.isNullOrBlank()) {
                form.update { it.copy(anglingMode = remembered) }
            }
        }
    }

    /** Takes the planned trip's water, notes and invitees into the form; null detaches it. */
    fun applyPlannedTrip(plan: PlannedTripWithLocation?) {
        viewModelScope.launch {
            // Detaching clears only the link, so the water, notes and invitees already copied into
            // the form remain.
            if (plan == null) {
                form.update { it.copy(fromPlannedTripId = null) }
                return@launch
            }
            // Each invitee row supplies either a buddy id or a free-text name. For example, rows
            // (buddy 4) and (name "A") give ids {4} and text "A". These replace, rather than merge
            // with, the form's current invitees.
            val invitees = db.plannedTripBuddyDao().findByPlannedTrip(plan.id)
            form.update {
                it.copy(
                    fromPlannedTripId = plan.id,
                    locationId = plan.locationId ?: it.locationId,
                    notes = plan.notes ?: it.notes,
                    invitedBuddyIds = invitees.mapNotNull { b -> b.buddyId }.toSet(),
                    freeTextCompanions = invitees.mapNotNull { b -> b.freeTextName }.joinToString(", "),
                )
            }
        }
    }

    fun setLocation(locationId: Long) {
        // Reads `state.value.upcomingPlanned`, which is the filtered list; if the state still
        // holds its empty initial value, the link is always dropped. With plan 9 at location 2,
        // choosing 2 keeps the link and choosing 5 clears it.
        form.update { current ->
            // Keep the planned-trip link only while it points at the chosen location.
            val plannedMatchesLocation =
                current.fromPlannedTripId != null &&
                        state.value.upcomingPlanned.any {
                            it.id == current.fromPlannedTripId &&
                                    it.locationId == locationId
                        }
            current.copy(
                locationId = locationId,
                fromPlannedTripId =
                    if (plannedMatchesLocation) current.fromPlannedTripId else null
            )
        }
    }

    fun setAnglingMode(mode: String) = form.update { it.copy(anglingMode = mode) }

    /**
     * Adds the id, or removes it when it was already present, because `add` returns false for an
     * existing element.
     */
    fun toggleInvitedBuddy(id: Long) = form.update {
        val ids = it.invitedBuddyIds.toMutableSet()
        if (!ids.add(id)) ids.remove(id)
        it.copy(invitedBuddyIds = ids)
    }

    fun setFreeTextCompanions(text: String) = form.update { it.copy(freeTextCompanions = text) }

    fun setMeetPointNote(text: String) = form.update { it.copy(meetPointNote = text) }

    fun setNotes(text: String) = form.update { it.copy(notes = text) }

    fun save() {
        // The form is read once here, so edits made after this call are not part of the saved
        // trip. A save needs a location and a non-blank mode, and is refused while another save is
        // marked in progress.
        val form = form.value
        val locationId = form.locationId
        if (locationId != null && form.anglingMode.isNotBlank() && !form.saving) {
            viewModelScope.launch { save(locationId, form) }
        }
    }

    /**
     * Inserts the trip with a conditions snapshot taken at the water, its buddies and free-text
     * companions, marks the planned trip it came from as converted and sends the invites. The
     * saved id in the form tells the screen the trip has started.
     */
    internal suspend fun save(locationId: Long, form: StartTripForm) {
        // Raising `saving` first makes later `save()` calls fail the guard until this one
        // finishes.
        this.form.update { it.copy(saving = true) }
        val now = System.currentTimeMillis()
        val location = db.locationDao().findById(locationId)
        val lat = location?.centroidLat
        val lon = location?.centroidLon
        // A snapshot is captured only when the location exists and has both centroid coordinates;
        // otherwise the trip stores no snapshot id.
        val snapshotId = if (lat != null && lon != null) {
            db.conditionsSnapshotDao().insert(conditionsSnapshotService.capture(lat, lon, now))
        } else {
            null
        }
        // For example, now = 12 345 gives startAt = 12 000, while createdAt and updatedAt keep the
        // full milliseconds.
        val tripId = db.tripDao().insert(
            Trip(
                // Whole seconds: the active-trip query compares startAt with SQLite's whole-second
                // 'now', so a start with milliseconds would not count as running until a later write.
                startAt = now - now % 1000,
                locationId = locationId,
                launchLat = lat,
                launchLon = lon,
                anglingMode = form.anglingMode,
                notes = form.notes.takeIf { it.isNotBlank() },
                meetPointNote = form.meetPointNote.takeIf { it.isNotBlank() },
                conditionsSnapshotId = snapshotId,
                createdAt = now,
                updatedAt = now,
            ),
        )
        // One row per invited buddy, with invite status left unset so `sendInvitesForNewTrip`
        // treats these rows as not yet invited.
        for (buddyId in form.invitedBuddyIds) {
            db.tripBuddyDao().insert(TripBuddy(tripId = tripId, buddyId = buddyId))
        }
        // Splits on commas, trims each part and drops empty parts, so " A, ,B " yields rows for
        // "A" and "B".
        form.freeTextCompanions.split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            db.tripBuddyDao().insert(TripBuddy(tripId = tripId, freeTextName = it))
        }
        // Once a converted trip id is set, the state filter no longer offers this plan.
        form.fromPlannedTripId?.let { db.plannedTripDao().setConvertedTripId(it, tripId, now) }
        // With no invited buddies, no relay call is made and the previous feedback is left
        // unchanged.
        if (form.invitedBuddyIds.isNotEmpty()) {
            inviteFeedback.value = sendInvitesForNewTrip(tripId, form.invitedBuddyIds, locationId)
        }
        // `savedTripId` is set only after the invites are awaited, so the feedback is in place
        // before the screen reacts to the start.
        this.form.update { it.copy(saving = false, savedTripId = tripId) }
    }

    /**
     * Sends relay invites to the buddies in [buddyIds] on this trip that
     * haven't been invited yet (`inviteStatus == null`) and returns a short
     * feedback line for the user. Returns early when the relay is disabled.
     */
    private suspend fun sendInvitesForNewTrip(
        tripId: Long,
        buddyIds: Set<Long>,
        locationId: Long,
    ): String {
        // Takes the relay state as it is now and does not wait for a later change.
        val s = relaySession.state.first()
        if (!s.isEnabled) return "Buddies disabled — invites will send from Trip detail when you re-enable."
        val owner = db.ownerProfileDao().find() ?: return "Couldn't send invites — no owner profile."
        val location = db.locationDao().findById(locationId) ?: return "Couldn't send invites — location missing."
        val trip = db.tripDao().findById(tripId) ?: return "Couldn't send invites — trip not found."
        val rows = db.tripBuddyDao().findByTrip(tripId)
        // Free-text rows have a null buddy id, which is never in `buddyIds`, so only rows for
        // selected buddies with no invite status are sent.
        val targets = rows.filter { it.buddyId in buddyIds && it.inviteStatus == null }
        if (targets.isEmpty()) return "Nothing to send."
        // The meet-point text falls back to the trip notes when the meet-point note is null or
        // blank. The planned time is the trip's whole-second start.
        val ctx =
            TripInviteContext(
                localTripId = tripId,
                relayTripId = buddiesRepository.relayTripIdFor(trip),
                waterName = location.name,
                plannedAtEpochMs = trip.startAt,
                meetPointNote = trip.meetPointNote?.takeIf { it.isNotBlank() } ?: trip.notes?.takeIf { it.isNotBlank() },
                ownerDisplayName = owner.displayName,
                ownerHandle = s.handle.orEmpty(),
                locationCentroidLat = location.centroidLat,
                locationCentroidLon = location.centroidLon,
                launchLat = trip.launchLat,
                launchLon = trip.launchLon,
            )
        val results = buddiesRepository.sendTripInvites(ctx, targets)
        // Results of any other kind count as neither sent nor failed.
        val sent = results.values.count { it is RelayResult.Success }
        val failed = results.values.count { it is RelayResult.Failure }
        // Announce the trip start to the relay once at least one invite went out.
        if (sent > 0) {
            buddiesRepository.pushTripLifecycle(trip, "trip_started")
        }
        // For example, sent 2 and failed 0 gives "Sent 2 invites."; sent 1 gives "Sent 1 invite.";
        // sent 0 and failed 3 describes only the first failure's error.
        return when {
            sent > 0 && failed == 0 -> "Sent $sent invite${if (sent == 1) "" else "s"}."
            sent > 0 && failed > 0 -> "Sent $sent · $failed failed — retry from Trip detail."
            failed > 0 -> {
                val firstErr = results.values.mapNotNull { (it as? RelayResult.Failure)?.error }.firstOrNull()
                "Invites failed: ${describeRelayError(firstErr)} — retry from Trip detail."
            }
            else -> "Nothing sent."
        }
    }

    companion object {
        /**
         * Turns a relay error into a short phrase for the feedback line. For bad request,
         * forbidden, not found, conflict and gone, the error's own message is used when present,
         * and server errors include the HTTP status.
         */
        private fun describeRelayError(err: RelayError?): String =
            when (err) {
                is RelayError.NotEnabled -> "Buddies isn't enabled."
                is RelayError.Unauthorized -> "Session expired."
                is RelayError.RateLimited -> "Rate-limited."
                is RelayError.Network -> "Network unavailable."
                is RelayError.Decode -> "Bad response from relay."
                is RelayError.BadRequest -> err.message ?: "Bad request."
                is RelayError.Forbidden -> err.message ?: "Not allowed."
                is RelayError.NotFound -> err.message ?: "Not found."
                is RelayError.Conflict -> err.message ?: "Conflict."
                is RelayError.Gone -> err.message ?: "Gone."
                is RelayError.TooLarge -> "Payload too large."
                is RelayError.ServerError -> "Relay error (${err.httpStatus})."
                // Reached when no failure carried an error, because `firstErr` is null.
                null -> "unknown"
            }
    }
}
