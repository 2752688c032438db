package za.co.soltara.bassfishing.data;

import androidx.room.RoomDatabase$Callback;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import coil.util._Lifecycles;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt__CollectionsKt;

import za.co.soltara.bassfishing.data.entity.PicklistEntry;

/**
 * Runs only when Room first creates the database file. It seeds the picklist entries, the owner
 * profile and the retailer links.
 */
public final class SeedCallback extends RoomDatabase$Callback {
    public static final SeedCallback INSTANCE = new SeedCallback();

    @Override
    public final void onCreate(FrameworkSQLiteDatabase db) {
        // All seed rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back, so no partial seed remains.
        db.beginTransaction();
        try {
            long now = System.currentTimeMillis();
            List<PicklistEntry> picklistEntries = _Lifecycles.all();

            // One statement is reused for every row, and clearBindings resets it between rows.
            // active and seeded are always 1 for these rows.
            SupportSQLiteStatement stmt = db.compileStatement("INSERT INTO picklist_entries (kind, value, sortOrder, active, seeded) VALUES (?, ?, ?, 1, 1)");
            for (Object element : picklistEntries) {
                PicklistEntry entry = (PicklistEntry)element;
                stmt.clearBindings();
                stmt.bindString(1, entry.getKind());
                stmt.bindString(2, entry.getValue());
                stmt.bindLong(3, (long)entry.getSortOrder());
                stmt.executeInsert();
            }
            // The owner profile always gets id 1 with displayName 'Me', a NULL handle and crash
            // reports off. createdAt is the same timestamp read before the picklist loop.
            stmt = db.compileStatement("INSERT INTO owner_profile (id, displayName, handle, createdAt, crashReportsEnabled) VALUES (1, 'Me', NULL, ?, 0)");
            stmt.bindLong(1, now);
            stmt.executeInsert();
            seedRetailers(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Opens no transaction of its own. From onCreate its inserts commit or roll back with the rest
     * of the seed.
     */
    public static void seedRetailers(FrameworkSQLiteDatabase db) {
        SupportSQLiteStatement stmt = db.compileStatement("INSERT INTO retailer_links (label, urlTemplate, sortOrder, active) VALUES (?, ?, ?, 1)");
        // $query is stored literally in each template. Sort orders 0 and 1 keep the retailers in
        // list order.
        Iterable<Triple> retailers = CollectionsKt__CollectionsKt.listOf(new Triple[]{new Triple("AllOutAngling", "https://alloutangling.com/search?q=$query", 0), new Triple("Solomon's", "https://solomonsadventure.co.za/?s=$query", 1)});
        for (Object element : retailers) {
            Triple entry = (Triple)element;
            stmt.clearBindings();
            stmt.bindString(1, (String)entry.component1());
            stmt.bindString(2, (String)entry.component2());
            stmt.bindLong(3, (long)((Number)entry.component3()).intValue());
            stmt.executeInsert();
        }
    }
}
