/*
 * Gets the trip's view model from the app-wide services, observes its state, and runs two keyed
 * side effects before passing state and view-model callbacks to the content composable.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp

/**
 * Detail screen for a single trip: [TripDetailContent] fed by [TripDetailViewModel]. Invite
 * feedback shows as a snackbar; a joined trip's roster is loaded from the relay.
 */
@Composable
fun TripDetailScreen(
    tripId: Long,
    onBack: () -> Unit,
    onOpenCatch: (catchId: Long) -> Unit,
    onOpenCatchEntry: (tripId: Long) -> Unit,
    onOpenReport: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on tripId and context, so the factory is rebuilt only when either changes; the
    // view-model store reuses an existing view model, so the factory only matters at first
    // creation.
    val factory = remember(tripId, context) {
        TripDetailViewModelFactory((context.applicationContext as BassFishingApp).services, tripId)
    }
    val vm: TripDetailViewModel = viewModel(factory = factory)
    // Collection pauses while the lifecycle is below STARTED.
    val state = vm.state.collectAsStateWithLifecycle()
    val snackbarHost = remember { SnackbarHostState() }
    LaunchedEffect(state.value.inviteFeedback) { showInviteFeedback(snackbarHost, vm, state) }
    val tripExternalId = state.value.trip?.externalTripId
    // Keyed on the external id, so the roster effect first runs with the current value, restarts
    // when the loaded trip supplies or changes it, and cancels the previous run.
    LaunchedEffect(tripExternalId) { launchRoster(tripExternalId, vm) }

    TripDetailContent(
        state = state.value,
        snackbarHost = snackbarHost,
        onBack = onBack,
        onOpenCatch = onOpenCatch,
        onOpenCatchEntry = onOpenCatchEntry,
        onOpenReport = onOpenReport,
        onLeaveTrip = vm::leaveExternalTrip,
        onSendInvites = vm::sendInvites,
    )
}
