/*
 * Saves SMB connection settings to preferences, then reports success through the transient backup
 * message.
 */
package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.setSmbConfig(
    host: String,
    share: String,
    subPath: String,
    username: String,
    password: String,
) {
    // Fields are trimmed; the password is passed through unchanged.
    prefs.setSmbConfig(
        host.trim(),
        share.trim(),
        subPath.trim(),
        username.trim(),
        password,
    )
    // This runs only after the prefs call returns, so an exception there skips the message.
    transient.update { it.copy(backupMessage = "SMB config saved.") }
}
