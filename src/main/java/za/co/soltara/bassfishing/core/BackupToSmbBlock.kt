/*
 * Uploads a backup zip to an SMB share with the smbj client. It checks the settings, connects,
 * authenticates, opens the disk share, makes sure the sub-path exists, then writes the zip
 * straight into a remote file. Nested use blocks close each smbj resource in reverse order of
 * opening. The blocking exchange runs inside runInterruptible under a 60-second timeout, so
 * cancelling the coroutine or hitting the timeout interrupts the blocked thread.
 */
package za.co.soltara.bassfishing.core

import com.hierynomus.msdtyp.AccessMask
import com.hierynomus.mssmb2.SMB2CreateDisposition
import com.hierynomus.mssmb2.SMB2ShareAccess
import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.SmbConfig
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.share.DiskShare
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** Uploads a fresh backup zip to the configured SMB share and returns its UNC path. */
suspend fun BackupService.backupToSmb(conn: SmbConnection): String =
    withContext(Dispatchers.IO) {
        // Throws IllegalStateException before the filename is built or any connection is opened.
        check(conn.isConfigured) { "SMB share isn't configured. Fill host/share/username first." }
        val filename = backupFileName()
        withTimeout(60_000L) {
            runInterruptible {
            // The 20-second socket timeout limits each single network wait, while withTimeout
            // limits the whole upload to 60 seconds.
            val config = SmbConfig.builder()
                .withSoTimeout(20_000)
                .build()
            SMBClient(config).use { client -> client.connect(conn.host).use { smbConnection ->
                smbConnection.authenticate(
                    AuthenticationContext(
                        conn.username,
                        conn.password.toCharArray(),
                        null,
                    )
                ).use { session ->
                    val share = session.connectShare(conn.share) as DiskShare
                    share.use {
                        ensureSubPath(share, conn.subPath)
                        // FILE_OVERWRITE_IF creates the file, or truncates an existing file with
                        // the same name.
                        share.openFile(
                            remotePath(conn.subPath, filename),
                            EnumSet.of(AccessMask.GENERIC_WRITE),
                            null,
                            SMB2ShareAccess.ALL,
                            SMB2CreateDisposition.FILE_OVERWRITE_IF,
                            null,
                        ).use { file ->
                            file.outputStream.use { out ->
                                writeBackupZip(out)
                            }
                        }
                    }
                }
            }
            }
            }
            "\\\\${conn.host}\\${conn.share}\\${conn.subPath}\\$filename"
        }
    }
