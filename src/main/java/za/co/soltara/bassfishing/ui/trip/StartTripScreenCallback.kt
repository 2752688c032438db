/*
 * Handles one-argument UI callbacks chosen by classId, casting both the untyped receiver and the
 * argument p0 to the types each branch needs. Start-trip form edits go through
 * MutableStateFlow.update, so each change is applied to the latest form rather than a stale copy.
 * Calls that suspend are launched on the receiver's viewModelScope.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import za.co.soltara.bassfishing.core.LureCatalog
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.ui.settings.SettingsViewModel
import za.co.soltara.bassfishing.ui.trips.PlannedTripsViewModel

/**
 * classId 0 and 3 to 8 expect a StartTripViewModel, 1 and 2 a SettingsViewModel, and 9 or above a
 * PlannedTripsViewModel; a wrong receiver or argument type throws ClassCastException.
 */
class StartTripScreenCallback(private val classId: Int, private val receiver: Any) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (classId) {
            // p0 may be null here, since it is cast to a nullable Long.
            0 -> (receiver as StartTripViewModel).viewModelScope.launch {
                (receiver as StartTripViewModel).applyPlannedTrip(p0 as Long?)
            }

            1 -> (receiver as SettingsViewModel).search.update { it.copy(query = p0 as String) }
            2 -> (receiver as SettingsViewModel).viewModelScope.launch {
                (receiver as SettingsViewModel).selectHomeMatch(p0 as PlaceMatch)
            }

            3 -> {
                // Taking any Number lets both Int and Long ids through.
                val locationId = (p0 as Number).toLong()
                val vm = (receiver as StartTripViewModel)

                // The match is checked against vm.state's upcomingPlanned list. For example, with
                // fromPlannedTripId 7 for a planned trip at location 3, choosing location 3 keeps
                // 7, while choosing location 5 sets it to null.
                vm.form.update { current ->
                    // Keep the planned-trip link only while it points at the chosen location.
                    val plannedMatchesLocation =
                        current.fromPlannedTripId != null &&
                                vm.state.value.upcomingPlanned.any {
                                    it.id == current.fromPlannedTripId &&
                                            it.locationId == locationId
                                }
                    current.copy(
                        locationId = locationId,
                        fromPlannedTripId =
                            if (plannedMatchesLocation) current.fromPlannedTripId else null
                    )
                }
            }

            4 -> (receiver as StartTripViewModel).form.update { it.copy(anglingMode = p0 as String) }
            5 -> (receiver as StartTripViewModel).form.update {
                // Toggle the buddy's invitation.
                val id = (p0 as Number).toLong()
                val ids = it.invitedBuddyIds.toMutableSet()
                // add returns false when the id is already present, so the same id removes it: {2}
                // with id 2 becomes {}, with id 4 becomes {2, 4}.
                if (!ids.add(id)) ids.remove(id)
                it.copy(invitedBuddyIds = ids)
            }

            // Branches 6 to 8 replace the whole text field with the given string.
            6 -> (receiver as StartTripViewModel).form.update { it.copy(freeTextCompanions = p0 as String) }
            7 -> (receiver as StartTripViewModel).form.update { it.copy(meetPointNote = p0 as String) }
            8 -> (receiver as StartTripViewModel).form.update { it.copy(notes = p0 as String) }

            9 -> (receiver as PlannedTripsViewModel).selectSuggestionDay((p0 as Number).toInt())
            10 -> (receiver as PlannedTripsViewModel).viewModelScope.launch {
                (receiver as PlannedTripsViewModel).addCatalogToShoppingList(p0 as LureCatalog.Entry)
            }

            11 -> (receiver as PlannedTripsViewModel).selectSuggestionDay((p0 as Number).toInt())
            else -> (receiver as PlannedTripsViewModel).viewModelScope.launch {
                (receiver as PlannedTripsViewModel).addCatalogToShoppingList(p0 as LureCatalog.Entry)
            }
        }
    }
}
