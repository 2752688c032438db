package za.co.soltara.bassfishing.ui.trip

import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel

/**
 * Combines the source values into the final [StartTripUiState]. Only planned
 * trips that are not yet converted and have a location are kept.
 */
internal fun combineStartTripState(
    componentState: Triple<List<*>, List<*>, Iterable<PlannedTripWithLocation>>,
    anglingModes: List<*>,
    relayState: RelaySessionState,
    formAndError: Pair<StartTripForm, String?>,
): StartTripUiState {
    // Destructured by position, so the Triple must be built in the order types, sources, planned
    // trips.
    val (types, sources, allPlanned) = componentState
    // Keeps only trips with a null convertedTripId and a non-null locationId; an empty input gives
    // an empty plannedTrips list.
    val plannedTrips =
        allPlanned.filter { it.convertedTripId == null && it.locationId != null }
    val (form, error) = formAndError
    return StartTripUiState(
        types = types,
        sources = sources,
        plannedTrips = plannedTrips,
        anglingModes = anglingModes,
        relayEnabled = relayState.isEnabled,
        form = form,
        error = error,
    )
}

/**
 * Combines the four trip-context lists into a [CatchEntryViewModel.CatchInputs].
 */
internal fun combineCatchInputs(
    tripOptions: List<*>,
    silentLine: List<*>,
    catchableSpecies: List<*>,
    anglingModes: List<*>,
): CatchEntryViewModel.CatchInputs = CatchEntryViewModel.CatchInputs(
    tripOptions = tripOptions,
    silentLine = silentLine,
    catchableSpecies = catchableSpecies,
    anglingModes = anglingModes,
)
