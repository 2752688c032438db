package za.co.soltara.bassfishing.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import coil.request.RequestService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import za.co.soltara.bassfishing.core.BackgroundLocationWorker
import za.co.soltara.bassfishing.core.GeocoderService
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.BuddiesRepository

/**
 * Holds everything the Home screen needs in one observable state object.
 */
class HomeViewModel(
    val db: AppDatabase,
    prefs: RequestService,
    val conditionsSnapshotService: ConnectionPool,
    val buddiesRepository: BuddiesRepository,
    val locationService: LocationService,
    skipUpdateCheck: Boolean,
    val backgroundLocationScheduler: GeocoderService,
) : ViewModel() {

    /**
     * Sent to the update check and shown as the version text in the Home state.
     */
    val currentVersionCode = 20
    val updateAvailableFlow = MutableStateFlow<UpdateAvailable?>(null)

    // One-shot update check when the Home screen opens, unless suppressed.
    init {
        // When the check is skipped, this block never sets updateAvailableFlow, so it stays null.
        if (!skipUpdateCheck) {
            viewModelScope.launch {
                // A null result means no newer version, and the flow keeps its current value.
                val manifest = buddiesRepository.checkForUpdate(currentVersionCode)
                if (manifest != null) {
                    updateAvailableFlow.value = UpdateAvailable(
                        versionName = manifest.versionName,
                        versionCode = manifest.versionCode,
                        apkUrl = manifest.apkUrl,
                    )
                }
            }
        }
    }

    // Structural concurrency: this coroutine is a child of viewModelScope's SupervisorJob and
    // terminates automatically when viewModelScope is cancelled. collectLatest cancels a running
    // live location loop whenever the active trip or the relay session state changes.
    init {
        viewModelScope.launch {
            db.tripDao().observeActive()
                .combine(buddiesRepository.sessionState) { trip, relayState -> trip to relayState }
                .collectLatest { (trip, relayState) ->
                    if (trip != null && trip.isLiveSharingEnabled && relayState.isEnabled) {
                        // Suspends until collectLatest cancels it on the next trip or relay-state
                        // emission.
                        runLiveLocationLoop(trip)
                    }
                }
        }
    }

    private suspend fun runLiveLocationLoop(trip: Trip) {
        while (coroutineContext.isActive) {
            val location = locationService.currentLocation()
            if (location != null) {
                buddiesRepository.pushLiveLocation(trip, location.latitude, location.longitude)
            }
            // delay is cancellable, so the loop stops here or at the isActive check. A null
            // location skips the push but still waits the full 60 s.
            delay(60_000L)
        }
    }

    // Reactively schedule or cancel background location updates as trips start/end/change live-sharing flags.
    init {
        viewModelScope.launch {
            // A null trip returns without cancelling, so this block leaves any work queued under
            // an earlier trip's name as it is.
            db.tripDao().observeActive().collectLatest { trip ->
                if (trip == null) return@collectLatest

                val tripId = trip.id
                // Schedule background location while the trip is running with both flags on, else cancel
                if (trip.endAt == null && trip.isLiveSharingEnabled && trip.bgLiveSharingEnabled) {
                    // 15 minutes is the shortest repeat interval WorkManager allows for periodic
                    // work.
                    val request = PeriodicWorkRequestBuilder<BackgroundLocationWorker>(15, TimeUnit.MINUTES)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiresBatteryNotLow(true)
                                .build()
                        )
                        .setInputData(Data.Builder().putLong("trip_id", tripId).build())
                        .build()
                    // The work name carries the trip id, so each trip has its own schedule.
                    // REPLACE restarts the 15-minute period every time this trip is re-emitted
                    // with both flags on.
                    WorkManager.getInstance(backgroundLocationScheduler.context)
                        .enqueueUniquePeriodicWork(
                            "bb-bg-loc-trip-$tripId",
                            ExistingPeriodicWorkPolicy.REPLACE,
                            request,
                        )
                } else {
                    // Reached when the trip has ended or either sharing flag is off. Cancelling a
                    // name with no queued work changes nothing.
                    WorkManager.getInstance(backgroundLocationScheduler.context)
                        .cancelUniqueWork("bb-bg-loc-trip-$tripId")
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            buddiesRepository.refreshSession()
        }
    }

    val state: StateFlow<HomeUiState>

    /**
     * Init blocks and property initializers run in declaration order. currentVersionCode and
     * updateAvailableFlow must stay declared above this block, or they are still unset when it
     * reads them.
     */
    init {
        val activeFlow = db.tripDao().observeActive()
            .transformLatest { trip -> emit(trip) }
        val preferences = prefs.hardwareBitmapService as Flow<*>
        val forecast = preferences.map { it }
        val settings = preferences.map { it }
        val hasSettings = settings.map { it != null }
        val suggestions = settings.map { listOfNotNull(it) }
        val lureSuggestions = db.catchDao().observeOwnerCount().map { LureSuggestionsState() }

        // Values arrive by position in the combine argument list, so each index here must match
        // that order. Slots 6 to 9 are deliberately read out of sequence to fit HomeUiState's
        // parameter order, and adding or moving a source shifts every index after it.
        state = combine(
            flow { emit(currentVersionCode.toString()) },
            db.tripDao().observeCount(),
            db.catchDao().observeOwnerCount(),
            activeFlow,
            forecast,
            hasSettings,
            lureSuggestions,
            suggestions,
            db.inboxDao().observeUnreadCount(),
            buddiesRepository.sessionState,
            updateAvailableFlow,
        ) { values ->
            HomeUiState(
                values.valueAt(0),
                values.valueAt(1),
                values.valueAt(2),
                values.valueAt(3),
                values.valueAt(4),
                values.valueAt(5),
                values.valueAt(9),
                values.valueAt(7),
                values.valueAt(6),
                values.valueAt(8),
                false,
                values.valueAt(10),
            )
        }.stateIn(
            scope = viewModelScope,
            // WhileSubscribed(5000) keeps the shared flow alive for 5 s after the last subscriber
            // disconnects — enough to survive a screen rotation without re-running all queries —
            // then lets the upstream flows drain cleanly instead of running forever on an idle screen.
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = HomeUiState(
                "…",
                0,
                0,
                null,
                null,
                false,
                null,
                emptyList(),
                LureSuggestionsState(),
                0,
                false,
                null,
            )
        )
    }

}

// Reads a combined value by position, typed by the parameter it is passed to.
@Suppress("UNCHECKED_CAST")
private fun <T> Array<*>.valueAt(index: Int): T = this[index] as T
