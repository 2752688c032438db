/*
 * Sets an empty type to the first known location type, or leaves it empty if the list has none.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState

internal suspend fun initLocationType(uiState: LocationsUiState, type: MutableState<String>) {
    if (type.value.isEmpty()) {
        type.value = uiState.locationTypes.firstOrNull().orEmpty()
    }
}
