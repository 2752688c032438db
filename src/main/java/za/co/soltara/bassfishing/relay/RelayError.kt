package za.co.soltara.bassfishing.relay

/**
 * Typed failures from the relay. Each subtype carries a human-readable
 * `message`.
 *
 * Message and cause pass through unchanged, and a null cause is accepted.
 */
sealed class RelayError(message: String?, cause: Throwable?) : Throwable(message, cause) {

    /** 400 — relay rejected the request. A null message falls back to the generic 400 text, without a cause. */
    class BadRequest(message: String?) : RelayError(message ?: "Bad request (400).", null)

    /**
     * 401 — bearer token rejected. Shared instance, so every throw carries the stack trace from
     * class initialization.
     */
    object Unauthorized : RelayError("Relay rejected the bearer token (401).", null)

    /** 403 — caller not allowed to act on this resource. Message and cause pass through as given. */
    class Forbidden(message: String?, cause: Throwable?) : RelayError(message, cause)

    /** 404 — not found on the relay. A null message stays null. */
    class NotFound(message: String?, cause: Throwable?) : RelayError(message, cause)

    /** 409 — the request conflicts with the current state on the relay. */
    class Conflict(message: String?, cause: Throwable?) : RelayError(message, cause)

    /** 410 — the resource is gone. */
    class Gone(message: String?, cause: Throwable?) : RelayError(message, cause)

    /** 413 — payload too large for the relay. */
    class TooLarge(message: String?, cause: Throwable?) : RelayError(message, cause)

    /** 429 — rate limit hit; the message falls back to 60 seconds when no retry delay is known. */
    class RateLimited(
        // A null delay prints 60 in the message, but the field stays null.
        val retryAfterSeconds: Int?,
    ) : RelayError("Rate limited; retry after ${retryAfterSeconds ?: 60}s.", null)

    /** Relay server error with its HTTP status. A null message with status 502 gives "Relay server error (502).". */
    class ServerError(status: Int, relayMessage: String?) :
        RelayError(relayMessage ?: "Relay server error ($status).", null) {
        val httpStatus: Int = status
    }

    /** Underlying transport failure. A null cause message appears as "null". */
    class Network(cause: Throwable) : RelayError("Network failure: ${cause.message}", cause)

    /** Decode failure — the relay response couldn't be parsed. */
    class Decode(cause: Throwable) : RelayError("Could not decode relay response: ${cause.message}", cause)

    /** Local feature is disabled because there is no session token. Shared instance. */
    object NotEnabled : RelayError("Buddies feature is not enabled — no session token.", null)

    /**
     * Relay-error formatter. Maps the sealed class to a single
     * sentence the user can read at a glance.
     */
    fun userMessage(): String = when (this) {
        is NotEnabled -> "Buddies isn't enabled."
        is Unauthorized -> "Your session expired. Re-enable Buddies to continue."
        is RateLimited -> "Too many requests. Try again in ${retryAfterSeconds ?: 60} seconds."
        is Network -> "Couldn't reach the relay. Check your connection."
        is Decode -> "The relay sent an unexpected response."
        is BadRequest -> message ?: "Bad request."
        is Forbidden -> message ?: "Not allowed."
        is NotFound -> message ?: "Not found."
        is Conflict -> message ?: "Conflict \u2014 already done?"
        is Gone -> message ?: "That's gone."
        is TooLarge -> "File too large (300KB max)."
        is ServerError -> "Relay error ($httpStatus). Try again later."
    }
}
