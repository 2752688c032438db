/*
 * Creates a Downloads/BassFishing entry through MediaStore, streams the backup zip into it, and
 * deletes the entry if writing fails. This avoids leaving a partial zip behind. All of the work
 * runs on the IO dispatcher.
 */
package za.co.soltara.bassfishing.core

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes a backup zip into Downloads/BassFishing through MediaStore and returns the path shown to the user. */
suspend fun BackupService.backupToDownloads(): String =
    withContext(Dispatchers.IO) {
        val filename = backupFileName()
        val resolver = context.contentResolver
        val values =
            ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, filename)
                put(MediaStore.Downloads.MIME_TYPE, "application/zip")
                put(MediaStore.Downloads.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/BassFishing")
            }
        // The entry exists as soon as insert returns, so every later failure has to delete it.
        val uri =
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: error("MediaStore insert returned null")
        try {
            val stream =
                resolver.openOutputStream(uri)
                    ?: throw IllegalArgumentException("Couldn't open output for backup URI")
            stream.use { writeBackupZip(it) }
        } catch (e: Throwable) {
            // Deleting before rethrowing removes the half-written entry, and the caller still
            // receives the original exception.
            resolver.delete(uri, null, null)
            throw e
        }
        "Downloads/BassFishing/$filename"
    }
