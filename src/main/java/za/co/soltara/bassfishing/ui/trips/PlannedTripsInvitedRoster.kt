package za.co.soltara.bassfishing.ui.trips

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Live map of plannedTripId -> set of buddyIds that have an invite row for that plan.
 *
 * Polls the planned trips and their buddy rows every 2 seconds and re-emits the map.
 */
internal fun PlannedTripsViewModel.invitedRoster(): Flow<Map<Long, Set<Long>>> = flow {
    // Loops until the collector cancels. Each pass queries every plan's buddy rows one at a time.
    while (true) {
        val plans = db.plannedTripDao().findAll()
        // Null buddyIds are dropped, and a plan with no rows maps to an empty set.
        val map = plans.associate { plan ->
            val ids = db.plannedTripBuddyDao().findByPlannedTrip(plan.id)
                .mapNotNull { it.buddyId }
                .toSet()
            plan.id to ids
        }
        emit(map)
        delay(2000L)
    }
}
