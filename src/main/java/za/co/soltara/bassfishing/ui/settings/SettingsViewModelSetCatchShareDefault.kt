/*
 * Turns a settings toggle into the stored catch-share default.
 */
package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.data.prefs.CatchShareDefault

internal suspend fun SettingsViewModel.setCatchShareDefault(enabled: Boolean) {
    // True stores CATCH_ALERT; false stores DONT_SHARE.
    val newValue = if (enabled) CatchShareDefault.CATCH_ALERT else CatchShareDefault.DONT_SHARE
    prefs.setCatchShareDefault(newValue)
}
