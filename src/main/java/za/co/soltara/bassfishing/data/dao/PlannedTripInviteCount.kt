package za.co.soltara.bassfishing.data.dao

/** Invite count for a planned trip, keyed by planned-trip id. */
data class PlannedTripInviteCount(val plannedTripId: Long, val count: Int)
