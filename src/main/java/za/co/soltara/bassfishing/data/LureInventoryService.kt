package za.co.soltara.bassfishing.data

import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

/**
 * Lure stock handling: decrements and the matching auto-suggested
 * shopping list entries.
 */
object LureInventoryService {

    /**
     * "Mark as lost" — decrements the stock of the lure with [lureId].
     */
    suspend fun markLost(database: AppDatabase, lureId: Long) {
        // No check here that the lure exists; the id is passed straight to the decrement.
        database.withTransaction { decrementInTransaction(database, lureId) }
    }

    /** Decrements quantity on hand by one, never below zero. */
    suspend fun decrementInTransaction(db: AppDatabase, id: Long) {
        val lure = db.lureDao().findById(id) ?: return
        val newQty = (lure.quantityOnHand - 1).coerceAtLeast(0)
        // Stock already at zero gives no change, so nothing is written and the shopping list is
        // left alone.
        if (newQty == lure.quantityOnHand) return
        val updated = lure.copy(quantityOnHand = newQty)
        db.lureDao().update(updated)
        // Passes the updated copy so the threshold check sees the new quantity.
        applyShoppingListState(db, updated)
    }

    /** Adds or removes the auto-suggested shopping list item to match the stock level. */
    suspend fun applyShoppingListState(db: AppDatabase, entity: Lure) {
        val dao = db.shoppingListItemDao()
        val existing = dao.findActiveAutoForLure(entity.id)
        when {
            // Stock equal to the threshold counts as low. A suggestion already present for this
            // lure is never duplicated.
            entity.quantityOnHand > entity.lowStockThreshold -> if (existing != null) dao.deleteById(existing.id)
            existing == null -> dao.insert(
                ShoppingListItem(
                    description = entity.displayName,
                    lureId = entity.id,
                    autoSuggested = true,
                    purchased = false,
                    createdAt = System.currentTimeMillis(),
                ),
            )
        }
    }

    /** Re-applies shopping list state for all active lures in one transaction. */
    suspend fun sweepLowStock(db: AppDatabase) {
        // Takes one snapshot of active lures before the transaction starts.
        val items = db.lureDao().observeActive().first()
        db.withTransaction { items.forEach { applyShoppingListState(db, it) } }
    }
}
