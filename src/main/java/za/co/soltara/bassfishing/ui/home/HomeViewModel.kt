package za.co.soltara.bassfishing.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.relay.BuddiesRepository

@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel(
    private val db: AppDatabase,
    private val buddiesRepository: BuddiesRepository,
) : ViewModel() {

    /**
     * Each new active-trip row cancels the previous trip's combine and starts a new one. The flow
     * stays collected for 5 seconds after the last subscriber leaves and starts as null.
     */
    val activeTripSummary: StateFlow<ActiveTripSummary?> = db.tripDao().observeActive()
        .flatMapLatest { trip ->
            if (trip == null) {
                // Typed as nullable so both branches produce the same flow type.
                val noneTrip: Flow<ActiveTripSummary?> = flowOf(null)
                noneTrip
            } else {
                combine(
                    flow {
                        // Water name is read once per trip emission: the saved location name, else
                        // the external display name, else "?".
                        emit(trip.locationId?.let { db.locationDao().findById(it)?.name } ?: trip.externalWaterDisplay ?: "?")
                    },
                    db.locationDao().countForTrip(trip.id),
                    buddiesRepository.sessionState,
                    db.tripDao().observeParticipantRowsForActiveTrips()
                        .map { rows -> rows.filter { it.tripId == trip.id } },
                ) { waterName, catchCount, sessionState, participantRows ->
                    val hasAcceptedParticipant = participantRows.any { it.inviteStatus == "accepted" }
                    // External trips broadcast whenever the relay is on; own trips need an accepted buddy.
                    val broadcastActive = if (trip.isExternal) {
                        sessionState.isEnabled
                    } else {
                        sessionState.isEnabled && hasAcceptedParticipant
                    }
                    // startedAt uses the remote start time when present, else the local start.
                    ActiveTripSummary(
                        id = trip.id,
                        locationName = waterName,
                        anglingMode = trip.anglingMode,
                        startedAt = trip.remoteStartedAt ?: trip.startAt,
                        catchCount = catchCount,
                        liveSharingEnabled = trip.isLiveSharingEnabled,
                        liveLocationBroadcastActive = broadcastActive,
                        bgLiveSharingEnabled = trip.bgLiveSharingEnabled,
                        isExternal = trip.isExternal,
                    )
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    init {
        // Pull pending relay messages once if the relay session is enabled; failures are ignored.
        viewModelScope.launch {
            // Reads the session state once, so enabling the relay later does not trigger this
            // sync.
            val session = buddiesRepository.sessionState.first()
            if (!session.isEnabled) return@launch
            runCatching { buddiesRepository.syncInbox() }
        }
    }

    fun endTrip(tripId: Long) {
        viewModelScope.launch {
            val trip = db.tripDao().findById(tripId) ?: return@launch
            val endAt = System.currentTimeMillis()
            // Ending a trip also switches foreground live sharing off, but leaves the background
            // flag unchanged. The trip pushed below is the row as read before this update.
            db.tripDao().update(trip.copy(endAt = endAt, updatedAt = endAt, isLiveSharingEnabled = false))
            buddiesRepository.pushTripLifecycle(trip, "trip_ended")
        }
    }

    fun leaveTrip(tripId: Long) {
        viewModelScope.launch {
            val trip = db.tripDao().findById(tripId) ?: return@launch
            // Only external trips can be left; for other trips this does nothing.
            if (!trip.isExternal) return@launch
            buddiesRepository.leaveExternalTrip(trip)
        }
    }

    fun setLiveSharing(tripId: Long, enabled: Boolean) {
        viewModelScope.launch {
            db.tripDao().setLiveSharingEnabled(tripId, enabled, System.currentTimeMillis())
            // Disabling live sharing also disables background sharing. Enabling it leaves the
            // background flag unchanged.
            if (!enabled) {
                db.tripDao().setBgLiveSharingEnabled(tripId, false, System.currentTimeMillis())
            }
        }
    }

    fun setBgLiveSharing(tripId: Long, enabled: Boolean) {
        viewModelScope.launch {
            db.tripDao().setBgLiveSharingEnabled(tripId, enabled, System.currentTimeMillis())
        }
    }

    data class HomeContext(
        val lat: Double,
        val lon: Double,
        val snapshot: ConditionsSnapshot,
        val biteRating: BiteRating,
    )
}
