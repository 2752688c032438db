/*
 * Serializable record of one trip: its id, read from the trip_id key, plus its members.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing members key decodes to an empty list.
 */
@Serializable
data class LiveTripDto(
    @SerialName("trip_id") val tripId: String,
    val members: List<LiveTripMember> = emptyList(),
)
