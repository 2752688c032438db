package za.co.soltara.bassfishing.ui.home

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.BackgroundLocationScheduler
import za.co.soltara.bassfishing.core.BackgroundLocationWorker
import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.BiteRatingService
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.core.LureSuggestionEngine
import za.co.soltara.bassfishing.core.SolunarService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.data.prefs.UserPrefs
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelaySessionState

/**
 * Holds everything the Home screen needs in one observable state object.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel(
    val db: AppDatabase,
    prefs: UserPreferences,
    val conditionsSnapshotService: ConditionsSnapshotService,
    val buddiesRepository: BuddiesRepository,
    val locationService: LocationService,
    skipUpdateCheck: Boolean,
    val backgroundLocationScheduler: BackgroundLocationScheduler,
) : ViewModel() {

    /**
     * Sent to the update check.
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
            // A null trip cancels any work queued under the last active trip's name seen here.
            var lastTripId: Long? = null
            db.tripDao().observeActive().collectLatest { trip ->
                if (trip == null) {
                    lastTripId?.let {
                        WorkManager.getInstance(backgroundLocationScheduler.context)
                            .cancelUniqueWork("bb-bg-loc-trip-$it")
                    }
                    return@collectLatest
                }

                val tripId = trip.id
                lastTripId = tripId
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
                    // startAt uses the remote start time when present, else the local start.
                    ActiveTripSummary(
                        tripId = trip.id,
                        locationName = waterName,
                        anglingMode = trip.anglingMode,
                        startAt = trip.remoteStartedAt ?: trip.startAt,
                        catchCount = catchCount,
                        isLiveSharingEnabled = trip.isLiveSharingEnabled,
                        canShareLive = broadcastActive,
                        bgLiveSharingEnabled = trip.bgLiveSharingEnabled,
                        isExternal = trip.isExternal,
                    )
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val state: StateFlow<HomeUiState>

    /**
     * Init blocks and property initializers run in declaration order. currentVersionCode and
     * updateAvailableFlow must stay declared above this block, or they are still unset when it
     * reads them.
     */
    init {
        val preferences = prefs.hardwareBitmapService
        // Solunar report for the home location, or a flag that no home location is set.
        val homeSolunar = preferences.map { p ->
            val latitude = p.homeLatitude
            val longitude = p.homeLongitude
            // Both coordinates are needed, and the second element is true when either is
            // missing.
            if (latitude != null && longitude != null) {
                // The clock and zone are read on every emission, so each report uses the time
                // its upstream value arrived.
                val now = ZonedDateTime.now(ZoneId.systemDefault())
                Pair(SolunarService.compute(latitude, longitude, now), false)
            } else {
                Pair(null, true)
            }
        }
        // The home conditions feed both the bite rating and the lure suggestions; shared so
        // one capture serves both.
        val homeContext = preferences.map { homeContext(it) }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), replay = 1)
        val lureSuggestions = homeContext.map { lureSuggestions(it) }
        // The owner's catch count is only a trigger; the catches are loaded fresh each time.
        val onThisDay = db.catchDao().observeOwnerCount().map { onThisDay() }

        // Values arrive by position in the combine argument list, so each index here must match
        // that order. Slots 6, 7 and 11 are read out of sequence to fit HomeUiState's parameter
        // order, and adding or moving a source shifts every index after it.
        state = combine(
            flow { emitDisplayName(this) },
            db.tripDao().observeCount(),
            db.catchDao().observeOwnerCount(),
            db.tripDao().observeActive(),
            homeSolunar.map { it.first },
            homeSolunar.map { it.second },
            lureSuggestions,
            onThisDay,
            db.inboxDao().observeUnreadCount(),
            buddiesRepository.sessionState,
            updateAvailableFlow,
            // A null context emits null.
            homeContext.map { it?.biteRating },
        ) { values ->
            HomeUiState(
                values.valueAt(0),
                values.valueAt(1),
                values.valueAt(2),
                values.valueAt(3),
                values.valueAt(4),
                values.valueAt(5),
                values.valueAt(11),
                values.valueAt(7),
                values.valueAt(6),
                values.valueAt(8),
                values.valueAt<RelaySessionState>(9).isEnabled,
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

    /**
     * Opens the available update's APK URL. The application context held for WorkManager is the
     * one this view model has, hence the new-task flag.
     */
    fun openDownload() {
        val update = updateAvailableFlow.value ?: return
        backgroundLocationScheduler.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(update.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    // Emits the owner's display name, or an ellipsis while no profile exists.
    private suspend fun emitDisplayName(collector: FlowCollector<String>) {
        // A null profile, meaning none is stored yet, falls back to the ellipsis placeholder.
        val profile = db.ownerProfileDao().find()
        collector.emit(profile?.displayName ?: "\u2026")
    }

    // Conditions and bite rating at the home location, or null without both home coordinates.
    private suspend fun homeContext(prefs: UserPrefs): HomeContext? {
        val lat = prefs.homeLatitude ?: return null
        val lon = prefs.homeLongitude ?: return null
        // One timestamp feeds both the snapshot and the rating, so both describe the same
        // moment.
        val nowMillis = System.currentTimeMillis()
        val snapshot = conditionsSnapshotService.capture(lat, lon, nowMillis)
        val rating = BiteRatingService.compute(snapshot, Instant.ofEpochMilli(nowMillis))
        return HomeContext(lat, lon, snapshot, rating)
    }

    // Top three lures for the home conditions; without a home location, an empty state.
    private suspend fun lureSuggestions(ctx: HomeContext?): LureSuggestionsState {
        if (ctx == null) return LureSuggestionsState()
        val resp = LureSuggestionEngine().compute(
            db = db,
            target = LureSuggestionEngine.Target(
                lat = ctx.lat,
                lon = ctx.lon,
                snapshot = ctx.snapshot,
            ),
            limit = 3,
        )
        return LureSuggestionsState(
            items = resp.items.map { r ->
                SuggestedLureItem(r.lure, r.hitCount, r.topReason)
            },
            coldStart = resp.coldStart,
            ownerCatchCount = resp.ownerCatchCount,
        )
    }

    // Catches made on today's date in earlier years, with lure, water and hero photo.
    private suspend fun onThisDay(): List<OnThisDayItem> {
        val catches = db.catchDao().findOnThisDay()
        val mapped = ArrayList<OnThisDayItem>()
        val tripLocCache = HashMap<Long, Long>()
        val locNameCache = HashMap<Long, String>()
        val lureCache = HashMap<Long, String>()
        for (fc in catches) {
            // The year follows the device's current time zone, so a catch near midnight on
            // New Year can show under a different year.
            val year = ZonedDateTime.ofInstant(Instant.ofEpochMilli(fc.caughtAt), ZoneId.systemDefault()).year
            val lureId = fc.lureId
            // A missing lure is cached as an empty string so it is looked up once per id;
            // takeIf then turns it into a null label.
            val lureLabel: String? = (lureCache[lureId] ?: run {
                val label = db.lureDao().findById(fc.lureId)?.displayName ?: ""
                lureCache[lureId] = label
                label
            }).takeIf { it.isNotEmpty() }
            val tripId = fc.tripId
            // A missing trip is cached as -1 so repeat catches from it skip the lookup.
            val locId = tripLocCache[tripId] ?: run {
                val l = db.tripDao().findById(tripId)?.locationId ?: -1L
                tripLocCache[tripId] = l
                l
            }
            // A location id of zero or below means the trip has no saved location (or the
            // trip was not found), so the label comes from the trip's own water text. That
            // can be null.
            val waterLabel: String? = if (locId <= 0L) {
                db.tripDao().findById(fc.tripId)?.externalWaterDisplay
            } else {
                locNameCache[locId] ?: run {
                    // A location id with no row still gets a label, and that label is
                    // cached like a real name.
                    val name = db.locationDao().findById(locId)?.name ?: "Unknown water"
                    locNameCache[locId] = name
                    name
                }
            }
            val hero = db.catchPhotoDao().findHeroForCatch(fc.id)
            mapped.add(
                OnThisDayItem(
                    catchId = fc.id,
                    year = year,
                    species = fc.species,
                    lengthCm = fc.lengthCm,
                    weightKg = fc.weightKg,
                    lureName = lureLabel,
                    waterName = waterLabel,
                    heroPhotoPath = hero?.storagePath,
                ),
            )
        }
        return mapped
    }

    data class HomeContext(
        val lat: Double,
        val lon: Double,
        val snapshot: ConditionsSnapshot,
        val biteRating: BiteRating,
    )
}

// Reads a combined value by position, typed by the parameter it is passed to.
@Suppress("UNCHECKED_CAST")
private fun <T> Array<*>.valueAt(index: Int): T = this[index] as T
