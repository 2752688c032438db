/*
 * Holds an available update's version name, integer version code and APK URL.
 */
package za.co.soltara.bassfishing.ui.home

data class UpdateAvailable(
    val versionName: String,
    val versionCode: Int,
    val apkUrl: String,
)
