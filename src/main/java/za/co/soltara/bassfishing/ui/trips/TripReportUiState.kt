/*
 * Immutable state for a trip report screen, holding the trip, its location and its catches with
 * summary figures, plus the per-lure count row used in topLures.
 */
package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Trip

/**
 * Each field has a default, so TripReportUiState() gives loaded false, with empty lists and nulls.
 */
data class TripReportUiState(
    val loaded: Boolean = false,
    val trip: Trip? = null,
    val location: FishingLocation? = null,
    val catches: List<FishCatch> = emptyList(),
    val biggestLengthCm: Double? = null,
    val biggestWeightKg: Double? = null,
    val biggestLengthCatchId: Long? = null,
    val biggestWeightCatchId: Long? = null,
    val topLures: List<TripLureSummary> = emptyList(),
    val topTechniques: List<Pair<String, Int>> = emptyList(),
    val timeOfDay: List<TimeOfDayBucket> = emptyList(),
    val durationMinutes: Long? = null,
)

/** A lure and how many of the trip's catches it took. */
data class TripLureSummary(
    val lureId: Long,
    val displayName: String,
    val count: Int,
)
