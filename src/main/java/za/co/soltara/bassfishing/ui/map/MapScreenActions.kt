package za.co.soltara.bassfishing.ui.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.data.entity.ShoppingListItem
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModel
import za.co.soltara.bassfishing.ui.shopping.ShoppingRowState

/**
 * Click action shared by two screens: [classId] 0 toggles the selected water on the map,
 * any other value handles a tap on a shopping list row.
 */
class MapScreenActions(
    val viewModel: Any,
    val row: Any,
    val stateDelegate: State<*>,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // For classId 0, row must be a CatchesByWater and stateDelegate a MapUiState
                // holder, or the casts throw.
                val id = (row as CatchesByWater).locationId
                val state = stateDelegate.value as MapUiState
                // Tapping the selected water again clears the selection.
                val newSelection =
                    if (state.selectedLocationId == id) {
                        null
                    } else {
                        id
                    }
                (viewModel as MapViewModel)._state.update { it.copy(selectedLocationId = newSelection) }
            }
            else -> {
                // Here the roles swap: viewModel carries the row state and row carries the
                // ShoppingListViewModel.
                val rowState = viewModel as ShoppingRowState
                val item = rowState.item
                // Items not linked to a lure or hook are toggled directly; others are handed to the screen state.
                if (item.lureId == null && item.hookId == null) {
                    (row as ShoppingListViewModel).togglePurchased(item)
                } else {
                    // Only MutableState is checked at runtime; the element type is not.
                    @Suppress("UNCHECKED_CAST")
                    (stateDelegate as MutableState<ShoppingListItem>).value = item
                }
            }
        }
    }
}
