/*
 * Builds a DataStore edit that stores the weather toggle as the text "true" or "false".
 */
package za.co.soltara.bassfishing.data.prefs

import androidx.datastore.preferences.core.MutablePreferences

internal fun setOpenMeteoEnabledEdit(value: Boolean): suspend (MutablePreferences) -> Unit = {
    it.set(UserPreferences.Keys.WEATHER, value.toString())
}
