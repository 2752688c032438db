package za.co.soltara.bassfishing.ui.trips

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Edit an existing planned trip: replace its date, location and notes, then
 * invite any brand-new buddies (those not already on the roster). Existing
 * roster rows are left untouched.
 * No-op if the trip no longer exists.
 */
fun PlannedTripsViewModel.update(
    planId: Long,
    plannedDate: Long,
    endDate: Long?,
    camping: Boolean,
    locationId: Long?,
    notes: String?,
    maxTravelKm: Int?,
    availableHours: Int?,
    invitedBuddyIds: Set<Long>,
    meetPointNote: String?,
) {
    viewModelScope.launch {
        val existing = db.plannedTripDao().findById(planId) ?: return@launch
        // An end date earlier than plannedDate is stored as null, as are notes that are blank
        // after trimming.
        db.plannedTripDao().update(
            existing.copy(
                plannedDate = plannedDate,
                endDate = endDate?.takeIf { it >= plannedDate },
                camping = camping,
                locationId = locationId,
                notes = notes?.trim()?.takeIf { it.isNotBlank() },
                maxTravelKm = maxTravelKm,
                availableHours = availableHours,
                updatedAt = System.currentTimeMillis(),
            ),
        )

        // Reschedule the reminder with the (possibly changed) date and location name.
        val locationName = locationId?.let { db.locationDao().findById(it)?.name }
        tripReminderScheduler.schedule(planId, plannedDate, locationName)

        // Roster rows without a buddyId are ignored here.
        val existingBuddyIds = db.plannedTripBuddyDao().findByPlannedTrip(planId)
            .mapNotNull { it.buddyId }
            .toSet()
        // Set difference only adds invites: buddies dropped from invitedBuddyIds keep their roster
        // rows, and re-sending to someone already listed is skipped.
        val toInvite = invitedBuddyIds - existingBuddyIds
        if (toInvite.isNotEmpty()) {
            // A changed meet point only reaches newly invited buddies.
            sendPlannedInvites(planId, plannedDate, locationId, meetPointNote?.trim()?.takeIf { it.isNotBlank() }, toInvite)
        }
    }
}
