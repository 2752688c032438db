/*
 * Builds the locations screen's single UI state and carries out its actions. Seven inputs are
 * combined into one `LocationsUiState`: the saved locations, their amenities, two picklists read
 * once, the home coordinates, the address-search state and the sub-spot picklists. Each action
 * launches a coroutine in `viewModelScope` that writes through a DAO or updates one of the
 * `MutableStateFlow`s. Per-location panels (trends, photos, sub-spots, a GPS sample) each have
 * their own flow that fills only when its load or sample method is called. The address search is
 * reset after a successful add.
 */
package za.co.soltara.bassfishing.ui.locations

import android.database.sqlite.SQLiteConstraintException
import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.core.Coordinates
import za.co.soltara.bassfishing.core.GeocoderService
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.dao.WaterTrendStats
import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.LocationAmenity
import za.co.soltara.bassfishing.data.entity.SubSpot
import za.co.soltara.bassfishing.data.prefs.UserPreferences

/**
 * Takes the database, the home-coordinate preference, the geocoder and the GPS source, so all data
 * comes in through the constructor.
 */
class LocationsViewModel(
    private val db: AppDatabase,
    prefs: UserPreferences,
    private val geocoder: GeocoderService,
    internal val locationService: LocationService,
) : ViewModel() {

    /**
     * Written by the search and selection methods and read as the sixth input of `state`, so each
     * change there produces a new `LocationsUiState`.
     */
    internal val search = MutableStateFlow(PlaceSearchState())
    // (spot-type values, access-mode values), loaded once in init.
    private val subSpotPicklists = MutableStateFlow<Pair<List<String>, List<String>>>(emptyList<String>() to emptyList<String>())

    /**
     * With seven inputs, `combine` hands the lambda an array, so each value is cast by its index
     * and the indexes must follow the argument order. The two picklist `flow {}` blocks emit once
     * and never refresh. `combine` waits until every input has emitted, so the empty initial state
     * shows until then. `WhileSubscribed(5_000)` keeps the upstream alive for five seconds after
     * the last collector leaves.
     */
    val state: StateFlow<LocationsUiState> = combine(
        db.locationDao().observeAll(),
        flow { emit(db.picklistEntryDao().valuesFor("location_type")) },
        flow { emit(db.picklistEntryDao().valuesFor("amenity")) },
        // Amenities grouped by location id
        db.locationAmenityDao().observeAll().map { rows ->
            rows.groupBy({ it.locationId }, { it.amenity })
        },
        prefs.homeCoordinates,
        search,
        subSpotPicklists,
    ) { arr ->
        @Suppress("UNCHECKED_CAST")
        val locations = arr[0] as List<FishingLocation>
        @Suppress("UNCHECKED_CAST")
        val locationTypes = arr[1] as List<String>
        @Suppress("UNCHECKED_CAST")
        val amenities = arr[2] as List<String>
        @Suppress("UNCHECKED_CAST")
        val amenitiesByLocation = arr[3] as Map<Long, List<String>>
        // No home set gives null, so both home latitude and longitude in the UI state are null.
        val home = arr[4] as Coordinates?
        val search = arr[5] as PlaceSearchState
        @Suppress("UNCHECKED_CAST")
        val subSpotPicklists = arr[6] as Pair<List<String>, List<String>>
        LocationsUiState(
            locations,
            locationTypes,
            amenities,
            amenitiesByLocation,
            subSpotPicklists.first,
            subSpotPicklists.second,
            home?.latitude,
            home?.longitude,
            search,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        LocationsUiState(
            emptyList(),
            emptyList(),
            emptyList(),
            emptyMap(),
            emptyList(),
            emptyList(),
            null,
            null,
            PlaceSearchState(),
        ),
    )

    /** Sets the address-autocomplete query. */
    fun updateQuery(query: String) {
        // `update` applies the copy atomically, so it can't overwrite a concurrent change to other
        // search fields.
        search.update { it.copy(query = query) }
    }

    /** Looks up the current query. */
    fun search() {
        // The query is read before the coroutine starts, so the search uses the text as it was at
        // call time. The call runs on `viewModelScope`'s dispatcher, not wrapped in IO as the
        // reverse lookup is.
        val query = search.value.query
        viewModelScope.launch {
            // Clears any earlier message so a stale "No matches found" doesn't stay on screen
            // while searching.
            search.update { it.copy(searching = true, message = null) }
            val results = geocoder.search(query)
            search.update {
                it.copy(
                    searching = false,
                    results = results,
                    message = if (results.isEmpty()) "No matches found" else null,
                )
            }
        }
    }

    /** Resolves the current GPS fix and reverse-geocodes it. */
    fun useCurrentGps() {
        viewModelScope.launch {
            search.update { it.copy(fetchingGps = true, message = null) }
            val coords = locationService.currentLocation()
            // Without a fix the spinner flag is cleared and a message is shown. Any earlier
            // `selected` match stays as it was.
            if (coords == null) {
                search.update {
                    it.copy(
                        fetchingGps = false,
                        message = "Couldn't get a location fix",
                    )
                }
                return@launch
            }
            // Reverse geocoding runs on the IO dispatcher; without a Geocoder the raw coordinates are used.
            val reverse = if (Geocoder.isPresent()) {
                withContext(Dispatchers.IO) { geocoder.reverse(coords.latitude, coords.longitude) }
            } else null
            // The fallback uses five decimals in the default locale. For example, -25.7461234 and
            // 28.1881234 become "-25.74612, 28.18812". In a locale with a comma decimal separator,
            // the decimal points print as commas.
            val label = reverse ?: "%.5f, %.5f".format(coords.latitude, coords.longitude)
            // Clears the result list and makes the fix the selected match. `message` is still null
            // from the start of this call.
            search.update {
                it.copy(
                    fetchingGps = false,
                    results = emptyList(),
                    selected = PlaceMatch(
                        name = label,
                        latitude = coords.latitude,
                        longitude = coords.longitude,
                    ),
                )
            }
        }
    }

    /** Select a geocoding result so the Add sheet can autofill its fields. */
    fun selectMatch(match: PlaceMatch) {
        // Picking a match empties the result list and clears any message, which hides the
        // dropdown.
        search.update { it.copy(selected = match, results = emptyList(), message = null) }
    }

    /** Drops the selected match, so the Add sheet can pick another. */
    fun clearMatch() {
        search.update { it.copy(selected = null) }
    }

    /**
     * Inserts the location first, because the row id it returns is the `locationId` every amenity
     * row refers to. The name is trimmed, and blank notes become null. If either insert throws,
     * the coroutine fails before the search reset runs, so the form keeps its selection.
     */
    fun add(
        name: String,
        type: String,
        latitude: Double?,
        longitude: Double?,
        notes: String?,
        amenities: List<String>,
    ) {
        viewModelScope.launch {
            // One timestamp is used for both `createdAt` and `updatedAt`, so a new location starts
            // with the two equal.
            val now = System.currentTimeMillis()
            val locationId = db.locationDao().insert(
                FishingLocation(
                    name = name.trim(),
                    type = type,
                    centroidLat = latitude,
                    centroidLon = longitude,
                    notes = notes?.takeIf { it.isNotBlank() }?.trim(),
                    createdAt = now,
                    updatedAt = now,
                ),
            )
            // An empty list skips the amenity insert.
            if (amenities.isNotEmpty()) {
                db.locationAmenityDao().insertAll(
                    amenities.map { LocationAmenity(locationId = locationId, amenity = it) },
                )
            }
            // Reset after a successful save so the next Add flow starts fresh.
            search.value = PlaceSearchState()
        }
    }

    /**
     * Only `updatedAt` is restamped; `createdAt` and the other fields are saved as passed in. The
     * location update and the amenity replacement are two separate DAO calls.
     */
    fun update(location: FishingLocation, amenities: List<String>) {
        viewModelScope.launch {
            db.locationDao().update(location.copy(updatedAt = System.currentTimeMillis()))
            // Replace the amenity set wholesale.
            db.locationAmenityDao().replaceAmenities(location.id, amenities)
        }
    }

    /**
     * Past trips hold the location with ON DELETE RESTRICT, so deleting a used water fails; the
     * refusal is reported through [deleteError] instead of escaping the scope.
     */
    fun delete(location: FishingLocation) {
        viewModelScope.launch {
            try {
                // Only `SQLiteConstraintException` is caught, and it sets the message. Any other
                // failure propagates out of the coroutine.
                db.locationDao().deleteById(location.id)
            } catch (e: SQLiteConstraintException) {
                _deleteError.value = "${location.name} is used by past trips, so it can't be deleted."
            }
        }
    }

    private val _deleteError = MutableStateFlow<String?>(null)
    val deleteError: StateFlow<String?> = _deleteError.asStateFlow()

    /**
     * Resets the message to null, so the next failed delete is a new value that observers will
     * see.
     */
    fun clearDeleteError() {
        _deleteError.value = null
    }

    // ── Water trends ──────────────────────────────────────────────────────────
    internal val _locationTrends = MutableStateFlow<WaterTrendStats?>(null)
    val locationTrends: StateFlow<WaterTrendStats?> = _locationTrends.asStateFlow()

    /**
     * Reads the catches once instead of observing them, so the stats reflect the database only at
     * call time. Call again after catches change.
     */
    fun loadTrendsForLocation(locationId: Long) {
        viewModelScope.launch {
            val catches = db.catchDao().catchesAtLocation(locationId)
            if (catches.isEmpty()) {
                // No catches gives a zeroed value rather than null. Null stays the "not loaded"
                // initial state.
                _locationTrends.value = WaterTrendStats(
                    locationId = locationId,
                    tripCount = 0,
                    catchCount = 0,
                    maxLen = null,
                    maxWeight = null,
                    bestMonth = null,
                    bestMonthCatches = 0,
                    lastCaughtAt = null,
                )
                // Stops here, because the grouping and max steps below expect at least one catch.
                return@launch
            }
            // Months are in the device's current zone, 1..12. eachCount keeps keys in order of
            // first appearance, so a tie goes to the month seen first in the catch list, not the
            // earliest month. For example, catches in March, October, March and October give
            // {3=2, 10=2}, so bestMonth is 3 and bestMonthCatches is 2.
            val zone = ZoneId.systemDefault()
            // Catches per local month; the first month with the highest count wins.
            val bestMonth = catches
                .groupingBy { Instant.ofEpochMilli(it.caughtAt).atZone(zone).monthValue }
                .eachCount()
                .maxByOrNull { it.value }
            // tripCount counts distinct trip ids. lastCaughtAt is the latest caughtAt in epoch
            // millis.
            _locationTrends.value = WaterTrendStats(
                locationId = locationId,
                tripCount = catches.map { it.tripId }.toSet().size,
                catchCount = catches.size,
                maxLen = catches.mapNotNull { it.lengthCm }.maxOrNull(),
                maxWeight = catches.mapNotNull { it.weightKg }.maxOrNull(),
                bestMonth = bestMonth?.key,
                bestMonthCatches = bestMonth?.value ?: 0,
                lastCaughtAt = catches.maxOfOrNull { it.caughtAt },
            )
        }
    }

    // ── Location photos ───────────────────────────────────────────────────────
    internal val _locationPhotos = MutableStateFlow<List<CatchPhoto>>(emptyList())
    val locationPhotos: StateFlow<List<CatchPhoto>> = _locationPhotos.asStateFlow()

    fun loadPhotosForLocation(locationId: Long) {
        viewModelScope.launch {
            // A single read, not an observation. The list replaces the previous location's photos
            // only once the query returns.
            _locationPhotos.value = db.catchPhotoDao().listForLocation(locationId)
        }
    }

    // ── Sub-Spots ─────────────────────────────────────────────────────────────
    private val _locationSubSpots = MutableStateFlow<List<SubSpot>>(emptyList())
    val locationSubSpots: StateFlow<List<SubSpot>> = _locationSubSpots.asStateFlow()

    /**
     * Holds the coroutine collecting the current location's sub-spots so it can be cancelled when
     * switching locations or clearing.
     */
    private var subSpotJob: Job? = null

    /** Cancels the active sub-spot observation job and clears state. */
    fun clearSubSpots() {
        // Cancelling stops the collector; the list is then cleared so a reopened panel doesn't
        // show the last location's spots.
        subSpotJob?.cancel()
        subSpotJob = null
        _locationSubSpots.value = emptyList()
    }

    fun loadSubSpotsForLocation(locationId: Long) {
        // Cancels the previous collector so only one location's flow writes into
        // `_locationSubSpots`. The old list stays visible until the new flow first emits.
        subSpotJob?.cancel()
        subSpotJob = viewModelScope.launch {
            db.subSpotDao().observeForLocation(locationId).collect { _locationSubSpots.value = it }
        }
    }

    /**
     * Unlike `add`, the coordinates are required here. Name and text fields are trimmed, and blank
     * notes become null. The sub-spot list refreshes through the observing job, if one is running
     * for this location.
     */
    fun addSubSpot(
        locationId: Long,
        name: String,
        lat: Double,
        lon: Double,
        depthM: Double?,
        spotType: String,
        accessMode: String,
        structureNotes: String?,
        notes: String?,
    ) {
        viewModelScope.launch {
            db.subSpotDao().insert(
                SubSpot(
                    locationId = locationId,
                    name = name.trim(),
                    lat = lat,
                    lon = lon,
                    depthM = depthM,
                    spotType = spotType,
                    accessMode = accessMode,
                    structureNotes = structureNotes?.takeIf { it.isNotBlank() }?.trim(),
                    notes = notes?.takeIf { it.isNotBlank() }?.trim(),
                ),
            )
        }
    }

    fun updateSubSpot(spot: SubSpot) {
        // Saved exactly as passed; no timestamp is set here.
        viewModelScope.launch { db.subSpotDao().update(spot) }
    }

    fun deleteSubSpot(id: Long) {
        viewModelScope.launch { db.subSpotDao().deleteById(id) }
    }

    /** Samples the current GPS fix into [subSpotGpsSample]. */
    fun sampleGpsForSubSpot() {
        viewModelScope.launch {
            // Null when no fix is available. Unlike `useCurrentGps`, no message is set.
            _subSpotGpsSample.value = locationService.currentLocation()
        }
    }

    internal val _subSpotGpsSample = MutableStateFlow<Coordinates?>(null)
    val subSpotGpsSample: StateFlow<Coordinates?> = _subSpotGpsSample.asStateFlow()

    // Picklists ────────────────────────────────────────────────────────────────
    init {
        // Reads both sub-spot picklists once. Until this finishes, `state` carries the empty pair
        // from `subSpotPicklists`.
        viewModelScope.launch {
            val spot = db.picklistEntryDao().valuesFor("spot_type")
            val access = db.picklistEntryDao().valuesFor("access_mode")
            subSpotPicklists.value = spot to access
        }
    }
}
