package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * Schedules the [TripReminderWorker] notification for a planned trip: one unique job per trip,
 * due at 18:00 local time the evening before the planned day.
 */
class TripReminderScheduler(private val context: Context) {

    /**
     * REPLACE drops any earlier reminder for the same trip, so editing a plan moves its reminder.
     * When that evening has already passed, the trip gets no reminder and an earlier one is
     * cancelled.
     */
    fun schedule(plannedTripId: Long, plannedStartAt: Long, targetLocationName: String?) {
        val zone = ZoneId.systemDefault()
        val remindAt = Instant.ofEpochMilli(plannedStartAt).atZone(zone).toLocalDate()
            .minusDays(1)
            .atTime(REMIND_HOUR, 0)
            .atZone(zone)
            .toInstant()
            .toEpochMilli()
        val delayMs = remindAt - System.currentTimeMillis()
        if (delayMs <= 0) {
            cancel(plannedTripId)
            return
        }
        val request = OneTimeWorkRequestBuilder<TripReminderWorker>()
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    TripReminderWorker.KEY_TRIP_ID to plannedTripId,
                    TripReminderWorker.KEY_LOCATION_NAME to targetLocationName,
                ),
            )
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName(plannedTripId), ExistingWorkPolicy.REPLACE, request)
    }

    /** Cancelling a trip with no pending reminder changes nothing. */
    fun cancel(plannedTripId: Long) {
        WorkManager.getInstance(context).cancelUniqueWork(workName(plannedTripId))
    }

    companion object {
        /** Local hour of the evening-before reminder. */
        private const val REMIND_HOUR = 18

        fun workName(plannedTripId: Long): String = "trip-reminder-$plannedTripId"
    }
}
