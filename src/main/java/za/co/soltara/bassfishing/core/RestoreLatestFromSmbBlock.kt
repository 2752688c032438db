/*
 * Restores from the newest backup on an SMB share in two phases. First, inside runInterruptible
 * with a 60-second timeout, it connects, lists the sub-path, picks the most recently written
 * bassfishing-backup-*.zip and copies it into a cache file. Then, after the use blocks have closed
 * the SMB resources, it restores from that local copy and deletes it. The restore therefore reads
 * a local file instead of a network stream.
 */
package za.co.soltara.bassfishing.core

import com.hierynomus.msdtyp.AccessMask
import com.hierynomus.mssmb2.SMB2CreateDisposition
import com.hierynomus.mssmb2.SMB2ShareAccess
import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.SmbConfig
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.share.DiskShare
import java.io.File
import java.util.EnumSet
import kotlin.io.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** Copies the newest backup zip on the share into the cache dir, restores from it, then deletes the copy. */
suspend fun BackupService.restoreLatestFromSmb(conn: SmbConnection): RestoreResult =
    withContext(Dispatchers.IO) {
        check(conn.isConfigured) { "SMB share isn't configured." }
        // Deletes any copy left over from an earlier run before downloading.
        val cacheFile =
            File(context.cacheDir, "smb-restore-pending.zip").also {
                if (it.exists()) it.delete()
            }
        withTimeout(60_000L) {
            runInterruptible {
            val config = SmbConfig.builder()
                .withSoTimeout(20_000)
                .build()
            SMBClient(config).use { client ->
            client.connect(conn.host).use { smbConnection ->
                smbConnection.authenticate(
                    AuthenticationContext(
                        conn.username,
                        conn.password.toCharArray(),
                        null,
                    )
                ).use { session ->
                    val share = session.connectShare(conn.share) as DiskShare
                    share.use {
                        // Strips outer slashes and backslashes and turns forward slashes into
                        // backslashes for listing, so "/backups/bass/" becomes "backups\bass".
                        val sub = conn.subPath.trim('\\', '/').replace('/', '\\')
                        // Keeps the entry with the largest last-write time. An entry with no time
                        // counts as 0, so it loses to any dated file. If no file matches the name
                        // pattern, this raises IllegalStateException.
                        val latest =
                            share.list(sub.ifEmpty { "" })
                                .asSequence()
                                .filter {
                                    it.fileName.startsWith("bassfishing-backup-") && it.fileName.endsWith(".zip")
                                }
                                .maxByOrNull { it.lastWriteTime?.toEpochMillis() ?: 0L }
                                ?: error(
                                    "No bassfishing-backup-*.zip files found on the share."
                                )
                        val filename = latest.fileName
                        share.openFile(
                            remotePath(conn.subPath, filename),
                            EnumSet.of(AccessMask.GENERIC_READ),
                            null,
                            SMB2ShareAccess.ALL,
                            SMB2CreateDisposition.FILE_OPEN,
                            null,
                        ).use { file ->
                            file.inputStream.use { input ->
                                cacheFile.outputStream().buffered().use { out ->
                                    input.copyTo(out)
                                }
                            }
                        }
                    }
                }
            }
            }
            }
        }
        // Runs after the SMB block has returned, so the share is no longer held during the
        // restore. The cache copy is deleted only if restoreFromInputStream returns normally.
        cacheFile.inputStream().use { input ->
            restoreFromInputStream(input)
        }.also {
            cacheFile.delete()
        }
    }
