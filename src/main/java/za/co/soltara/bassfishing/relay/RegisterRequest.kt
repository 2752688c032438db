package za.co.soltara.bassfishing.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the unauthenticated register call; a null name is sent as JSON null.
 */
@Serializable
data class RegisterRequest(
    @SerialName("display_name") val displayName: String?,
)
