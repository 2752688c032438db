package za.co.soltara.bassfishing.ui.trips

/**
 * Snapshot of the planner's state.
 */
data class PlannedSuggestionsState(
    val locationId: Long? = null,
    val plannedDate: Long? = null,
    /** Last day of the trip. */
    val endDate: Long? = null,
    val coldStart: Boolean = false,
    val ownerCatchCount: Int = 0,
    val items: List<PlannedLureSuggestion> = emptyList(),
    /** Catalog-derived suggestions. */
    val catalogItems: List<PlannedCatalogSuggestion> = emptyList(),
    /** Per-day forecast for the trip. */
    val forecasts: List<PlannedForecast> = emptyList(),
    val forecastUnavailable: Boolean = false,
    val loading: Boolean = false,
    /** Which day's hourly forecast the planner shows (index into [forecasts]). */
    val selectedDayIndex: Int = 0
)
