/*
 * Bundles a fishing location with its distance, round-trip time, catch history, category and
 * reasons into one value with read-only properties.
 */
package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * Generated equality and copy cover all nine fields, including the reasons list.
 */
data class WaterCandidate(
    val location: FishingLocation,
    val distanceKm: Double,
    val roundTripMinutes: Int,
    val pastCatchCount: Int,
    val biggestWeightKg: Double?,
    val biggestLengthCm: Double?,
    val lastTripAt: Long?,
    val category: ProposalCategory,
    val reasons: List<String>,
)
