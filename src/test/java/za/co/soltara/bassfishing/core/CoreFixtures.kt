/*
 * Shared setup for the core tests: opening the app's named database with its seeding callback and
 * every migration up to version 20, and adding one trip with two catches.
 */
package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.room.Room
import za.co.soltara.bassfishing.data.*
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip

/** The app's database file, opened as ServiceLocator opens it. */
fun openAppDatabase(ctx: Context): AppDatabase =
    Room.databaseBuilder(ctx, AppDatabase::class.java, "bassfishing.db")
        .addCallback(SeedCallback)
        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20)
        .build()

/** One trip on Vaal Dam with two catches on a Senko: one with a GPS fix, one without. */
suspend fun addTwoCatches(db: AppDatabase): List<Long> {
    // The location has a centroid but the trip links to it only by id; the catch coordinates below
    // are set on their own.
    val loc = db.locationDao().insert(FishingLocation(name = "Vaal Dam", type = "dam", centroidLat = -26.88, centroidLon = 28.12, createdAt = 0, updatedAt = 0))
    val trip = db.tripDao().insert(Trip(startAt = 1_700_000_000_000, locationId = loc, anglingMode = "boat", createdAt = 0, updatedAt = 0))
    val lure = db.lureDao().insert(Lure(displayName = "Senko, green pumpkin", action = "soft"))
    // Ids come back in insert order. The first catch has a length, coordinates and a note holding
    // quotes and a comma. The second has no length, no coordinates and no note.
    return listOf(
        db.catchDao().insert(FishCatch(tripId = trip, caughtAt = 1_700_000_600_000, species = "Largemouth", lengthCm = 42.0, lureId = lure,
            technique = "Wacky", catchLat = -26.881, catchLon = 28.125, notes = "by the \"wall\", deep", createdAt = 0, updatedAt = 0)),
        db.catchDao().insert(FishCatch(tripId = trip, caughtAt = 1_700_001_200_000, species = "Smallmouth", lureId = lure,
            technique = "Drop shot", createdAt = 0, updatedAt = 0)),
    )
}
