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

import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.TripInviteContext

class StartTripViewModel(
    private val db: AppDatabase,
    private val conditionsSnapshotService: ConditionsSnapshotService,
    private val relaySession: RelaySession,
    private val buddiesRepository: BuddiesRepository,
) : ViewModel() {
    private val form = MutableStateFlow(StartTripForm())

    private val inviteFeedback = MutableStateFlow<String?>(null)

    /**
     * Recent location ids are read once per collection, not observed. After the five-second
     * WhileSubscribed timeout they are queried again on the next subscription. Nesting keeps each
     * combine within the typed overloads, so the lambdas destructure named values.
     */
    val state: StateFlow<StartTripUiState> =
        combine(
            combine(
                db.locationDao().observeAll(),
                flow { emit(db.tripDao().recentLocationIds()) },
                db.plannedTripDao().observeAllWithLocation(),
            ) { locations, recentLocationIds, plannedTrips -> Triple(locations, recentLocationIds, plannedTrips) },
            db.buddyProfileDao().observeActive(),
            relaySession.state,
            combine(form, inviteFeedback) { currentForm, feedback -> currentForm to feedback },
        ) { (locations, recentLocationIds, plannedTrips), activeBuddies, relay, (currentForm, feedback) ->
            StartTripUiState(
                locations,
                recentLocationIds,
                plannedTrips,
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
            val mostRecent = db.tripDao().findMostRecent()
            val remembered = mostRecent?.anglingMode
            // A null or blank saved mode leaves the form's default in place.
            if (!remembered.isNullOrBlank()) {
                form.update { it.copy(anglingMode = remembered) }
            }
        }
    }

    /**
     * Sends relay invites to the buddies in [buddyIds] on this trip that
     * haven't been invited yet (`inviteStatus == null`) and returns a short
     * feedback line for the user. Returns early when the relay is disabled.
     */
    private suspend fun sendInvitesForNewTrip(
        tripId: Long,
        buddyIds: Set<String>,
        locationId: Long,
    ): String {
        // Takes a single snapshot of the relay state. The enabled flag and the handle both come
        // from this same value.
        val s = relaySession.state.first()
        if (!s.isEnabled) return "Buddies disabled — invites will send from Trip detail when you re-enable."
        // Each missing record ends the send with a user-facing message rather than throwing.
        val owner = db.ownerProfileDao().find() ?: return "Couldn't send invites — no owner profile."
        val location = db.locationDao().findById(locationId) ?: return "Couldn't send invites — location missing."
        val trip = db.tripDao().findById(tripId) ?: return "Couldn't send invites — trip not found."
        val rows = db.tripBuddyDao().findByTrip(tripId)
        // Only buddies in buddyIds that have a trip row and no inviteStatus are targeted, so
        // buddies already invited are never sent a second invite. Ids with no row are ignored.
        val targets = rows.filter { it.buddyId in buddyIds && it.inviteStatus == null }
        if (targets.isEmpty()) return "Nothing to send."
        val ctx =
            TripInviteContext(
                tripId = tripId,
                relayTripId = buddiesRepository.relayTripIdFor(trip),
                locationName = location.name,
                startedAt = trip.startAt,
                meetPointNote = trip.meetPointNote?.takeIf { it.isNotBlank() } ?: trip.notes?.takeIf { it.isNotBlank() },
                hostDisplayName = owner.displayName,
                hostHandle = s.handle.orEmpty(),
                centroidLat = location.centroidLat,
                centroidLon = location.centroidLon,
                launchLat = trip.launchLat,
                launchLon = trip.launchLon,
            )
        val results = buddiesRepository.sendTripInvites(ctx, targets)
        val sent = results.values.count { it is RelayResult.Success }
        val failed = results.values.count { it is RelayResult.Failure }
        // Announce the trip start to the relay once at least one invite went out.
        if (sent > 0) {
            buddiesRepository.pushTripLifecycle(trip, "trip_started")
        }
        // Branch order matters. Any success takes the first two arms; "Nothing sent." is reached
        // only when no result is a Success or a Failure, e.g. an empty result map.
        return when {
            // Gives "Sent 1 invite." for one and "Sent 3 invites." for three.
            sent > 0 && failed == 0 -> "Sent $sent invite${if (sent == 1) "" else "s"}."
            // With 3 targets, 2 Success and 1 Failure, this gives "Sent 2 · 1 failed — retry from
            // Trip detail."
            sent > 0 && failed > 0 -> "Sent $sent · $failed failed — retry from Trip detail."
            failed > 0 -> {
                // Only the first failure's error is described, even when several invites failed.
                val firstErr = results.values.mapNotNull { (it as? RelayResult.Failure)?.error }.firstOrNull()
                "Invites failed: ${describeRelayError(firstErr)} — retry from Trip detail."
            }
            else -> "Nothing sent."
        }
    }

    companion object {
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
                // Used when no failure carried an error.
                null -> "unknown"
            }
    }
}
