/*
 * Defines the Room table row for an item received from a relay, keeping its kind and raw JSON
 * payload.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * New rows start unread and unhandled, and Room assigns the id.
 */
@Entity(tableName = "inbox_items")
data class InboxItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val relayItemId: String,
    val fromHandle: String,
    val kind: String,
    val payloadJson: String,
    val photoUrl: String? = null,
    val tripId: String? = null,
    val receivedAt: Long,
    val isRead: Boolean = false,
    val handled: Boolean = false,
)
