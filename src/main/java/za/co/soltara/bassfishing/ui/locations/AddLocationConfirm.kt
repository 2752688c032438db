package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.ServiceLocator

class AddLocationConfirm(
    private val viewModel: LocationsViewModel,
    private val locator: ServiceLocator,
    private val showAddLocationDialog: MutableState<Boolean>,
) : (String, String, Double?, Double?, String?, List<String>) -> Unit {
    override fun invoke(name: String, type: String, lat: Double?, lon: Double?, notes: String?, amenities: List<String>) {
        // A blank name or type skips the insert. The pending share and the dialog flag below are
        // cleared either way, so the dialog always closes.
        if (!name.isBlank() && !type.isBlank()) {
            viewModel.viewModelScope.launch { add(viewModel, name, type, lat, lon, notes, amenities) }
        }
        locator.pendingMapsShare.value = null
        showAddLocationDialog.value = false
    }
}
