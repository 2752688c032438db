/*
 * Carries an arbitrary JSON object payload and an optional photo_id, sent to create a public
 * share.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class PublicShareCreateRequest(
    val payload: JsonObject,
    @SerialName("photo_id") val photoId: String? = null
)
