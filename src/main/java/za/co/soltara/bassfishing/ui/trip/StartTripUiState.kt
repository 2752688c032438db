package za.co.soltara.bassfishing.ui.trip

import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation

/**
 * inviteFeedback is a one-off message, null when there is nothing to show.
 */
data class StartTripUiState(
    val locations: List<za.co.soltara.bassfishing.data.dao.LocationRow>,
    val anglingModes: List<za.co.soltara.bassfishing.data.dao.AnglingModeRow>,
    val upcomingPlanned: List<PlannedTripWithLocation>,
    val buddies: List<za.co.soltara.bassfishing.data.dao.OwnerRow>,
    val buddiesEnabled: Boolean,
    val form: StartTripForm,
    val inviteFeedback: String?,
)
