/*
 * Decodes a created share's short_id, url and expires_at, all required; expires_at stays unparsed
 * text.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublicShareResponse(
    @SerialName("short_id") val shortId: String,
    val url: String,
    @SerialName("expires_at") val expiresAt: String
)
