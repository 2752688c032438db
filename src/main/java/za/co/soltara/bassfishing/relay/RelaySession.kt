/*
 * Persists the relay login, consent record and crash-report opt-in in a Preferences DataStore and
 * exposes them as a flow of RelaySessionState. Each suspend writer edits the store, and state
 * re-emits after every edit, so callers should collect state rather than keep a snapshot.
 */
package za.co.soltara.bassfishing.relay

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class RelaySession(private val context: Context) {
    /**
     * These names are the on-disk identifiers, so renaming one leaves values already stored under
     * the old name unread.
     */
    internal object Keys {
        val TOKEN = stringPreferencesKey("token")
        val HANDLE = stringPreferencesKey("handle")
        val API_BASE_URL = stringPreferencesKey("api_base_url")
        val CONSENT_AT = longPreferencesKey("buddies_consent_at")
        val CONSENT_POLICY = stringPreferencesKey("buddies_consent_policy_version")
        val CRASH_REPORTS = booleanPreferencesKey("crash_reports_enabled")
    }

    companion object {
        /**
         * Parse server time (supports `yyyy-MM-dd HH:mm:ss` and ISO, both UTC).
         * Falls back to the current time when neither format matches.
         */
        fun parseServerTime(value: String): Long {
            // Each call builds its own formatters, so no SimpleDateFormat instance is shared
            // between threads.
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // A 'T'-separated value fails the space-separated pattern, throws, becomes null here
            // and is then tried against the ISO pattern.
            return runCatching { fmt.parse(value)?.time }.getOrNull()
                ?: runCatching { iso.parse(value)?.time }.getOrNull()
                ?: System.currentTimeMillis()
        }
    }

    /**
     * The session as stored; a missing endpoint reads as the default relay URL.
     */
    val state: Flow<RelaySessionState> = context.relayDataStore.data.map { prefs ->
        RelaySessionState(
            prefs[Keys.TOKEN],
            prefs[Keys.HANDLE],
            prefs[Keys.API_BASE_URL] ?: "https://relay.example/api/v1",
            prefs[Keys.CONSENT_AT],
            prefs[Keys.CONSENT_POLICY],
            prefs[Keys.CRASH_REPORTS] ?: false,
        )
    }

    /**
     * Removes every key, including the endpoint and the crash-report flag, so state then emits
     * defaults and isEnabled becomes false.
     */
    suspend fun clear() {
        context.relayDataStore.edit { prefs -> prefs.clear() }
    }

    suspend fun onRegistered(
        token: String,
        handle: String,
        nowEpochMs: Long,
        policyVersion: String = "2026-06-30",
    ) {
        // A single edit transaction writes all four keys, so state never emits a token without its
        // handle and consent record.
        context.relayDataStore.edit { prefs ->
            prefs[Keys.TOKEN] = token
            prefs[Keys.HANDLE] = handle
            prefs[Keys.CONSENT_AT] = nowEpochMs
            prefs[Keys.CONSENT_POLICY] = policyVersion
        }
    }

    suspend fun setCrashReportsEnabled(enabled: Boolean) {
        context.relayDataStore.edit { prefs ->
            prefs[Keys.CRASH_REPORTS] = enabled
        }
    }
}

/**
 * Declared once at top level, so every RelaySession shares the same DataStore for this file name.
 */
internal val Context.relayDataStore: DataStore<Preferences> by preferencesDataStore(name = "relay_session")
