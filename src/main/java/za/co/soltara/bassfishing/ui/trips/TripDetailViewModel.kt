/*
 * Builds the trip detail screen state and runs the screen's relay actions. A one-shot trip lookup,
 * live catch and buddy-row flows, the buddies session and a local transient flow are combined, and
 * the trip's location and conditions snapshot are looked up again on each emission. Each action
 * runs in viewModelScope and reads the current combined state. It then calls the repository or
 * relay client and writes flags and messages into transientState, which makes the combine emit a
 * fresh UI state.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.TripInviteContext
import za.co.soltara.bassfishing.relay.TripMembersResponse

class TripDetailViewModel(
    private val db: AppDatabase,
    private val buddiesRepository: BuddiesRepository,
    private val tripId: Long,
) : ViewModel() {

    /**
     * Screen-only flags and messages that no DAO holds; every action changes them through copy so
     * unrelated fields keep their values.
     */
    data class Transient(
        val sendingInvites: Boolean,
        val inviteFeedback: String?,
        val roster: TripMembersResponse?,
        val leaving: Boolean,
    )

    /**
     * Emits the trip once per collection, so later edits to the trip row only show up when the
     * flow is collected again, for example after stateIn has stopped for lack of subscribers.
     */
    private val tripFlow = flow {
        emit(db.tripDao().findById(tripId))
    }

    internal val transientState = MutableStateFlow(
        Transient(
            sendingInvites = false,
            inviteFeedback = null,
            roster = null,
            leaving = false,
        )
    )

    /**
     * The inner combine packs trip, catches and buddy rows into a Triple that the outer lambda
     * destructures; an emission from any of the five sources reruns the outer block, including
     * both DAO lookups.
     */
    val state: StateFlow<TripDetailUiState> = combine(
        combine(
            tripFlow,
            db.catchDao().observeForTrip(tripId),
            db.tripBuddyDao().observeRowsByTrip(tripId),
        ) { trip, catches, buddies ->
            Triple(trip, catches, buddies)
        },
        buddiesRepository.sessionState,
        transientState.asStateFlow(),
    ) { (trip, catches, buddies), session, transient ->
        val loc = trip?.locationId?.let { db.locationDao().findById(it) }
        // A null trip or a null id gives a null snapshot, just as for the location above.
        val snap = trip?.conditionsSnapshotId?.let { db.conditionsSnapshotDao().findById(it) }

        TripDetailUiState(
            trip = trip,
            location = loc,
            catches = catches,
            snapshot = snap,
            buddies = buddies,
            sessionState = session,
            sendingInvites = transient.sendingInvites,
            inviteFeedback = transient.inviteFeedback,
            roster = transient.roster,
            leaving = transient.leaving,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TripDetailUiState(
        trip = null, location = null, catches = emptyList(), snapshot = null, buddies = emptyList(),
        sessionState = null, sendingInvites = false, inviteFeedback = null,
        roster = null, leaving = false, isLoading = true,
    ))

    /**
     * Leaves an external trip through the repository and reports the outcome.
     */
    fun leaveExternalTrip() {
        viewModelScope.launch {
            // Until state has been collected it still holds the loading value with a null trip, so
            // the call silently does nothing.
            val trip = state.value.trip ?: return@launch
            if (!trip.isExternal) return@launch
            // The leaving flag is raised before the suspending call and cleared in the same update
            // that sets the feedback, so the UI never shows the flag and the message out of step.
            transientState.update { it.copy(leaving = true) }
            val result = buddiesRepository.leaveExternalTrip(trip)
            transientState.update { it.copy(
                leaving = false,
                inviteFeedback = when (result) {
                    is RelayResult.Success -> "Left trip. Removed from your Planned list."
                    is RelayResult.Failure -> "Leave failed: ${result.error.userMessage()}"
                    // A null result from the repository is reported as the trip not being
                    // external.
                    null -> "Not an external trip."
                },
            )}
        }
    }

    /**
     * Only a successful fetch replaces the roster; a failure keeps any earlier roster and sets no
     * feedback.
     */
    fun loadRoster(relayTripId: String) {
        viewModelScope.launch {
            val path = "trips/${RelayClient.urlSegment(relayTripId)}/members"
            val res = buddiesRepository.client.executeJson<TripMembersResponse>(
                method = "GET",
                path = path,
                serializer = TripMembersResponse.serializer(),
            )
            if (res is RelayResult.Success) {
                transientState.update { it.copy(roster = res.value) }
            }
        }
    }

    fun sendInvites() {
        viewModelScope.launch {
            // Clearing the old feedback here means a stale message is not shown while this send is
            // running.
            transientState.update { it.copy(sendingInvites = true, inviteFeedback = null) }
            val s = state.value
            val trip = s.trip
            val location = s.location
            val session = s.sessionState
            val owner = db.ownerProfileDao().find()

            // Every missing prerequisite ends in the same message, and sendingInvites is reset
            // before returning.
            if (trip == null || location == null || session == null || !session.isEnabled || owner == null) {
                transientState.update {
                    it.copy(
                        sendingInvites = false,
                        inviteFeedback = "Can't send invites \u2014 Buddies must be enabled and the trip must have a water set.",
                    )
                }
                return@launch
            }

            // Only rows with a buddy id and no invite status yet are sent, so rows that already
            // have a status are skipped.
            val pending = s.buddies.filter { it.buddyId != null && it.inviteStatus == null }
            if (pending.isEmpty()) {
                transientState.update {
                    it.copy(
                        sendingInvites = false,
                        inviteFeedback = "Nothing to send.",
                    )
                }
                return@launch
            }

            val relayTripId = buddiesRepository.relayTripIdFor(trip)
            // A blank meet point note falls back to non-blank trip notes; for example, a meet note
            // of two spaces with notes "bring lures" gives "bring lures", and both blank give
            // null.
            val notes = trip.meetPointNote?.takeIf { it.isNotBlank() } ?: trip.notes?.takeIf { it.isNotBlank() }

            // A null session handle is sent as an empty string.
            val ctx = TripInviteContext(
                localTripId = trip.id,
                relayTripId = relayTripId,
                waterName = location.name,
                plannedAtEpochMs = trip.startAt,
                meetPointNote = notes,
                ownerDisplayName = owner.displayName,
                ownerHandle = session.handle ?: "",
                locationCentroidLat = location.centroidLat,
                locationCentroidLon = location.centroidLon,
                launchLat = trip.launchLat,
                launchLon = trip.launchLon,
            )

            // Each pending row is looked up again by id in a fresh query of the trip's rows, and
            // rows no longer present are dropped.
            val tripBuddiesToInvite = pending.mapNotNull { r ->
                db.tripBuddyDao().findByTrip(trip.id).find { it.id == r.id }
            }

            val results = buddiesRepository.sendTripInvites(ctx, tripBuddiesToInvite)
            val sent = results.values.count { it is RelayResult.Success }
            val failed = results.values.count { it is RelayResult.Failure }

            val feedback = when {
                // One success gives "Sent 1 invite." and three give "Sent 3 invites."
                sent > 0 && failed == 0 -> "Sent $sent invite${if (sent == 1) "" else "s"}."
                sent > 0 && failed > 0 -> "Sent $sent \u00b7 $failed failed."
                failed > 0 -> {
                    // Only the first failure's error is shown, even when several invites failed.
                    val first = results.values.firstNotNullOfOrNull { (it as? RelayResult.Failure)?.error }
                    "All invites failed: ${first?.userMessage() ?: "unknown"}"
                }
                else -> "Nothing sent."
            }

            // Announce the trip as started once invites went out while it has no end time.
            if (sent > 0 && trip.endAt == null) {
                // This call finishes before the final update, so sendingInvites stays true while
                // the announcement is pushed.
                buddiesRepository.pushTripLifecycle(trip, "trip_started")
            }

            transientState.update {
                it.copy(
                    sendingInvites = false,
                    inviteFeedback = feedback,
                )
            }
        }
    }
}
