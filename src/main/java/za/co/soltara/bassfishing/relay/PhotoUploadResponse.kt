/*
 * Decodes a photo upload reply, mapping photo_id to photoId; absent size or reused fields become
 * null.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotoUploadResponse(
    @SerialName("photo_id") val photoId: String,
    val url: String,
    val size: Int? = null,
    val reused: Boolean? = null
)
