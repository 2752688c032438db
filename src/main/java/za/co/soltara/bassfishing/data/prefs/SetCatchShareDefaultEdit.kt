/*
 * Builds a DataStore edit that stores the catch share default by its enum constant name.
 */
package za.co.soltara.bassfishing.data.prefs

import androidx.datastore.preferences.core.MutablePreferences

internal fun setCatchShareDefaultEdit(value: CatchShareDefault): suspend (MutablePreferences) -> Unit = {
    it.set(UserPreferences.Keys.CATCH_SHARE_DEFAULT, value.name)
}
