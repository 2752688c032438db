/*
 * Builds a CatchEntryViewModel for one trip. It takes the database, conditions snapshot service,
 * pattern hint engine, buddies repository and user preferences from the ServiceLocator, and adds
 * the tripId given at construction.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import za.co.soltara.bassfishing.core.ServiceLocator

class CatchEntryViewModelFactory(
    private val services: ServiceLocator,
    private val tripId: Long,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val locator = services
        val data = CatchEntryViewModel(
            locator.database,
            locator.conditionsSnapshotService,
            locator.patternHintEngine,
            locator.buddiesRepository,
            locator.userPreferences,
            tripId,
        )
        // Whatever modelClass is requested, a CatchEntryViewModel is returned through an unchecked
        // cast to T.
        return data as T
    }
}
