/*
 * Builds a DataStore edit that writes all five SMB settings together, so one edit call replaces
 * them as a set; empty strings are stored as given, not removed.
 */
package za.co.soltara.bassfishing.data.prefs

import androidx.datastore.preferences.core.MutablePreferences

internal fun setSmbConfigEdit(
    host: String,
    share: String,
    subPath: String,
    username: String,
    password: String,
): suspend (MutablePreferences) -> Unit = {
    it.set(UserPreferences.Keys.SMB_HOST, host)
    it.set(UserPreferences.Keys.SMB_SHARE, share)
    it.set(UserPreferences.Keys.SMB_SUBPATH, subPath)
    it.set(UserPreferences.Keys.SMB_USERNAME, username)
    it.set(UserPreferences.Keys.SMB_PASSWORD, password)
}
