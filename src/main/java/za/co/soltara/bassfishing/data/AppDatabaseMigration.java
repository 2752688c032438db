/*
 * Applies one step of the app's SQLite schema upgrade under Room. Each instance carries a start
 * and end version for Room, plus a migrationIndex that selects one block of SQL in migrate. The
 * blocks add columns with ALTER TABLE, create tables and indexes, and seed lookup rows into
 * retailer_links and picklist_entries. Tables whose columns or foreign keys change are rebuilt by
 * copying rows into a *_new table, dropping the old one and renaming. Each block assumes that the
 * tables it alters, copies from or references already exist in the shape other blocks left them,
 * so the versions paired with each index decide the order in which blocks must run.
 */
package za.co.soltara.bassfishing.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.util.Iterator;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Room looks up an instance by its version pair and then calls migrate; the class holds no state
 * beyond the selector set in the constructor.
 */
public final class AppDatabaseMigration extends Migration {
    /**
     * Chooses the switch case in migrate and is independent of the two versions. Values 0 to 17
     * have their own case, and any other value, negative ones included, runs the default block.
     */
    public final int migrationIndex;

    /**
     * Hands the version pair to Room's Migration, which uses it to pick this object when upgrading
     * a database from startVersion to endVersion; migrationIndex alone decides which SQL then
     * runs.
     */
    public AppDatabaseMigration(int startVersion, int endVersion, int migrationIndex) {
        super(startVersion, endVersion);
        this.migrationIndex = migrationIndex;
    }

