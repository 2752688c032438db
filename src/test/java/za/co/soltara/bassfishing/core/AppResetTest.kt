/*
 * Checks AppReset and PhotoService against the app's real database file under Robolectric, with a
 * fresh connection opened per test and closed afterwards. One test copies a picked file in as a
 * lure photo and checks where it lands and that its bytes are kept. The other adds a trip with two
 * catches, a catch photo and a hook photo, then runs wipeAll. It checks that the log tables are
 * empty, that the seeded tables keep their row counts, that both photo folders are empty, and that
 * new ids start again from 1.
 */
package za.co.soltara.bassfishing.core

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishingLocation

/** The reset and the photo folders it clears, filled through PhotoService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppResetTest {

    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val db: AppDatabase = openAppDatabase(ctx)

    @After
    fun tearDown() = db.close()

    /**
     * Runs a raw COUNT(*) through the open helper rather than a DAO, so any table can be counted;
     * the name is spliced into the SQL, so only the fixed names in this class go in.
     */
    private fun count(table: String): Int =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Rewrites the same picked.jpg in the cache dir on each call and returns its file Uri, which
     * the import calls read from.
     */
    private fun picked(): Uri = Uri.fromFile(File(ctx.cacheDir, "picked.jpg").apply { writeText("jpeg bytes") })

    @Test
    fun lurePhotoImportCopiesTheFileAndReturnsItsPath() = runBlocking {
        val path = PhotoService(ctx, db).importLurePhoto(picked(), 5)!!
        // The copy goes into a lure-photos folder under the app's external files dir, not into the
        // cache.
        assertEquals(File(ctx.getExternalFilesDir(null), "lure-photos"), File(path).parentFile)
        assertEquals("jpeg bytes", File(path).readText())
    }

    @Test
    fun resetEmptiesTheLogAndPhotosButKeepsTheSeedRows() = runBlocking {
        // Counted before any test data goes in, so these are the rows SeedCallback wrote when the
        // database was created.
        val seeded = listOf("picklist_entries", "owner_profile", "retailer_links").map(::count)
        val (catchId, _) = addTwoCatches(db)
        val photos = PhotoService(ctx, db)
        photos.importPhoto(picked(), catchId)
        photos.importHookPhoto(picked(), 1)

        AppReset(ctx, db).wipeAll()

        for (t in listOf("catch_photos", "catches", "trips", "lures", "locations", "conditions_snapshots")) assertEquals(t, 0, count(t))
        assertEquals(seeded, listOf("picklist_entries", "owner_profile", "retailer_links").map(::count))
        // list() returns null for a missing directory, so the non-null assertion also requires
        // that the wipe empties these folders rather than deleting them.
        assertTrue(listOf("photos", "hook-photos").all { File(ctx.getExternalFilesDir(null), it).list()!!.isEmpty() })
        // The id counters start again from 1.
        assertEquals(1L, db.locationDao().insert(FishingLocation(name = "Hartbeespoort", type = "dam", createdAt = 0, updatedAt = 0)))
    }
}
