package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.entity.FishingLocation

/** J35: with no tile server reachable every wanted tile fails, and none is wanted for a location without coordinates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OsmTilePrefetcherTest {

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun offlinePrefetchReportsEveryTileOfALocationFailed() {
        val prefetcher = OsmTilePrefetcher(ApplicationProvider.getApplicationContext<Context>())
        val vaal = FishingLocation(name = "Vaal Dam", type = "dam", centroidLat = -26.88, centroidLon = 28.12, createdAt = 0, updatedAt = 0)
        // Off the main thread, as in the worker: coil hops onto the main looper, which the test idles.
        val run = GlobalScope.async(Dispatchers.IO) { prefetcher.prefetch(listOf(vaal, vaal.copy(centroidLat = null))) }
        val end = System.currentTimeMillis() + 60_000
        while (!run.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val (loaded, failed) = run.getCompleted()
        assertEquals(0, loaded)
        // The lone-pin view: zoom 17 around Vaal Dam covers 2 x 2 tiles.
        assertEquals(4, failed)
    }
}
