package za.co.soltara.bassfishing

import android.app.Application
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import za.co.soltara.bassfishing.core.InboxSyncWorker
import za.co.soltara.bassfishing.core.OsmTilePrefetchWorker
import za.co.soltara.bassfishing.core.OutboxDrainWorker
import za.co.soltara.bassfishing.core.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * Application entrypoint. Constructs the process-wide [ServiceLocator] on start.
 */
class BassFishingApp : Application(), Configuration.Provider {

    /** WorkManager initialises itself from this on first use (no start-up provider needed). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Assigned in onCreate before any activity or worker in this process reads it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var services: ServiceLocator

    override fun onCreate() {
        super.onCreate()
        // Must come before the enqueue calls below, because workers reach their dependencies
        // through this field.
        services = ServiceLocator(this)
        // Prefetch OSM basemap tiles once the network is connected.
        val osmTilePrefetcher = services.osmTilePrefetcher
        // KEEP ignores this request while a prefetch with the same name is still pending or
        // running. Once that prefetch has finished, the next app start enqueues another.
        WorkManager.getInstance(osmTilePrefetcher.context).enqueueUniqueWork(
            "osm-tile-prefetch-locations",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<OsmTilePrefetchWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )

        // Outbox drainer — runs periodically, but only when the network is connected, so anything
        // enqueued while offline is shipped once signal returns.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "bassbuddy-outbox-drain",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<OutboxDrainWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )

        // Inbox pull — same network constraint as the drainer. Drainer and puller are independent
        // workers so they can succeed/fail independently.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "bassbuddy-inbox-sync",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<InboxSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )
    }
}
