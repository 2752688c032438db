/*
 * Immutable snapshot of the stored session, in which isEnabled is true only when both token and
 * handle are non-null.
 */
package za.co.soltara.bassfishing.relay

data class RelaySessionState(
    val token: String? = null,
    val handle: String? = null,
    val apiBaseUrl: String = "https://relay.example/api/v1",
    val consentAtEpochMs: Long? = null,
    val consentPolicyVersion: String? = null,
    val crashReportsEnabled: Boolean = false,
) { val isEnabled: Boolean get() = token != null && handle != null }
