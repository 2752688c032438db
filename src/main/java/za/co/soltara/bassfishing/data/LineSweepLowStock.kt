package za.co.soltara.bassfishing.data

import za.co.soltara.bassfishing.data.entity.Line

/**
 * Re-applies the shopping-list state to each [Line], one line at a time.
 */
internal suspend fun sweepLowStockLines(lines: List<Line>, database: AppDatabase) {
    // Each line is handled in its own service call, in list order; an empty list does nothing.
    lines.forEach { line ->
        LineInventoryService.applyShoppingListState(database, line)
    }
}
