/*
 * Builds the locations route from app-wide services, with the view model made by the shared
 * factory. A tapped photo path is held here and shown zoomed until the zoom dialog is dismissed.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory
import za.co.soltara.bassfishing.ui.PhotoZoomDialog

/** Route `locations`: [LocationsRoute] fed by [LocationsViewModel] and the pending maps share. */
@Composable
fun LocationsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val services = remember(context) { (context.applicationContext as BassFishingApp).services }
    // Both the services lookup and the factory are remembered, and viewModel() returns the same
    // instance for this owner across recompositions.
    val viewModel: LocationsViewModel = viewModel(factory = remember(services) { AppViewModelFactory(services) })
    var zoomed by remember { mutableStateOf<String?>(null) }
    LocationsRoute(viewModel, services.pendingMapsShare, onBack, onPhotoClick = { zoomed = it })
    zoomed?.let { PhotoZoomDialog(it) { zoomed = null } }
}
