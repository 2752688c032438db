/*
 * Wipes all app data through appReset, holding resetBusy true meanwhile and reporting any failure
 * in backupMessage.
 */
package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.`resetAllData`() {
    transient.update { it.copy(resetBusy = true) }
    runCatching { appReset.wipeAll() }
        .onFailure { e ->
            transient.update {
                it.copy(
                    backupMessage = "Reset failed: ${e.message ?: e::class.simpleName}",
                )
            }
        }
    // Clears the busy flag whether or not the wipe failed.
    transient.update { it.copy(resetBusy = false) }
}
