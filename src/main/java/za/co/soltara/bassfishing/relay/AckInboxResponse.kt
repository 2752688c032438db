/*
 * Serializable model of a reply whose single acked field arrives as a string.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

@Serializable
data class AckInboxResponse(val acked: String)
