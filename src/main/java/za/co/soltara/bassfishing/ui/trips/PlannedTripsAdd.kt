package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.entity.PlannedTrip

/**
 * Creates a new planned trip from the wizard output.
 *
 * An end date before the start date is dropped. If [invitedBuddyIds] is non-empty, invites
 * are sent for the new plan via sendPlannedInvites.
 */
internal suspend fun PlannedTripsViewModel.add(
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
    // One timestamp is used for both createdAt and updatedAt, so a new plan starts with equal
    // values.
    val now = System.currentTimeMillis()
    // An end equal to the start is kept, but an earlier end becomes null: start 1000, end 900
    // gives no end date.
    val normalisedEndAt = endDate?.takeIf { it >= plannedDate }
    val plan = PlannedTrip(
        plannedDate = plannedDate,
        endDate = normalisedEndAt,
        camping = camping,
        locationId = locationId,
        notes = notes?.takeIf { it.isNotBlank() }?.trim(),
        maxTravelKm = maxTravelKm,
        availableHours = availableHours,
        createdAt = now,
        updatedAt = now,
    )
    // The generated id returned here keys both the reminder and the invites, so this insert must
    // come first.
    val planId = db.plannedTripDao().insert(plan)

    // Schedule the trip reminder, named after the target location when one was picked.
    val targetName = locationId?.let { db.locationDao().findById(it)?.name }
    tripReminderScheduler.schedule(plannedTripId = planId, plannedStartAt = plannedDate, targetLocationName = targetName)

    // Fire invites only if the user picked someone. Empty buddy set = solo plan.
    if (invitedBuddyIds.isNotEmpty()) {
        sendPlannedInvites(
            plannedTripId = planId,
            plannedDate = plannedDate,
            locationId = locationId,
            notes = meetPointNote?.takeIf { it.isNotBlank() }?.trim(),
            buddyIds = invitedBuddyIds,
        )
    }
}
