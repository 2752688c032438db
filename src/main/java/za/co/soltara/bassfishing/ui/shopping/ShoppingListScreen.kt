/*
 * Connects ShoppingListViewModel to ShoppingListContent. It collects the state flow, passes the
 * view-model methods as callbacks, and keeps the tapped photo path that opens PhotoZoomDialog.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory
import za.co.soltara.bassfishing.ui.PhotoZoomDialog

/** Shopping list: [ShoppingListContent] fed by [ShoppingListViewModel]; a tapped photo opens enlarged. */
@Composable
fun ShoppingListScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The factory is remembered per Context. viewModel() reuses an existing ShoppingListViewModel,
    // so the factory only matters on first creation.
    val vm: ShoppingListViewModel = viewModel(
        factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) },
    )
    val state by vm.state.collectAsStateWithLifecycle()
    // A null path means no zoom. onPhotoTap can pass null, and then no dialog opens.
    var zoomPath by remember { mutableStateOf<String?>(null) }
    ShoppingListContent(
        state = state,
        onBack = onBack,
        onTogglePurchased = vm::togglePurchased,
        onCompletePurchase = vm::completePurchase,
        onAddManual = vm::addManual,
        onDelete = vm::delete,
        onPromoteToTackle = vm::promoteCatalogToTackle,
        onPhotoTap = { zoomPath = it },
    )
    // The dialog's dismiss callback clears zoomPath, which removes it on the next recomposition.
    zoomPath?.let { PhotoZoomDialog(it) { zoomPath = null } }
}
