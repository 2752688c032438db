package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.dao.LocationCatchSummary
import za.co.soltara.bassfishing.data.entity.FishingLocation

/** A location together with its distance, round-trip time and catch summary. */
data class EnrichedLocation(
    val loc: FishingLocation,
    val distanceKm: Double,
    /** Round-trip time in minutes. */
    val roundTripMinutes: Int,
    val stat: LocationCatchSummary?
)
