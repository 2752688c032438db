package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import za.co.soltara.bassfishing.BassFishingApp

/**
 * One-time job ("osm-tile-prefetch-locations", enqueued at app start for a connected network) that
 * fills coil's disk cache with the map tiles around every saved location.
 */
class OsmTilePrefetchWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Fails when tiles were wanted and none loaded (no tile server reachable); KEEP at the next app
     * start then enqueues a fresh run. Nothing to fetch, or any tile loaded, is success.
     */
    override suspend fun doWork(): Result {
        val app = applicationContext as? BassFishingApp ?: return Result.success()
        val services = app.services
        val locations = services.database.locationDao().findAll()
        val (loaded, failed) = services.osmTilePrefetcher.prefetch(locations)
        return if (failed > 0 && loaded == 0) Result.failure() else Result.success()
    }
}
