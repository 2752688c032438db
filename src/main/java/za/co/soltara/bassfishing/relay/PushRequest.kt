package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Wire contract for a relay push request.
 */
@Serializable
data class PushRequest(
    val kind: String,
    val payload: JsonObject,
    @SerialName("target_handles") val targetHandles: List<String> = emptyList(),
    /** Optional photo id; omitted from the encoded form when null. */
    @SerialName("photo_id") val photoId: String? = null,
)
