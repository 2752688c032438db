/*
 * Serializable reply to leaving a trip; the trip_id and left_at keys map to properties, and
 * left_at stays an unparsed string.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripLeaveResponse(
    @SerialName("trip_id") val tripId: String,
    @SerialName("left_at") val leftAt: String,
)
