/*
 * Thin adapters that take the shopping item out of a row state and forward it to the matching view
 * model call.
 */
package za.co.soltara.bassfishing.ui.shopping

internal fun deleteItem(
    vm: ShoppingListViewModel,
    row: ShoppingRowState,
) {
    vm.delete(row.item)
}

internal fun togglePurchased(
    vm: ShoppingListViewModel,
    row: ShoppingRowState,
) {
    vm.togglePurchased(row.item)
}

/** Does nothing for rows without a catalog entry. */
internal fun promoteCatalogToTackle(
    vm: ShoppingListViewModel,
    row: ShoppingRowState,
) {
    // Passes the whole row rather than row.item.
    vm.promoteCatalogToTackle(row)
}
