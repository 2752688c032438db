/*
 * Erases all user data in one suspending call on the IO dispatcher. Rows of the domain tables are
 * deleted inside a single Room transaction, and then the files in three photo directories under
 * the app's external files directory are removed.
 */
package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import za.co.soltara.bassfishing.data.AppDatabase

/**
 * Wipes every domain table and every stored catch, lure and hook photo file. Not reversible.
 */
class AppReset(private val context: Context, private val db: AppDatabase) {

    suspend fun wipeAll() {
        withContext(Dispatchers.IO) {
            // With one transaction, a failure part-way rolls back every delete. The exception then
            // propagates, so the photo files below are only touched once all row deletes have
            // committed.
            db.withTransaction {
                val sqlite = db.openHelper.writableDatabase
                sqlite.execSQL("DELETE FROM catch_photos")
                sqlite.execSQL("DELETE FROM catches")
                sqlite.execSQL("DELETE FROM trips")
                sqlite.execSQL("DELETE FROM planned_trips")
                sqlite.execSQL("DELETE FROM shopping_list_items")
                sqlite.execSQL("DELETE FROM conditions_snapshots")
                sqlite.execSQL("DELETE FROM rods")
                sqlite.execSQL("DELETE FROM lures")
                sqlite.execSQL("DELETE FROM lines")
                sqlite.execSQL("DELETE FROM hooks")
                sqlite.execSQL("DELETE FROM location_amenities")
                sqlite.execSQL("DELETE FROM subspots")
                sqlite.execSQL("DELETE FROM locations")
                // Deleting a table's row from sqlite_sequence restarts its AUTOINCREMENT ids. A
                // table without AUTOINCREMENT has no row there, so naming it here matches nothing.
                sqlite.execSQL(
                    "DELETE FROM sqlite_sequence WHERE name IN (" +
                        "'catch_photos','catches','trips','planned_trips','shopping_list_items'," +
                        "'conditions_snapshots','rods','lures','lines','hooks','subspots','locations'" +
                        ")",
                )
            }

            // Photos aren't in the DB — they're stored as files under the app's external files directory.
            File(context.getExternalFilesDir(null), "photos").listFiles()?.forEach { it.delete() }
            // listFiles() gives null for a missing directory, and ?. then skips it. Only direct
            // entries are deleted, and the Boolean from each delete() is ignored, so a file that
            // can't be removed stays without an error.
            File(context.getExternalFilesDir(null), "lure-photos").listFiles()?.forEach { it.delete() }
            File(context.getExternalFilesDir(null), "hook-photos").listFiles()?.forEach { it.delete() }
        }
    }
}
