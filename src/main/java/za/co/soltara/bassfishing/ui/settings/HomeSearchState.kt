package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.core.PlaceMatch

/**
 * UI state for home-location search.
 *
 * Holds search results, busy flags, and a status message.
 *
 * @param query the raw search text
 * @param results search candidates
 * @param searching true while a search is in flight
 * @param fetchingGps true while a GPS fix is in flight
 * @param message a short user-facing status / error line, or null for none
 */
data class HomeSearchState(
    val query: String = "",
    val results: List<PlaceMatch> = emptyList(),
    val searching: Boolean = false,
    val fetchingGps: Boolean = false,
    val message: String? = null,
)
