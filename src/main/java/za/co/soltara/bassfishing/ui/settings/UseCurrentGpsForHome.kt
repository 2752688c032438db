package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update

/** Grabs one fresh GPS fix, reverse-geocodes it to a readable label,
 *  and saves it as the home area. When no label can be resolved the
 *  coordinates themselves become the label, so home still gets set. */
internal suspend fun SettingsViewModel.useCurrentGpsForHome() {
    // Clear any earlier error so a stale message isn't shown during this search.
    search.update { it.copy(fetchingGps = true, message = null) }
    val pos = locationService.currentLocation()
    // Without a fix, searching stops with an error and the saved home stays unchanged.
    if (pos == null) {
        search.update { it.copy(fetchingGps = false, message = "Couldn't get a location fix") }
        return
    }
    val label = geocoder.reverse(pos.latitude, pos.longitude)
    val chosen = label ?: "%.5f, %.5f".format(pos.latitude, pos.longitude)
    prefs.setHomeLocation(pos.latitude, pos.longitude, chosen)
    search.update { it.copy(fetchingGps = false, message = null) }
}
