/*
 * Binds the rods tab to its view model, in the same way as the lures tab. It builds the factory
 * from the application's services, collects state only while the lifecycle is active, and passes
 * each rod action on by method reference. It also holds the zoomed photo path for lure photos
 * tapped in the tab.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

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

/** Rods tab of the tackle screen: reads [RodsViewModel] and hands its state to [RodsTabContent]. */
@Composable
fun RodsContent(adding: Boolean, onDismissAdd: () -> Unit) {
    val context = LocalContext.current
    val factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) }
    // Scoped to the enclosing ViewModelStoreOwner, so recompositions reuse the same instance.
    val vm: RodsViewModel = viewModel(factory = factory)
    val uiState by vm.state.collectAsStateWithLifecycle()
    // While this is null there is no zoom dialog; dismissing the dialog resets it to null.
    var zoomPath by remember { mutableStateOf<String?>(null) }
    RodsTabContent(
        uiState, adding, onDismissAdd,
        onAdd = vm::add,
        onUpdate = vm::update,
        onDelete = vm::delete,
        onChangeLine = vm::changeLine,
        onChangeLure = vm::changeLure,
        onPhotoTap = { zoomPath = it },
    )
    zoomPath?.let { PhotoZoomDialog(it) { zoomPath = null } }
}
