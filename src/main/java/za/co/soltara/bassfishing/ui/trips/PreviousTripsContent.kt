package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** The Previous tab of Trips: [PreviousTripsList] fed by [TripsListViewModel]. */
@Composable
fun PreviousTripsContent(onOpenTrip: (Long) -> Unit) {
    val context = LocalContext.current
    // The cast requires the application class to be BassFishingApp.
    val factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) }
    val viewModel: TripsListViewModel = viewModel(factory = factory)
    val state by viewModel.state.collectAsStateWithLifecycle()
    PreviousTripsList(state, onOpenTrip)
}
