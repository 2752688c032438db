/*
 * Reads and writes the app's persisted settings through one preferences DataStore. Reads flow
 * through hardwareBitmapService, which maps raw keys to a UserPrefs and fills defaults for missing
 * or unparseable values; homeCoordinates is derived from it. Each setter passes one of the
 * set...Edit lambdas to DataStore.edit, which applies it as a single transaction, after which both
 * flows emit the new values.
 */
package za.co.soltara.bassfishing.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import za.co.soltara.bassfishing.core.Coordinates

/**
 * Top-level delegate so every UserPreferences shares one DataStore for the "user_prefs" file;
 * DataStore does not allow two active instances on the same file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_prefs")

/**
 * Wrapper around [DataStore] for the per-device settings the app persists:
 * unit system, open-meteo toggle, home location, SMB share and catch share default.
 */
class UserPreferences(private val context: Context) {

    /** Every stored setting, with defaults filled in for keys that were never written. */
    val hardwareBitmapService: Flow<UserPrefs> = context.dataStore.data.map { prefs ->
        val units = prefs[Keys.UNITS]?.let { name ->
            runCatching { UnitSystem.valueOf(name) }.getOrNull()
        } ?: UnitSystem.METRIC
        // Only the exact text "true" or "false" parses; a missing key or any other text falls back
        // to enabled.
        val weather = prefs[Keys.WEATHER]?.toBooleanStrictOrNull() ?: true
        // An unknown stored name makes valueOf throw, and runCatching turns that into null, so
        // DONT_SHARE applies, just as METRIC does for units above.
        val catchShareDefault = prefs[Keys.CATCH_SHARE_DEFAULT]?.let { name ->
            runCatching { CatchShareDefault.valueOf(name) }.getOrNull()
        } ?: CatchShareDefault.DONT_SHARE
        // The arguments are positional, so their order must follow the UserPrefs constructor. Home
        // values stay null when unset, and the SMB username and password default to empty.
        UserPrefs(
            units,
            weather,
            prefs[Keys.HOME_LAT],
            prefs[Keys.HOME_LON],
            prefs[Keys.HOME_LABEL],
            prefs[Keys.SMB_HOST] ?: "192.168.30.10",
            prefs[Keys.SMB_SHARE] ?: "documents",
            prefs[Keys.SMB_SUBPATH] ?: "bassfishing",
            prefs[Keys.SMB_USERNAME] ?: "",
            prefs[Keys.SMB_PASSWORD] ?: "",
            catchShareDefault,
        )
    }

    /** The home location, or null unless both coordinates are stored. */
    val homeCoordinates: Flow<Coordinates?> = hardwareBitmapService.map { prefs ->
        val latitude = prefs.homeLatitude
        val longitude = prefs.homeLongitude
        // Both coordinates are required: a stored latitude without a longitude yields null rather
        // than a partial location.
        if (latitude != null && longitude != null) Coordinates(latitude, longitude) else null
    }

    // Each setter suspends until its edit is persisted; the new values then reach every collector
    // of the flows above.
    suspend fun setUnitSystem(value: UnitSystem) {
        context.dataStore.edit(setUnitSystemEdit(value))
    }

    suspend fun setOpenMeteoEnabled(value: Boolean) {
        context.dataStore.edit(setOpenMeteoEnabledEdit(value))
    }

    suspend fun setHomeLocation(latitude: Double?, longitude: Double?, label: String?) {
        context.dataStore.edit(setHomeLocationEdit(latitude, longitude, label))
    }

    suspend fun setSmbConfig(host: String, share: String, subPath: String, username: String, password: String) {
        context.dataStore.edit(setSmbConfigEdit(host, share, subPath, username, password))
    }

    suspend fun setCatchShareDefault(value: CatchShareDefault) {
        context.dataStore.edit(setCatchShareDefaultEdit(value))
    }

    // The key name strings are what is stored on disk, so renaming one orphans any value already
    // saved under the old name.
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
