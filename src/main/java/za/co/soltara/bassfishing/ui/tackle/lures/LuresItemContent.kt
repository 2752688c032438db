/*
 * Adds one lazy-list item per lure, drawn by LureRow with the full hook list from the UI state.
 * Each item's click callbacks are remembered, so recomposition reuses them until their keys
 * change.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.ui.lures.LuresUiState
import za.co.soltara.bassfishing.ui.lures.LuresViewModel

internal fun LazyListScope.lureItems(
    lures: List<Lure>,
    viewModel: LuresViewModel,
    onPhotoTap: (String?) -> Unit,
    state: State<LuresUiState>,
    editLure: MutableState<Lure?>
) {
    items(lures) { lure ->
        val hooks = state.value.hooks
        // This lambda is keyed only on lure. It stores that lure in editLure.
        val onClick = remember(lure) { { editLure.value = lure } }
        // This lambda is keyed on both the view model and the lure, and it passes the lure's id to
        // markLost.
        val onMarkLost = remember(viewModel, lure) { { viewModel.markLost(lure.id) } }
        LureRow(
            lure,
            hooks,
            onClick,
            onMarkLost,
            onPhotoTap
        )
    }
}
