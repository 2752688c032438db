/*
 * Wraps the trip summaries that TripsListViewModel publishes.
 */
package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.dao.TripWithSummary

data class TripsListUiState(
    val trips: List<TripWithSummary>,
)
