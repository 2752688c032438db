/*
 * Builds a DataStore edit that writes or clears the three home location keys.
 */
package za.co.soltara.bassfishing.data.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null coordinates remove their keys. The label is trimmed and removed when blank, so "  Lake "
 * stores "Lake" and "   " clears it.
 */
internal fun setHomeLocationEdit(latitude: Double?, longitude: Double?, label: String?): suspend (MutablePreferences) -> Unit = {
    if (latitude == null) it.remove(UserPreferences.Keys.HOME_LAT) else it.set(UserPreferences.Keys.HOME_LAT, latitude)
    if (longitude == null) it.remove(UserPreferences.Keys.HOME_LON) else it.set(UserPreferences.Keys.HOME_LON, longitude)
    val normalized = label?.trim()
    if (normalized.isNullOrEmpty()) it.remove(UserPreferences.Keys.HOME_LABEL) else it.set(UserPreferences.Keys.HOME_LABEL, normalized)
}
