package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One delivered item: the handle and the relay_item_id it was stored as. */
@Serializable
data class PushDelivery(
    val handle: String,
    @SerialName("relay_item_id") val relayItemId: String,
)
