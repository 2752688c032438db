/*
 * Supplies TripReportViewModel instances built from the locator's database and a fixed trip id,
 * and casts them to whatever ViewModel class is requested.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import za.co.soltara.bassfishing.core.ServiceLocator

class TripReportFactory(
    private val services: ServiceLocator,
    private val tripId: Long,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TripReportViewModel(services.database, tripId) as T
}
