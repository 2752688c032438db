package za.co.soltara.bassfishing.core

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.giveNetwork
import za.co.soltara.bassfishing.standins.OsmTileStandIn
import za.co.soltara.bassfishing.testApp

/** The prefetch job BassFishingApp enqueues at start loads a saved location's tiles once the device is online. */
@RunWith(RobolectricTestRunner::class)
class OsmTilePrefetcherTest {

    companion object {
        private lateinit var tiles: OsmTileStandIn

        /**
         * The tile stand-in runs, and the setting names it, before the app is made. WorkManager outlives
         * each test's app in Robolectric's sandbox; forgotten here, it starts afresh with this test's app.
         */
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
                WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
            tiles = OsmTileStandIn().start()
            System.setProperty(OsmTilePrefetcher.TILE_BASE_URL_PROPERTY, tiles.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            System.clearProperty(OsmTilePrefetcher.TILE_BASE_URL_PROPERTY)
            tiles.stop()
        }
    }

    @Test
    fun startupPrefetchLoadsASavedLocationsTilesWhenOnline() {
        runBlocking {
            testApp.services.database.locationDao().insert(
                FishingLocation(name = "Vaal Dam", type = "dam", centroidLat = -26.88, centroidLon = 28.12, createdAt = 0, updatedAt = 0),
            )
        }
        giveNetwork()
        val work = { WorkManager.getInstance(testApp).getWorkInfosForUniqueWork("osm-tile-prefetch-locations").get().single() }
        // The worker runs off the main thread; coil hops onto the main looper, which this idles.
        val end = System.currentTimeMillis() + 60_000
        while (!work().state.isFinished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        assertTrue(tiles.served.isNotEmpty())
    }
}
