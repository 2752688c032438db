/*
 * Holds one snapshot of every stored setting, as emitted by UserPreferences after defaults are
 * applied.
 */
package za.co.soltara.bassfishing.data.prefs

data class UserPrefs(
  val unitSystem: UnitSystem,
  val openMeteoEnabled: Boolean,
  val homeLatitude: Double?,
  val homeLongitude: Double?,
  val homeLabel: String?,
  val smbHost: String,
  val smbShare: String,
  val smbSubPath: String,
  val smbUsername: String,
  val smbPassword: String,
  val catchShareDefault: CatchShareDefault,
)
