package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** The Planned tab of the trips screen, fed by [PlannedTripsViewModel]. */
@Composable
fun PlannedTripsContent(
    showAdd: Boolean,
    onDismiss: () -> Unit,
    onOpenTrip: (Long) -> Unit,
) {
    val context = LocalContext.current
    val vm: PlannedTripsViewModel = viewModel(
        factory = AppViewModelFactory((context.applicationContext as BassFishingApp).services),
    )
    val state by vm.state.collectAsState()
    val suggestions by vm.plannedSuggestions.collectAsState()
    val proposal by vm.proposal.collectAsState()
    PlannedTripsPane(
        state, suggestions, proposal, showAdd, onDismiss, onOpenTrip,
        onSave = { planId, plannedDate, endDate, camping, locationId, notes, maxKm, hours, buddyIds, meetPoint ->
            if (planId == null) {
                vm.viewModelScope.launch {
                    vm.add(plannedDate, endDate, camping, locationId, notes, maxKm, hours, buddyIds, meetPoint)
                }
            } else {
                vm.update(planId, plannedDate, endDate, camping, locationId, notes, maxKm, hours, buddyIds, meetPoint)
            }
        },
        onDelete = { planId -> vm.viewModelScope.launch { vm.delete(planId) } },
        onLoadSuggestions = vm::loadPlannedSuggestions,
        onClearSuggestions = vm::clearPlannedSuggestions,
        onSelectDay = vm::selectSuggestionDay,
        onAddToShoppingList = { entry -> vm.viewModelScope.launch { vm.addCatalogToShoppingList(entry) } },
        onOpenProposal = vm::openProposal,
        onPropose = vm::propose,
        onDismissProposal = vm::dismissProposal,
    )
}
