/*
 * Drives TripReminderScheduler against a test WorkManager whose executor runs work synchronously,
 * looking up each trip's unique work by TripReminderScheduler.workName(tripId). One test schedules
 * a reminder three days ahead and marks its initial delay as met. It then polls until the worker
 * finishes and reads the channel and title of the single posted notification. The other test
 * checks that cancel leaves the work CANCELLED, and that a trip starting in 30 minutes leaves
 * nothing enqueued.
 */
package za.co.soltara.bassfishing.core

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripReminderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val workManager get() = WorkManager.getInstance(app)

    @Before
    fun setUp() {
        // This runs before any WorkManager.getInstance call in the test, so the workManager getter
        // returns this test instance with its synchronous executor.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Grants the runtime notification permission to the Robolectric application so the worker
        // can post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Blocks on the future and returns every WorkInfo under the trip's unique name. Callers use
     * single() because one schedule call should leave exactly one entry.
     */
    private fun reminders(tripId: Long) =
        workManager.getWorkInfosForUniqueWork(TripReminderScheduler.workName(tripId)).get()

    @Test
    fun scheduledReminderRunsTheEveningBeforeAndPostsTheNotification() {
        TripReminderScheduler(app).schedule(7, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3), "Vaal Dam")
        val info = reminders(7).single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)

        // Clears the remaining initial delay so the enqueued reminder becomes runnable now, rather
        // than on the evening before the trip.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(info.id)
        // CoroutineWorker runs on Dispatchers.Default; wait for it to finish.
        val end = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 seconds, idling the main looper each round so work posted
        // to the main thread also runs. If time runs out, the assertion below reports the
        // unfinished state.
        while (!reminders(7).single().state.isFinished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, reminders(7).single().state)
        // single() fails if no notification or more than one was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("planned_trip_reminders", posted.channelId)
        assertEquals("Trip tomorrow: Vaal Dam", posted.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun passedEveningOrCancelLeavesNoReminder() {
        val scheduler = TripReminderScheduler(app)
        scheduler.schedule(8, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5), null)
        scheduler.cancel(8)
        assertEquals(WorkInfo.State.CANCELLED, reminders(8).single().state)
        // A trip starting within the hour: its evening-before has passed.
        scheduler.schedule(9, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30), null)
        // Checking that none are ENQUEUED holds both when no work was created and when the work
        // was created in another state.
        assertTrue(reminders(9).none { it.state == WorkInfo.State.ENQUEUED })
    }
}
