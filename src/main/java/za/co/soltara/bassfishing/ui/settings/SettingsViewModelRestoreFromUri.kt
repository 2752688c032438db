/*
 * Restores a backup from a URI through backupService, setting restoreBusy while it runs, then
 * publishing a summary or an error in one state update.
 */
package za.co.soltara.bassfishing.ui.settings

import android.net.Uri
import za.co.soltara.bassfishing.core.restoreFromUri
import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.`restoreFromUri`(uri: Uri) {
    transient.update { it.copy(backupMessage = "Restoring backup…", restoreBusy = true) }
    val result = runCatching { backupService.restoreFromUri(uri) }
    // On success the three photo counts are summed: 3 catch, 1 lure and 0 hook photos give 4
    // photo(s).
    val message = result.fold(
        onSuccess = { r ->
            val total = r.photosRestored + r.lurePhotosRestored + r.hookPhotosRestored
            "Restored DB + $total photo(s) (${r.photosRestored} catch · ${r.lurePhotosRestored} lure · ${r.hookPhotosRestored} hook). Relaunch the app to load them."
        },
        onFailure = { e -> "Restore failed: ${e.message ?: e::class.simpleName}" },
    )
    // restoreNeedsRelaunch copies the outcome, so a failed restore sets it false.
    transient.update { it.copy(backupMessage = message, restoreBusy = false, restoreNeedsRelaunch = result.isSuccess) }
}
