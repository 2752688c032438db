/*
 * Snapshot shown by the start-trip screen: locations, angling modes, upcoming planned trips and
 * buddies to choose from, the buddy flag, the current form, and an invite message.
 */
package za.co.soltara.bassfishing.ui.trip

import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishingLocation

data class StartTripUiState(
    val locations: List<FishingLocation>,
    val anglingModes: List<String>,
    val upcomingPlanned: List<PlannedTripWithLocation>,
    val buddies: List<BuddyProfile>,
    val buddiesEnabled: Boolean,
    val form: StartTripForm,
    val inviteFeedback: String?,
)
