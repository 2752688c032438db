/*
 * Restores the latest backup from an SMB share using connection settings read from the current
 * state, and does nothing but show a hint when those settings are not configured. Otherwise it
 * sets restoreBusy, runs the restore, and clears the flag with a summary or error message.
 */
package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.core.SmbConnection
import za.co.soltara.bassfishing.core.restoreLatestFromSmb

internal suspend fun SettingsViewModel.`restoreLatestFromSmb`() {
    // One snapshot of state, so edits made while the restore runs don't change this connection.
    val s = state.value
    val conn = SmbConnection(
        host = s.smbHost,
        share = s.smbShare,
        subPath = s.smbSubPath,
        username = s.smbUsername,
        password = s.smbPassword,
    )
    // Returns before restoreBusy is set, so an incomplete setup leaves the busy flag untouched.
    if (!conn.isConfigured) {
        transient.update { it.copy(backupMessage = "Fill SMB host, share, and username first.") }
        return
    }
    transient.update { it.copy(backupMessage = "Pulling backup from SMB…", restoreBusy = true) }
    val result = runCatching { backupService.restoreLatestFromSmb(conn) }
    val message = result.fold(
        onSuccess = { r ->
            val total = r.photosRestored + r.lurePhotosRestored + r.hookPhotosRestored
            "Restored DB + $total photo(s) from SMB (${r.photosRestored} catch · ${r.lurePhotosRestored} lure · ${r.hookPhotosRestored} hook). Relaunch the app."
        },
        onFailure = { e -> "SMB restore failed: ${e.message ?: e::class.simpleName}" },
    )
    // restoreNeedsRelaunch is true only when the pull and restore succeeded.
    transient.update { it.copy(backupMessage = message, restoreBusy = false, restoreNeedsRelaunch = result.isSuccess) }
}
