/*
 * Turns each relay endpoint into a suspend call that runs on the IO dispatcher and returns a
 * RelayResult instead of throwing. JSON calls go through the private executeJson, which reads one
 * session snapshot, checks that the session is enabled for authed calls, and encodes the body. It
 * then hands off to performJson to open the connection and to readJsonResponse to decode a 2xx
 * body or map the status to a RelayError. Photo uploads follow a parallel path through
 * multipartUpload into the same readJsonResponse. Exceptions from either path are caught and
 * converted by mapThrowable. The only state is the shared Json instance and the fixed timeouts, so
 * calls do not depend on each other's order.
 */
package za.co.soltara.bassfishing.relay

import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Thin suspend wrapper over the BassBuddy relay. It performs one UTF-8 JSON request or a multipart
 * photo upload and returns a typed [RelayResult].
 *
 * Session state (endpoint and credentials) is read fresh per request from the wrapped [RelaySession].
 */
class RelayClient(
    private val session: RelaySession,
) {
    /**
     * Shares the companion's lenient Json, so response fields the client does not model are
     * skipped instead of failing decoding.
     */
    private val json: Json = DEFAULT_JSON

    /**
     * Applied to both connection paths: 15 s to establish the socket and 20 s of read inactivity;
     * hitting either surfaces as an IOException and so as RelayError.Network.
     */
    private val connectionTimeoutMs: Int = 15_000
    private val readTimeoutMs: Int = 20_000

    /**
     * `POST /push`.
     */
    suspend fun push(request: PushRequest): RelayResult<PushResponse> =
        executeJson(
            body = request,
            method = "POST",
            path = "push",
            requestSerializer = PushRequest.serializer(),
            responseSerializer = PushResponse.serializer(),
            authed = true,
        )

    /**
     * `POST /photos` — upload a JPEG as a multipart request.
     */
    suspend fun uploadPhoto(jpeg: File): RelayResult<PhotoUploadResponse> =
        withContext(Dispatchers.IO) {
            // Checked before the session is read, so a missing file gives BadRequest without
            // touching the network even when the session is disabled.
            if (!jpeg.exists()) {
                return@withContext RelayResult.Failure(
                    RelayError.BadRequest(message = "Photo file does not exist: ${jpeg.path}"),
                )
            }

            // Takes the current snapshot of the session flow, suspending until it emits once; this
            // upload is always treated as authenticated.
            val sessionState = session.state.first()
            if (!sessionState.isEnabled) return@withContext RelayResult.Failure(RelayError.NotEnabled)

            // Any throwable from opening, writing or reading is turned into a Failure, so callers
            // only ever inspect the result.
            try {
                multipartUpload(sessionState, jpeg)
            } catch (t: Throwable) {
                mapThrowable(t)
            }
        }

    /**
     * `POST /register` — unauthenticated; the relay answers with a new token and handle.
     */
    suspend fun register(request: RegisterRequest): RelayResult<RegisterResponse> =
        executeJson(
            body = request,
            method = "POST",
            path = "register",
            requestSerializer = RegisterRequest.serializer(),
            responseSerializer = RegisterResponse.serializer(),
            authed = false,
        )

    /**
     * `DELETE /me` — wipes this account and everything the relay holds for it.
     */
    suspend fun deleteMe(): RelayResult<DeleteMeResponse> =
        executeJson(method = "DELETE", path = "me", serializer = DeleteMeResponse.serializer())

    /**
     * `POST /invites` — a one-time buddy code with its expiry.
     */
    suspend fun createInvite(): RelayResult<CreateInviteResponse> =
        executeJson(method = "POST", path = "invites", serializer = CreateInviteResponse.serializer())

    /**
     * `POST /invites/{code}/accept`.
     */
    suspend fun acceptInvite(code: String): RelayResult<AcceptInviteResponse> =
        executeJson(
            method = "POST",
            path = "invites/${urlSegment(code)}/accept",
            serializer = AcceptInviteResponse.serializer(),
        )

    /**
     * `DELETE /buddies/{handle}`.
     */
    suspend fun deleteBuddy(handle: String): RelayResult<DeleteBuddyResponse> =
        executeJson(method = "DELETE", path = "buddies/${urlSegment(handle)}", serializer = DeleteBuddyResponse.serializer())

    /**
     * `GET /inbox` — items not yet acked, plus the live trips this user is part of.
     */
    suspend fun getInbox(): RelayResult<InboxResponse> =
        executeJson(method = "GET", path = "inbox", serializer = InboxResponse.serializer())

    /**
     * `POST /inbox/{relayItemId}/ack`.
     */
    suspend fun ackInbox(relayItemId: String): RelayResult<AckInboxResponse> =
        executeJson(
            method = "POST",
            path = "inbox/${urlSegment(relayItemId)}/ack",
            serializer = AckInboxResponse.serializer(),
        )

    /**
     * `POST /trips/{id}/respond` with the response's wire value.
     */
    suspend fun respondToTripInvite(relayTripId: String, response: String): RelayResult<TripInviteRespondResponse> =
        executeJson(
            body = TripInviteRespondRequest(response),
            method = "POST",
            path = "trips/${urlSegment(relayTripId)}/respond",
            requestSerializer = TripInviteRespondRequest.serializer(),
            responseSerializer = TripInviteRespondResponse.serializer(),
            authed = true,
        )

    /**
     * `POST /trips/{id}/leave`.
     */
    suspend fun leaveTrip(relayTripId: String): RelayResult<TripLeaveResponse> =
        executeJson(method = "POST", path = "trips/${urlSegment(relayTripId)}/leave", serializer = TripLeaveResponse.serializer())

    /**
     * `POST /public-shares`.
     */
    suspend fun createPublicShare(request: PublicShareCreateRequest): RelayResult<PublicShareResponse> =
        executeJson(
            body = request,
            method = "POST",
            path = "public-shares",
            requestSerializer = PublicShareCreateRequest.serializer(),
            responseSerializer = PublicShareResponse.serializer(),
            authed = true,
        )

    /**
     * `DELETE /public-shares/{shortId}`.
     */
    suspend fun revokePublicShare(shortId: String): RelayResult<PublicShareRevokeResponse> =
        executeJson(
            method = "DELETE",
            path = "public-shares/${urlSegment(shortId)}",
            serializer = PublicShareRevokeResponse.serializer(),
        )

    /**
     * `GET /manifest` — unauthenticated; the newest app version the relay offers.
     */
    suspend fun getManifest(): RelayResult<ManifestResponse> =
        executeJson<Unit, ManifestResponse>(
            body = null,
            method = "GET",
            path = "manifest",
            requestSerializer = null,
            responseSerializer = ManifestResponse.serializer(),
            authed = false,
        )

    /**
     * An authenticated call without a body, e.g. `GET trips/{id}/members`.
     */
    suspend fun <T> executeJson(
        method: String,
        path: String,
        serializer: kotlinx.serialization.KSerializer<T>,
    ): RelayResult<T> =
        executeJson<Unit, T>(
            body = null,
            method = method,
            path = path,
            requestSerializer = null,
            responseSerializer = serializer,
            authed = true,
        )

    /**
     * A body is sent only when both the value and its serializer are non-null; callers without a
     * body pass Unit as B and nulls for both.
     */
    private suspend fun <B, R> executeJson(
        body: B?,
        method: String,
        path: String,
        requestSerializer: kotlinx.serialization.KSerializer<B>?,
        responseSerializer: kotlinx.serialization.KSerializer<R>,
        authed: Boolean,
    ): RelayResult<R> =
        withContext(Dispatchers.IO) {
            // One snapshot supplies both the base URL and the token, so a session change mid-call
            // cannot mix them.
            val sessionState = session.state.first()

            // Unauthenticated routes such as register and manifest still run when the session is
            // disabled, using the snapshot's base URL.
            if (authed && !sessionState.isEnabled) {
                return@withContext RelayResult.Failure(RelayError.NotEnabled)
            }

            val jsonBytes =
                if (body != null && requestSerializer != null) {
                    // Encoded to UTF-8 bytes up front because performJson needs the exact byte
                    // count for fixed-length streaming.
                    json.encodeToString(serializer = requestSerializer, value = body).toByteArray(Charsets.UTF_8)
                } else {
                    null
                }

            try {
                performJson(
                    method = method,
                    sessionState = sessionState,
                    path = path,
                    authed = authed,
                    jsonBytes = jsonBytes,
                    responseSerializer = responseSerializer,
                )
            } catch (t: Throwable) {
                mapThrowable(t)
            }
        }

    /**
     * Uploads a JPEG body without exposing the relay bearer token in the URL.
     */
    private fun multipartUpload(
        sessionState: RelaySessionState,
        file: File,
    ): RelayResult<PhotoUploadResponse> {
        // Dashes are stripped from the UUID, leaving 32 hex characters after the prefix, so the
        // delimiter is random per upload and unlikely to occur inside the JPEG bytes.
        val boundary = "----BassBuddy${UUID.randomUUID().toString().replace("-", "")}"
        val url = URL(routePath(sessionState.apiBaseUrl, "photos"))
        val connection = url.openConnection() as HttpURLConnection

        connection.connectTimeout = connectionTimeoutMs
        connection.readTimeout = readTimeoutMs
        connection.doOutput = true
        connection.useCaches = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("User-Agent", "BassBuddy-Android/1.0 (HttpURLConnection)")
        // The token travels only in the Authorization header; the URL is just base URL plus the
        // photos route.
        connection.setRequestProperty("Authorization", "Bearer ${sessionState.token}")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

        try {
            // Closing the stream through use ends the request body before responseCode is read
            // below.
            DataOutputStream(connection.outputStream).use { output: DataOutputStream ->
                output.writeBytes("--$boundary\r\n")
                // The single form part is named photo and carries the file's own name; the blank
                // line after Content-Type separates the part headers from the raw bytes.
                output.writeBytes("Content-Disposition: form-data; name=\"photo\"; filename=\"${file.name}\"\r\n")
                output.writeBytes("Content-Type: image/jpeg\r\n\r\n")
                FileInputStream(file).use { input: FileInputStream ->
                    input.copyTo(output)
                }
                // The CRLF ends the file data, and the trailing double dash marks the boundary as
                // the final one.
                output.writeBytes("\r\n--$boundary--\r\n")
                output.flush()
            }

            // Reading responseCode sends the request and waits for the status line; the body is
            // read inside readJsonResponse while the connection is still open.
            return readJsonResponse(connection, connection.responseCode, PhotoUploadResponse.serializer())
        } finally {
            // Runs on success and on exceptions alike; exceptions then reach the catch in
            // uploadPhoto.
            connection.disconnect()
        }
    }

    private fun <R> performJson(
        method: String,
        sessionState: RelaySessionState,
        path: String,
        authed: Boolean,
        jsonBytes: ByteArray?,
        responseSerializer: kotlinx.serialization.KSerializer<R>,
    ): RelayResult<R> {
        val url = URL(routePath(sessionState.apiBaseUrl, path))
        val connection = url.openConnection() as HttpURLConnection

        connection.connectTimeout = connectionTimeoutMs
        connection.readTimeout = readTimeoutMs
        connection.useCaches = false
        connection.requestMethod = method
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("User-Agent", "BassBuddy-Android/1.0 (HttpURLConnection)")

        // The header is added only for authed calls, so register and manifest never send a token.
        if (authed) {
            connection.setRequestProperty("Authorization", "Bearer ${sessionState.token}")
        }

        // These settings must be made before the connection is opened; fixed-length mode sends
        // Content-Length as the byte count and streams the body without buffering it.
        if (jsonBytes != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // Byte count, not character count: a body containing é is one byte longer than its
            // string length.
            connection.setFixedLengthStreamingMode(jsonBytes.size)
        }

        try {
            if (jsonBytes != null) {
                connection.outputStream.use { it.write(jsonBytes) }
            }
            // For bodyless GET and DELETE calls, this responseCode read is what actually sends the
            // request.
            return readJsonResponse(connection, connection.responseCode, responseSerializer)
        } finally {
            connection.disconnect()
        }
    }

    private fun <R> readJsonResponse(connection: HttpURLConnection, responseCode: Int, responseSerializer: kotlinx.serialization.KSerializer<R>): RelayResult<R> {
        // errorStream can be null when the server sends no body; that null becomes an empty
        // payload.
        val reader =
            (if (responseCode in 200..299) connection.inputStream else connection.errorStream)
                ?.bufferedReader(Charsets.UTF_8)
        val payload = reader?.use { it.readText() } ?: ""

        if (responseCode in 200..299) {
            // An empty or non-JSON 2xx payload lands in these catches and becomes a Decode error
            // rather than a Success.
            return try {
                val decoded = json.decodeFromString(deserializer = responseSerializer, string = payload)
                RelayResult.Success(decoded)
            } catch (e: SerializationException) {
                RelayResult.Failure(RelayError.Decode(e))
            } catch (e: IllegalArgumentException) {
                RelayResult.Failure(RelayError.Decode(e))
            }
        }

        // Parsed on a best-effort basis: a blank or malformed error body gives null, so the cases
        // below fall back to their default messages.
        val decodedError = runCatching {
            if (payload.isBlank()) null else json.decodeFromString(RelayErrorBody.serializer(), payload)
        }.getOrNull()

        val relayCode = decodedError?.code
        val relayMessage = decodedError?.message
        // For example, a 404 with body {"message":"gone"} gives NotFound("gone", null), while an
        // empty 404 gives NotFound("Not found (404).", null); a 401 ignores the body entirely.
        val err = when (responseCode) {
            400 -> RelayError.BadRequest(relayMessage)
            401 -> RelayError.Unauthorized
            403 -> RelayError.Forbidden(relayMessage ?: "Forbidden (403).", null)
            404 -> RelayError.NotFound(relayMessage ?: "Not found (404).", null)
            409 -> RelayError.Conflict(relayMessage ?: "Conflict (409).", null)
            410 -> RelayError.Gone(relayMessage ?: "Gone (410).", null)
            413 -> RelayError.TooLarge(relayMessage ?: "Payload too large (413).", null)
            429 -> {
                // Only the integer-seconds form is used; a missing header or the HTTP-date form
                // yields null.
                val retryAfter = connection.getHeaderField("Retry-After")?.toIntOrNull()

                RelayError.RateLimited(retryAfterSeconds = retryAfter)
            }
            in 500..599 -> RelayError.ServerError(status = responseCode, relayMessage = relayMessage)
            else -> RelayError.ServerError(status = responseCode, relayMessage = relayMessage)
        }

        return RelayResult.Failure(err)
    }

    /**
     * Timeouts and unknown hosts are IOExceptions and become Network errors. Other throwables are
     * wrapped so Network always holds an IOException; a non-Exception throwable keeps only its
     * message.
     */
    private fun mapThrowable(t: Throwable): RelayResult.Failure =
        when (t) {
            is IOException -> RelayResult.Failure(RelayError.Network(t))
            is SerializationException -> RelayResult.Failure(RelayError.Decode(t))
            else -> RelayResult.Failure(RelayError.Network(if (t is Exception) IOException(t) else IOException(t.message)))
        }

    /**
     * urlSegment first encodes a literal plus as %2B, so the plus replacement only affects encoded
     * spaces; for example, a b/c+d becomes a%20b%2Fc%2Bd.
     */
    companion object {
        val DEFAULT_JSON = Json {
            ignoreUnknownKeys = true
        }

        /**
         * Joins endpoint and route segments without letting a trailing slash create a double slash.
         */
        private fun routePath(baseUrl: String, path: String): String = "${baseUrl.trimEnd('/')}/${path.trimStart('/')}"

        /**
         * URL-encodes a segment, using %20 instead of a plus for spaces.
         */
        fun urlSegment(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
    }
}
