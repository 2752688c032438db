package za.co.soltara.bassfishing.ui.catchentry

import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy
import za.co.soltara.bassfishing.relay.RelaySessionState

// The share toggle shows when the relay session is enabled and the trip is external
// or has at least one buddy who accepted the invite.
internal fun shareToggleVisible(trip: Trip, session: RelaySessionState, audience: List<TripBuddy>): Boolean {
    // A disabled session always hides the toggle.
    if (!session.isEnabled) return false
    // External trips show it even with no buddies.
    if (trip.isExternal) return true
    // Needs an exact "accepted" match.
    return audience.any { it.inviteStatus == "accepted" }
}
