package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp

/** Trip report: [TripReportContent] fed by [TripReportViewModel] for [tripId]. */
@Composable
fun TripReportScreen(
    tripId: Long,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The cast requires the application class to be BassFishingApp.
    val factory = remember(tripId, context) {
        TripReportFactory((context.applicationContext as BassFishingApp).services, tripId)
    }
    val viewModel: TripReportViewModel = viewModel(factory = factory)
    TripReportContent(viewModel.state.collectAsStateWithLifecycle(), onBack)
}
