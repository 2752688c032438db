/*
 * Holds an invite code and its expiry, kept as the raw expires_at string.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateInviteResponse(
    val code: String,
    @SerialName("expires_at") val expiresAt: String,
)
