/*
 * Holds one shopping list row for display: the item plus an optional photo path or catalog match.
 */
package za.co.soltara.bassfishing.ui.shopping

import za.co.soltara.bassfishing.core.LureCatalog.Entry
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

data class ShoppingRowState(
    val item: ShoppingListItem,
    val photoPath: String?,
    val catalogEntry: Entry?,
)
