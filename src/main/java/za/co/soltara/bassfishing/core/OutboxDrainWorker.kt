/*
 * Drains the local outbox as a WorkManager coroutine job. It reads the pending rows once from the
 * app database and parses each row's stored payload and recipient handles. It uploads any attached
 * photo file, then pushes the payload with the returned photo id through the relay client. A
 * successful push deletes the row and its photo file, a failure sets the row's state, and any
 * transient failure makes the whole job ask for a retry.
 */
package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import java.io.File
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.relay.PushRequest
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult

/**
 * Walks pending outbox rows, uploads the photo first (if present), then pushes the payload.
 * Network, server and rate-limit errors keep the row pending for a bounded retry; after 5
 * attempts, or on any other error, the row is marked failed.
 */
class OutboxDrainWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without the app's own Application there are no services to use, so the job reports
        // success and does nothing.
        val app = applicationContext as? BassFishingApp ?: return Result.success()
        val services = app.services
        val outbox = services.database.outboxDao()
        val client = services.relayClient

        // The pending list is read once, so rows added during this run wait for the next run.
        val pending = outbox.findByState("pending")
        if (pending.isEmpty()) return Result.success()

        var sawTransient = false
        for (row in pending) {
            val payload = runCatching {
                // A payload that is not a JSON object makes the cast throw, and runCatching turns
                // that into null.
                RelayClient.DEFAULT_JSON.parseToJsonElement(row.payloadJson) as JsonObject
            }.getOrNull()

            if (payload == null) {
                outbox.updateState(row.id, "failed", System.currentTimeMillis())
                continue
            }

            // Unreadable recipient JSON falls back to an empty list rather than failing the row.
            val recipients = runCatching {
                RelayClient.DEFAULT_JSON.decodeFromString(
                    ListSerializer(String.serializer()),
                    row.targetBuddyHandlesJson,
                )
            }.getOrDefault(emptyList())

            val photoId: String? = row.photoBlobPath?.let { path ->
                val blob = File(path)
                // A missing photo file can never be uploaded, so the row fails here, and the null
                // photo id then trips the skip check below.
                if (!blob.exists()) {
                    outbox.updateState(row.id, "failed", System.currentTimeMillis())
                    null
                } else when (val up = withContext(Dispatchers.IO) { client.uploadPhoto(blob) }) {
                    is RelayResult.Success -> up.value.photoId
                    is RelayResult.Failure -> {
                        // For example, a retryCount of 3 gives 4, which is under MAX_RETRIES, so
                        // the row stays pending; a retryCount of 4 gives 5 and the row fails.
                        if ((up.error is RelayError.Network || up.error is RelayError.ServerError ||
                                up.error is RelayError.RateLimited) && row.retryCount + 1 < MAX_RETRIES
                        ) {
                            outbox.updateState(row.id, "pending", System.currentTimeMillis(), 1)
                            sawTransient = true
                        } else {
                            outbox.updateState(row.id, "failed", System.currentTimeMillis(), 1)
                        }
                        // Continues the outer loop, so this row's push is skipped.
                        continue
                    }
                }
            }
            // If the photo step ended this row, skip to the next.
            if (row.photoBlobPath != null && photoId == null) continue

            val push = client.push(PushRequest(row.kind, payload, recipients, photoId))
            when (push) {
                is RelayResult.Success -> {
                    // The photo file is kept until the push succeeds, so a retried row can upload
                    // it again; a failed delete is ignored.
                    row.photoBlobPath?.let { runCatching { File(it).delete() } }
                    outbox.delete(row.id)
                }
                is RelayResult.Failure -> {
                    if ((push.error is RelayError.Network || push.error is RelayError.ServerError ||
                            push.error is RelayError.RateLimited) && row.retryCount + 1 < MAX_RETRIES
                    ) {
                        outbox.updateState(row.id, "pending", System.currentTimeMillis(), 1)
                        sawTransient = true
                    } else {
                        outbox.updateState(row.id, "failed", System.currentTimeMillis(), 1)
                    }
                }
            }
        }
        // Rows marked failed still count as a successful run, and only a transient failure asks
        // WorkManager to retry.
        return if (sawTransient) Result.retry() else Result.success()
    }

    companion object {
        const val MAX_RETRIES = 5
    }
}
