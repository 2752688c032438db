/*
 * A one-argument callback that dispatches on kind, casting its argument and the first and second
 * captures differently in each branch. Kind 0 and the fallback branch add lazy list rows, one for
 * each pending friend or each trip. Kinds 1 to 8 handle a dialog or picker result by launching a
 * view-model coroutine in viewModelScope. Most of these kinds then clear or reset the MutableState
 * that held the edit target or pending value. Each launch returns immediately, so state is reset
 * without waiting for the save to finish.
 */
package za.co.soltara.bassfishing.ui.buddies

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import androidx.lifecycle.viewModelScope
import coil.compose.`AsyncImagePainter$$ExternalSyntheticLambda0`
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModelImportPhoto1
import za.co.soltara.bassfishing.ui.hooks.HooksViewModel
import za.co.soltara.bassfishing.ui.hooks.HooksViewModelSetPhoto1
import za.co.soltara.bassfishing.ui.hooks.HooksViewModelUpdate1
import za.co.soltara.bassfishing.ui.lines.LinesViewModel
import za.co.soltara.bassfishing.ui.lines.LinesViewModelUpdate1
import za.co.soltara.bassfishing.ui.lures.LuresViewModel
import za.co.soltara.bassfishing.ui.lures.LuresViewModelSetPhoto1
import za.co.soltara.bassfishing.ui.lures.LuresViewModelUpdate1
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModel
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModelAddManual1
import za.co.soltara.bassfishing.ui.stats.StatsViewModelExternalSyntheticLambda1
import za.co.soltara.bassfishing.ui.tackle.rods.RodsViewModel
import za.co.soltara.bassfishing.ui.tackle.rods.RodsViewModelUpdate1
import za.co.soltara.bassfishing.ui.trips.PreviousTripsContentItemsDefault4
import za.co.soltara.bassfishing.ui.trips.TripsListUiState

/**
 * kind sits between the two captures in the constructor. first and second take a different meaning
 * for each kind and are cast only when the callback is invoked.
 */
class BuddiesScreenLambda17(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(lazy: Any?): Any? {
        when (kind) {
            0 -> {
                val lazy = lazy as LazyListIntervalContent
                val pendingFriends = first as List<*>
                val viewModel = second as BuddiesViewModel
                val key1 = InboxTabItemsDefault(1, pendingFriends, `AsyncImagePainter$$ExternalSyntheticLambda0`(9))
                val hash2 = `RootMeasurePolicy$measure$4`(pendingFriends, 9)
                // Each pending-friend row is rendered by MyBuddiesTabItemsDefault4 from the same
                // list and view model that set the row count. An empty list adds nothing.
                val content3 = MyBuddiesTabItemsDefault4(pendingFriends, viewModel, 0)
                val obj = ComposableLambdaImpl(-632812321, content3, true)
                lazy.items(pendingFriends.size, key1, hash2, obj)
                return Unit
            }
            1 -> {
                val trips = lazy as Boolean
                val viewModel = first as CatchDetailViewModel
                val pendingCoverUri = second as MutableState<Uri?>
                // The uri is read before the check, and the state is cleared in every case. With
                // true and a stored uri, the photo is imported. With false, or with no stored uri,
                // the pending cover is simply dropped.
                val uri = pendingCoverUri.value
                if (trips && uri != null) {
                    viewModel.viewModelScope.launch(block = CatchDetailViewModelImportPhoto1(viewModel, uri, null))
                }
                pendingCoverUri.value = null
                return Unit
            }
            2 -> {
                val bounds = lazy as String
                val viewModel = first as ShoppingListViewModel
                val setShowPhotoOptionsDialog = second as MutableState<Boolean>
                // Text made only of whitespace, such as three spaces, is blank, so nothing is
                // added. The dialog flag is still set to false either way.
                if (!bounds.isBlank()) {
                    viewModel.viewModelScope.launch(block = ShoppingListViewModelAddManual1(viewModel, bounds, null))
                }
                setShowPhotoOptionsDialog.value = false
                return Unit
            }
            3 -> {
                val hook = lazy as Hook
                val viewModel = first as HooksViewModel
                val hook1 = second as MutableState<Hook?>
                viewModel.viewModelScope.launch(block = HooksViewModelUpdate1(null, hook, viewModel))
                // The hook edit state is cleared right after launch, without waiting for the
                // update coroutine.
                hook1.value = null
                return Unit
            }
            4 -> {
                val uri = lazy as Uri
                val viewModel = first as HooksViewModel
                val hook = second as Hook
                // The photo kinds, 4 and 6, have no state to reset. They only pass the picked uri
                // and the item to the view model.
                viewModel.viewModelScope.launch(block = HooksViewModelSetPhoto1(viewModel, hook, uri, null))
                return Unit
            }
            5 -> {
                val line = lazy as Line
                val viewModel = first as LinesViewModel
                val line1 = second as MutableState<Line?>
                // Kinds 5, 7 and 8 follow the same update-then-clear pattern as kind 3, for lines,
                // lures and rods.
                viewModel.viewModelScope.launch(block = LinesViewModelUpdate1(viewModel, line, null))
                line1.value = null
                return Unit
            }
            6 -> {
                val uri = lazy as Uri
                val viewModel = first as LuresViewModel
                val lure = second as Lure
                viewModel.viewModelScope.launch(block = LuresViewModelSetPhoto1(viewModel, lure, uri, null))
                return Unit
            }
            7 -> {
                val lure = lazy as Lure
                val viewModel = first as LuresViewModel
                val lure1 = second as MutableState<Lure?>
                viewModel.viewModelScope.launch(block = LuresViewModelUpdate1(null, lure, viewModel))
                lure1.value = null
                return Unit
            }
            8 -> {
                val rod = lazy as Rod
                val viewModel = first as RodsViewModel
                val rod1 = second as MutableState<Rod?>
                viewModel.viewModelScope.launch(block = RodsViewModelUpdate1(viewModel, rod, null))
                rod1.value = null
                return Unit
            }
            else -> {
                val lazy = lazy as LazyListIntervalContent
                val state = (first as State<*>)
                val setTripReport = second as Function1<Any?, Any?>
                // state.value is read when the list content is built, and the cast throws if it
                // holds anything other than TripsListUiState. The trips list then sets both the
                // row count and what the key and content-type helpers index into.
                val tripReport = (state.value as TripsListUiState).trips
                val key1 = InboxTabItemsDefault(15, tripReport, StatsViewModelExternalSyntheticLambda1(19))
                val hash2 = `RootMeasurePolicy$measure$4`(tripReport, 23)
                val content3 = PreviousTripsContentItemsDefault4(0, tripReport, setTripReport)
                val obj = ComposableLambdaImpl(-632812321, content3, true)
                lazy.items(tripReport.size, key1, hash2, obj)
                return Unit
            }
        }
    }
}
