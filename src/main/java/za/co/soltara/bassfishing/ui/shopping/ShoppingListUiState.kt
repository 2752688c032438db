package za.co.soltara.bassfishing.ui.shopping

import za.co.soltara.bassfishing.data.model.ShoppingItem

/**
 * Keeps pending and purchased items in two separate lists.
 */
data class ShoppingListUiState(
    val pending: List<ShoppingItem>,
    val purchased: List<ShoppingItem>,
)
