/*
 * Serializable error payload whose fields are all optional and default to null when missing from
 * the JSON.
 */
package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class RelayErrorBody(
    val error: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: JsonElement? = null,
)
