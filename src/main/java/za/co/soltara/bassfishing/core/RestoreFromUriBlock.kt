/*
 * Opens the picked document through the content resolver and passes its stream to
 * restoreFromInputStream, closing the stream afterward. If the resolver returns no stream, it
 * raises IllegalStateException.
 */
package za.co.soltara.bassfishing.core

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Restores from a backup file the user picked. */
suspend fun BackupService.restoreFromUri(uri: Uri): RestoreResult =
    withContext(Dispatchers.IO) {
        val stream =
            context.contentResolver.openInputStream(uri)
                ?: error("Couldn't open the picked backup file.")
        stream.use {
            restoreFromInputStream(it)
        }
    }
