/*
 * Decodes a reply holding one required boolean field named deleted.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMeResponse(val deleted: Boolean)
