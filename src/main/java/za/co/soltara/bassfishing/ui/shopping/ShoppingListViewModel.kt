/*
 * Exposes the shopping list to the UI as one state flow and turns user actions into database
 * writes on viewModelScope. Every emission joins the list items with the current lures and hooks,
 * so each row carries either a linked tackle photo or, for unlinked items, a catalog match found
 * from the item's text. When the view model is created, it runs the three inventory services'
 * low-stock sweeps in order. Purchases can restock linked tackle inside one transaction, and
 * catalog-matched rows can become new lure records.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.LureCatalog
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.HookInventoryService
import za.co.soltara.bassfishing.data.LineInventoryService
import za.co.soltara.bassfishing.data.LureInventoryService
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

class ShoppingListViewModel(
    val db: AppDatabase,
) : ViewModel() {

    /**
     * The state is recomputed whenever any of the three DAO flows emits. The upstream stays
     * subscribed for 5 seconds after the last collector leaves, so a quick configuration change
     * reuses it rather than restarting the queries. Until the first emission, collectors see empty
     * rows and an empty lure list.
     */
    val state: StateFlow<ShoppingListUiState> =
        combine(
            db.shoppingListItemDao().observeAll(),
            db.lureDao().observeAll(),
            db.hookDao().observeAll(),
        ) { items, lures, hooks ->
            ShoppingListUiState(
                rows = items.map { item ->
                    if (item.lureId != null) {
                        // A lure id takes precedence over a hook id. If the linked lure is not in
                        // the list, the row simply has no photo.
                        val lure = lures.find { it.id == item.lureId }
                        ShoppingRowState(
                            item = item,
                            photoPath = lure?.photoPath,
                            catalogEntry = null,
                        )
                    } else if (item.hookId != null) {
                        val hook = hooks.find { it.id == item.hookId }
                        ShoppingRowState(
                            item = item,
                            photoPath = hook?.photoPath,
                            catalogEntry = null,
                        )
                    } else {
                        // Only free-text items are matched against the catalog. Linked rows never
                        // get a catalog entry, so promoteCatalogToTackle ignores them.
                        val catEntry = LureCatalog.match(item.description)
                        ShoppingRowState(
                            item = item,
                            photoPath = null,
                            catalogEntry = catEntry,
                        )
                    }
                },
                tackleLures = lures,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            ShoppingListUiState(emptyList(), emptyList()),
        )

    init {
        // Bring the list up to date with any stock that has run low.
        viewModelScope.launch {
            // The sweeps run one after another in a single coroutine, so an exception in one stops
            // the later ones.
            LureInventoryService.sweepLowStock(db)
            LineInventoryService.sweepLowStock(db)
            HookInventoryService.sweepLowStock(db)
        }
    }

    fun addManual(description: String) {
        viewModelScope.launch {
            db.shoppingListItemDao().insert(
                ShoppingListItem(
                    0L,
                    description.trim(),
                    null,
                    null,
                    false,
                    false,
                    System.currentTimeMillis(),
                ),
            )
        }
    }

    fun togglePurchased(item: ShoppingListItem) {
        viewModelScope.launch {
            // Writes back the item as passed in with purchased flipped, so toggling twice returns
            // it to its original state.
            db.shoppingListItemDao().update(item.copy(purchased = !item.purchased))
        }
    }

    fun delete(item: ShoppingListItem) {
        viewModelScope.launch {
            db.shoppingListItemDao().deleteById(item.id)
        }
    }

    fun completePurchase(item: ShoppingListItem, restockBy: Int) {
        viewModelScope.launch {
            // Marking the item bought and restocking the linked tackle happen together.
            db.withTransaction {
                db.shoppingListItemDao().update(item.copy(purchased = true))

                // A zero or negative restock still marks the item bought but leaves tackle
                // quantities untouched. For example, restockBy 3 on a lure holding 2 stores 5.
                if (restockBy <= 0) return@withTransaction

                if (item.lureId != null) {
                    val dao = db.lureDao()
                    // A missing lure or hook ends the block normally, so the purchased flag set
                    // above is still committed.
                    val lure = dao.findById(item.lureId) ?: return@withTransaction
                    val updated = lure.copy(quantityOnHand = lure.quantityOnHand + restockBy)
                    dao.update(updated)
                    LureInventoryService.applyShoppingListState(db, updated)
                } else if (item.hookId != null) {
                    val dao = db.hookDao()
                    val hook = dao.findById(item.hookId) ?: return@withTransaction
                    val updated = hook.copy(quantityOnHand = hook.quantityOnHand + restockBy)
                    dao.update(updated)
                    HookInventoryService.applyShoppingListState(db, updated)
                }
            }
        }
    }

    fun promoteCatalogToTackle(row: ShoppingRowState) {
        // Rows without a catalog match are ignored before any coroutine starts.
        val catalogEntry = row.catalogEntry ?: return
        viewModelScope.launch {
            val displayName = catalogEntry.displayName
            db.lureDao().insert(
                Lure(
                    0L,
                    catalogEntry.brand,
                    catalogEntry.model,
                    displayName,
                    catalogEntry.colour,
                    null,
                    catalogEntry.action,
                    1,
                    1,
                    null,
                    null,
                    true,
                ),
            )
            // The row is marked bought only after the new lure has been inserted.
            db.shoppingListItemDao().update(row.item.copy(purchased = true))
        }
    }
}
