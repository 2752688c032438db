/*
 * Holds one inbox entry decoded from JSON, with snake_case keys mapped to Kotlin properties.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A missing photo_url or trip_id decodes as null, while payload stays an untyped JsonObject.
 */
@Serializable
data class InboxItemDto(
    @SerialName("relay_item_id") val relayItemId: String,
    @SerialName("sender_handle") val senderHandle: String,
    val kind: String,
    val payload: JsonObject,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("trip_id") val tripId: String? = null,
    @SerialName("received_at") val receivedAt: String,
)
