package za.co.soltara.bassfishing.core

import android.content.Context
import com.hierynomus.smbj.share.DiskShare
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import za.co.soltara.bassfishing.data.AppDatabase

/**
 * Backup zips of the database and the photo folders. A zip holds the database file at its root
 * and each photo under its folder (`photos/`, `lure-photos/`, `hook-photos/`). The targets
 * (Downloads, a picked file, an SMB share) are the extension functions beside this class.
 */
class BackupService(val context: Context, private val db: AppDatabase) {

    /** `bassfishing-backup-<local time>.zip`; the SMB restore picks the newest by this pattern. */
    fun backupFileName(): String =
        "bassfishing-backup-${LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss"))}.zip"

    /**
     * Checkpoints the write-ahead log into the database file first, so the copied file holds every
     * committed row.
     */
    fun writeBackupZip(out: OutputStream) {
        val sqlite = db.openHelper.writableDatabase
        sqlite.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        val dbFile = File(sqlite.path!!)
        ZipOutputStream(out.buffered()).use { zip ->
            zip.putNextEntry(ZipEntry(dbFile.name))
            dbFile.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
            for (dir in PHOTO_DIRS) {
                photoDir(dir).listFiles()?.filter { it.isFile }?.forEach { photo ->
                    zip.putNextEntry(ZipEntry("$dir/${photo.name}"))
                    photo.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }
    }

    /**
     * Unpacks into a staging folder, then closes the database, puts the backup's file in its place
     * and replaces each photo folder's files. The open app reads the restored rows after a relaunch.
     */
    fun restoreFromInputStream(input: InputStream): RestoreResult {
        val dbFile = File(db.openHelper.writableDatabase.path!!)
        val staging = File(context.cacheDir, "restore-staging").apply { deleteRecursively(); mkdirs() }
        var stagedDb: File? = null
        val staged = PHOTO_DIRS.associateWith { mutableListOf<File>() }
        ZipInputStream(input).use { zip ->
            generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.forEach { entry ->
                val dir = entry.name.substringBefore('/', missingDelimiterValue = "")
                val name = File(entry.name).name
                val target = when {
                    dir.isEmpty() && name == dbFile.name -> File(staging, name).also { stagedDb = it }
                    dir in staged -> File(staging, "$dir-$name").also { staged.getValue(dir) += it }
                    else -> return@forEach
                }
                target.outputStream().use { zip.copyTo(it) }
            }
        }
        val newDb = stagedDb ?: error("The backup holds no ${dbFile.name}.")

        db.close()
        newDb.copyTo(dbFile, overwrite = true)
        // A log left from the replaced database would be replayed onto the restored one.
        File(dbFile.path + "-wal").delete()
        File(dbFile.path + "-shm").delete()

        val counts = PHOTO_DIRS.map { dir ->
            val folder = photoDir(dir).apply { mkdirs() }
            folder.listFiles()?.forEach { it.delete() }
            staged.getValue(dir).onEach { it.copyTo(File(folder, it.name.removePrefix("$dir-")), overwrite = true) }.size
        }
        staging.deleteRecursively()
        return RestoreResult(counts[0], counts[1], counts[2])
    }

    /** Creates each missing folder of [subPath] on the share, outermost first. */
    fun ensureSubPath(share: DiskShare, subPath: String) {
        var path = ""
        for (part in subPath.split('/', '\\').filter { it.isNotBlank() }) {
            path = if (path.isEmpty()) part else "$path\\$part"
            if (!share.folderExists(path)) share.mkdir(path)
        }
    }

    /** Share-relative path of [name] inside [subPath], in SMB's backslash form. */
    fun remotePath(subPath: String, name: String): String {
        val sub = subPath.trim('\\', '/').replace('/', '\\')
        return if (sub.isEmpty()) name else "$sub\\$name"
    }

    private fun photoDir(dir: String) = File(context.getExternalFilesDir(null), dir)

    companion object {
        /** Photo folders under the app's external files dir, in [RestoreResult] order. */
        private val PHOTO_DIRS = listOf("photos", "lure-photos", "hook-photos")
    }
}
