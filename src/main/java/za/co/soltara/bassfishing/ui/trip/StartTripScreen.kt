package za.co.soltara.bassfishing.ui.trip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** Start trip: [StartTripContent] fed by [StartTripViewModel]; leaves once the trip is saved. */
@Composable
fun StartTripScreen(
    onBack: () -> Unit,
    onTripStarted: () -> Unit,
) {
    val context = LocalContext.current
    // The cast requires the application class to be BassFishingApp. The factory is rebuilt only
    // when the context changes.
    val factory = remember(context) {
        val services = (context.applicationContext as BassFishingApp).services
        AppViewModelFactory(services)
    }
    // The factory is used only when no StartTripViewModel exists yet for this owner. Later calls
    // return the existing instance.
    val viewModel: StartTripViewModel = viewModel(factory = factory)
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Show the result of sending invites once, then let the view model clear it.
    LaunchedEffect(state.value.inviteFeedback) { showInviteFeedback(context, viewModel, state) }

    // Leave the screen once the trip has been saved. Keyed on the saved id, so navigation fires
    // once per newly saved trip and not on every recomposition.
    LaunchedEffect(state.value.form.savedTripId) { notifyIfStarted(state, onTripStarted) }

    StartTripContent(
        state = state.value,
        onBack = onBack,
        onSelectPlanned = viewModel::applyPlannedTrip,
        onSelectLocation = viewModel::setLocation,
        onSetAnglingMode = viewModel::setAnglingMode,
        onToggleBuddy = viewModel::toggleInvitedBuddy,
        onCompanionsChange = viewModel::setFreeTextCompanions,
        onMeetPointChange = viewModel::setMeetPointNote,
        onNotesChange = viewModel::setNotes,
        onStart = viewModel::save,
    )
}
