package za.co.soltara.bassfishing.relay

/**
 * isEnabled needs both token and handle. Consent and apiBaseUrl are not checked.
 */
internal data class RelaySessionState(
    val token: String?,
    val handle: String?,
    val apiBaseUrl: String,
    val consentAtEpochMs: Long?,
    val consentPolicyVersion: String?,
    val crashReportsEnabled: Boolean,
) { val isEnabled: Boolean get() = token != null && handle != null }
