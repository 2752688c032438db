package za.co.soltara.bassfishing.ui.shopping

import za.co.soltara.bassfishing.data.entity.Lure

/**
 * One row per shopping-list item, in the DAO's order (to buy first, newest first), plus every
 * lure in tackle.
 */
data class ShoppingListUiState(
    val rows: List<ShoppingRowState>,
    val tackleLures: List<Lure>,
)
