package za.co.soltara.bassfishing.data

import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

/**
 * Hook stock handling: decrements and the matching auto-suggested
 * shopping list entries.
 */
object HookInventoryService {

    /** Hook lost — decrements its inventory inside a transaction. */
    suspend fun markLost(db: AppDatabase, hookId: Long) {
        // Runs the read, the update and the shopping list change as one unit, so a concurrent
        // decrement cannot be lost between them.
        db.withTransaction { decrementInTransaction(db, hookId) }
    }

    /** Decrements quantity on hand by one, never below zero. */
    suspend fun decrementInTransaction(db: AppDatabase, id: Long) {
        val hook = db.hookDao().findById(id) ?: return
        val newQty = (hook.quantityOnHand - 1).coerceAtLeast(0)
        // Stock already at zero gives no change, so nothing is written and the shopping list is
        // left alone.
        if (newQty == hook.quantityOnHand) return
        val updated = hook.copy(quantityOnHand = newQty)
        db.hookDao().update(updated)
        // Passes the updated copy so the threshold check sees the new quantity.
        applyShoppingListState(db, updated)
    }

    /** Adds or removes the auto-suggested shopping list item to match the stock level. */
    suspend fun applyShoppingListState(db: AppDatabase, entity: Hook) {
        val dao = db.shoppingListItemDao()
        val existing = dao.findActiveAutoForHook(entity.id)
        when {
            // Stock equal to the threshold counts as low: with a threshold of 2 and 2 on hand, a
            // suggestion is added. An existing suggestion is never inserted twice.
            entity.quantityOnHand > entity.lowStockThreshold -> if (existing != null) dao.deleteById(existing.id)
            existing == null -> dao.insert(
                ShoppingListItem(
                    description = entity.displayName,
                    lureId = null,
                    hookId = entity.id,
                    autoSuggested = true,
                    purchased = false,
                    createdAt = System.currentTimeMillis(),
                ),
            )
        }
    }

    /** Re-applies shopping list state for all active hooks in one transaction. */
    suspend fun sweepLowStock(db: AppDatabase) {
        // Takes one snapshot of active hooks before the transaction starts.
        val items = db.hookDao().observeActive().first()
        db.withTransaction { items.forEach { applyShoppingListState(db, it) } }
    }
}
