/*
 * Turns the trip-summary database flow into a StateFlow of TripsListUiState, starting from an
 * empty list.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import za.co.soltara.bassfishing.data.AppDatabase

class TripsListViewModel(
    db: AppDatabase,
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the query running for five seconds after the last collector
     * leaves, then stops it until a new collector arrives.
     */
    val state: StateFlow<TripsListUiState> =
        db.tripDao().observeTripsWithSummary()
            .map { TripsListUiState(trips = it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = TripsListUiState(emptyList()),
            )
}
