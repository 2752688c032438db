/*
 * Wires the Home screen to its data. It pulls the app-wide services out of the application context
 * and builds HomeViewModel through a factory made from them. It then collects three flows as
 * Compose state and passes them to HomeContent: the view model's state, its active-trip summary,
 * and the services' pending maps share. Navigation callbacks pass straight through. Trip and
 * live-sharing actions go to view model methods. Dismissing the share writes null straight into
 * the services' pendingMapsShare.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/**
 * Home: [HomeContent] fed by [HomeViewModel] and the pending maps share. "Add as location" opens
 * Locations, which takes the pending share from there; "Dismiss" clears it.
 */
@Composable
fun HomeScreen(
    onNavigateToStartTrip: () -> Unit,
    onNavigateToCatchEntry: (Long) -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToLocations: () -> Unit,
    onNavigateToTackle: () -> Unit,
    onNavigateToBuddies: () -> Unit,
    onNavigateToShoppingList: () -> Unit,
    onNavigateToTrip: () -> Unit,
    onNavigateToStats: () -> Unit,
    onNavigateToMap: () -> Unit,
    onNavigateToManual: () -> Unit,
    onNavigateToTripRecap: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember is keyed on the context, so the services lookup reruns only when a different
    // context is supplied, not on every recomposition.
    val context = LocalContext.current
    // The cast requires the application class to be BassFishingApp.
    val services = remember(context) { (context.applicationContext as BassFishingApp).services }
    // The factory is remembered per services so it isn't rebuilt on each recomposition.
    // viewModel() uses it only when no HomeViewModel exists yet for the current owner; after that
    // the same instance comes back.
    val viewModel: HomeViewModel = viewModel(factory = remember(services) { AppViewModelFactory(services) })
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // backgrounded Home screen stops reading the flows.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val activeTrip by viewModel.activeTripSummary.collectAsStateWithLifecycle()
    // This is read from the shared services rather than the view model, so it is the same value
    // the Locations screen consumes. Setting it to null in onDismissMapsShare clears it for every
    // reader.
    val mapsShare by services.pendingMapsShare.collectAsStateWithLifecycle()

    HomeContent(
        state = state,
        activeTrip = activeTrip,
        mapsShare = mapsShare,
        onNavigateToStartTrip = onNavigateToStartTrip,
        onNavigateToCatchEntry = onNavigateToCatchEntry,
        onNavigateToSettings = onNavigateToSettings,
        onNavigateToLocations = onNavigateToLocations,
        onNavigateToTackle = onNavigateToTackle,
        onNavigateToBuddies = onNavigateToBuddies,
        onNavigateToShoppingList = onNavigateToShoppingList,
        onNavigateToTrip = onNavigateToTrip,
        onNavigateToStats = onNavigateToStats,
        onNavigateToMap = onNavigateToMap,
        onNavigateToManual = onNavigateToManual,
        onNavigateToTripRecap = onNavigateToTripRecap,
        onEndTrip = viewModel::endTrip,
        onLeaveTrip = viewModel::leaveTrip,
        onSetLiveSharing = viewModel::setLiveSharing,
        onSetBgLiveSharing = viewModel::setBgLiveSharing,
        onOpenDownload = viewModel::openDownload,
        onDismissMapsShare = { services.pendingMapsShare.value = null },
        modifier = modifier,
    )
}
