package za.co.soltara.bassfishing.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The file name "user_prefs" locates the stored settings on disk, so renaming it starts from empty
 * settings. DataStore allows only one active instance per file in a process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_prefs")

/**
 * Wrapper around [DataStore] for the per-device settings the app persists:
 * unit system, open-meteo toggle, home location, SMB share and catch share default.
 */
abstract class UserPreferences {
    // These key name strings are what gets persisted. Renaming one leaves the old value unreadable
    // under the new key. Open-meteo is a String key, so it holds "true"/"false" rather than a
    // Boolean.
    object Keys {
        val UNITS: Preferences.Key<String> = stringPreferencesKey("unit_system")
        val WEATHER: Preferences.Key<String> = stringPreferencesKey("open_meteo_enabled")
        val HOME_LAT: Preferences.Key<Double> = doublePreferencesKey("home_latitude")
        val HOME_LON: Preferences.Key<Double> = doublePreferencesKey("home_longitude")
        val HOME_LABEL: Preferences.Key<String> = stringPreferencesKey("home_label")
        val SMB_HOST: Preferences.Key<String> = stringPreferencesKey("smb_host")
        val SMB_SHARE: Preferences.Key<String> = stringPreferencesKey("smb_share")
        val SMB_SUBPATH: Preferences.Key<String> = stringPreferencesKey("smb_subpath")
        val SMB_USERNAME: Preferences.Key<String> = stringPreferencesKey("smb_username")
        val SMB_PASSWORD: Preferences.Key<String> = stringPreferencesKey("smb_password")
        val CATCH_SHARE_DEFAULT: Preferences.Key<String> = stringPreferencesKey("catch_share_default")
    }
}
