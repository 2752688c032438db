/*
 * Room row linking one attendee to a trip, either as a BuddyProfile or as a free-text name, with
 * invite status and send and response times. Deleting the trip deletes its rows, while deleting
 * the profile keeps the row with buddyId set to null.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "trip_buddy",
    foreignKeys = [
        ForeignKey(entity = Trip::class, parentColumns = ["id"], childColumns = ["tripId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = BuddyProfile::class, parentColumns = ["id"], childColumns = ["buddyId"], onDelete = ForeignKey.SET_NULL),
    ],
    indices = [Index("tripId"), Index("buddyId")],
)
/**
 * No unique index covers tripId and buddyId, so the same buddy can be added to a trip more than
 * once.
 */
data class TripBuddy(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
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
     * inviteStatus is stored as plain text and may be null, and nothing in the entity limits it to
     * these values.
     */
    companion object {
        const val STATUS_PENDING: String = "pending"
        const val STATUS_ACCEPTED: String = "accepted"
        const val STATUS_DECLINED: String = "declined"
        const val STATUS_MAYBE: String = "maybe"
        const val STATUS_LEFT: String = "left"
    }
}
