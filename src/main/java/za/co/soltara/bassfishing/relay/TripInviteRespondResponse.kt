/*
 * Serializable reply to an invite response, mapping snake_case JSON keys to camelCase properties;
 * the planned time arrives as a string rather than epoch milliseconds.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripInviteRespondResponse(
    @SerialName("trip_id") val tripId: String,
    val response: String,
    @SerialName("water_name") val waterName: String,
    @SerialName("planned_at") val plannedAt: String,
    @SerialName("owner_handle") val ownerHandle: String,
)
