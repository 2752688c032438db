/*
 * Serializable model of an accept-invite reply: a buddy plus a snake_case created_at string, left
 * unparsed.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptInviteResponse(
    val buddy: BuddyRef,
    @SerialName("created_at") val createdAt: String,
)
