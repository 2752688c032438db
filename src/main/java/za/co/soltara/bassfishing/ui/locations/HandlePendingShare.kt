/*
 * Opens the add dialog for a pending shared place: the match is selected in the view model first,
 * and a null match changes nothing.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import za.co.soltara.bassfishing.core.PlaceMatch

internal suspend fun handlePendingShare(
    viewModel: LocationsViewModel,
    pendingShare: State<PlaceMatch?>,
    addDialogOpen: MutableState<Boolean>
) {
    val match = pendingShare.value ?: return
    viewModel.selectMatch(match)
    addDialogOpen.value = true
}
