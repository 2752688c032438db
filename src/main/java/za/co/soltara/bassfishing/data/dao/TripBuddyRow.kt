/*
 * Ties a trip to a buddy or free-text name, plus optional invite status and its timestamps.
 */
package za.co.soltara.bassfishing.data.dao

data class TripBuddyRow(
    val id: Long,
    val tripId: Long,
    val buddyId: Long?,
    val buddyHandle: String?,
    val buddyDisplayName: String?,
    val buddyLocalAlias: String?,
    val freeTextName: String?,
    val inviteStatus: String?,
    val inviteSentAt: Long?,
    val respondedAt: Long?,
)
