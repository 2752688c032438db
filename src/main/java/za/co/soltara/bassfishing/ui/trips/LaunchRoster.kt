/*
 * Asks the view model to load the roster, and skips trips that have no external id.
 */
package za.co.soltara.bassfishing.ui.trips

internal fun launchRoster(externalTripId: String?, viewModel: TripDetailViewModel) {
    if (externalTripId == null) {
        return
    }

    viewModel.loadRoster(externalTripId)
}
