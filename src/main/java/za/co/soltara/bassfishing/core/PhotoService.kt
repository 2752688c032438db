package za.co.soltara.bassfishing.core

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.CatchPhoto

/**
 * Copies picked or captured images into the app's photo folders under the external files dir
 * (`photos/`, `lure-photos/`, `hook-photos/`; the same folders backups and the reset handle).
 * Stored paths are absolute; the UI loads them as files.
 */
class PhotoService(private val context: Context, private val db: AppDatabase) {

    /** Copies the image and adds its `catch_photos` row; a failed copy adds nothing. */
    suspend fun importPhoto(uri: Uri, catchId: Long) {
        val path = copyInto("photos", "catch-$catchId", uri) ?: return
        db.catchPhotoDao().insert(
            CatchPhoto(catchId = catchId, storagePath = path, capturedAt = System.currentTimeMillis()),
        )
    }

    /** Removes the row and its file. */
    suspend fun delete(photo: CatchPhoto) {
        db.catchPhotoDao().deleteById(photo.id)
        withContext(Dispatchers.IO) { File(photo.storagePath).delete() }
    }

    /** Returns the copied file's path, or null when the image could not be read. */
    suspend fun importLurePhoto(uri: Uri, id: Long): String? = copyInto("lure-photos", "lure-$id", uri)

    suspend fun deleteLurePhoto(path: String) {
        withContext(Dispatchers.IO) { File(path).delete() }
    }

    /** Returns the copied file's path, or null when the image could not be read. */
    suspend fun importHookPhoto(uri: Uri, id: Long): String? = copyInto("hook-photos", "hook-$id", uri)

    suspend fun deleteHookPhoto(path: String) {
        withContext(Dispatchers.IO) { File(path).delete() }
    }

    /**
     * The time in the name keeps a replacement apart from the photo it replaces, which callers
     * delete only after the new one is in.
     */
    private suspend fun copyInto(dir: String, prefix: String, uri: Uri): String? = withContext(Dispatchers.IO) {
        val folder = File(context.getExternalFilesDir(null), dir).apply { mkdirs() }
        val file = File(folder, "$prefix-${System.currentTimeMillis()}.jpg")
        runCatching {
            val input = context.contentResolver.openInputStream(uri) ?: return@withContext null
            input.use { file.outputStream().use { out -> it.copyTo(out) } }
            file.absolutePath
        }.onFailure { file.delete() }.getOrNull()
    }
}
