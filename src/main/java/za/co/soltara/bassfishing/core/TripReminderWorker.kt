/*
 * Posts a notification for a planned trip when WorkManager runs this job. It reads the trip id and
 * location name from the input data and builds a tap intent to MainActivity. Each trip gets stable
 * ids so that repeats replace the earlier notification. `ensureChannel` is shared with the service
 * locator so the channel exists before the first post.
 */
package za.co.soltara.bassfishing.core

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.R

/**
 * One-shot WorkManager job that posts a heads-up notification the evening
 * before a planned fishing trip. Tapping it opens [MainActivity].
 */
class TripReminderWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * The channel is ensured again here because the job may run in a process where the locator's
     * init has not yet created it.
     */
    override suspend fun doWork(): Result {
        val ctx = applicationContext
        ensureChannel(ctx)

        // Notification permission on Android 13+. Without it, skip silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                ctx, Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
            // Returning success instead of failure or retry stops WorkManager from rescheduling a
            // reminder that could never be shown.
            if (!granted) return Result.success()
        }

        // If the key is missing, the id falls back to -1, and that value still flows into the
        // request code and the notification id.
        val tripId = inputData.getLong(KEY_TRIP_ID, -1L)
        val locationName = inputData.getString(KEY_LOCATION_NAME).orEmpty()
        val title = if (locationName.isBlank()) "Trip tomorrow" else "Trip tomorrow: $locationName"
        val body = "Tap to check today's bite rating and forecast before you head out."

        val intent = Intent(ctx, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // `toInt()` keeps only the low 32 bits of the id. FLAG_UPDATE_CURRENT refreshes an
        // existing PendingIntent that has the same request code.
        val pi = PendingIntent.getActivity(
            ctx,
            // Request code unique per trip.
            tripId.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        val notification = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .build()

        // Reposting with the same id replaces the earlier notification for that trip instead of
        // stacking a new one.
        ctx.getSystemService(NotificationManager::class.java)?.notify(notificationId(tripId), notification)
        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "planned_trip_reminders"
        private const val CHANNEL_NAME = "Planned trip reminders"
        private const val CHANNEL_DESC = "Heads-up the evening before a planned fishing trip."

        const val KEY_TRIP_ID = "tripId"
        const val KEY_LOCATION_NAME = "locationName"

        /**
         * The id is derived from a string, so the same trip always maps to the same int, for
         * example the hash of "trip-5" for trip 5.
         */
        fun notificationId(tripId: Long): Int = ("trip-$tripId").hashCode()

        /** Creates the trip-reminder channel if it doesn't exist yet. */
        fun ensureChannel(ctx: Context) {
            val nm = ctx.getSystemService(NotificationManager::class.java) ?: return
            // An existing channel is left alone, so any importance the user changed for it is
            // preserved.
            if (nm.getNotificationChannel(CHANNEL_ID) != null) return
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply { description = CHANNEL_DESC }
            nm.createNotificationChannel(channel)
        }
    }
}
