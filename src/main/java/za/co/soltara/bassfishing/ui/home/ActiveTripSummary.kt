/*
 * Holds one trip's fixed details, catch count and live-sharing flags as read-only values.
 */
package za.co.soltara.bassfishing.ui.home

/**
 * As a data class, two summaries are equal only when all nine values match.
 */
data class ActiveTripSummary(
    val tripId: Long,
    val locationName: String,
    val anglingMode: String,
    val startAt: Long,
    val catchCount: Int,
    val isLiveSharingEnabled: Boolean,
    val canShareLive: Boolean,
    val bgLiveSharingEnabled: Boolean,
    val isExternal: Boolean
)
