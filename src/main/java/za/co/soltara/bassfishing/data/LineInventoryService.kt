package za.co.soltara.bassfishing.data

import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

/**
 * Line stock handling: decrements of remaining metres and the matching
 * auto-suggested shopping list entries.
 */
object LineInventoryService {

    /** Decrements remaining metres by [metresUsed], never below zero. */
    suspend fun decrementInTransaction(db: AppDatabase, id: Long, metresUsed: Int) {
        // Zero or negative usage is ignored, so a negative value can never add metres.
        if (metresUsed <= 0) return
        val line = db.lineDao().findById(id) ?: return
        // An unset remaining length falls back to the full spool, then to zero. With a 150 m
        // spool, no remaining value and 20 m used, remaining becomes 130.
        val current = line.metresRemaining ?: line.spoolMetres ?: 0
        val newVal = (current - metresUsed).coerceAtLeast(0)
        if (newVal == current) return
        val updated = line.copy(metresRemaining = newVal)
        db.lineDao().update(updated)
        applyShoppingListState(db, updated)
    }

    /** Adds or removes the auto-suggested shopping list item to match the remaining metres. */
    suspend fun applyShoppingListState(db: AppDatabase, entity: Line) {
        // Line suggestions carry no id on ShoppingListItem, so they are
        // matched by their generated description.
        // The lookup needs an exact match. If brand, model, line type or pound test changes after
        // a suggestion exists, the old entry is no longer found and a second one is added.
        val description = entity.suggestionDescription
        val dao = db.shoppingListItemDao()
        // Loads the whole shopping list and filters it in memory.
        val existing = dao.observeAll().first().firstOrNull {
            it.autoSuggested && !it.purchased && it.description == description
        }
        // Uses the same fallback as the decrement, so both agree on the current length.
        val remaining = entity.metresRemaining ?: entity.spoolMetres ?: 0
        when {
            // Remaining metres equal to the threshold count as low.
            remaining > entity.lowStockMetresThreshold -> if (existing != null) {
                // Another active line with the same description may still be low and keep the entry.
                val otherLow = db.lineDao().observeActive().first().any {
                    it.id != entity.id && it.suggestionDescription == description &&
                        (it.metresRemaining ?: it.spoolMetres ?: 0) <= it.lowStockMetresThreshold
                }
                if (!otherLow) dao.deleteById(existing.id)
            }
            existing == null -> dao.insert(
                ShoppingListItem(
                    description = description,
                    lureId = null,
                    autoSuggested = true,
                    purchased = false,
                    createdAt = System.currentTimeMillis(),
                ),
            )
        }
    }

    /** Re-applies shopping list state for all active lines in one transaction. */
    suspend fun sweepLowStock(db: AppDatabase) {
        val items = db.lineDao().observeActive().first()
        db.withTransaction { items.forEach { applyShoppingListState(db, it) } }
    }
}

/** The generated description that stands for a line's suggestion on the shopping list. */
private val Line.suggestionDescription: String
    get() = "Line: ${listOfNotNull(brand, model).joinToString(" ").ifBlank { lineType }} ${poundTest}lb"
