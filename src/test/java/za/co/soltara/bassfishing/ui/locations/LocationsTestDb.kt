package za.co.soltara.bassfishing.ui.locations

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.room.Room
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import za.co.soltara.bassfishing.core.GeocoderService
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.prefs.UserPreferences

/** A seeded in-memory database, a LocationsViewModel on it, and rows for the locations tests. */
internal class LocationsTestDb(private val app: Application) {
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()
    val prefs = UserPreferences(app)
    val vm = LocationsViewModel(db, prefs, GeocoderService(app), LocationService(app))

    private val sql get() = db.openHelper.writableDatabase

    fun location(name: String, lat: Double? = null, lon: Double? = null): Long {
        sql.execSQL(
            "INSERT INTO locations (name, type, centroidLat, centroidLon, createdAt, updatedAt) VALUES (?, 'Dam', ?, ?, 0, 0)",
            arrayOf(name, lat, lon),
        )
        return lastId()
    }

    /** A trip at [locationId] with one catch of [weightKg] at [caughtAt] and a photo of it. */
    fun catchAt(locationId: Long, caughtAt: Long, weightKg: Double, photoPath: String): Long {
        sql.execSQL("INSERT INTO trips (startAt, locationId, anglingMode, createdAt, updatedAt) VALUES (?, ?, 'Bank', 0, 0)", arrayOf(caughtAt, locationId))
        val tripId = lastId()
        sql.execSQL("INSERT INTO lures (displayName, action) VALUES ('Senko', 'Soft-plastic')")
        val lureId = lastId()
        sql.execSQL(
            "INSERT INTO catches (tripId, caughtAt, species, weightKg, weightEstimated, lureId, technique, released, lureLost, " +
                "isPbGlobalLength, isPbGlobalWeight, isPbWaterLength, isPbWaterWeight, createdAt, updatedAt) " +
                "VALUES (?, ?, 'Largemouth', ?, 0, ?, 'Texas rig', 1, 0, 0, 0, 0, 0, 0, 0)",
            arrayOf(tripId, caughtAt, weightKg, lureId),
        )
        sql.execSQL("INSERT INTO catch_photos (catchId, storagePath, capturedAt) VALUES (?, ?, ?)", arrayOf(lastId(), photoPath, caughtAt))
        return tripId
    }

    private fun lastId(): Long = sql.query("SELECT last_insert_rowid()").use { it.moveToFirst(); it.getLong(0) }

    /** Location permission and a GPS fix for the location stand-in. */
    fun gpsFix(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }
}

/** Runs the main looper until [read] gives a value; Room works on its own threads meanwhile. */
internal fun <T : Any> awaitValue(read: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(10)
    }
    fail("timed out")
    throw AssertionError()
}
