/*
 * Passes the chosen unit system straight to preferences for storage.
 */
package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.data.prefs.UnitSystem

internal suspend fun SettingsViewModel.setUnitSystem(value: UnitSystem) {
    prefs.setUnitSystem(value)
}
