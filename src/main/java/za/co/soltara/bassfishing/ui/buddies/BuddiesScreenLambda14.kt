/*
 * A one-argument callback whose behaviour is chosen by kind, with first, second and third cast
 * differently in each branch. Kinds 0, 1, 2 and 4 treat the argument as LazyListIntervalContent
 * and add one lazy row for each element of a stored list. Kind 3 treats the argument as an Int
 * index and completes a shopping-list purchase. Any other kind runs as a DisposableEffect body
 * that registers a lifecycle observer. Each cast must match the kind the instance was built with,
 * or invocation throws ClassCastException.
 */
package za.co.soltara.bassfishing.ui.buddies

import android.content.Context
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda4`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.`NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$32`
import coil.compose.`AsyncImagePainter$$ExternalSyntheticLambda0`
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.entity.ShoppingListItem
import za.co.soltara.bassfishing.ui.hooks.HooksViewModel
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModel
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModelCompletePurchase1
import za.co.soltara.bassfishing.ui.stats.StatsViewModelExternalSyntheticLambda1

/**
 * The three captures have no fixed type. Depending on kind, the same slot holds a list, a view
 * model, a Context, a SimpleDateFormat or a MutableState.
 */
class BuddiesScreenLambda14(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(lazy: Any?): Any? {
        when (kind) {
            0 -> {
                val lazy = lazy as LazyListIntervalContent
                val items = first as List<*>
                val accept = second as List<*>
                val viewModel = third as BuddiesViewModel
                // The key helper, the content-type helper and the row content all capture the same
                // list as the row count passed to lazy.items, so every index they are given is in
                // range. An empty list adds no rows.
                val key1 = InboxTabItemsDefault(0, items, `AsyncImagePainter$$ExternalSyntheticLambda0`(8))
                val hash2 = `RootMeasurePolicy$measure$4`(items, 8)
                val content3 = `NavHostKt$NavHost$32`(items, BuddiesScreenLambda22(accept, 0), viewModel, 1)
                val obj = ComposableLambdaImpl(-632812321, content3, true)
                // The arguments fill the count, key, contentType and itemContent slots of
                // LazyListIntervalContent.items in that order.
                lazy.items(items.size, key1, hash2, obj)
                return Unit
            }
            1 -> {
                val lazy = lazy as LazyListIntervalContent
                val items = first as List<*>
                val decline = second as Function1<Any?, Any?>
                val context = third as Context
                val key1 = InboxTabItemsDefault(3, items, `AsyncImagePainter$$ExternalSyntheticLambda0`(18))
                val hash2 = `RootMeasurePolicy$measure$4`(items, 11)
                val content3 = `NavHostKt$NavHost$32`(items, decline, context, 2)
                val obj = ComposableLambdaImpl(-632812321, content3, true)
                lazy.items(items.size, key1, hash2, obj)
                return Unit
            }
            2 -> {
                val lazy = lazy as LazyListIntervalContent
                val items = first as List<*>
                val revoke = second as Function1<Any?, Any?>
                val dateFormat = third as SimpleDateFormat
                val key1 = InboxTabItemsDefault(5, items, `AsyncImagePainter$$ExternalSyntheticLambda0`(24))
                val hash2 = `RootMeasurePolicy$measure$4`(items, 13)
                val content3 = `NavHostKt$NavHost$32`(items, revoke, dateFormat, 4)
                val obj = ComposableLambdaImpl(-632812321, content3, true)
                lazy.items(items.size, key1, hash2, obj)
                return Unit
            }
            3 -> {
                // In this branch the callback argument is the purchase index, not list content.
                val purchaseIndex = lazy as Int
                val viewModel = first as ShoppingListViewModel
                val shoppingItem = second as ShoppingListItem
                val pendingReceiptItem = third as MutableState<ShoppingListItem?>
                // launch returns at once, so pendingReceiptItem is cleared before the purchase
                // coroutine has necessarily run. The coroutine belongs to viewModelScope, so it is
                // cancelled if the view model is cleared.
                viewModel.viewModelScope.launch(block = ShoppingListViewModelCompletePurchase1(viewModel, shoppingItem, purchaseIndex, null))
                pendingReceiptItem.value = null
                return Unit
            }
            4 -> {
                val lazy = lazy as LazyListIntervalContent
                val tripImages = (first as List<*>)
                val selectedTripImage = second as HooksViewModel
                val setShowSuggestedLoadoutDialog = third as MutableState<*>
                // Rows are built the same way as in kind 0, but the key helper is
                // StatsViewModelExternalSyntheticLambda1 and each row also receives the
                // HooksViewModel and the MutableState.
                val key1 = InboxTabItemsDefault(9, tripImages, StatsViewModelExternalSyntheticLambda1(1))
                val hash2 = `RootMeasurePolicy$measure$4`(tripImages, 17)
                val content3 = `NavHostKt$NavHost$32`(tripImages, selectedTripImage, setShowSuggestedLoadoutDialog, 7)
                val obj = ComposableLambdaImpl(-632812321, content3, true)
                lazy.items(tripImages.size, key1, hash2, obj)
                return Unit
            }
            else -> {
                // Only the scope's type is checked. The observer captures the context and
                // pendingReceiptItem.
                lazy as DisposableEffectScope
                val owner = first as LifecycleOwner
                val context = second as Context
                val pendingReceiptItem = third as MutableState<*>
                val observer = `ComponentActivity$$ExternalSyntheticLambda4`(context, 1, pendingReceiptItem)
                // The observer is registered each time the effect runs.
                owner.lifecycle.addObserver(observer)
                // This returned object becomes the effect's disposal result, and it is built from
                // the same owner and observer that were just registered.
                return `NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`(owner, 12, observer)
            }
        }
    }
}
