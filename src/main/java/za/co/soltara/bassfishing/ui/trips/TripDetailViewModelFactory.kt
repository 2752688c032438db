/*
 * Creates a TripDetailViewModel for one trip, taking the database and buddies repository from the
 * ServiceLocator. modelClass is not checked, so callers must request TripDetailViewModel.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import za.co.soltara.bassfishing.core.ServiceLocator

class TripDetailViewModelFactory(
    private val services: ServiceLocator,
    private val tripId: Long,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val db = services.database
        val buddies = services.buddiesRepository
        return TripDetailViewModel(db, buddies, tripId) as T
    }
}
