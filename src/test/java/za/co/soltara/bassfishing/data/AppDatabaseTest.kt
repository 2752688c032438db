/*
 * Opens AppDatabase from a named file, using the seed callback and the migration chain from 1 to
 * 20. The fresh-file test checks for version 20 and the seeded picklists, owner profile and
 * retailer links. The upgrade test first lets Room create a current file and closes it. With raw
 * SQLite it then reshapes catches and trips to their v15 form, drops two tables, inserts rows and
 * stamps version 15. Reopening through Room then runs migrations 15 to 20, after which the rows
 * and their new columns are checked.
 */
package za.co.soltara.bassfishing.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opening the database the way ServiceLocator does: fresh at v20 with seed rows, and from v15 up the chain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private var db: AppDatabase? = null

    private fun open(name: String): AppDatabase = Room.databaseBuilder(ctx, AppDatabase::class.java, name)
        .addCallback(SeedCallback)
        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20)
        .build()
        .also { db = it }

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun freshDatabaseOpensAtV20WithSeedRows() = runBlocking {
        val db = open("fresh.db")
        // Reading writableDatabase forces the file to be opened and created before its
        // user_version is read.
        assertEquals(20, db.openHelper.writableDatabase.version)
        // valuesFor is compared as an ordered list, so the seed order of the line types matters
        // here.
        assertEquals(listOf("Braid", "Mono", "Fluorocarbon"), db.picklistEntryDao().valuesFor("line_type"))
        assertEquals("Worm hook (offset)", db.picklistEntryDao().valuesFor("hook_style").first())
        assertEquals("Me", db.ownerProfileDao().find()?.displayName)
        assertEquals(listOf("AllOutAngling", "Solomon's"), db.retailerLinkDao().observeAll().first().map { it.label })
    }

    /**
     * v15 is the oldest version the tree's SQL describes whole: its trips table is the one 14→15
     * builds, and its catches still carry anglerId and the isPbAngler flags until 19→20.
     */
    @Test
    fun v15DatabaseUpgradesThroughTheChainKeepingRows() = runBlocking {
        // Creating the file through Room first leaves every table the test does not rewrite, such
        // as locations, lures and the owner profile, in the shape Room built.
        open("old.db").openHelper.writableDatabase
        // Closes the Room handle so raw SQLite can rewrite the same file without a second open
        // connection.
        db!!.close()
        SQLiteDatabase.openDatabase(ctx.getDatabasePath("old.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            for (t in listOf("catches", "trips", "public_links", "planned_trip_buddies")) old.execSQL("DROP TABLE $t")
            // Recreates trips with the columns that 14→15 gives it, including primaryAnglerId NOT
            // NULL. There is no relayTripId column, which the chain must add.
            old.execSQL(
                "CREATE TABLE trips (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, startAt INTEGER NOT NULL, endAt INTEGER, " +
                    "locationId INTEGER, launchLat REAL, launchLon REAL, primaryAnglerId INTEGER NOT NULL, anglingMode TEXT NOT NULL, " +
                    "accessSubspotId INTEGER, notes TEXT, meetPointNote TEXT, defaultRod TEXT, defaultReel TEXT, defaultLineId INTEGER, " +
                    "conditionsSnapshotId INTEGER, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, " +
                    "isLiveSharingEnabled INTEGER NOT NULL DEFAULT 0, isExternal INTEGER NOT NULL DEFAULT 0, " +
                    "externalOwnerHandle TEXT, externalTripId TEXT, externalWaterDisplay TEXT)",
            )
            // Recreates catches with the v15 columns: anglerId and the four isPbAngler* flags
            // still appear here instead of the isPb* names used later.
            old.execSQL(
                "CREATE TABLE catches (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tripId INTEGER NOT NULL, caughtAt INTEGER NOT NULL, " +
                    "anglerId INTEGER NOT NULL, species TEXT NOT NULL, lengthCm REAL, weightKg REAL, weightEstimated INTEGER NOT NULL, " +
                    "lureId INTEGER NOT NULL, lineId INTEGER, rodId INTEGER, hookId INTEGER, technique TEXT NOT NULL, structure TEXT, " +
                    "retrieveSpeed TEXT, waterClarity TEXT, depthM REAL, waterTempC REAL, catchLat REAL, catchLon REAL, " +
                    "conditionsSnapshotId INTEGER, anglingMode TEXT, hooksetLocation TEXT, released INTEGER NOT NULL, lureLost INTEGER NOT NULL, " +
                    "isPbAnglerGlobalLength INTEGER NOT NULL, isPbAnglerGlobalWeight INTEGER NOT NULL, isPbAnglerWaterLength INTEGER NOT NULL, " +
                    "isPbAnglerWaterWeight INTEGER NOT NULL, notes TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, " +
                    "shareState TEXT NOT NULL DEFAULT 'not_shared', gpsSharePrecision TEXT)",
            )
            // locations and lures were not rebuilt, so these rows go into the tables Room created.
            // Their ids of 1 are what the trip and catch below refer to.
            old.execSQL("INSERT INTO locations (id, name, type, createdAt, updatedAt) VALUES (1, 'Vaal Dam', 'Dam', 0, 0)")
            old.execSQL("INSERT INTO lures (id, displayName, action) VALUES (1, 'Senko', 'Soft-plastic')")
            // The trip id is fixed at 42 so that the relayTripId produced by the migrations can be
            // checked against it.
            old.execSQL("INSERT INTO trips (id, startAt, locationId, primaryAnglerId, anglingMode, createdAt, updatedAt) VALUES (42, 1000, 1, 1, 'Bank', 0, 0)")
            // The only PB flag set is isPbAnglerGlobalLength = 1, which is checked after migration
            // as isPbGlobalLength.
            old.execSQL(
                "INSERT INTO catches (tripId, caughtAt, anglerId, species, weightEstimated, lureId, technique, released, lureLost, " +
                    "isPbAnglerGlobalLength, isPbAnglerGlobalWeight, isPbAnglerWaterLength, isPbAnglerWaterWeight, createdAt, updatedAt) " +
                    "VALUES (42, 2000, 1, 'Largemouth', 0, 1, 'Texas rig', 1, 0, 1, 0, 0, 0, 0, 0)",
            )
            // Setting user_version to 15 makes Room treat the file as v15 on the next open and run
            // MIGRATION_15_16 through MIGRATION_19_20.
            old.version = 15
        }

        val db = open("old.db")
        assertEquals(20, db.openHelper.writableDatabase.version)
        val trip = db.tripDao().findById(42)!!
        // The expected relayTripId holds the trip id in its last group as hex, since 42 is 0x2a.
        assertEquals("00000000-0000-0000-0000-00000000002a", trip.relayTripId)
        val catch = db.catchDao().findAll().single()
        // The single migrated catch must still point at trip 42.
        assertEquals(42L, catch.tripId)
        assertTrue(catch.isPbGlobalLength)
        assertEquals("Senko", db.lureDao().findById(1)?.displayName)
        // The owner profile seeded when Room created the file must survive the raw rewrites and
        // every migration. Wrapping it in listOfNotNull turns a missing profile into a list
        // mismatch.
        assertEquals(listOf("Me"), listOfNotNull(db.ownerProfileDao().find()?.displayName))
    }
}
