package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.`resetAllData`() {
    transient_.update { it.copy(isResetting = true) }
    // The exception is caught here, so the line below clears isResetting after both success and
    // failure.
    runCatching { appReset.wipeAll() }
        .onFailure { e ->
            transient_.update {
                it.copy(
                    message = "Reset failed: ${e.message ?: e::class.simpleName}",
                )
            }
        }
    transient_.update { it.copy(isResetting = false) }
}
