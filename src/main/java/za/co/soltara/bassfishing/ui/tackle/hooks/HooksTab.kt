/*
 * Builds HooksViewModel through the app-wide factory, collects its state and passes it to
 * HooksTabContent. Every edit action is handed over as a view-model method reference. adding and
 * onDismissAdd come from the caller, so the tackle screen, not this tab, controls when the add
 * flow is shown.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory
import za.co.soltara.bassfishing.ui.hooks.HooksViewModel

/** Hooks tab of the tackle screen: reads [HooksViewModel] and hands its state to [HooksTabContent]. */
@Composable
fun HooksContent(adding: Boolean, onDismissAdd: () -> Unit) {
    val context = LocalContext.current
    val factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) }
    // viewModel() reuses an existing HooksViewModel for the current owner, so switching back to
    // this tab keeps its state.
    val vm: HooksViewModel = viewModel(factory = factory)
    val uiState by vm.state.collectAsStateWithLifecycle()
    HooksTabContent(
        uiState, adding, onDismissAdd,
        onAdd = vm::add,
        onUpdate = vm::update,
        onDelete = vm::delete,
        onMarkLost = vm::markLost,
        onSetPhoto = vm::setPhoto,
        onClearPhoto = vm::clearPhoto,
    )
}
