/*
 * Drives the planned-trips screen: it merges ten database, preference and relay flows into one UI
 * state, proposes nearby waters from home coordinates and catch stats, ranks lure suggestions for
 * a forecast day, and turns a planned trip into a trip while sending buddy invites. The screen
 * state, the proposal dialog and the suggestions dialog are separate StateFlows. For the
 * suggestions dialog, per-day snapshots and day starts sit in the cached fields, which
 * selectSuggestionDay reads and clearPlannedSuggestions empties. Until those lists hold days,
 * switching days does nothing.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.ZoneId
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.CatalogSuggestionEngine
import za.co.soltara.bassfishing.core.Coordinates
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.LureCatalog
import za.co.soltara.bassfishing.core.LureSuggestionEngine
import za.co.soltara.bassfishing.core.TripReminderScheduler
import za.co.soltara.bassfishing.core.ownedKey
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.LocationAmenity
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.PlannedTripBuddy
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.relay.TripInviteContext

/**
 * The database, snapshot service and reminder scheduler are internal rather than private, so other
 * code in the module can reach them through this view model.
 */
class PlannedTripsViewModel(
    internal val db: AppDatabase,
    private val prefs: UserPreferences,
    internal val conditionsSnapshotService: ConditionsSnapshotService,
    internal val tripReminderScheduler: TripReminderScheduler,
    private val buddiesRepository: BuddiesRepository,
    private val relaySession: RelaySession,
) : ViewModel() {

    /**
     * Assigned once in init. Open trips are the rows with no convertedTripId and converted trips
     * the rest, so each planned row lands in exactly one of the two lists.
     */
    val state: StateFlow<PlannedTripsUiState>

    init {
        // Groups amenity rows by location id; a location with no amenities has no key, not an
        // empty list.
        val amenitiesByLocation = db.locationAmenityDao().observeAll().map { rows ->
            rows.groupBy { it.locationId }
        }
        // Buddies already invited to each planned trip.
        val invitedRoster = flow {
            // Maps each planned trip id to the set of buddy ids linked to it, dropping null buddy
            // ids. Duplicate links collapse in the set, so two rows for buddy 7 give {7}.
            emitAll(
                db.plannedTripBuddyDao().observeAll().map { rows ->
                    rows.groupBy({ it.plannedTripId }, { it.buddyId })
                        .mapValues { (_, ids) -> ids.filterNotNull().toSet() }
                },
            )
        }
        // Ten flows exceed the typed combine overloads, so the array form is used and each index
        // below must match the order of the flows listed here. Nothing is emitted until every flow
        // has produced once.
        state = combine(
            db.plannedTripDao().observeAllWithLocation(),
            db.locationDao().observeAll(),
            amenitiesByLocation,
            prefs.homeCoordinates,
            db.retailerLinkDao().observeActive(),
            db.tripDao().observeExternalPlanned(),
            db.buddyProfileDao().observeActive(),
            buddiesRepository.sessionState,
            db.plannedTripBuddyDao().observeInviteCounts().map { rows -> rows.associate { it.plannedTripId to it.count } },
            invitedRoster,
        ) { arr: Array<Any?> ->
            @Suppress("UNCHECKED_CAST")
            val openRows = arr[0] as List<PlannedTripWithLocation>
            // Only isEnabled is taken from the relay session state; the rest of it does not reach
            // the UI state.
            val session = arr[7] as RelaySessionState
            @Suppress("UNCHECKED_CAST")
            PlannedTripsUiState(
                openRows.filter { it.convertedTripId == null },
                openRows.filter { it.convertedTripId != null },
                arr[1] as List<FishingLocation>,
                arr[2] as Map<Long, List<LocationAmenity>>,
                arr[3] as Coordinates?,
                arr[4] as RetailerLink?,
                arr[5] as List<Trip>,
                arr[6] as List<BuddyProfile>,
                session.isEnabled,
                arr[8] as Map<Long, Int>,
                arr[9] as Map<Long, Set<Long>>,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            PlannedTripsUiState(
                emptyList(), emptyList(), emptyList(), emptyMap(), null,
                null, emptyList(), emptyList(), false, emptyMap(),
                emptyMap(),
            ),
        )
    }

    // ---- Proposal-from-list ----

    private val avgSpeedKmh = 60.0

    /**
     * A null value means the dialog is closed; an instance without a result means it is open but
     * nothing has been proposed yet.
     */
    private val _proposal = MutableStateFlow<PlannedTripProposal?>(null)
    val proposal: StateFlow<PlannedTripProposal?> = _proposal.asStateFlow()

    fun openProposal() {
        _proposal.value = PlannedTripProposal()
    }

    fun dismissProposal() {
        _proposal.value = null
    }

    /**
     * Waters with coordinates within [maxKm] of home (and, when given, a round trip at
     * [avgSpeedKmh] within [availableHours]): one proven (most catches), one closest and one to
     * explore (fewest catches, longest unvisited), each a different water.
     */
    fun propose(maxKm: Int, availableHours: Int?) {
        // Runs in viewModelScope, so a proposal still running when the view model is cleared is
        // cancelled and never writes a result.
        viewModelScope.launch {
            val home = prefs.homeCoordinates.first()
            if (home == null) {
                _proposal.value = PlannedTripProposal(ProposalResult(noHomeSet = true, maxKm = maxKm, availableHours = availableHours))
                return@launch
            }
            // Per-location catch summaries keyed by id; a water with no catches has no entry, so
            // its stat is null and counts as zero below.
            val stats = db.catchDao().summaryByLocation().associateBy { it.locationId }
            val inRange = db.locationDao().findAll().mapNotNull { loc ->
                val lat = loc.centroidLat ?: return@mapNotNull null
                val lon = loc.centroidLon ?: return@mapNotNull null
                val km = haversineKm(home.latitude, home.longitude, lat, lon)
                // Round trip is twice the one-way distance at 60 km/h, in minutes: 45 km gives 2 ×
                // 45 / 60 × 60 = 90 minutes, which fails a one-hour limit (60 minutes) but passes
                // a two-hour limit.
                EnrichedLocation(loc, km, (2 * km / avgSpeedKmh * 60).roundToInt(), stats[loc.id])
            }.filter { it.distanceKm <= maxKm && (availableHours == null || it.roundTripMinutes <= availableHours * 60) }
            // An empty list can come from the distance or the time filter; the result keeps maxKm
            // and availableHours so the dialog can show which limits applied.
            if (inRange.isEmpty()) {
                _proposal.value = PlannedTripProposal(ProposalResult(noWatersInRange = true, maxKm = maxKm, availableHours = availableHours))
                return@launch
            }
            val picked = mutableListOf<Pair<EnrichedLocation, ProposalCategory>>()
            // Takes the first water in the ordered list that no earlier category already claimed.
            // A category may end up with nothing, so one water in range yields one candidate.
            fun pick(category: ProposalCategory, from: List<EnrichedLocation>) {
                from.firstOrNull { c -> picked.none { it.first.loc.id == c.loc.id } }?.let { picked += it to category }
            }
            // PROVEN only considers waters with at least one catch, most catches first, so with no
            // catch history it picks nothing.
            pick(
                ProposalCategory.PROVEN,
                inRange.filter { (it.stat?.catchCount ?: 0) > 0 }
                    .sortedWith(PlannedTripsThenByComparator(compareByDescending { it.stat?.catchCount ?: 0 })),
            )
            // CLOSEST goes first when distances tie only as far as sortedBy keeps the input order,
            // since it is a stable sort.
            pick(ProposalCategory.CLOSEST, inRange.sortedBy { it.distanceKm })
            // EXPLORE sorts by fewest catches, so a water never fished (count zero) comes ahead of
            // any proven one not already picked.
            pick(ProposalCategory.EXPLORE, inRange.sortedWith(PlannedTripsThenByComparator(compareBy { it.stat?.catchCount ?: 0 })))
            // Candidates keep the order in which they were picked: proven, closest, explore, with
            // any empty category skipped.
            val candidates = picked.map { (e, category) ->
                val catches = e.stat?.catchCount ?: 0
                WaterCandidate(
                    e.loc, e.distanceKm, e.roundTripMinutes, catches, e.stat?.biggestWeightKg,
                    e.stat?.biggestLengthCm, e.stat?.lastTripAt, category,
                    listOfNotNull(
                        "%.1f km away, about %d min round trip".format(e.distanceKm, e.roundTripMinutes),
                        if (catches > 0) "$catches past catch(es)" else "No catches here yet",
                        e.stat?.biggestWeightKg?.let { "Biggest %.2f kg".format(it) },
                    ),
                )
            }
            // A successful result carries the limits along with the candidates, the same as the
            // two empty results.
            _proposal.value = PlannedTripProposal(ProposalResult(maxKm = maxKm, availableHours = availableHours, candidates = candidates))
        }
    }

    /**
     * Great-circle distance with a 6371 km mean Earth radius; identical points give a = 0 and so 0
     * km.
     */
    private fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    /**
     * Ranks the owned-lure suggestions and the top catalog picks for a single day.
     */
    internal suspend fun computeEnginesForDay(
        location: FishingLocation?,
        locationId: Long,
        conditions: ConditionsSnapshot?,
        dateMillis: Long,
        lures: List<Lure>,
    ): Pair<LureSuggestionEngine.Suggestions, List<CatalogSuggestionEngine.Suggestion>> {
        // Takes a single ConditionsSnapshot, not a forecast range; a null snapshot turns off every
        // condition-based rule below except the seasonal fallback.
        val snap = conditions
        val plannedStartAt = Instant.ofEpochMilli(dateMillis)
        // Owned lures are ranked at the planned start instant rather than the current time, capped
        // at five results.
        val tops = LureSuggestionEngine().compute(
            db,
            LureSuggestionEngine.Target(
                lat = location?.centroidLat,
                lon = location?.centroidLon,
                locationId = locationId, snapshot = snap,
                now = plannedStartAt,
            ),
            limit = 5,
        )
        // Catalog entries whose brand and model key matches an owned lure are skipped, so the
        // catalog list only offers lures not yet owned.
        val ownedSet = lures.map { ownedKey(it.brand, it.model) }.toSet()
        // The month is read in the device time zone, so a date near midnight can fall into the
        // neighbouring month.
        val month = plannedStartAt.atZone(ZoneId.systemDefault()).monthValue
        // The bucket thresholds below are applied to the snapshot's airTempC value.
        val waterTemp: Double? = snap?.airTempC
        // Without a temperature reading, fall back to the (southern-hemisphere) season.
        val waterTempBucket: String? = when {
            // Bands are half-open: 11.9 is cold, 12.0 and 15.0 are cool, 25.9 is warm, and 26.0 or
            // more is hot.
            waterTemp != null && waterTemp < 12 -> "cold"
            waterTemp != null && waterTemp < 18 -> "cool"
            waterTemp != null && waterTemp < 26 -> "warm"
            waterTemp != null -> "hot"
            month in listOf(12, 1, 2) -> "hot"
            month in listOf(3, 4, 5) -> "warm"
            month in listOf(6, 7, 8) -> "cold"
            month in listOf(9, 10, 11) -> "cool"
            else -> null
        }
        // Cloud cover picks the clarity tag: 29 is clear, 30 to 69 is stained, and 70 or more is
        // muddy. With no cloud figure there is no clarity tag.
        val clarity: String? = snap?.cloudCoverPct?.let { c ->
            when {
                c < 30 -> "clear"
                c < 70 -> "stained"
                else -> "muddy"
            }
        }
        val scored = mutableListOf<CatalogSuggestionEngine.Suggestion>()
        for (entry in LureCatalog.entries) {
            if (ownedKey(entry.brand, entry.model) in ownedSet) continue
            // The running score and first matched tag are reset for every catalog entry.
            var s = 0.0
            var match: String? = null
            // Adds the weight when the entry carries the tag; the first matched tag becomes the reason.
            fun award(tag: String, weight: Double) {
                if (entry.tags.contains(tag)) {
                    s += weight
                    if (match == null) match = tag
                }
            }
            // The temperature and clarity tags are worth 2.0 each, so one of these alone reaches
            // the cut-off of 2.
            if (waterTempBucket != null) award(waterTempBucket, 2.0)
            if (clarity != null) award(clarity, 2.0)
            // Cloud between 25 and 60 inclusive adds neither light tag.
            val cloud = snap?.cloudCoverPct
            if (cloud != null) {
                if (cloud > 60) award("low-light", 1.0)
                if (cloud < 25) award("bright", 1.0)
            }
            // Applied last, so "all-season" only becomes the reason when no earlier tag matched.
            award("all-season", 0.5)
            // Entries under 2 are dropped. On a July day with no snapshot, an entry tagged cold
            // and all-season scores 2.5 and gives "matches cold". At 20% cloud, an entry tagged
            // only bright and all-season scores 1.5 and is left out.
            if (s >= 2) scored += CatalogSuggestionEngine.Suggestion(entry, s, match?.let { "matches $it" })
        }
        // Ties in score keep the catalog order, since the sort is stable.
        return tops to scored.sortedByDescending { it.score }.take(5)
    }

    /**
     * Turns a planned trip into a real trip, links the chosen buddies to both and sends
     * relay invites to the ones that haven't been invited yet.
     */
    internal suspend fun sendPlannedInvites(
        plannedTripId: Long,
        plannedDate: Long,
        locationId: Long?,
        notes: String?,
        buddyIds: Set<Long>,
    ) {
        // The invite flow stops before writing anything if relay is off or there is no owner
        // profile, so in either case the planned trip stays unconverted.
        val session = relaySession.state.first()
        if (!session.isEnabled) return
        val owner = db.ownerProfileDao().find() ?: return
        val loc = locationId?.let { db.locationDao().findById(it) }
        val now = System.currentTimeMillis()
        // The trip is created with source "Other" and the same created and updated time; its new
        // id links both buddy tables.
        val tripId = db.tripDao().insert(
            Trip(
                0L, plannedDate, null, locationId, loc?.centroidLat, loc?.centroidLon, "Other", null,
                null, notes, null, null, null, null, now,
                now, false, false, null, null, null, null, false, null,
            ),
        )
        // Each chosen buddy is linked to the planned trip and to the new trip, one insert per
        // table per buddy.
        for (buddyId in buddyIds) {
            db.plannedTripBuddyDao().insert(PlannedTripBuddy(0L, plannedTripId, buddyId))
            db.tripBuddyDao().insert(TripBuddy(0L, tripId, buddyId))
        }
        // After this call the planned trip counts as converted, so it moves from the open list to
        // the converted list in state.
        db.plannedTripDao().setConvertedTripId(plannedTripId, tripId, System.currentTimeMillis())
        // Reloading the stored trip hands relayTripIdFor the row as saved; if it cannot be found,
        // no invites are sent.
        val trip = db.tripDao().findById(tripId) ?: return
        val relayTripId = buddiesRepository.relayTripIdFor(trip)
        // With no location the water name falls back to a placeholder and the coordinates are
        // null; a missing relay handle becomes an empty string.
        val context = TripInviteContext(
            tripId,
            relayTripId,
            loc?.name ?: "(water TBD)",
            plannedDate,
            notes,
            owner.displayName,
            session.handle ?: "",
            loc?.centroidLat,
            loc?.centroidLon,
            loc?.centroidLat,
            loc?.centroidLon,
        )
        // Only trip-buddy rows that belong to the chosen buddies and have no invite status yet are
        // sent invites.
        val uninvited = db.tripBuddyDao().findByTrip(tripId).filter {
            val id = it.buddyId
            id != null && id in buddyIds && it.inviteStatus == null
        }
        val results = buddiesRepository.sendTripInvites(context, uninvited)
        // Only successful sends are marked as pending on the planned-trip link; for failed ones
        // the link keeps no invite record.
        for ((buddyId, result) in results) {
            if (result is RelayResult.Success) {
                db.plannedTripBuddyDao().markInviteSent(plannedTripId, buddyId, "pending", System.currentTimeMillis())
            }
        }
    }

    // ---- Multi-day forecast + suggestions dialog ---- //
    internal val _plannedSuggestions = MutableStateFlow(PlannedSuggestionsState())
    val plannedSuggestions: StateFlow<PlannedSuggestionsState> = _plannedSuggestions.asStateFlow()

    /**
     * The location and per-day lists behind the open suggestions window; the two lists are indexed
     * by day and used together.
     */
    internal var cachedLocationId: Long? = null
    internal var cachedDaySnapshots: List<ConditionsSnapshot?> = emptyList()
    internal var cachedDayStarts: List<Long?> = emptyList()

    /**
     * Resets the dialog state and caches together, so selectSuggestionDay returns early until a
     * new window is loaded.
     */
    fun clearPlannedSuggestions() {
        _plannedSuggestions.value = PlannedSuggestionsState()
        cachedLocationId = null
        cachedDaySnapshots = emptyList()
        cachedDayStarts = emptyList()
    }

    /**
     * Build the suggestions dialog state for the picked planned-date window. A window
     * that is already loaded is left as it is.
     */
    fun loadPlannedSuggestions(locationId: Long?, plannedDate: Long?, endDate: Long?) {
        // Without both a location and a start date the dialog is reset to its empty state and
        // nothing is fetched.
        if (locationId == null || plannedDate == null) {
            _plannedSuggestions.value = PlannedSuggestionsState()
            return
        }
        // A matching window that is still loading does not count as loaded, so it is requested
        // again.
        if (_plannedSuggestions.value.let { it.locationId == locationId && it.plannedDate == plannedDate && it.endDate == endDate && !it.loading }) {
            // Same window, already loaded — no fetch.
            return
        }
        // The new window is published with loading set before the fetch starts, so a repeat call
        // with the same values while it runs is not treated as already loaded.
        _plannedSuggestions.value = PlannedSuggestionsState(
            locationId = locationId,
            plannedDate = plannedDate,
            endDate = endDate,
            loading = true,
        )
        // Hands off to the loadPlannedSuggestions function that takes this view model as its first
        // argument.
        viewModelScope.launch {
            loadPlannedSuggestions(this@PlannedTripsViewModel, locationId, plannedDate, endDate)
        }
    }

    fun selectSuggestionDay(idx: Int) {
        val current = _plannedSuggestions.value
        // Indices outside the cached days and the day already shown are ignored, so nothing is
        // recomputed.
        if (idx < 0 || idx >= cachedDaySnapshots.size) return
        if (idx == current.selectedDayIndex) return
        // The location, day start and snapshot are read before launching, so the computation uses
        // the cache as it was at the time of the call.
        val loc = cachedLocationId ?: return
        val ds = cachedDayStarts.getOrNull(idx) ?: return
        val snap = cachedDaySnapshots[idx]
        viewModelScope.launch {
            _plannedSuggestions.value = _plannedSuggestions.value.copy(
                selectedDayIndex = idx,
                loading = true,
            )
            // The lure list is read fresh on each switch, so lures added since the window loaded
            // are treated as owned.
            val location = db.locationDao().findById(loc)
            val (tops, external) = computeEnginesForDay(location, loc, snap, ds, db.lureDao().findAll())
            // Only commit if the user hasn't switched days again mid-await.
            if (_plannedSuggestions.value.selectedDayIndex == idx &&
                _plannedSuggestions.value.locationId == loc) {
                // Catalog picks are always created with the third flag set to false.
                _plannedSuggestions.value = _plannedSuggestions.value.copy(
                    loading = false,
                    items = tops.items.map { PlannedLureSuggestion(it.lure, it.hitCount, it.topReason) },
                    catalogItems = external.map { PlannedCatalogSuggestion(it.entry, it.reason, false) },
                )
            }
        }
    }

}
