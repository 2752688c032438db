/*
 * Assembles one SettingsUiState from the latest values of separate sources: the stored owner name,
 * user preferences, home-search state, transient busy and message flags, and the retailer and
 * session link bundle. Most fields are copied straight through, and only the home label and the
 * share-default flag are derived. The function keeps no state of its own, so calling it again with
 * newer inputs gives a fresh snapshot.
 */
package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.data.prefs.CatchShareDefault
import za.co.soltara.bassfishing.data.prefs.UserPrefs

/** Builds the [SettingsUiState] snapshot from the individual flow values. */
internal fun SettingsViewModel.buildSettingsUiState(
    localDisplayName: String,
    prefs: UserPrefs,
    search: HomeSearchState,
    transient: SettingsViewModel.TransientState,
    links: SettingsViewModel.RetailersSessionLinks,
): SettingsUiState {
    // catchShareDefaultOn is true only for CATCH_ALERT. Every other share default maps to
    // false.
    return SettingsUiState(
        ownerName = localDisplayName,
        unitSystem = prefs.unitSystem,
        openMeteoEnabled = prefs.openMeteoEnabled,
        homeLatitude = prefs.homeLatitude,
        homeLongitude = prefs.homeLongitude,
        homeLabel = prefs.homeLabel ?: prefs.homeLatitude?.let {
            // A stored label wins. Without one, the coordinates become the label only when both
            // latitude and longitude are set; otherwise the label stays null.
            val lon = prefs.homeLongitude
            // Five decimals per axis in the default locale, so latitude -25.7461234 and longitude
            // 28.1881 give "-25.74612, 28.18810", the same shape useCurrentGpsForHome saves when
            // reverse geocoding finds no label.
            if (lon != null) "%.5f, %.5f".format(it, lon) else null
        },
        homeSearch = search,
        smbHost = prefs.smbHost,
        smbShare = prefs.smbShare,
        smbSubPath = prefs.smbSubPath,
        smbUsername = prefs.smbUsername,
        smbPassword = prefs.smbPassword,
        backupBusy = transient.backupBusy,
        backupMessage = transient.backupMessage,
        resetBusy = transient.resetBusy,
        restoreBusy = transient.restoreBusy,
        restoreNeedsRelaunch = transient.restoreNeedsRelaunch,
        retailers = links.retailers,
        buddiesEnabled = links.session.isEnabled,
        buddiesHandle = links.session.handle,
        versionName = versionName,
        versionCode = versionCode,
        crashReportsEnabled = links.session.crashReportsEnabled,
        activePublicLinks = links.publicLinks,
        catchShareDefaultOn = prefs.catchShareDefault == CatchShareDefault.CATCH_ALERT,
    )
}
