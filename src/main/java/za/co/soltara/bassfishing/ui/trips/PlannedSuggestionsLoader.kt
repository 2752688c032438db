package za.co.soltara.bassfishing.ui.trips

import java.time.Instant

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import za.co.soltara.bassfishing.core.ForecastBundle

/**
 * Planned-trip suggestions. Fetches a forecast per day of the trip's
 * date range and ranks lures and catalogue entries against the first
 * day's conditions.
 */
internal suspend fun loadPlannedSuggestions(
    model: PlannedTripsViewModel,
    locationId: Long,
    fromMillis: Long,
    toMillis: Long?,
) {
    val location = model.db.locationDao().findById(locationId)
    Instant.ofEpochMilli(fromMillis)

    // Per-day snapshot loop covering the trip's date range. For single-
    // date the loop runs once for `fromMillis`. For range mode the
    // coerceAtLeast keeps end >= start, and we cap at 16 days.
    val effectiveEnd = toMillis?.coerceAtLeast(fromMillis) ?: fromMillis
    // Partial days are floored: a range ending 2.5 days after fromMillis gives 2 + 1 = 3 days.
    // Longer ranges are cut to 16.
    val days = ((effectiveEnd - fromMillis) / 86_400_000L + 1).coerceAtMost(16)
    val dayStarts = (0 until days).map { fromMillis + it * 86_400_000L }

    // Per-day forecasts, fetched in parallel via async. Without
    // coordinates there is nothing to fetch.
    val dayEntries: List<Pair<PlannedForecast?, ForecastBundle?>?> = if (
        location == null || location.centroidLat == null || location.centroidLon == null
    ) {
        // Without coordinates, dayBundles and forecasts stay empty and the engines get null
        // conditions.
        emptyList()
    } else kotlinx.coroutines.coroutineScope {
        dayStarts.map { dayMs ->
            async { model.forecastPair(location, dayMs) }
        }.awaitAll()
    }
    val dayBundles = dayEntries.map { it?.second }
    // Cache the per-day snapshots together with the day starts and the
    // location they belong to.
    model.cachedDaySnapshots = dayBundles.map { it?.snapshot }
    // Without coordinates this holds every day start while the snapshot list is empty, so the two
    // lists can differ in length.
    model.cachedDayStarts = dayStarts
    model.cachedLocationId = locationId

    // Suggestion engines run against first-day conditions; the per-day
    // forecasts are listed separately via [forecasts].
    val conditions = dayBundles.firstOrNull()?.snapshot
    val lures = model.db.lureDao().listActive()
    // Engines run against fromMillis — matches what the user is
    // searching FOR.
    val (lureRanking, flyRanking) = model.computeEnginesForDay(
        location = location,
        locationId = locationId,
        conditions = conditions,
        dateMillis = fromMillis,
        lures = lures,
    )
    // Days whose forecast came back null are dropped, so positions here may not line up with
    // dayStarts.
    val forecasts = dayEntries.mapNotNull { it?.first }

    // weatherUnavailable is true when a latitude is known yet no day produced a forecast.
    model._plannedSuggestions.value = PlannedSuggestionsState(
        locationId = locationId,
        plannedDate = fromMillis,
        endDate = toMillis,
        coldStart = lureRanking.coldStart,
        ownerCatchCount = lureRanking.ownerCatchCount,
        items = lureRanking.items.map {
            PlannedLureSuggestion(
                lure = it.lure,
                hitCount = it.hitCount,
                reason = it.topReason,
            )
        },
        catalogItems = flyRanking.map {
            PlannedCatalogSuggestion(entry = it.entry, reason = it.reason, false)
        },
        forecasts = forecasts,
        forecastUnavailable = forecasts.isEmpty() && location?.centroidLat != null,
        false,
        0,
    )
}
