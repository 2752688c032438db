package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.core.ForecastBundle
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * Forecast for the given day at the location's centroid. Returns null when no forecast
 * could be captured.
 *
 * Returns [Pair] of [PlannedForecast] for UI chrome and the [ForecastBundle] it was built
 * from.
 */
internal suspend fun PlannedTripsViewModel.forecastPair(
    location: FishingLocation,
    day: Long,
): Pair<PlannedForecast, ForecastBundle>? {
    // A null capture returns null right away, so no PlannedForecast is built.
    val bundle = conditionsSnapshotService.captureForecast(
        location.centroidLat ?: return null, location.centroidLon ?: return null, day
    ) ?: return null
    // date takes the requested day, not a value from the bundle.
    val forecast = PlannedForecast(
        date = day,
        summary = bundle.summary,
        biteRating = bundle.biteRating,
        solunar = bundle.solunar,
        hourlyBands = bundle.hourlyBands,
    )
    return forecast to bundle
}
