/*
 * Revokes a public share link through the buddies repository, showing progress and then the result
 * in the transient backup message.
 */
package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.relay.RelayResult

internal suspend fun SettingsViewModel.revokePublicLink(shortId: String) {
    // Show an in-progress message while the request is pending.
    transient.update { it.copy(backupMessage = "Revoking link…") }
    val result = buddiesRepository.revokePublicShare(shortId)
    transient.update {
        // Either result replaces the pending text; a failure whose error message is null reads
        // "Revoke failed: unknown".
        it.copy(
            backupMessage = when (result) {
                is RelayResult.Success ->
                    "Public link revoked. The viewer URL now returns 410 Gone."
                is RelayResult.Failure ->
                    "Revoke failed: ${result.error.message ?: "unknown"}"
            },
        )
    }
}
