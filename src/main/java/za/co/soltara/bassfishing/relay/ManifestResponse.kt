package za.co.soltara.bassfishing.relay

import kotlinx.serialization.Serializable

/**
 * `releasedAt` + `changelog` are optional.
 */
@Serializable
data class ManifestResponse(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val releasedAt: String? = null,
    val changelog: String? = null,
)
