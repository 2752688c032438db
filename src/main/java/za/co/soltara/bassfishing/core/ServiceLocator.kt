/*
 * Builds every app-wide service once, eagerly, from the application context when the locator is
 * constructed. The single Room database is passed to each persistence-backed service, and one
 * relay session is shared by the relay client and the buddies repository. Kotlin runs property
 * initializers and the init block in textual order, so a dependency must be declared above
 * whatever uses it. Construction also creates the trip-reminder notification channel, and
 * `pendingMapsShare` holds an incoming maps share until something handles it.
 */
package za.co.soltara.bassfishing.core

import android.content.Context
import android.os.Build
import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.MIGRATION_1_2
import za.co.soltara.bassfishing.data.MIGRATION_2_3
import za.co.soltara.bassfishing.data.MIGRATION_3_4
import za.co.soltara.bassfishing.data.MIGRATION_4_5
import za.co.soltara.bassfishing.data.MIGRATION_5_6
import za.co.soltara.bassfishing.data.MIGRATION_6_7
import za.co.soltara.bassfishing.data.MIGRATION_7_8
import za.co.soltara.bassfishing.data.MIGRATION_8_9
import za.co.soltara.bassfishing.data.MIGRATION_9_10
import za.co.soltara.bassfishing.data.MIGRATION_10_11
import za.co.soltara.bassfishing.data.MIGRATION_11_12
import za.co.soltara.bassfishing.data.MIGRATION_12_13
import za.co.soltara.bassfishing.data.MIGRATION_13_14
import za.co.soltara.bassfishing.data.MIGRATION_14_15
import za.co.soltara.bassfishing.data.MIGRATION_15_16
import za.co.soltara.bassfishing.data.MIGRATION_16_17
import za.co.soltara.bassfishing.data.MIGRATION_17_18
import za.co.soltara.bassfishing.data.MIGRATION_18_19
import za.co.soltara.bassfishing.data.MIGRATION_19_20
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession

/** Minimal manual-DI container. */
class ServiceLocator(applicationContext: Context) {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
     * scope. With no dispatcher given, `launch` here runs on Dispatchers.Default unless the caller
     * names another.
     */
    val appScope = CoroutineScope(SupervisorJob())

    /**
     * The migrations chain from schema 1 up to 20. Room applies them in sequence when it opens an
     * older file, so an upgrade from version 3 runs 3_4 through 19_20. A missing link makes the
     * open fail because no fallback is configured.
     */
    val database: AppDatabase = Room.databaseBuilder(
        applicationContext,
        AppDatabase::class.java,
        "bassfishing.db",
    )
        .addCallback(SeedCallback)
        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20)
        .build()

    /**
     * Each of these services holds only the application context, so it can live as long as the
     * locator.
     */
    val userPreferences: UserPreferences = UserPreferences(applicationContext)
    val geocoderService: GeocoderService = GeocoderService(applicationContext)

    val locationService: LocationService = LocationService(applicationContext)

    val conditionsSnapshotService: ConditionsSnapshotService =
        ConditionsSnapshotService(WeatherClient())
    val mapsShareParser: MapsShareParser = MapsShareParser(geocoderService)
    val photoService: PhotoService = PhotoService(applicationContext, database)
    val patternHintEngine: PatternHintEngine = PatternHintEngine(database)
    val backupService: BackupService = BackupService(applicationContext, database)
    val appReset: AppReset = AppReset(applicationContext, database)
    val tripReminderScheduler: TripReminderScheduler = TripReminderScheduler(applicationContext)
    val osmTilePrefetcher: OsmTilePrefetcher = OsmTilePrefetcher(applicationContext)
    val gpxExporter: GpxExporter = GpxExporter(database)
    val csvExporter: CsvExporter = CsvExporter(database)
    /**
     * This must come before the relay client and the buddies repository, which both receive this
     * same session instance.
     */
    val relaySession: RelaySession = RelaySession(applicationContext)
    val relayClient: RelayClient = RelayClient(relaySession)
    val buddiesRepository: BuddiesRepository =
        BuddiesRepository(database, relayClient, relaySession, applicationContext.cacheDir)

    val backgroundLocationScheduler = BackgroundLocationScheduler(applicationContext)

    init {
        // Ensure the trip-reminder notification channel exists before any
        // worker fires.
        TripReminderWorker.ensureChannel(applicationContext)
    }

    /** Maps share waiting to be handled; `null` when there is none. */
    val pendingMapsShare: kotlinx.coroutines.flow.MutableStateFlow<PlaceMatch?> =
        kotlinx.coroutines.flow.MutableStateFlow(null)

    /**
     * True when the app was installed by the F-Droid client. If the package
     * manager query fails we assume `false`.
     */
    val isFDroidInstall: Boolean = runCatching {
        // A package-manager exception, such as an unknown package name, is caught by runCatching
        // and yields false.
        val pm = applicationContext.packageManager
        // API 30 and later read the installer from the install-source info, and older versions use
        // the deprecated direct lookup.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(applicationContext.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(applicationContext.packageName)
        }
        // Sideloaded installs report a null installer, which compares as false.
        installer == "org.fdroid.fdroid"
    }.getOrDefault(false)
}
