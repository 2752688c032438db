/*
 * Builds a DataStore edit that stores the unit system by its enum constant name.
 */
package za.co.soltara.bassfishing.data.prefs

import androidx.datastore.preferences.core.MutablePreferences

internal fun setUnitSystemEdit(value: UnitSystem): suspend (MutablePreferences) -> Unit = {
    it.set(UserPreferences.Keys.UNITS, value.name)
}
