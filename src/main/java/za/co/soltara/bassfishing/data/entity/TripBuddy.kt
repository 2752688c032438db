package za.co.soltara.bassfishing.data.entity

data class TripBuddy(
    val id: Long = 0,
    val tripId: Long,
    /** Null when the attendee is only a free-text name. */
    val buddyId: Long? = null,
    val freeTextName: String? = null,
    /** Invite status, one of the STATUS_ constants. */
    val inviteStatus: String? = null,
    val inviteSentAt: Long? = null,
    val respondedAt: Long? = null,
) {
    /**
     * inviteStatus is a plain String, so it must hold these exact lowercase spellings; null means
     * no status is set.
     */
    companion object {
        const val STATUS_PENDING: String = "pending"
        const val STATUS_ACCEPTED: String = "accepted"
        const val STATUS_DECLINED: String = "declined"
        const val STATUS_MAYBE: String = "maybe"
        const val STATUS_LEFT: String = "left"
    }
}
