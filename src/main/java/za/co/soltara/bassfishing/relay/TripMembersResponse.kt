/*
 * Carries a trip's schedule fields, its owner and its members, decoded from snake_case JSON with
 * timestamps left as unparsed strings.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without trip_id, water_name, planned_at or owner; absent optional keys give null,
 * and an absent members key gives an empty list.
 */
@Serializable
data class TripMembersResponse(
    @SerialName("trip_id") val tripId: String,
    @SerialName("water_name") val waterName: String,
    @SerialName("planned_at") val plannedAt: String,
    @SerialName("duration_hours") val durationHours: Int? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("cancelled_at") val cancelledAt: String? = null,
    val owner: BuddyRef,
    val members: List<TripMemberDto> = emptyList(),
)
