package za.co.soltara.bassfishing.data

import za.co.soltara.bassfishing.data.entity.Lure

/**
 * Re-applies the shopping-list state to each [Lure], one lure at a time.
 */
internal suspend fun sweepLowStockLures(lures: List<Lure>, database: AppDatabase) {
    // Each lure is handled in its own service call, in list order; an empty list does nothing.
    lures.forEach { lure ->
        LureInventoryService.applyShoppingListState(database, lure)
    }
}
