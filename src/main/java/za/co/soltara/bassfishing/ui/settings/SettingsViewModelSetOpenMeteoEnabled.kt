/*
 * Passes the Open-Meteo toggle to preferences unchanged.
 */
package za.co.soltara.bassfishing.ui.settings

internal suspend fun SettingsViewModel.setOpenMeteoEnabled(value: Boolean) {
    prefs.setOpenMeteoEnabled(value)
}
