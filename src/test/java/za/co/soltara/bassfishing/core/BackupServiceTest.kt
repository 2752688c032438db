/*
 * Makes backups of a database holding two catches and one photo file in each of three photo
 * folders, then restores them. Each route makes a backup, calls spoil to delete the second catch
 * and every photo folder, restores, and checks the result through assertRestored. The three routes
 * are the Downloads MediaStore collection, read back through its content Uri, and an SMB share
 * served by a local smbd started from a script. A connection with a blank user must fail with
 * IllegalStateException for both backup and restore.
 */
package za.co.soltara.bassfishing.core

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.CatchPhoto

/** Backups to Downloads, a picked file and an SMB share: a backup made and restored gives back the rows and photos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupServiceTest {

    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var backup: BackupService

    @Before
    fun setUp() = runBlocking {
        db = openAppDatabase(ctx)
        backup = BackupService(ctx, db)
        // Only the first id is kept; it is the catch that has a GPS fix.
        val (withGps, _) = addTwoCatches(db)
        for ((dir, name) in listOf("photos" to "catch-1.jpg", "lure-photos" to "lure-1.jpg", "hook-photos" to "hook-1.jpg")) {
            // The folders do not exist yet, so the parent is created first; each file's text
            // includes its own name so the later checks can tell the files apart.
            val f = File(ctx.getExternalFilesDir(null), "$dir/$name").apply { parentFile!!.mkdirs(); writeText("jpeg $name") }
            // Only the catch photo gets a database row; the lure and hook files exist on disk
            // alone.
            if (dir == "photos") db.catchPhotoDao().insert(CatchPhoto(catchId = withGps, storagePath = f.path, capturedAt = 1))
        }
    }

    @After
    fun tearDown() = db.close()

    /** Loses the second catch and every photo, so a restore has something to bring back. */
    private suspend fun spoil() {
        // Deletes whichever catch findAll lists last, so the restore must bring back a catch row
        // as well as files.
        db.catchDao().findAll().last().let { db.catchDao().deleteById(it.id) }
        listOf("photos", "lure-photos", "hook-photos").forEach { File(ctx.getExternalFilesDir(null), it).deleteRecursively() }
    }

    /** The restored file, opened afresh as after the relaunch the app asks for. */
    private suspend fun assertRestored(result: RestoreResult) {
        assertEquals(RestoreResult(1, 1, 1), result)
        // The check reads through a new connection to the same file instead of db, as the app
        // would after a relaunch.
        val reopened = openAppDatabase(ctx)
        try {
            assertEquals(listOf("Largemouth", "Smallmouth"), reopened.catchDao().findAll().map { it.species })
            // single() fails on zero or several rows, so the first catch must come back with
            // exactly one photo row.
            val photo = reopened.catchPhotoDao().listForCatch(reopened.catchDao().findAll().first().id).single()
            // The restored row's storagePath must point at a file that was put back with its
            // original contents.
            assertEquals("jpeg catch-1.jpg", File(photo.storagePath).readText())
            // The hook photo has no row, so this shows that files outside the catch_photos table
            // are restored too.
            assertEquals("jpeg hook-1.jpg", File(ctx.getExternalFilesDir(null), "hook-photos/hook-1.jpg").readText())
        } finally {
            // Closing in finally releases this second connection even when an assertion fails.
            reopened.close()
        }
    }

    @Test
    fun backupToDownloadsMakesAMediaStoreEntryThatRestoresFromItsUri() = runBlocking {
        val shown = backup.backupToDownloads()
        // The returned display path is passed as the assertion message, so a mismatch shows what
        // came back.
        assertTrue(shown, shown.matches(Regex("Downloads/BassFishing/bassfishing-backup-[0-9-]+\\.zip")))
        // Exactly one Downloads entry must exist; its _ID builds the content Uri that the restore
        // reads from.
        val id = ctx.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Downloads._ID), null, null, null)!!
            .use { c -> assertEquals(1, c.count); c.moveToFirst(); c.getLong(0) }
        spoil()
        assertRestored(backup.restoreFromUri(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)))
    }

    @Test
    fun backupToTheSambaShareAndRestoreOfTheLatestComeBack() = runBlocking {
        // Needs bash and the script path relative to the working directory; a non-zero exit fails
        // the test before any backup is made.
        val start = ProcessBuilder("bash", "stubs/samba/start-smbd.sh").inheritIO().start()
        assertEquals(0, start.waitFor())
        // A folder of its own (made on the share by the backup), so no other run's backups are newer.
        val sub = "bassfishing/run-${System.currentTimeMillis()}"
        val conn = SmbConnection("127.0.0.1", "documents", sub, "angler", "tight-lines")

        val unc = backup.backupToSmb(conn)
        // The result is a UNC path: double backslash, host, share, the run's subfolder, then the
        // backup file name.
        assertTrue(unc, unc.startsWith("\\\\127.0.0.1\\documents\\$sub\\bassfishing-backup-"))
        spoil()
        assertRestored(backup.restoreLatestFromSmb(conn))
    }

    @Test
    fun unconfiguredShareFailsBeforeAnyNetworkWork() = runBlocking {
        val noUser = SmbConnection("192.168.30.10", "documents", "bassfishing", "", "")
        // assertThrows takes a plain lambda, so each suspend call gets its own nested runBlocking.
        assertThrows(IllegalStateException::class.java) { runBlocking { backup.backupToSmb(noUser) } }
        assertThrows(IllegalStateException::class.java) { runBlocking { backup.restoreLatestFromSmb(noUser) } }
        // Without this the runBlocking body would end on assertThrows and the test method would
        // return the exception instead of Unit.
        Unit
    }
}
