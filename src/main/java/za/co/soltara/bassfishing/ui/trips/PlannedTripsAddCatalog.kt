package za.co.soltara.bassfishing.ui.trips

import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.core.LureCatalog
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

/**
 * Adds a suggested catalog item to the shopping list.
 *
 * Per-card "Added" feedback is encoded in the suggestion state. We re-emit the suggestion
 * with the updated flag.
 */
internal suspend fun PlannedTripsViewModel.addCatalogToShoppingList(entry: LureCatalog.Entry) {
    val shoppingDao = db.shoppingListItemDao()
    // After the insert, cards are matched by reference (===), so only the exact entry object
    // passed in gets flagged. An equal but separate copy stays unflagged.
    shoppingDao.insert(
        ShoppingListItem(
            0L,
            entry.displayName,
            null,
            null,
            false,
            false,
            System.currentTimeMillis(),
        )
    )

    // Mark this entry as added in the in-memory state.
    _plannedSuggestions.update { current ->
        current.copy(
            catalogItems = current.catalogItems.map { s ->
                if (s.entry === entry) s.copy(addedToShoppingList = true) else s
            }
        )
    }
}
