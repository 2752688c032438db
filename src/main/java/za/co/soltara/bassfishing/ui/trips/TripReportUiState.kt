package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Trip

/**
 * The defaults describe the state before loading: loaded is false, every nullable field is null
 * and every list is empty.
 */
data class TripReportUiState(
    val loaded: Boolean = false,
    val trip: Trip? = null,
    val location: FishingLocation? = null,
    val catches: List<TaggedCatchEntry> = emptyList(),
    val biggestLengthCm: Double? = null,
    val biggestWeightKg: Double? = null,
    val biggestLengthCatchId: Long? = null,
    val biggestWeightCatchId: Long? = null,
    val topLures: List<RankedCount> = emptyList(),
    val topTechniques: List<RankedCount> = emptyList(),
    val timeOfDay: List<RankedCount> = emptyList(),
    val durationMinutes: Long? = null,
)
