package za.co.soltara.bassfishing.ui.trips

/**
 * Deletes a planned trip. If the plan was already converted to a real Trip and that
 * Trip is still open (endAt == null) AND has no catches recorded against it, the
 * empty Trip is deleted too.
 *
 * If the Trip already has catches recorded, it's left intact.
 */
internal suspend fun PlannedTripsViewModel.delete(planId: Long) {
    tripReminderScheduler.cancel(planId)
    // The plan is read before it is deleted because its convertedTripId can't be fetched
    // afterwards.
    val plan = db.plannedTripDao().findById(planId)
    val convertedTripId = plan?.convertedTripId
    db.plannedTripDao().deleteById(planId)
    if (convertedTripId != null) {
        val trip = db.tripDao().findById(convertedTripId)
        // A trip is kept if it has ended or has any catch.
        if (trip != null && trip.endAt == null && db.catchDao().countForTrip(convertedTripId) == 0) {
            db.tripDao().deleteById(convertedTripId)
        }
    }
}
