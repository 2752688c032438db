/*
 * Serializable record of one trip member: a handle, lat and lon values, and a capture timestamp.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding.
 */
@Serializable
data class LiveTripMember(
    val handle: String,
    val lat: Double,
    val lon: Double,
    @SerialName("captured_at_epoch_ms") val capturedAtEpochMs: Long,
)