    /**
     * Runs the statements of one case in order and returns. No statement here catches SQL errors,
     * so any failure in a case propagates to Room.
     */
    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Shared by case 3, where it walks the retailer seed triples, and by the default case,
        // where it walks the hook style names.
        Iterator seedIterator;
        Iterator amenityIterator;
        // One shared class serves every version step; migrationIndex picks which schema changes to run.
        switch (this.migrationIndex) {
            // Adds stock tracking to lures, a lost flag to catches and spec fields to lines, then
            // creates the shopping list table.
            case 0:
                // SQLite only accepts an added NOT NULL column when it has a non-null default, so
                // every existing lure gets 1 for both quantityOnHand and lowStockThreshold.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lures ADD COLUMN quantityOnHand INTEGER NOT NULL DEFAULT 1");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lures ADD COLUMN lowStockThreshold INTEGER NOT NULL DEFAULT 1");
                // Every existing catch starts with lureLost 0.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE catches ADD COLUMN lureLost INTEGER NOT NULL DEFAULT 0");
                // The three line spec columns are nullable, so existing lines read null until a
                // value is written.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lines ADD COLUMN breakingStrengthKg REAL DEFAULT NULL");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lines ADD COLUMN diameterMm REAL DEFAULT NULL");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lines ADD COLUMN spoolMetres INTEGER DEFAULT NULL");
                // ON DELETE SET NULL keeps a shopping list item when its lure row is deleted,
                // leaving lureId null. IF NOT EXISTS lets this statement pass if the table is
                // already there.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS shopping_list_items (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    description TEXT NOT NULL,\n    lureId INTEGER,\n    autoSuggested INTEGER NOT NULL DEFAULT 0,\n    purchased INTEGER NOT NULL DEFAULT 0,\n    createdAt INTEGER NOT NULL,\n    FOREIGN KEY(lureId) REFERENCES lures(id) ON DELETE SET NULL\n)");
                // The lureId index backs the foreign key lookups, and the purchased index backs
                // filtering on that flag.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_lureId ON shopping_list_items(lureId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_purchased ON shopping_list_items(purchased)");
                return;
            // Rebuilds lures to add requiresHook and currentHookId, with a foreign key to hooks,
            // using the create, copy, drop, rename sequence that later cases repeat.
            case 1:
                frameworkSQLiteDatabase.execSQL("CREATE TABLE lures_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    brand TEXT,\n    model TEXT,\n    displayName TEXT NOT NULL,\n    colour TEXT,\n    weightG REAL,\n    action TEXT NOT NULL,\n    quantityOnHand INTEGER NOT NULL DEFAULT 1,\n    lowStockThreshold INTEGER NOT NULL DEFAULT 1,\n    acquiredAt TEXT,\n    costZar REAL,\n    active INTEGER NOT NULL DEFAULT 1,\n    notes TEXT,\n    photoPath TEXT,\n    requiresHook INTEGER NOT NULL DEFAULT 0,\n    currentHookId INTEGER,\n    FOREIGN KEY(currentHookId) REFERENCES hooks(id) ON DELETE SET NULL\n)");
                // requiresHook is derived from action: a lure whose action is 'Soft-plastic' or
                // 'Dropshot' gets 1, and any other action, for example 'Crankbait', gets 0.
                // currentHookId starts null for every row. Ids are copied as they are, so catches
                // and shopping items that point at lures still match.
                frameworkSQLiteDatabase.execSQL("INSERT INTO lures_new (\n    id, brand, model, displayName, colour, weightG, action,\n    quantityOnHand, lowStockThreshold, acquiredAt, costZar,\n    active, notes, photoPath, requiresHook, currentHookId\n)\nSELECT\n    id, brand, model, displayName, colour, weightG, action,\n    quantityOnHand, lowStockThreshold, acquiredAt, costZar,\n    active, notes, photoPath,\n    CASE WHEN action IN ('Soft-plastic', 'Dropshot') THEN 1 ELSE 0 END,\n    NULL\nFROM lures");
                // The drop must come after the copy, because from here on the rows exist only in
                // lures_new. The rename gives the rebuilt table the name that other tables'
                // foreign keys use.
                frameworkSQLiteDatabase.execSQL("DROP TABLE lures");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lures_new RENAME TO lures");
                // Dropping the old table also dropped its indexes, so the index on the new foreign
                // key column is created on the renamed table.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_lures_currentHookId ON lures(currentHookId)");
                return;
            // Rebuilds catches to add hookId with a foreign key to hooks. The other columns and
            // their foreign keys are written out again in the new table.
            case 2:
                frameworkSQLiteDatabase.execSQL("CREATE TABLE catches_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    tripId INTEGER NOT NULL,\n    caughtAt INTEGER NOT NULL,\n    anglerId INTEGER NOT NULL,\n    species TEXT NOT NULL,\n    lengthCm REAL,\n    weightKg REAL,\n    weightEstimated INTEGER NOT NULL,\n    lureId INTEGER NOT NULL,\n    lineId INTEGER,\n    rodId INTEGER,\n    hookId INTEGER,\n    technique TEXT NOT NULL,\n    structure TEXT,\n    retrieveSpeed TEXT,\n    waterClarity TEXT,\n    depthM REAL,\n    waterTempC REAL,\n    catchLat REAL,\n    catchLon REAL,\n    conditionsSnapshotId INTEGER,\n    anglingMode TEXT,\n    hooksetLocation TEXT,\n    released INTEGER NOT NULL,\n    lureLost INTEGER NOT NULL,\n    isPbAnglerGlobalLength INTEGER NOT NULL,\n    isPbAnglerGlobalWeight INTEGER NOT NULL,\n    isPbAnglerWaterLength INTEGER NOT NULL,\n    isPbAnglerWaterWeight INTEGER NOT NULL,\n    notes TEXT,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    FOREIGN KEY(tripId) REFERENCES trips(id) ON DELETE CASCADE,\n    FOREIGN KEY(anglerId) REFERENCES anglers(id) ON DELETE RESTRICT,\n    FOREIGN KEY(lureId) REFERENCES lures(id) ON DELETE RESTRICT,\n    FOREIGN KEY(lineId) REFERENCES lines(id) ON DELETE SET NULL,\n    FOREIGN KEY(rodId) REFERENCES rods(id) ON DELETE SET NULL,\n    FOREIGN KEY(hookId) REFERENCES hooks(id) ON DELETE SET NULL,\n    FOREIGN KEY(conditionsSnapshotId) REFERENCES conditions_snapshots(id) ON DELETE SET NULL\n)");
                // The SELECT supplies NULL in the hookId position, so no existing catch is linked
                // to a hook. Ids and all other values copy across by position.
                frameworkSQLiteDatabase.execSQL("INSERT INTO catches_new (\n    id, tripId, caughtAt, anglerId, species, lengthCm, weightKg, weightEstimated,\n    lureId, lineId, rodId, hookId, technique, structure, retrieveSpeed, waterClarity,\n    depthM, waterTempC, catchLat, catchLon, conditionsSnapshotId, anglingMode,\n    hooksetLocation, released, lureLost,\n    isPbAnglerGlobalLength, isPbAnglerGlobalWeight,\n    isPbAnglerWaterLength, isPbAnglerWaterWeight,\n    notes, createdAt, updatedAt\n)\nSELECT\n    id, tripId, caughtAt, anglerId, species, lengthCm, weightKg, weightEstimated,\n    lureId, lineId, rodId, NULL, technique, structure, retrieveSpeed, waterClarity,\n    depthM, waterTempC, catchLat, catchLon, conditionsSnapshotId, anglingMode,\n    hooksetLocation, released, lureLost,\n    isPbAnglerGlobalLength, isPbAnglerGlobalWeight,\n    isPbAnglerWaterLength, isPbAnglerWaterWeight,\n    notes, createdAt, updatedAt\nFROM catches");
                // Rows now live only in catches_new. After the rename, catches keeps its name for
                // the foreign keys of other tables.
                frameworkSQLiteDatabase.execSQL("DROP TABLE catches");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE catches_new RENAME TO catches");
                // Every catches index is recreated because DROP TABLE removed them along with the
                // old table. That includes the two-column (anglerId, species) index.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_tripId ON catches(tripId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_anglerId ON catches(anglerId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_lureId ON catches(lureId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_lineId ON catches(lineId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_rodId ON catches(rodId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_hookId ON catches(hookId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_conditionsSnapshotId ON catches(conditionsSnapshotId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_caughtAt ON catches(caughtAt)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_anglerId_species ON catches(anglerId, species)");
                return;
            // Creates retailer_links and seeds two rows through one compiled insert statement.
            case 3:
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS retailer_links (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    label TEXT NOT NULL,\n    urlTemplate TEXT NOT NULL,\n    sortOrder INTEGER NOT NULL DEFAULT 0,\n    active INTEGER NOT NULL DEFAULT 1\n)");
                // The compiled statement is reused for each seed row. Because active is fixed at 1
                // in the SQL, only label, URL template and sort order are bound.
                SupportSQLiteStatement insertStatement = frameworkSQLiteDatabase.compileStatement("INSERT INTO retailer_links (label, urlTemplate, sortOrder, active) VALUES (?, ?, ?, 1)");
                try {
                // Two seeds with sortOrder 0 and 1. Each URL template keeps its $query placeholder
                // as literal text in the stored row.
                seedIterator = CollectionsKt.listOf((Object[]) new Triple[]{new Triple("AllOutAngling", "https://alloutangling.com/search?q=$query", 0), new Triple("Solomon's", "https://solomonsadventure.co.za/?s=$query", 1)}).iterator();
                while (seedIterator.hasNext()) {
                    Triple triple = (Triple) seedIterator.next();
                    String label = (String) triple.component1();
                    String urlTemplate = (String) triple.component2();
                    // The Triple holds the sort order as a boxed Integer, so it is read through
                    // Number and converted to int for bindLong.
                    int sortOrder = ((Number) triple.component3()).intValue();
                    // Clearing the bindings before each row keeps values from the previous row
                    // from carrying into this one.
                    insertStatement.clearBindings();
                    insertStatement.bindString(1, label);
                    insertStatement.bindString(2, urlTemplate);
                    insertStatement.bindLong(3, sortOrder);
                    // Runs the statement once with the current bindings, adding one row per
                    // triple, two in all.
                    insertStatement.executeInsert();
                }
                } finally {
                    // Closing the statement in finally releases it even when a bind or insert
                    // throws; that exception still leaves the method after the close.
                    try {
                        insertStatement.close();
                    } catch (IOException ignored) {
                        // Nothing more to release if closing the statement fails.
                    }
                }
                return;
            // Creates the owner profile, the buddy and trip buddy tables, and the outbox and inbox
            // queues, then adds sharing columns to trips and catches.
            case 4:
                // id has no AUTOINCREMENT, and both inserts that follow target id 1.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS owner_profile (\n    id INTEGER PRIMARY KEY NOT NULL,\n    displayName TEXT NOT NULL,\n    handle TEXT,\n    createdAt INTEGER NOT NULL,\n    crashReportsEnabled INTEGER NOT NULL DEFAULT 0\n)");
                // Copies the lowest-id angler flagged isOwner into row 1, with no handle and crash
                // reports off. If no angler is flagged, the SELECT yields no rows and nothing is
                // inserted.
                frameworkSQLiteDatabase.execSQL("INSERT OR IGNORE INTO owner_profile (id, displayName, handle, createdAt, crashReportsEnabled)\nSELECT 1, displayName, NULL, createdAt, 0\nFROM anglers WHERE isOwner = 1\nORDER BY id ASC LIMIT 1");
                // Fallback when the copy above found no owner: row 1 is created with display name
                // 'Me' and the current time. If row 1 already exists, OR IGNORE skips this insert,
                // so it must run after the copy. The timestamp is joined into the SQL as a
                // literal, and trimIndent only strips the shared leading whitespace.
                frameworkSQLiteDatabase.execSQL(StringsKt.trimIndent("\n            INSERT OR IGNORE INTO owner_profile (id, displayName, handle, createdAt, crashReportsEnabled)\n            VALUES (1, 'Me', NULL, " + System.currentTimeMillis() + ", 0)\n            "));
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS buddy_profile (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    handle TEXT NOT NULL,\n    displayName TEXT NOT NULL,\n    localAlias TEXT,\n    addedAt INTEGER NOT NULL,\n    lastSeenAt INTEGER,\n    active INTEGER NOT NULL DEFAULT 1\n)");
                // The unique index stops two buddy profiles from sharing a handle. An insert with
                // a repeated handle fails unless it uses a conflict clause.
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_buddy_profile_handle` ON `buddy_profile` (`handle`)");
                // buddyId and freeTextName are both nullable, so a participant can be a linked
                // profile or a typed name. Deleting a trip deletes its rows here, while deleting a
                // buddy profile only nulls buddyId.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS trip_buddy (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    tripId INTEGER NOT NULL,\n    buddyId INTEGER,\n    freeTextName TEXT,\n    inviteStatus TEXT,\n    inviteSentAt INTEGER,\n    respondedAt INTEGER,\n    FOREIGN KEY(tripId) REFERENCES trips(id) ON DELETE CASCADE,\n    FOREIGN KEY(buddyId) REFERENCES buddy_profile(id) ON DELETE SET NULL\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_buddy_tripId` ON `trip_buddy` (`tripId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_buddy_buddyId` ON `trip_buddy` (`buddyId`)");
                // New outbox rows start in state 'pending' with retryCount 0. The state index that
                // follows serves lookups by state.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS outbox_items (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    kind TEXT NOT NULL,\n    targetBuddyHandlesJson TEXT NOT NULL,\n    payloadJson TEXT NOT NULL,\n    photoBlobPath TEXT,\n    createdAt INTEGER NOT NULL,\n    state TEXT NOT NULL DEFAULT 'pending',\n    lastAttemptAt INTEGER,\n    retryCount INTEGER NOT NULL DEFAULT 0,\n    publicUrl TEXT\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_outbox_items_state` ON `outbox_items` (`state`)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS inbox_items (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    relayItemId TEXT NOT NULL,\n    fromHandle TEXT NOT NULL,\n    kind TEXT NOT NULL,\n    payloadJson TEXT NOT NULL,\n    photoUrl TEXT,\n    tripId TEXT,\n    receivedAt INTEGER NOT NULL,\n    isRead INTEGER NOT NULL DEFAULT 0,\n    handled INTEGER NOT NULL DEFAULT 0\n)");
                // A unique relayItemId keeps the same relay item from being stored twice. A
                // repeated id either fails on the constraint or is skipped under OR IGNORE.
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inbox_items_relayItemId` ON `inbox_items` (`relayItemId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_inbox_items_receivedAt` ON `inbox_items` (`receivedAt`)");
                // Through these defaults, existing trips have live sharing off and are not
                // external. The three external text columns stay null.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN isLiveSharingEnabled INTEGER NOT NULL DEFAULT 0");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN isExternal INTEGER NOT NULL DEFAULT 0");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN externalOwnerHandle TEXT");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN externalTripId TEXT");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN externalWaterDisplay TEXT");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_isExternal` ON `trips` (`isExternal`)");
                // Every existing catch starts in share state 'not_shared', and its GPS share
                // precision stays null.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE catches ADD COLUMN shareState TEXT NOT NULL DEFAULT 'not_shared'");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE catches ADD COLUMN gpsSharePrecision TEXT");
                return;
            // Rebuilds trips to add meetPointNote, keeping the foreign keys on location, primary
            // angler, subspot, default line and conditions snapshot.
            case 5:
                frameworkSQLiteDatabase.execSQL("CREATE TABLE trips_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    startAt INTEGER NOT NULL,\n    endAt INTEGER,\n    locationId INTEGER,\n    launchLat REAL,\n    launchLon REAL,\n    primaryAnglerId INTEGER NOT NULL,\n    anglingMode TEXT NOT NULL,\n    accessSubspotId INTEGER,\n    notes TEXT,\n    meetPointNote TEXT,\n    defaultRod TEXT,\n    defaultReel TEXT,\n    defaultLineId INTEGER,\n    conditionsSnapshotId INTEGER,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    isLiveSharingEnabled INTEGER NOT NULL DEFAULT 0,\n    isExternal INTEGER NOT NULL DEFAULT 0,\n    externalOwnerHandle TEXT,\n    externalTripId TEXT,\n    externalWaterDisplay TEXT,\n    FOREIGN KEY (locationId) REFERENCES locations(id) ON DELETE RESTRICT,\n    FOREIGN KEY (primaryAnglerId) REFERENCES anglers(id) ON DELETE RESTRICT,\n    FOREIGN KEY (accessSubspotId) REFERENCES subspots(id) ON DELETE SET NULL,\n    FOREIGN KEY (defaultLineId) REFERENCES lines(id) ON DELETE SET NULL,\n    FOREIGN KEY (conditionsSnapshotId) REFERENCES conditions_snapshots(id) ON DELETE SET NULL\n)");
                // The SELECT supplies NULL in the meetPointNote position. Every other column,
                // including the sharing fields from case 4, is copied, so trips must already have
                // those columns.
                frameworkSQLiteDatabase.execSQL("INSERT INTO trips_new (\n    id, startAt, endAt, locationId, launchLat, launchLon, primaryAnglerId, anglingMode,\n    accessSubspotId, notes, meetPointNote, defaultRod, defaultReel, defaultLineId,\n    conditionsSnapshotId, createdAt, updatedAt, isLiveSharingEnabled, isExternal,\n    externalOwnerHandle, externalTripId, externalWaterDisplay\n)\nSELECT\n    id, startAt, endAt, locationId, launchLat, launchLon, primaryAnglerId, anglingMode,\n    accessSubspotId, notes, NULL, defaultRod, defaultReel, defaultLineId,\n    conditionsSnapshotId, createdAt, updatedAt, isLiveSharingEnabled, isExternal,\n    externalOwnerHandle, externalTripId, externalWaterDisplay\nFROM trips");
                frameworkSQLiteDatabase.execSQL("DROP TABLE trips");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips_new RENAME TO trips");
                // The indexes were dropped with the old table. Recreating them here includes
                // index_trips_isExternal, which case 4 had added.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_locationId` ON `trips` (`locationId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_primaryAnglerId` ON `trips` (`primaryAnglerId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_accessSubspotId` ON `trips` (`accessSubspotId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_defaultLineId` ON `trips` (`defaultLineId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_conditionsSnapshotId` ON `trips` (`conditionsSnapshotId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_startAt` ON `trips` (`startAt`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_isExternal` ON `trips` (`isExternal`)");
                return;
            case 6:
                // Nullable, so existing trips read null.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN remoteStartedAt INTEGER");
                return;
            case 7:
                // Each public link belongs to one catch and is deleted with it.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS public_links (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    catchId INTEGER NOT NULL,\n    shortId TEXT NOT NULL,\n    url TEXT NOT NULL,\n    createdAt INTEGER NOT NULL,\n    expiresAt TEXT,\n    revokedAt INTEGER,\n    FOREIGN KEY(catchId) REFERENCES catches(id) ON DELETE CASCADE\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_public_links_catchId` ON `public_links` (`catchId`)");
                // The unique index allows each shortId to appear on only one link.
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_public_links_shortId` ON `public_links` (`shortId`)");
                return;
            case 8:
                // Existing trips get background live sharing off from the default.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN bgLiveSharingEnabled INTEGER NOT NULL DEFAULT 0");
                return;
            case 9:
                // Adds relayTripId, fills it for existing trips from their ids, then creates
                // planned_trip_buddies.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips ADD COLUMN relayTripId TEXT");
                // The id is formatted as 16 hex digits and split into a 4-digit and a 12-digit
                // part after a fixed prefix. For id 1 the hex is '0000000000000001', which gives
                // '00000000-0000-0000-0000-000000000001'; id 255 ends in '0000000000ff'. Only rows
                // still null are touched, and after the ADD COLUMN that is every row.
                frameworkSQLiteDatabase.execSQL("UPDATE trips SET relayTripId = '00000000-0000-0000-' || substr(printf('%016x', id), 1, 4) || '-' || substr(printf('%016x', id), 5, 12) WHERE relayTripId IS NULL");
                // Mirrors trip_buddy but hangs off planned_trips. Deleting a plan deletes its
                // buddy rows, and deleting a profile nulls buddyId.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS planned_trip_buddies (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    plannedTripId INTEGER NOT NULL,\n    buddyId INTEGER,\n    freeTextName TEXT,\n    inviteStatus TEXT,\n    inviteSentAt INTEGER,\n    respondedAt INTEGER,\n    FOREIGN KEY(plannedTripId) REFERENCES planned_trips(id) ON DELETE CASCADE,\n    FOREIGN KEY(buddyId) REFERENCES buddy_profile(id) ON DELETE SET NULL\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trip_buddies_plannedTripId` ON `planned_trip_buddies` (`plannedTripId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trip_buddies_buddyId` ON `planned_trip_buddies` (`buddyId`)");
                return;
            case 10:
                // Rebuilds catches without anglerId and its foreign key to anglers. The four
                // isPbAngler flags are renamed to isPb, and shareState and gpsSharePrecision are
                // kept.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE catches_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    tripId INTEGER NOT NULL,\n    caughtAt INTEGER NOT NULL,\n    species TEXT NOT NULL,\n    lengthCm REAL,\n    weightKg REAL,\n    weightEstimated INTEGER NOT NULL,\n    lureId INTEGER NOT NULL,\n    lineId INTEGER,\n    rodId INTEGER,\n    hookId INTEGER,\n    technique TEXT NOT NULL,\n    structure TEXT,\n    retrieveSpeed TEXT,\n    waterClarity TEXT,\n    depthM REAL,\n    waterTempC REAL,\n    catchLat REAL,\n    catchLon REAL,\n    conditionsSnapshotId INTEGER,\n    anglingMode TEXT,\n    hooksetLocation TEXT,\n    released INTEGER NOT NULL,\n    lureLost INTEGER NOT NULL,\n    isPbGlobalLength INTEGER NOT NULL,\n    isPbGlobalWeight INTEGER NOT NULL,\n    isPbWaterLength INTEGER NOT NULL,\n    isPbWaterWeight INTEGER NOT NULL,\n    notes TEXT,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    shareState TEXT NOT NULL DEFAULT 'not_shared',\n    gpsSharePrecision TEXT,\n    FOREIGN KEY(tripId) REFERENCES trips(id) ON DELETE CASCADE,\n    FOREIGN KEY(lureId) REFERENCES lures(id) ON DELETE RESTRICT,\n    FOREIGN KEY(lineId) REFERENCES lines(id) ON DELETE SET NULL,\n    FOREIGN KEY(rodId) REFERENCES rods(id) ON DELETE SET NULL,\n    FOREIGN KEY(hookId) REFERENCES hooks(id) ON DELETE SET NULL,\n    FOREIGN KEY(conditionsSnapshotId) REFERENCES conditions_snapshots(id) ON DELETE SET NULL\n)");
                // The copy maps by position: each isPbAngler column in the SELECT lands in the
                // isPb column at the same place in the insert list, so the two lists must stay
                // aligned. The source table must still have the isPbAngler names and the share
                // columns.
                frameworkSQLiteDatabase.execSQL("INSERT INTO catches_new (\n    id, tripId, caughtAt, species, lengthCm, weightKg, weightEstimated,\n    lureId, lineId, rodId, hookId, technique, structure, retrieveSpeed, waterClarity,\n    depthM, waterTempC, catchLat, catchLon, conditionsSnapshotId, anglingMode,\n    hooksetLocation, released, lureLost,\n    isPbGlobalLength, isPbGlobalWeight, isPbWaterLength, isPbWaterWeight,\n    notes, createdAt, updatedAt, shareState, gpsSharePrecision\n)\nSELECT\n    id, tripId, caughtAt, species, lengthCm, weightKg, weightEstimated,\n    lureId, lineId, rodId, hookId, technique, structure, retrieveSpeed, waterClarity,\n    depthM, waterTempC, catchLat, catchLon, conditionsSnapshotId, anglingMode,\n    hooksetLocation, released, lureLost,\n    isPbAnglerGlobalLength, isPbAnglerGlobalWeight, isPbAnglerWaterLength, isPbAnglerWaterWeight,\n    notes, createdAt, updatedAt, shareState, gpsSharePrecision\nFROM catches");
                frameworkSQLiteDatabase.execSQL("DROP TABLE catches");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE catches_new RENAME TO catches");
                // The anglerId indexes are not recreated because that column no longer exists.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_tripId` ON `catches` (`tripId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_lureId` ON `catches` (`lureId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_lineId` ON `catches` (`lineId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_rodId` ON `catches` (`rodId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_hookId` ON `catches` (`hookId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_conditionsSnapshotId` ON `catches` (`conditionsSnapshotId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_caughtAt` ON `catches` (`caughtAt`)");
                // Rebuilds trips without primaryAnglerId and its foreign key to anglers.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE trips_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    startAt INTEGER NOT NULL,\n    endAt INTEGER,\n    locationId INTEGER,\n    launchLat REAL,\n    launchLon REAL,\n    anglingMode TEXT NOT NULL,\n    accessSubspotId INTEGER,\n    notes TEXT,\n    meetPointNote TEXT,\n    defaultRod TEXT,\n    defaultReel TEXT,\n    defaultLineId INTEGER,\n    conditionsSnapshotId INTEGER,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    isLiveSharingEnabled INTEGER NOT NULL DEFAULT 0,\n    isExternal INTEGER NOT NULL DEFAULT 0,\n    externalOwnerHandle TEXT,\n    externalTripId TEXT,\n    externalWaterDisplay TEXT,\n    remoteStartedAt INTEGER,\n    bgLiveSharingEnabled INTEGER NOT NULL DEFAULT 0,\n    relayTripId TEXT,\n    FOREIGN KEY (locationId) REFERENCES locations(id) ON DELETE RESTRICT,\n    FOREIGN KEY (accessSubspotId) REFERENCES subspots(id) ON DELETE SET NULL,\n    FOREIGN KEY (defaultLineId) REFERENCES lines(id) ON DELETE SET NULL,\n    FOREIGN KEY (conditionsSnapshotId) REFERENCES conditions_snapshots(id) ON DELETE SET NULL\n)");
                // Copies by name every remaining column, including remoteStartedAt,
                // bgLiveSharingEnabled and relayTripId. trips must already have all of them when
                // this runs.
                frameworkSQLiteDatabase.execSQL("INSERT INTO trips_new (\n    id, startAt, endAt, locationId, launchLat, launchLon, anglingMode,\n    accessSubspotId, notes, meetPointNote, defaultRod, defaultReel, defaultLineId,\n    conditionsSnapshotId, createdAt, updatedAt, isLiveSharingEnabled, isExternal,\n    externalOwnerHandle, externalTripId, externalWaterDisplay,\n    remoteStartedAt, bgLiveSharingEnabled, relayTripId\n)\nSELECT\n    id, startAt, endAt, locationId, launchLat, launchLon, anglingMode,\n    accessSubspotId, notes, meetPointNote, defaultRod, defaultReel, defaultLineId,\n    conditionsSnapshotId, createdAt, updatedAt, isLiveSharingEnabled, isExternal,\n    externalOwnerHandle, externalTripId, externalWaterDisplay,\n    remoteStartedAt, bgLiveSharingEnabled, relayTripId\nFROM trips");
                frameworkSQLiteDatabase.execSQL("DROP TABLE trips");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE trips_new RENAME TO trips");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_locationId` ON `trips` (`locationId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_accessSubspotId` ON `trips` (`accessSubspotId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_defaultLineId` ON `trips` (`defaultLineId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_conditionsSnapshotId` ON `trips` (`conditionsSnapshotId`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_startAt` ON `trips` (`startAt`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_isExternal` ON `trips` (`isExternal`)");
                // The angler tables are dropped only after catches and trips have been rebuilt
                // without foreign keys to anglers. IF EXISTS lets each drop succeed when the table
                // is already absent.
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS trip_anglers");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS anglers");
                return;
            // Creates rods, then rebuilds catches so that rodId carries a foreign key to the new
            // table.
            case 11:
                // Deleting a line or lure clears the matching current reference on a rod rather
                // than deleting the rod.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS rods (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    name TEXT NOT NULL,\n    brand TEXT,\n    model TEXT,\n    currentLineId INTEGER,\n    currentLureId INTEGER,\n    active INTEGER NOT NULL DEFAULT 1,\n    notes TEXT,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    FOREIGN KEY(currentLineId) REFERENCES lines(id) ON DELETE SET NULL,\n    FOREIGN KEY(currentLureId) REFERENCES lures(id) ON DELETE SET NULL\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_rods_currentLineId ON rods(currentLineId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_rods_currentLureId ON rods(currentLureId)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE catches_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    tripId INTEGER NOT NULL,\n    caughtAt INTEGER NOT NULL,\n    anglerId INTEGER NOT NULL,\n    species TEXT NOT NULL,\n    lengthCm REAL,\n    weightKg REAL,\n    weightEstimated INTEGER NOT NULL,\n    lureId INTEGER NOT NULL,\n    lineId INTEGER,\n    rodId INTEGER,\n    technique TEXT NOT NULL,\n    structure TEXT,\n    retrieveSpeed TEXT,\n    waterClarity TEXT,\n    depthM REAL,\n    waterTempC REAL,\n    catchLat REAL,\n    catchLon REAL,\n    conditionsSnapshotId INTEGER,\n    anglingMode TEXT,\n    hooksetLocation TEXT,\n    released INTEGER NOT NULL,\n    lureLost INTEGER NOT NULL,\n    isPbAnglerGlobalLength INTEGER NOT NULL,\n    isPbAnglerGlobalWeight INTEGER NOT NULL,\n    isPbAnglerWaterLength INTEGER NOT NULL,\n    isPbAnglerWaterWeight INTEGER NOT NULL,\n    notes TEXT,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    FOREIGN KEY(tripId) REFERENCES trips(id) ON DELETE CASCADE,\n    FOREIGN KEY(anglerId) REFERENCES anglers(id) ON DELETE RESTRICT,\n    FOREIGN KEY(lureId) REFERENCES lures(id) ON DELETE RESTRICT,\n    FOREIGN KEY(lineId) REFERENCES lines(id) ON DELETE SET NULL,\n    FOREIGN KEY(rodId) REFERENCES rods(id) ON DELETE SET NULL,\n    FOREIGN KEY(conditionsSnapshotId) REFERENCES conditions_snapshots(id) ON DELETE SET NULL\n)");
                // Every copied catch gets NULL rodId, so no row points into the rods table just
                // created. anglerId and the isPbAngler flags are copied as they are, so catches
                // must still have those columns when this case runs.
                frameworkSQLiteDatabase.execSQL("INSERT INTO catches_new (\n    id, tripId, caughtAt, anglerId, species, lengthCm, weightKg, weightEstimated,\n    lureId, lineId, rodId, technique, structure, retrieveSpeed, waterClarity,\n    depthM, waterTempC, catchLat, catchLon, conditionsSnapshotId, anglingMode,\n    hooksetLocation, released, lureLost,\n    isPbAnglerGlobalLength, isPbAnglerGlobalWeight,\n    isPbAnglerWaterLength, isPbAnglerWaterWeight,\n    notes, createdAt, updatedAt\n)\nSELECT\n    id, tripId, caughtAt, anglerId, species, lengthCm, weightKg, weightEstimated,\n    lureId, lineId, NULL, technique, structure, retrieveSpeed, waterClarity,\n    depthM, waterTempC, catchLat, catchLon, conditionsSnapshotId, anglingMode,\n    hooksetLocation, released, lureLost,\n    isPbAnglerGlobalLength, isPbAnglerGlobalWeight,\n    isPbAnglerWaterLength, isPbAnglerWaterWeight,\n    notes, createdAt, updatedAt\nFROM catches");
                frameworkSQLiteDatabase.execSQL("DROP TABLE catches");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE catches_new RENAME TO catches");
                // All catches indexes are recreated after the rename, including the anglerId ones
                // for this layout.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_tripId ON catches(tripId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_anglerId ON catches(anglerId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_lureId ON catches(lureId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_lineId ON catches(lineId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_rodId ON catches(rodId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_conditionsSnapshotId ON catches(conditionsSnapshotId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_caughtAt ON catches(caughtAt)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catches_anglerId_species ON catches(anglerId, species)");
                return;
            // Adds remaining-length tracking to lines and the length of current line to rods.
            case 12:
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lines ADD COLUMN metresRemaining INTEGER DEFAULT NULL");
                // Existing lines get a low-stock threshold of 50 metres from the default.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lines ADD COLUMN lowStockMetresThreshold INTEGER NOT NULL DEFAULT 50");
                // Backfill: a line with spoolMetres 150 starts with metresRemaining 150, and a
                // line with no spoolMetres stays null.
                frameworkSQLiteDatabase.execSQL("UPDATE lines SET metresRemaining = spoolMetres WHERE metresRemaining IS NULL");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE rods ADD COLUMN currentLineMetres INTEGER DEFAULT NULL");
                return;
            case 13:
                // Deleting a location or the trip a plan was converted into nulls that reference,
                // so the plan itself is kept.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS planned_trips (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    plannedDate INTEGER NOT NULL,\n    locationId INTEGER,\n    notes TEXT,\n    maxTravelKm INTEGER,\n    availableHours INTEGER,\n    convertedTripId INTEGER,\n    createdAt INTEGER NOT NULL,\n    updatedAt INTEGER NOT NULL,\n    FOREIGN KEY(locationId) REFERENCES locations(id) ON DELETE SET NULL,\n    FOREIGN KEY(convertedTripId) REFERENCES trips(id) ON DELETE SET NULL\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_planned_trips_locationId ON planned_trips(locationId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_planned_trips_plannedDate ON planned_trips(plannedDate)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_planned_trips_convertedTripId ON planned_trips(convertedTripId)");
                return;
            case 14:
                // endDate stays null for existing plans, and camping defaults to 0.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE planned_trips ADD COLUMN endDate INTEGER DEFAULT NULL");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE planned_trips ADD COLUMN camping INTEGER NOT NULL DEFAULT 0");
                return;
            case 15:
                // The composite primary key allows each amenity once per location, and a
                // location's amenity rows are deleted with it.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS location_amenities (\n    locationId INTEGER NOT NULL,\n    amenity TEXT NOT NULL,\n    PRIMARY KEY (locationId, amenity),\n    FOREIGN KEY (locationId) REFERENCES locations(id) ON DELETE CASCADE\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_location_amenities_locationId ON location_amenities(locationId)");
                // Fifteen amenity names are seeded into picklist_entries. This case does not
                // create that table, so it must already exist.
                amenityIterator = CollectionsKt.listOf("Camping", "Chalets", "Day visitors", "Boats allowed", "Boat ramp", "Electricity", "Fresh water", "Ablutions", "Braai facilities", "Cell signal", "Shop / kiosk", "Bait on site", "Fuel nearby", "Entry fee", "Permit required").iterator();
                // sortOrder counts up from 0 in list order, so 'Camping' gets 0 and 'Permit
                // required' gets 14.
                int amenityOrder = 0;
                while (amenityIterator.hasNext()) {
                    Object amenity = amenityIterator.next();
                    int nextAmenityOrder = amenityOrder + 1;
                    // Guards against the counter wrapping negative; with fifteen entries it is
                    // never reached.
                    if (amenityOrder < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Values are bound through the Object array rather than joined into the SQL.
                    // OR IGNORE skips a row that conflicts with a constraint on picklist_entries
                    // instead of failing the step, and each row gets active 1 and seeded 1.
                    frameworkSQLiteDatabase.execSQL("INSERT OR IGNORE INTO picklist_entries (kind, value, sortOrder, active, seeded) VALUES ('amenity', ?, ?, 1, 1)", new Object[]{(String) amenity, Integer.valueOf(amenityOrder)});
                    amenityOrder = nextAmenityOrder;
                }
                return;
            case 16:
                // A catch's photos are deleted with it, and isHero defaults to 0.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS catch_photos (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    catchId INTEGER NOT NULL,\n    storagePath TEXT NOT NULL,\n    isHero INTEGER NOT NULL DEFAULT 0,\n    capturedAt INTEGER NOT NULL,\n    FOREIGN KEY(catchId) REFERENCES catches(id) ON DELETE CASCADE\n)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catch_photos_catchId ON catch_photos(catchId)");
                // The two-column index serves lookups of a catch's photos filtered by isHero.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_catch_photos_catchId_isHero ON catch_photos(catchId, isHero)");
                return;
            case 17:
                // Nullable, so existing lures read null until a photo path is stored.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE lures ADD COLUMN photoPath TEXT DEFAULT NULL");
                return;
            default:
                // Creates the hooks inventory table, rebuilds shopping_list_items to reference it,
                // and seeds hook styles. Hooks gets the same stock defaults of 1 that lures have.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS hooks (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    brand TEXT,\n    model TEXT,\n    displayName TEXT NOT NULL,\n    style TEXT NOT NULL,\n    size TEXT,\n    colour TEXT,\n    quantityOnHand INTEGER NOT NULL DEFAULT 1,\n    lowStockThreshold INTEGER NOT NULL DEFAULT 1,\n    acquiredAt TEXT,\n    costZar REAL,\n    active INTEGER NOT NULL DEFAULT 1,\n    notes TEXT,\n    photoPath TEXT\n)");
                // The rebuilt table keeps the lure foreign key and adds hookId. Either referenced
                // row can be deleted without removing the list item, because both foreign keys use
                // SET NULL.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE shopping_list_items_new (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    description TEXT NOT NULL,\n    lureId INTEGER,\n    hookId INTEGER,\n    autoSuggested INTEGER NOT NULL DEFAULT 0,\n    purchased INTEGER NOT NULL DEFAULT 0,\n    createdAt INTEGER NOT NULL,\n    FOREIGN KEY(lureId) REFERENCES lures(id) ON DELETE SET NULL,\n    FOREIGN KEY(hookId) REFERENCES hooks(id) ON DELETE SET NULL\n)");
                // Existing items keep their ids and lureId, and all of them get NULL hookId.
                frameworkSQLiteDatabase.execSQL("INSERT INTO shopping_list_items_new\n    (id, description, lureId, hookId, autoSuggested, purchased, createdAt)\nSELECT id, description, lureId, NULL, autoSuggested, purchased, createdAt\nFROM shopping_list_items");
                frameworkSQLiteDatabase.execSQL("DROP TABLE shopping_list_items");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE shopping_list_items_new RENAME TO shopping_list_items");
                // The indexes went with the dropped table. They are recreated along with a new one
                // on hookId.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_lureId ON shopping_list_items(lureId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_hookId ON shopping_list_items(hookId)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_purchased ON shopping_list_items(purchased)");
                // Eleven hook style names, walked in this order to set their sort positions.
                seedIterator = CollectionsKt.listOf("Worm hook (offset)", "EWG (Extra wide gap)", "Drop-shot", "Octopus / Circle", "Treble", "Jig hook", "J-hook", "Weighted swimbait", "Wacky / O-ring", "Frog (double)", "Other").iterator();
                // sortOrder starts at 0: 'Worm hook (offset)' gets 0 and 'Other' gets 10.
                int hookStyleOrder = 0;
                while (seedIterator.hasNext()) {
                    Object hookStyle = seedIterator.next();
                    int nextHookStyleOrder = hookStyleOrder + 1;
                    // Guards against the counter wrapping negative; with eleven entries it is
                    // never reached.
                    if (hookStyleOrder < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // The insert uses the same form as the amenity seeds, but with kind
                    // 'hook_style'. picklist_entries must already exist, and conflicting rows are
                    // skipped rather than failing the step.
                    frameworkSQLiteDatabase.execSQL("INSERT OR IGNORE INTO picklist_entries (kind, value, sortOrder, active, seeded) VALUES ('hook_style', ?, ?, 1, 1)", new Object[]{(String) hookStyle, Integer.valueOf(hookStyleOrder)});
                    hookStyleOrder = nextHookStyleOrder;
                }
                return;
        }
    }
}
