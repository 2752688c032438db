/*
 * Holds one trip member decoded from snake_case JSON by kotlinx.serialization; status and
 * timestamps stay raw strings.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent responded_at or display_name decodes as null, while the other keys must be present.
 */
@Serializable
data class TripMemberDto(
    @SerialName("member_handle") val memberHandle: String,
    val status: String,
    @SerialName("invited_at") val invitedAt: String,
    @SerialName("responded_at") val respondedAt: String? = null,
    @SerialName("display_name") val displayName: String? = null,
)
