/*
 * Holds a buddy's handle plus an optional display name, read from the display_name key and null
 * when absent.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuddyRef(
    val handle: String,
    @SerialName("display_name") val displayName: String? = null,
)
