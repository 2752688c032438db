package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.dao.TripBuddyRow
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.relay.TripMembersResponse

/**
 * Trip detail: the trip with its water, catches, conditions snapshot and buddies, the relay
 * session, and the in-memory invite/leave flags. roster is the relay's member list of a joined
 * trip, null until loaded. trip is null while loading (isLoading) or when the trip is gone.
 */
data class TripDetailUiState(
    val trip: Trip?,
    val location: FishingLocation?,
    val catches: List<FishCatch>,
    val snapshot: ConditionsSnapshot?,
    val buddies: List<TripBuddyRow>,
    val sessionState: RelaySessionState?,
    val sendingInvites: Boolean,
    val inviteFeedback: String?,
    val roster: TripMembersResponse?,
    val leaving: Boolean,
    val isLoading: Boolean = false,
) {
    /** Buddies on the trip with a profile whose invite has not gone out yet. */
    val unsentInviteCount: Int get() = buddies.count { it.buddyId != null && it.inviteStatus == null }
}
