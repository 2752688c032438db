package za.co.soltara.bassfishing.ui.home

import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.SolunarReport
import za.co.soltara.bassfishing.data.entity.Trip

/**
 * Everything the Home screen shows, in the order [HomeViewModel] builds it. solunar is null and
 * noHomeLocation true while no home location is set; biteRating is null until the home
 * conditions are in.
 */
data class HomeUiState(
    val ownerName: String,
    val tripCount: Int,
    val catchCount: Int,
    val activeTrip: Trip?,
    val solunar: SolunarReport?,
    val noHomeLocation: Boolean,
    val biteRating: BiteRating?,
    val onThisDay: List<OnThisDayItem>,
    val lureSuggestions: LureSuggestionsState,
    val unreadBuddyCount: Int,
    val buddiesEnabled: Boolean,
    val updateAvailable: UpdateAvailable?,
)
