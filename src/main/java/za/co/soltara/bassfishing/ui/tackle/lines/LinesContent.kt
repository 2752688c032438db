package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory
import za.co.soltara.bassfishing.ui.lines.LinesViewModel

/** Lines tab of the tackle screen: reads [LinesViewModel] and hands its state to [LinesTabContent]. */
@Composable
fun LinesContent(adding: Boolean, onDismissAdd: () -> Unit) {
    val context = LocalContext.current
    val factory = remember(context) {
        // The application must be a BassFishingApp, otherwise this cast throws
        // ClassCastException.
        AppViewModelFactory((context.applicationContext as BassFishingApp).services)
    }
    val vm: LinesViewModel = viewModel(factory = factory)
    val uiState by vm.state.collectAsStateWithLifecycle()
    LinesTabContent(uiState, adding, onDismissAdd, vm::add, vm::update, vm::delete)
}
