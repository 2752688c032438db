/*
 * Builds the catch map from app services and hands its state, view model and callbacks to
 * MapContent.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** Catch map: [MapContent] fed by [MapViewModel]; a picked catch opens through [onOpenCatch]. */
@Composable
fun MapScreen(onBack: () -> Unit, onOpenCatch: (Long) -> Unit) {
    val context = LocalContext.current
    // The factory is remembered per context, and viewModel() keeps one MapViewModel per owner
    // across recompositions.
    val vm: MapViewModel = viewModel(
        factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) },
    )
    // The State holder is passed rather than its value, so the content reads fresh state where it
    // is used.
    MapContent(vm.state.collectAsStateWithLifecycle(), vm, onBack, onOpenCatch)
}
