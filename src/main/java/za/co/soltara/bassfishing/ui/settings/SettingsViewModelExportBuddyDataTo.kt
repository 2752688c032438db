/*
 * Exports the buddy-sharing data as a pretty-printed JSON file to a chosen URI and reports the
 * outcome through backupMessage in the transient state. The owner profile, the active buddies and
 * the current inbox snapshot are read from the database. They are wrapped in one envelope object
 * with a UTC timestamp, encoded as UTF-8 and written through the content resolver. Any exception
 * thrown while reading, encoding or writing is captured by runCatching and turned into a failure
 * message instead of propagating.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Writes the owner profile, the active buddies and the inbox as one JSON
 * document to [uri].
 */
suspend fun SettingsViewModel.exportBuddyDataTo(
    context: Context,
    uri: Uri,
) {
    // The progress message is set before any database work, so it stays in place while the reads
    // and the write run.
    transient.update { it.copy(backupMessage = "Exporting data…") }

    val result =
        runCatching {
            val owner = db.ownerProfileDao().find()
            val buddies = db.buddyProfileDao().findActive()
            // observeAll returns a Flow; first() takes its current emission and stops collecting,
            // so inbox changes made after that are not exported.
            val inbox = db.inboxDao().observeAll().first()

            val iso =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date())

            val envelope =
                buildJsonObject {
                    put("schema_version", 16)
                    put("exported_at_iso", iso)
                    put(
                        "owner",
                        buildJsonObject {
                            // With no owner row, the display name is written as an empty string
                            // and the handle becomes JSON null.
                            put("display_name", owner?.displayName ?: "")
                            put("handle", owner?.handle)
                        },
                    )
                    putJsonArray("buddies") {
                        buddies.forEach { b ->
                            add(
                                buildJsonObject {
                                    put("handle", b.handle)
                                    put("display_name", b.displayName)
                                    put("local_alias", b.localAlias)
                                    put("added_at_epoch_ms", b.addedAt)
                                },
                            )
                        }
                    }
                    putJsonArray("inbox") {
                        inbox.forEach { v ->
                            add(
                                buildJsonObject {
                                    put("kind", v.kind)
                                    put("from_handle", v.fromHandle)
                                    put("trip_id", v.tripId)
                                    put("received_at_epoch_ms", v.receivedAt)
                                    put("payload_json", v.payloadJson)
                                },
                            )
                        }
                    }
                }

            val encoded =
                Json { prettyPrint = true }.encodeToString(
                    JsonObject.serializer(),
                    envelope,
                )
            val bytes = encoded.toByteArray(Charsets.UTF_8)
            // If openOutputStream returns null, the chain falls through to error(), and
            // runCatching catches that exception and reports it as an export failure.
            context.contentResolver
                .openOutputStream(uri)
                ?.use { it.write(bytes) }
                ?: error("Could not open destination for writing")
            // The reported size counts UTF-8 bytes, so a character that encodes to several bytes
            // adds more than one.
            bytes.size
        }

    result
        .onSuccess { bytes ->
            transient.update { it.copy(backupMessage = "Exported $bytes bytes.") }
        }.onFailure { ex ->
            transient.update {
                it.copy(backupMessage = "Export failed: ${ex.message ?: ex::class.simpleName}")
            }
        }
}
