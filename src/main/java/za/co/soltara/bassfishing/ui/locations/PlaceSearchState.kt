package za.co.soltara.bassfishing.ui.locations

import za.co.soltara.bassfishing.core.PlaceMatch

/** UI state for the locations place search. */
data class PlaceSearchState(
    val query: String = "",
    val results: List<PlaceMatch> = emptyList(),
    val selected: PlaceMatch? = null,
    val searching: Boolean = false,
    val fetchingGps: Boolean = false,
    val message: String? = null,
)
