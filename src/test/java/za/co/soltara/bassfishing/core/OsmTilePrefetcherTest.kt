package za.co.soltara.bassfishing.core

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.testApp

/** J35: the prefetch worker succeeds with nothing to fetch, and fails (for a later retry) when no tile loads. */
@RunWith(RobolectricTestRunner::class)
class OsmTilePrefetcherTest {

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun runWorker(): ListenableWorker.Result {
        val worker = TestListenableWorkerBuilder<OsmTilePrefetchWorker>(testApp).build()
        // Off the main thread, as WorkManager runs it: coil hops onto the main looper, which this idles.
        val run = GlobalScope.async(Dispatchers.IO) { worker.doWork() }
        val end = System.currentTimeMillis() + 60_000
        while (!run.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return run.getCompleted()
    }

    @Test
    fun offlineWorkerFailsOnlyWhenTilesWereWanted() {
        assertEquals(ListenableWorker.Result.success(), runWorker())
        runBlocking {
            testApp.services.database.locationDao().insert(
                FishingLocation(name = "Vaal Dam", type = "dam", centroidLat = -26.88, centroidLon = 28.12, createdAt = 0, updatedAt = 0),
            )
        }
        assertEquals(ListenableWorker.Result.failure(), runWorker())
    }
}
