/*
 * Binds the lures tab to its view model. It builds the factory from the application's services,
 * collects the view model's state only while the lifecycle is active, and passes each view model
 * action on as a method reference. It also owns the zoomed photo path, so a photo tapped anywhere
 * in the tab opens over it.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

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
import za.co.soltara.bassfishing.ui.lures.LuresViewModel

/** Lures tab of the tackle screen: reads [LuresViewModel] and hands its state to [LuresTabContent]. */
@Composable
fun LuresContent(adding: Boolean, onDismissAdd: () -> Unit) {
    val context = LocalContext.current
    // The factory is rebuilt only when the context changes. The cast fails with ClassCastException
    // if the application is not a BassFishingApp.
    val factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) }
    val vm: LuresViewModel = viewModel(factory = factory)
    val uiState by vm.state.collectAsStateWithLifecycle()
    // While this is null no zoom dialog is shown; a photo tap sets it and dismissing the dialog
    // clears it.
    var zoomPath by remember { mutableStateOf<String?>(null) }
    LuresTabContent(
        uiState, adding, onDismissAdd,
        onAdd = vm::add,
        onUpdate = vm::update,
        onDelete = vm::delete,
        onMarkLost = vm::markLost,
        onSetPhoto = vm::setPhoto,
        onClearPhoto = vm::clearPhoto,
        onPhotoTap = { zoomPath = it },
    )
    zoomPath?.let { PhotoZoomDialog(it) { zoomPath = null } }
}
