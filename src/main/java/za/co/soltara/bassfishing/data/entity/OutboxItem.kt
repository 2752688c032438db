package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One pending outbound transmission to a buddy.
 *
 * Lifecycle: pending → sent | failed. [retryCount] and
 * [lastAttemptAt] track delivery attempts.
 */
@Entity(
    tableName = "outbox_items",
    indices = [
        Index("state"),
    ],
)
/**
 * id defaults to 0 so Room generates the key on insert. state is plain text, indexed for lookups
 * by lifecycle stage.
 */
data class OutboxItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val kind: String,

    /** JSON array of target buddy handles. */
    val targetBuddyHandlesJson: String,

    val payloadJson: String,

    /** Optional photo file on disk. */
    val photoBlobPath: String? = null,

    val createdAt: Long,
    val state: String = STATE_PENDING,
    val lastAttemptAt: Long? = null,
    val retryCount: Int = 0,

    /** Public URL associated with the item, if any. */
    val publicUrl: String? = null,
) {
    companion object {
        /**
         * Stored verbatim in the state column, so changing a value strands existing rows that hold
         * the old string.
         */
        const val STATE_PENDING = "pending"
        const val STATE_SENT = "sent"
        const val STATE_FAILED = "failed"

        /**
         * Kinds are persisted as text too, so each must stay unique and unchanged.
         */
        const val KIND_CATCH_ALERT = "catch_alert"

        const val KIND_LIVE_LOCATION = "live_location"

        /** Trip started announcement. */
        const val KIND_TRIP_STARTED = "trip_started"

        /** Trip ended announcement. */
        const val KIND_TRIP_ENDED = "trip_ended"

        const val KIND_PB_ANNOUNCE = "pb_announce"

        const val KIND_BRAG_CARD = "brag_card"

        /** Trip report envelope. */
        const val KIND_TRIP_REPORT = "trip_report"

        /** Buddy trip invite and its cancellation. */
        const val KIND_TRIP_INVITE = "trip_invite"
        const val KIND_TRIP_INVITE_CANCEL = "trip_invite_cancel"

        /** Public-link creation envelope. */
        const val KIND_PUBLIC_LINK_CREATE = "public_link_create"
    }
}
