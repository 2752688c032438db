/*
 * Sends one live-location update for the trip named by trip_id in the work input. The update goes
 * out only while that trip is unfinished and both live-sharing flags are on. Every early exit
 * returns success, whether the app, trip or location fix is missing.
 */
package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import za.co.soltara.bassfishing.BassFishingApp

/**
 * WorkManager job that pushes the current position for a still-running trip that has live
 * sharing and background live sharing enabled.
 */
class BackgroundLocationWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val app = applicationContext as? BassFishingApp ?: return Result.success()
        val services = app.services
        // A missing key yields -1, so absent or non-positive ids end the run with no work done.
        val tripId = inputData.getLong("trip_id", -1L)
        if (tripId <= 0) return Result.success()

        val dao = services.database.tripDao()
        val locService = services.locationService
        val buddies = services.buddiesRepository
        val trip = dao.findById(tripId) ?: return Result.success()
        if (trip.endAt != null) return Result.success()
        if (!trip.isLiveSharingEnabled || !trip.bgLiveSharingEnabled) return Result.success()

        // Without a location fix this run sends nothing and still reports success.
        val coord = locService.currentLocation() ?: return Result.success()
        buddies.pushLiveLocation(trip, coord.latitude, coord.longitude)
        return Result.success()
    }
}
