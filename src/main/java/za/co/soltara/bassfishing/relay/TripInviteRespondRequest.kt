/*
 * Serializable request body that carries a single response string answering a trip invite.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

@Serializable
data class TripInviteRespondRequest(val response: String)
