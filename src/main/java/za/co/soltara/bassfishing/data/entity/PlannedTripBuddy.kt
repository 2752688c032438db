package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Invitation row pairing a planned trip with a buddy. Either
 * `buddyId` (known Buddy from the local pool) or `freeTextName`
 * (one-off) identifies the recipient.
 */
@Entity(
    tableName = "planned_trip_buddies",
    foreignKeys = [
        ForeignKey(
            entity = PlannedTrip::class,
            parentColumns = ["id"],
            childColumns = ["plannedTripId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("plannedTripId"),
        Index("buddyId"),
    ],
)
/**
 * Deleting the parent trip cascades to its invitation rows. Only plannedTripId carries a foreign
 * key; buddyId is indexed for lookups but unconstrained, so rows stay when a Buddy is removed.
 */
data class PlannedTripBuddy(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    /** Parent trip. */
    val plannedTripId: Long,

    /** FK to [Buddy]; nullable when [freeTextName] carries the invite. */
    val buddyId: Long? = null,

    /** Raw name for one-off invites; nullable when [buddyId] is set. */
    val freeTextName: String? = null,

    val inviteStatus: String? = null,

    val inviteSentAt: Long? = null,
    val respondedAt: Long? = null,
)
