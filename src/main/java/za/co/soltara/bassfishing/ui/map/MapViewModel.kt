/*
 * Builds the map screen's state from stored catches that have coordinates. On creation it loads
 * them once and turns each catch into a pin with a water name and lure name. It then groups the
 * pins into per-water totals sorted by count and builds a sorted species list, publishing
 * everything as one MapUiState. selectSpecies changes only the selected filter.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase

class MapViewModel(
    private val db: AppDatabase,
) : ViewModel() {

    val _state = MutableStateFlow(MapUiState())
    val state: StateFlow<MapUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            load()
        }
    }

    /** Filters the pins to one species; null shows them all. */
    fun selectSpecies(species: String?) {
        _state.update { it.copy(selectedSpecies = species) }
    }

    private suspend fun load() {
        val catches = db.catchDao().catchesWithGps()
        // With no catches, the state is replaced by MapUiState(true) and no further lookups are
        // made.
        if (catches.isEmpty()) {
            _state.value = MapUiState(true)
            return
        }

        // Cache trip, location and lure lookups by id
        val tripCache = HashMap<Long, Long>()
        val locationCache = HashMap<Long, String>()
        val lureCache = HashMap<Long, String?>()

        val catchPins = catches.mapNotNull { c ->
            val lat = c.catchLat ?: return@mapNotNull null
            val lon = c.catchLon ?: return@mapNotNull null

            // Resolve location from trip
            val locId = tripCache.getOrPut(c.tripId) {
                val trip = db.tripDao().findById(c.tripId)
                trip?.locationId ?: -1L
            }
            val locName = if (locId > 0) {
                locationCache.getOrPut(locId) { db.locationDao().findById(locId)?.name ?: "Unknown" }
            } else {
                // This branch is not cached, so the trip is fetched again for every such catch;
                // trip 7 with no location shows its externalWaterDisplay.
                val trip = db.tripDao().findById(c.tripId)
                trip?.externalWaterDisplay ?: "Unknown"
            }

            // getOrPut treats a stored null as absent, so catches whose lure isn't found query the
            // lure again.
            val lureName = lureCache.getOrPut(c.lureId) {
                db.lureDao().findById(c.lureId)?.displayName
            }

            CatchPin(
                catchId = c.id,
                lat = lat,
                lon = lon,
                species = c.species,
                locationId = locId,
                locationName = locName,
                caughtAt = c.caughtAt,
                lengthCm = c.lengthCm,
                weightKg = c.weightKg,
                lureName = lureName,
            )
        }

        // Trips without a location all map to -1, so pins are grouped by water name as well as
        // location id.
        val byWater = catchPins.groupBy { it.locationId to it.locationName }.map { (key, pins) ->
            val locId = key.first
            CatchesByWater(
                locationId = locId,
                locationName = pins.first().locationName,
                count = pins.size,
                biggestLengthCm = pins.mapNotNull { it.lengthCm }.maxOrNull(),
                biggestWeightKg = pins.mapNotNull { it.weightKg }.maxOrNull(),
            )
        }.sortedByDescending { it.count }

        // The set removes duplicate species before sorting them alphabetically.
        val availableSpecies = catchPins.map { it.species }.toMutableSet().toList().sorted()

        _state.value = MapUiState(true, catchPins, byWater, availableSpecies)
    }
}
