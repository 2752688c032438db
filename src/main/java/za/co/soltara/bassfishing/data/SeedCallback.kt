/*
 * Fills a newly created database in one transaction: each seeded picklist entry, the single owner
 * profile row and the default retailer links. Room runs onCreate only when the database file is
 * first created, so an upgraded install gets none of this.
 */
package za.co.soltara.bassfishing.data

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

object SeedCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so a new database never keeps half the seed.
        db.beginTransaction()
        try {
            val now = System.currentTimeMillis()
            val picklistEntries = PicklistSeed.all()

            // Every row is stored active and with seeded = 1, which is what keeps retireCustom
            // from retiring these entries.
            var stmt = db.compileStatement("INSERT INTO picklist_entries (kind, value, sortOrder, active, seeded) VALUES (?, ?, ?, 1, 1)")
            for (entry in picklistEntries) {
                stmt.clearBindings()
                stmt.bindString(1, entry.kind)
                stmt.bindString(2, entry.value)
                stmt.bindLong(3, entry.sortOrder.toLong())
                stmt.executeInsert()
            }
            stmt.close()
            // The owner profile always has id 1, the name 'Me', no handle and crash reports off.
            stmt = db.compileStatement("INSERT INTO owner_profile (id, displayName, handle, createdAt, crashReportsEnabled) VALUES (1, 'Me', NULL, ?, 0)")
            stmt.bindLong(1, now)
            stmt.executeInsert()
            stmt.close()
            seedRetailers(db)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Opens no transaction of its own; from onCreate it runs inside that one.
     */
    @JvmStatic
    fun seedRetailers(db: SupportSQLiteDatabase) {
        val stmt = db.compileStatement("INSERT INTO retailer_links (label, urlTemplate, sortOrder, active) VALUES (?, ?, ?, 1)")
        val retailers = listOf(
            Triple("AllOutAngling", "https://alloutangling.com/search?q=\$query", 0),
            Triple("Solomon's", "https://solomonsadventure.co.za/?s=\$query", 1),
        )
        for ((label, urlTemplate, sortOrder) in retailers) {
            stmt.clearBindings()
            stmt.bindString(1, label)
            stmt.bindString(2, urlTemplate)
            stmt.bindLong(3, sortOrder.toLong())
            stmt.executeInsert()
        }
        stmt.close()
    }
}
