package za.co.soltara.bassfishing.core

/**
 * A Samba network-share connection. The password is not needed for
 * [isConfigured].
 */
data class SmbConnection(
    val host: String,
    val share: String,
    val subPath: String,
    val username: String,
    val password: String,
) {
    /**
     * Blank means empty or whitespace only. subPath and password may be blank.
     */
    val isConfigured: Boolean
        get() = host.isNotBlank() && share.isNotBlank() && username.isNotBlank()
}
