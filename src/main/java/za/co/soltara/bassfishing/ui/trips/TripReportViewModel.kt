/*
 * Builds a one-time report for one trip. The trip, its location and its catches are read once and
 * reduced to record catches, top lures and techniques, time-of-day counts and duration. Loading
 * starts in init, and the result replaces the default state in a single write.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase

class TripReportViewModel(
    private val db: AppDatabase,
    private val tripId: Long,
) : ViewModel() {

    private val _state = MutableStateFlow(TripReportUiState())
    val state: StateFlow<TripReportUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            load()
        }
    }

    private suspend fun load() {
        val trip = db.tripDao().findById(tripId)
        if (trip == null) {
            // A missing trip still publishes a state, with only the first argument true, so the
            // state leaves its default.
            _state.value = TripReportUiState(true)
            return
        }
        val location = trip.locationId?.let { db.locationDao().findById(it) }
        // first() takes one snapshot of the catch flow, so later catches never change this report.
        val catches = db.catchDao().observeForTrip(tripId).first()

        // Catches lacking a value are filtered out before each max; an empty list gives null, and
        // the earliest of tied catches wins.
        val biggestLength = catches
            .filter { it.lengthCm != null }
            .maxByOrNull { it.lengthCm!! }
        val biggestWeight = catches
            .filter { it.weightKg != null }
            .maxByOrNull { it.weightKg!! }

        // Counts catches per lure, looks up each distinct lure's name once, and keeps the five
        // most frequent.
        val topLures = catches
            .groupingBy { it.lureId }
            .eachCount()
            .let { counts ->
                val names = counts.keys.associateWith { id ->
                    db.lureDao().findById(id)?.displayName ?: "Unknown lure"
                }
                counts.entries
                    .sortedByDescending { it.value }
                    .take(5)
                    .map { (id, n) -> TripLureSummary(id, names[id] ?: "Unknown", n) }
            }

        val topTechniques = catches
            .groupingBy { it.technique }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .take(5)
            .map { it.key to it.value }

        val zone = ZoneId.systemDefault()
        // Consecutive boundaries form three-hour buckets [start, end)
        val bucketBoundaries = listOf(4, 7, 10, 13, 16, 19, 22)
        // Seven boundaries give six buckets, [4, 7) through [19, 22). A catch at 06:30 in the
        // device's zone has hour 6 and counts in [4, 7); catches from 22:00 to 03:59 count
        // nowhere.
        val buckets = bucketBoundaries.zipWithNext().map { (start, end) ->
            val inBucket = catches.count { c ->
                val hour = Instant.ofEpochMilli(c.caughtAt).atZone(zone).hour
                hour in start until end
            }
            TimeOfDayBucket(start, end, inBucket)
        }

        // Null until the trip has an end; otherwise the difference is truncated to whole minutes,
        // so 5,459,000 ms gives 90.
        val durationMinutes = trip.endAt?.let { (it - trip.startAt) / 60000L }

        _state.value = TripReportUiState(
            true,
            trip = trip,
            location = location,
            catches = catches,
            biggestLengthCm = biggestLength?.lengthCm,
            biggestWeightKg = biggestWeight?.weightKg,
            biggestLengthCatchId = biggestLength?.id,
            biggestWeightCatchId = biggestWeight?.id,
            topLures = topLures,
            topTechniques = topTechniques,
            timeOfDay = buckets,
            durationMinutes = durationMinutes,
        )
    }
}
