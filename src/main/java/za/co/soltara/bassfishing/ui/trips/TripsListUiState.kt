package za.co.soltara.bassfishing.ui.trips

/**
 * Trips as last emitted by the database, empty before the first emission.
 */
data class TripsListUiState(
    val trips: List<TripWithSummary>,
)
