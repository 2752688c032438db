/*
 * Decodes a share revocation reply whose required revoked field is a string.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

@Serializable
data class PublicShareRevokeResponse(
    val revoked: String
)
