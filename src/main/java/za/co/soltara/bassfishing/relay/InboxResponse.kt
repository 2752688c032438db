/*
 * Top-level inbox reply that bundles the entries and live trips with the server's time.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent lists decode as empty, but server_time is required.
 */
@Serializable
data class InboxResponse(
    val items: List<InboxItemDto> = emptyList(),
    @SerialName("live_trips") val liveTrips: List<LiveTripDto> = emptyList(),
    @SerialName("server_time") val serverTime: String,
)
