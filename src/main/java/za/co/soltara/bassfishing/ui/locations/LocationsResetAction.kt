package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState

/**
 * Clears the dialog state by ordinal. 1 also clears the location's photos, sub-spots and trends;
 * any other ordinal also clears the sub-spot GPS sample.
 */
class LocationsResetAction(
    private val viewModel: LocationsViewModel,
    private val state: MutableState<in Nothing?>,
    private val ordinal: Int
) : () -> Unit {
    override fun invoke() {
        // Ordinal 0 and the else branch do the same work. Ordinal 1 clears the location detail
        // data instead, and it leaves the sub-spot GPS sample untouched.
        when (ordinal) {
            0 -> {
                state.value = null
                viewModel._subSpotGpsSample.value = null
            }
            1 -> {
                state.value = null
                viewModel._locationPhotos.value = emptyList()
                viewModel.clearSubSpots()
                viewModel._locationTrends.value = null
            }
            else -> {
                state.value = null
                viewModel._subSpotGpsSample.value = null
            }
        }
    }
}
