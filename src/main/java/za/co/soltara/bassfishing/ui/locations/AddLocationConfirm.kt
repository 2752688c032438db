/*
 * Confirms the add-location dialog, saving the location through the view model and then resetting
 * the pending maps share and the dialog flag.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import za.co.soltara.bassfishing.core.PlaceMatch

class AddLocationConfirm(
    private val viewModel: LocationsViewModel,
    private val pendingMapsShare: MutableStateFlow<PlaceMatch?>,
    private val showAddLocationDialog: MutableState<Boolean>,
) : (String, String, Double?, Double?, String?, List<String>) -> Unit {
    override fun invoke(name: String, type: String, lat: Double?, lon: Double?, notes: String?, amenities: List<String>) {
        // Whitespace-only input counts as blank, so a name of "  " skips the save, but the share
        // is still cleared and the dialog still closes.
        if (!name.isBlank() && !type.isBlank()) {
            viewModel.add(name, type, lat, lon, notes, amenities)
        }
        pendingMapsShare.value = null
        showAddLocationDialog.value = false
    }
}
