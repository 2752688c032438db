package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire contract for a relay push response.
 */
@Serializable
data class PushResponse(
    val delivered: List<PushDelivery> = emptyList(),
    /** Optional trip id; null when absent. */
    @SerialName("trip_id") val tripId: String? = null,
    /** Optional acceptance flag; null when absent. */
    val accepted: Boolean? = null,
)
