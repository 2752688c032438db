package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

/**
 * The bearer token for later calls and the handle buddies know this user by; both are required.
 */
@Serializable
data class RegisterResponse(
    val token: String,
    val handle: String,
)
