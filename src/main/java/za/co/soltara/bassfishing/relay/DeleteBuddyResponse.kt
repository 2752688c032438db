/*
 * Decodes a reply carrying one required string field, removed, with no default.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

@Serializable
data class DeleteBuddyResponse(val removed: String)
