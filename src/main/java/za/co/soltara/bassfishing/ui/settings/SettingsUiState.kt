/*
 * Holds one immutable snapshot of everything the settings screen shows, from profile, units,
 * weather and home location to network-share backup details, progress flags, link lists, sharing
 * options and app version.
 */
package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.data.entity.PublicLink
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.prefs.UnitSystem

/**
 * Being a data class, it compares by value and changes through copy(); a missing home location is
 * null for the latitude, longitude and label.
 */
data class SettingsUiState(
    val ownerName: String,
    val unitSystem: UnitSystem,
    val openMeteoEnabled: Boolean,
    val homeLatitude: Double?,
    val homeLongitude: Double?,
    val homeLabel: String?,
    val homeSearch: HomeSearchState,
    val smbHost: String,
    val smbShare: String,
    val smbSubPath: String,
    val smbUsername: String,
    val smbPassword: String,
    val backupBusy: Boolean,
    val backupMessage: String?,
    val resetBusy: Boolean,
    val restoreBusy: Boolean,
    val restoreNeedsRelaunch: Boolean,
    val retailers: List<RetailerLink>,
    val buddiesEnabled: Boolean,
    val buddiesHandle: String?,
    val versionName: String,
    val versionCode: Int,
    val crashReportsEnabled: Boolean,
    val activePublicLinks: List<PublicLink>,
    val catchShareDefaultOn: Boolean,
)
