/*
 * Holds one current weather reading, deserialized through kotlinx.serialization.
 */
package za.co.soltara.bassfishing.core

import kotlinx.serialization.Serializable

/**
 * Without defaults, decoding fails if any field is missing.
 */
@Serializable
data class OpenMeteoCurrent(
    val temperature: Double,
    val windspeed: Double,
    val winddirection: Double,
    val time: String
)
