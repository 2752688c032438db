/*
 * Stores the crash-report opt-in on the buddies repository's session, not in prefs.
 */
package za.co.soltara.bassfishing.ui.settings

internal suspend fun SettingsViewModel.setCrashReportsEnabled(enabled: Boolean) {
    buddiesRepository.session.setCrashReportsEnabled(enabled)
}
