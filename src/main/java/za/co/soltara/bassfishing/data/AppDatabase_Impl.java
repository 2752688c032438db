/*
 * Describes to Room the 22-table SQLite schema behind the fishing log (catches, trips, tackle,
 * locations, buddies, sharing queues, conditions and picklists) and runs its life cycle through
 * RoomOpenHelper. A new file gets createAllTables and then the onCreate callbacks. An older file
 * runs the app's migrations between onPreMigrate and onPostMigrate and must then pass
 * onValidateSchema. Every open turns on foreign keys and starts change tracking in onOpen. The
 * table list appears in createAllTables, dropAllTables, the invalidation tracker and
 * clearAllTables, so a new table has to be added to all four.
 */
package za.co.soltara.bassfishing.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.soltara.bassfishing.data.dao.BuddyProfileDao;
import za.co.soltara.bassfishing.data.dao.CatchDao;
import za.co.soltara.bassfishing.data.dao.CatchPhotoDao;
import za.co.soltara.bassfishing.data.dao.ConditionsSnapshotDao;
import za.co.soltara.bassfishing.data.dao.HookDao;
import za.co.soltara.bassfishing.data.dao.InboxDao;
import za.co.soltara.bassfishing.data.dao.LineDao;
import za.co.soltara.bassfishing.data.dao.LocationAmenityDao;
import za.co.soltara.bassfishing.data.dao.FishingLocationDao;
import za.co.soltara.bassfishing.data.dao.LureDao;
import za.co.soltara.bassfishing.data.dao.OutboxDao;
import za.co.soltara.bassfishing.data.dao.OwnerProfileDao;
import za.co.soltara.bassfishing.data.dao.PicklistEntryDao;
import za.co.soltara.bassfishing.data.dao.PlannedTripBuddyDao;
import za.co.soltara.bassfishing.data.dao.PlannedTripDao;
import za.co.soltara.bassfishing.data.dao.PublicLinkDao;
import za.co.soltara.bassfishing.data.dao.RetailerLinkDao;
import za.co.soltara.bassfishing.data.dao.RodDao;
import za.co.soltara.bassfishing.data.dao.ShoppingListItemDao;
import za.co.soltara.bassfishing.data.dao.SubSpotDao;
import za.co.soltara.bassfishing.data.dao.TripBuddyDao;
import za.co.soltara.bassfishing.data.dao.TripDao;
import za.co.soltara.bassfishing.data.dao.BuddyProfileDao_Impl;
import za.co.soltara.bassfishing.data.dao.CatchDao_Impl;
import za.co.soltara.bassfishing.data.dao.CatchPhotoDao_Impl;
import za.co.soltara.bassfishing.data.dao.ConditionsSnapshotDao_Impl;
import za.co.soltara.bassfishing.data.dao.HookDao_Impl;
import za.co.soltara.bassfishing.data.dao.InboxDao_Impl;
import za.co.soltara.bassfishing.data.dao.LineDao_Impl;
import za.co.soltara.bassfishing.data.dao.LocationAmenityDao_Impl;
import za.co.soltara.bassfishing.data.dao.FishingLocationDao_Impl;
import za.co.soltara.bassfishing.data.dao.LureDao_Impl;
import za.co.soltara.bassfishing.data.dao.OutboxDao_Impl;
import za.co.soltara.bassfishing.data.dao.OwnerProfileDao_Impl;
import za.co.soltara.bassfishing.data.dao.PicklistEntryDao_Impl;
import za.co.soltara.bassfishing.data.dao.PlannedTripBuddyDao_Impl;
import za.co.soltara.bassfishing.data.dao.PlannedTripDao_Impl;
import za.co.soltara.bassfishing.data.dao.PublicLinkDao_Impl;
import za.co.soltara.bassfishing.data.dao.RetailerLinkDao_Impl;
import za.co.soltara.bassfishing.data.dao.RodDao_Impl;
import za.co.soltara.bassfishing.data.dao.ShoppingListItemDao_Impl;
import za.co.soltara.bassfishing.data.dao.SubSpotDao_Impl;
import za.co.soltara.bassfishing.data.dao.TripBuddyDao_Impl;
import za.co.soltara.bassfishing.data.dao.TripDao_Impl;

/**
 * Room's implementation of {@link AppDatabase} at schema version 20, written in the form Room 2.6
 * generates: the open helper creates and validates the schema, and each DAO is built lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once, under the database's lock, by its accessor further
  // down. Volatile makes a fully built instance visible to threads that read the field without
  // taking the lock.
  private volatile BuddyProfileDao _buddyProfileDao;

  // Backs catchDao(), which GpxExporter, PatternHintEngine and WeightEstimator all reach, so they
  // share one instance per database object.
  private volatile CatchDao _catchDao;

  private volatile CatchPhotoDao _catchPhotoDao;

  private volatile ConditionsSnapshotDao _conditionsSnapshotDao;

  private volatile HookDao _hookDao;

  private volatile InboxDao _inboxDao;

  private volatile LineDao _lineDao;

  private volatile LocationAmenityDao _locationAmenityDao;

  // Named after the locationDao() accessor rather than its FishingLocationDao type. GpxExporter
  // and OsmTilePrefetchWorker read saved locations through it.
  private volatile FishingLocationDao _locationDao;

  // Backs lureDao(), which GpxExporter uses for the waypoint text and PatternHintEngine uses for
  // the label of a lure pattern.
  private volatile LureDao _lureDao;

  private volatile OutboxDao _outboxDao;

  private volatile OwnerProfileDao _ownerProfileDao;

  private volatile PicklistEntryDao _picklistEntryDao;

  private volatile PlannedTripBuddyDao _plannedTripBuddyDao;

  private volatile PlannedTripDao _plannedTripDao;

  private volatile PublicLinkDao _publicLinkDao;

  private volatile RetailerLinkDao _retailerLinkDao;

  private volatile RodDao _rodDao;

  private volatile ShoppingListItemDao _shoppingListItemDao;

  private volatile SubSpotDao _subSpotDao;

  private volatile TripBuddyDao _tripBuddyDao;

  // Backs tripDao(), whose findAll GpxExporter uses to map each catch's trip to a location name.
  private volatile TripDao _tripDao;

  // RoomDatabase calls this while it applies the builder's configuration. The helper it returns
  // opens the file only on first access, so none of the callbacks below run until a DAO or a
  // transaction first touches the database.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 20 is the schema this class describes. A file at a lower version is upgraded through
    // the migrations in the configuration, which step one version at a time from MIGRATION_1_2 to
    // MIGRATION_19_20. The same identity string is passed as both the current and the legacy hash.
    // The open helper compares it with the value stored in room_master_table and refuses to open a
    // file whose stored value differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(20) {
      // Runs only for a file that has no tables yet, or right after dropAllTables during a
      // destructive fallback. IF NOT EXISTS keeps the statements from failing on any table that is
      // already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // lures refers to hooks, which is only created two statements later. SQLite accepts a
        // foreign key to a table that does not exist yet and checks it only when rows change, so
        // creation order need not follow the references. Deleting a hook clears currentHookId on
        // every lure that pointed to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brand` TEXT, `model` TEXT, `displayName` TEXT NOT NULL, `colour` TEXT, `weightG` REAL, `action` TEXT NOT NULL, `quantityOnHand` INTEGER NOT NULL DEFAULT 1, `lowStockThreshold` INTEGER NOT NULL DEFAULT 1, `acquiredAt` TEXT, `costZar` REAL, `active` INTEGER NOT NULL DEFAULT 1, `notes` TEXT, `photoPath` TEXT, `requiresHook` INTEGER NOT NULL DEFAULT 0, `currentHookId` INTEGER, FOREIGN KEY(`currentHookId`) REFERENCES `hooks`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        // SQLite does not index foreign-key columns by itself. Without this index, each hook
        // delete would scan all lures to find the rows whose currentHookId must be set to null.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lures_currentHookId` ON `lures` (`currentHookId`)");
        // hooks has no references of its own. lures, catches and shopping_list_items point into
        // it, and each of them sets its reference to null when a hook row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hooks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brand` TEXT, `model` TEXT, `displayName` TEXT NOT NULL, `style` TEXT NOT NULL, `size` TEXT, `colour` TEXT, `quantityOnHand` INTEGER NOT NULL DEFAULT 1, `lowStockThreshold` INTEGER NOT NULL DEFAULT 1, `acquiredAt` TEXT, `costZar` REAL, `active` INTEGER NOT NULL DEFAULT 1, `notes` TEXT, `photoPath` TEXT)");
        // lineType and poundTest are required, while spoolMetres and metresRemaining may be null.
        // lowStockMetresThreshold becomes 50 only when an insert leaves that column out, because a
        // SQL DEFAULT applies to omitted columns only.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lineType` TEXT NOT NULL, `brand` TEXT, `model` TEXT, `poundTest` INTEGER NOT NULL, `breakingStrengthKg` REAL, `diameterMm` REAL, `spoolMetres` INTEGER, `metresRemaining` INTEGER, `lowStockMetresThreshold` INTEGER NOT NULL DEFAULT 50, `colour` TEXT, `spoolDate` TEXT, `active` INTEGER NOT NULL, `notes` TEXT)");
        // Each catch must belong to one trip and one lure. Deleting the trip deletes its catches
        // and, by the next cascade, their catch_photos and public_links rows. A lure that any
        // catch uses cannot be deleted, because RESTRICT blocks it. Line, rod, hook and conditions
        // snapshot are optional and are cleared when their row goes. catchLat and catchLon may be
        // null, which is why GpxExporter filters on both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `caughtAt` INTEGER NOT NULL, `species` TEXT NOT NULL, `lengthCm` REAL, `weightKg` REAL, `weightEstimated` INTEGER NOT NULL, `lureId` INTEGER NOT NULL, `lineId` INTEGER, `rodId` INTEGER, `hookId` INTEGER, `technique` TEXT NOT NULL, `structure` TEXT, `retrieveSpeed` TEXT, `waterClarity` TEXT, `depthM` REAL, `waterTempC` REAL, `catchLat` REAL, `catchLon` REAL, `conditionsSnapshotId` INTEGER, `anglingMode` TEXT, `hooksetLocation` TEXT, `released` INTEGER NOT NULL, `lureLost` INTEGER NOT NULL, `isPbGlobalLength` INTEGER NOT NULL, `isPbGlobalWeight` INTEGER NOT NULL, `isPbWaterLength` INTEGER NOT NULL, `isPbWaterWeight` INTEGER NOT NULL, `notes` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `shareState` TEXT NOT NULL DEFAULT 'not_shared', `gpsSharePrecision` TEXT, FOREIGN KEY(`tripId`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`lureId`) REFERENCES `lures`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT, FOREIGN KEY(`lineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`rodId`) REFERENCES `rods`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`hookId`) REFERENCES `hooks`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`conditionsSnapshotId`) REFERENCES `conditions_snapshots`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        // Lets lookups by trip, and the cascade from a deleted trip, find a trip's catches by
        // seeking instead of scanning the whole catches table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_tripId` ON `catches` (`tripId`)");
        // Before a lure delete is allowed, the RESTRICT rule looks up catches by lureId. This
        // index turns that lookup into a seek.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_lureId` ON `catches` (`lureId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_lineId` ON `catches` (`lineId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_rodId` ON `catches` (`rodId`)");
        // Without this index, deleting a hook would scan catches to clear hookId on the rows that
        // used it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_hookId` ON `catches` (`hookId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_conditionsSnapshotId` ON `catches` (`conditionsSnapshotId`)");
        // caughtAt is epoch milliseconds, as GpxExporter reads it through Instant.ofEpochMilli.
        // The index lets time-ordered or time-ranged catch queries avoid sorting the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catches_caughtAt` ON `catches` (`caughtAt`)");
        // A trip's location is optional, but RESTRICT stops a location from being deleted while
        // any trip names it. Sub-spot, default line and snapshot references are cleared when their
        // target goes. The sharing and external flags default to 0 for inserts that omit them. The
        // external and relay identifiers are plain TEXT with no reference to other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER, `locationId` INTEGER, `launchLat` REAL, `launchLon` REAL, `anglingMode` TEXT NOT NULL, `accessSubspotId` INTEGER, `notes` TEXT, `meetPointNote` TEXT, `defaultRod` TEXT, `defaultReel` TEXT, `defaultLineId` INTEGER, `conditionsSnapshotId` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isLiveSharingEnabled` INTEGER NOT NULL DEFAULT 0, `isExternal` INTEGER NOT NULL DEFAULT 0, `externalOwnerHandle` TEXT, `externalTripId` TEXT, `externalWaterDisplay` TEXT, `remoteStartedAt` INTEGER, `bgLiveSharingEnabled` INTEGER NOT NULL DEFAULT 0, `relayTripId` TEXT, FOREIGN KEY(`locationId`) REFERENCES `locations`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT, FOREIGN KEY(`accessSubspotId`) REFERENCES `subspots`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`defaultLineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`conditionsSnapshotId`) REFERENCES `conditions_snapshots`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_locationId` ON `trips` (`locationId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_accessSubspotId` ON `trips` (`accessSubspotId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_defaultLineId` ON `trips` (`defaultLineId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_conditionsSnapshotId` ON `trips` (`conditionsSnapshotId`)");
        // Supports listing and ranging trips by their INTEGER start time without a full sort.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_startAt` ON `trips` (`startAt`)");
        // isExternal is a 0/1 flag, so this index splits trips into exactly two groups, the
        // owner's own trips and external ones.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_isExternal` ON `trips` (`isExternal`)");
        // A rod holds its current line and lure as optional references, which clear themselves
        // when that line or lure is deleted. currentLineMetres is a separate number and is not
        // cleared along with the line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rods` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT, `model` TEXT, `currentLineId` INTEGER, `currentLineMetres` INTEGER, `currentLureId` INTEGER, `active` INTEGER NOT NULL DEFAULT 1, `notes` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`currentLineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`currentLureId`) REFERENCES `lures`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_rods_currentLineId` ON `rods` (`currentLineId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_rods_currentLureId` ON `rods` (`currentLureId`)");
        // A plan points at a location and, once converted, at the trip it became. Both references
        // are set to null rather than cascaded when the target is deleted, so the plan outlives
        // them. camping is 0 when an insert omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `planned_trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plannedDate` INTEGER NOT NULL, `endDate` INTEGER, `camping` INTEGER NOT NULL DEFAULT 0, `locationId` INTEGER, `notes` TEXT, `maxTravelKm` INTEGER, `availableHours` INTEGER, `convertedTripId` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`locationId`) REFERENCES `locations`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`convertedTripId`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trips_locationId` ON `planned_trips` (`locationId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trips_plannedDate` ON `planned_trips` (`plannedDate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trips_convertedTripId` ON `planned_trips` (`convertedTripId`)");
        // The composite key lets each amenity appear once per location, so a second insert of the
        // same pair breaks the primary key. Amenity rows are deleted along with their location.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_amenities` (`locationId` INTEGER NOT NULL, `amenity` TEXT NOT NULL, PRIMARY KEY(`locationId`, `amenity`), FOREIGN KEY(`locationId`) REFERENCES `locations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_amenities_locationId` ON `location_amenities` (`locationId`)");
        // The cascade from catches removes only rows. The image file named by storagePath is left
        // to PhotoService.delete, which deletes the file together with its row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catch_photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catchId` INTEGER NOT NULL, `storagePath` TEXT NOT NULL, `isHero` INTEGER NOT NULL DEFAULT 0, `capturedAt` INTEGER NOT NULL, FOREIGN KEY(`catchId`) REFERENCES `catches`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catch_photos_catchId` ON `catch_photos` (`catchId`)");
        // The (catchId, isHero) index lets a query find a catch's hero photo by seeking on both
        // columns. Its leading column also serves lookups by catchId alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catch_photos_catchId_isHero` ON `catch_photos` (`catchId`, `isHero`)");
        // An item keeps its free-text description when the lure or hook it names is deleted,
        // because those references are set to null. autoSuggested and purchased are 0/1 flags that
        // start at 0 when an insert omits them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `lureId` INTEGER, `hookId` INTEGER, `autoSuggested` INTEGER NOT NULL DEFAULT 0, `purchased` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`lureId`) REFERENCES `lures`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`hookId`) REFERENCES `hooks`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_list_items_lureId` ON `shopping_list_items` (`lureId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_list_items_hookId` ON `shopping_list_items` (`hookId`)");
        // Lets queries split the list by its 0/1 purchased flag, for example only the items still
        // to buy, without scanning every row.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_list_items_purchased` ON `shopping_list_items` (`purchased`)");
        // retailer_links stands alone, with no references in or out. urlTemplate is required text,
        // and sortOrder and active take their defaults only when an insert omits them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `retailer_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `urlTemplate` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL DEFAULT 1)");
        // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the id is the one the insert
        // supplies or the one SQLite picks, and a freed id may be reused. crashReportsEnabled is 0
        // unless an insert sets it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `owner_profile` (`id` INTEGER PRIMARY KEY NOT NULL, `displayName` TEXT NOT NULL, `handle` TEXT, `createdAt` INTEGER NOT NULL, `crashReportsEnabled` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `buddy_profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `handle` TEXT NOT NULL, `displayName` TEXT NOT NULL, `localAlias` TEXT, `addedAt` INTEGER NOT NULL, `lastSeenAt` INTEGER, `active` INTEGER NOT NULL DEFAULT 1)");
        // The unique index makes handle the natural key of a buddy. A second row with an existing
        // handle violates it, and what happens next depends on the conflict strategy of the DAO
        // call.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_buddy_profile_handle` ON `buddy_profile` (`handle`)");
        // A trip's buddy rows go with the trip. Deleting a buddy profile keeps the row with
        // buddyId set to null, so freeTextName and the invite fields still describe that entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_buddy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `buddyId` INTEGER, `freeTextName` TEXT, `inviteStatus` TEXT, `inviteSentAt` INTEGER, `respondedAt` INTEGER, FOREIGN KEY(`tripId`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`buddyId`) REFERENCES `buddy_profile`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_buddy_tripId` ON `trip_buddy` (`tripId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_buddy_buddyId` ON `trip_buddy` (`buddyId`)");
        // The outbox has no foreign keys. Its targets are a JSON text of handles rather than
        // references to buddy_profile, so deleting a buddy leaves queued items unchanged. state
        // reads 'pending' and retryCount 0 for inserts that omit those columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `outbox_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `targetBuddyHandlesJson` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `photoBlobPath` TEXT, `createdAt` INTEGER NOT NULL, `state` TEXT NOT NULL DEFAULT 'pending', `lastAttemptAt` INTEGER, `retryCount` INTEGER NOT NULL DEFAULT 0, `publicUrl` TEXT)");
        // Serves queries that pick items by state, such as all 'pending' ones, without scanning
        // the whole queue.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_outbox_items_state` ON `outbox_items` (`state`)");
        // tripId here is TEXT and carries no foreign key, unlike the INTEGER trip references
        // elsewhere, so SQLite ties inbox rows to no local trip. isRead and handled start at 0
        // when omitted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relayItemId` TEXT NOT NULL, `fromHandle` TEXT NOT NULL, `kind` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `photoUrl` TEXT, `tripId` TEXT, `receivedAt` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 0, `handled` INTEGER NOT NULL DEFAULT 0)");
        // A relayItemId can be stored only once. A second insert with the same value violates this
        // unique index instead of adding a duplicate inbox row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inbox_items_relayItemId` ON `inbox_items` (`relayItemId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_inbox_items_receivedAt` ON `inbox_items` (`receivedAt`)");
        // Public links are deleted with their catch. expiresAt is TEXT while createdAt and
        // revokedAt are INTEGER times, so the two kinds of time cannot be compared directly in
        // SQL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `public_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catchId` INTEGER NOT NULL, `shortId` TEXT NOT NULL, `url` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `expiresAt` TEXT, `revokedAt` INTEGER, FOREIGN KEY(`catchId`) REFERENCES `catches`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_public_links_catchId` ON `public_links` (`catchId`)");
        // Each shortId may belong to only one link row, so a clashing new shortId fails the
        // insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_public_links_shortId` ON `public_links` (`shortId`)");
        // Same shape as trip_buddy, but each row is keyed to a planned trip and cascades with it.
        // Deleting the buddy profile only clears buddyId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `planned_trip_buddies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plannedTripId` INTEGER NOT NULL, `buddyId` INTEGER, `freeTextName` TEXT, `inviteStatus` TEXT, `inviteSentAt` INTEGER, `respondedAt` INTEGER, FOREIGN KEY(`plannedTripId`) REFERENCES `planned_trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`buddyId`) REFERENCES `buddy_profile`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trip_buddies_plannedTripId` ON `planned_trip_buddies` (`plannedTripId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_planned_trip_buddies_buddyId` ON `planned_trip_buddies` (`buddyId`)");
        // locations has no foreign keys of its own. centroidLat and centroidLon may be null, and
        // OsmTilePrefetcher skips any location that lacks either.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `centroidLat` REAL, `centroidLon` REAL, `accessNotes` TEXT, `notes` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // No foreign key is declared on locationId, so nothing in the schema ties a sub-spot's
        // lifetime to its location. Here lat and lon are required, unlike the location centroid.
        // trips.accessSubspotId refers to this table and is cleared when a sub-spot is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subspots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationId` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `depthM` REAL, `spotType` TEXT NOT NULL, `accessMode` TEXT NOT NULL, `structureNotes` TEXT, `notes` TEXT)");
        // A snapshot is a standalone row that catches and trips point at, and deleting it clears
        // their conditionsSnapshotId. barometerTrend and the capture fields are the only required
        // readings. Every weather, sun, moon and solunar value may be null, and the solunar
        // columns hold one major and one minor window each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conditions_snapshots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `capturedAt` INTEGER NOT NULL, `source` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `airTempC` REAL, `barometerKpa` REAL, `barometerTrend` TEXT NOT NULL, `barometerDelta6hKpa` REAL, `windKmh` REAL, `windDirDeg` INTEGER, `cloudCoverPct` INTEGER, `precipitationMm` REAL, `sunriseAt` INTEGER, `sunsetAt` INTEGER, `moonPhase` TEXT, `moonIlluminationPct` INTEGER, `solunarMajorStart` INTEGER, `solunarMajorEnd` INTEGER, `solunarMinorStart` INTEGER, `solunarMinorEnd` INTEGER, `biteRating` INTEGER, `fetchAttemptedAt` INTEGER)");
        // The index has capturedAt as its leading column, so it serves lookups by time alone as
        // well as by time and source together.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_conditions_snapshots_capturedAt_source` ON `conditions_snapshots` (`capturedAt`, `source`)");
        // The (kind, value) key lets a value appear once per kind. The (kind, sortOrder) index
        // serves reading one kind in display order. sortOrder itself is not unique, so two entries
        // may share a position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `picklist_entries` (`kind` TEXT NOT NULL, `value` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `active` INTEGER NOT NULL, `seeded` INTEGER NOT NULL, PRIMARY KEY(`kind`, `value`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_picklist_entries_kind_sortOrder` ON `picklist_entries` (`kind`, `sortOrder`)");
        // Creates room_master_table, where Room keeps the schema identity that it checks on each
        // open.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the identity string that the open helper compares on every later open. INSERT OR
        // REPLACE keeps a single row for it, so running this a second time overwrites the row
        // instead of adding one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48c663ebbbb299eebd496df7a613d708')");
      }

      // Used for the destructive fallback, when the builder allows it and no migration path
      // reaches version 20. Every table is dropped and createAllTables then rebuilds them empty,
      // so all data is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `lures`");
        db.execSQL("DROP TABLE IF EXISTS `hooks`");
        db.execSQL("DROP TABLE IF EXISTS `lines`");
        db.execSQL("DROP TABLE IF EXISTS `catches`");
        db.execSQL("DROP TABLE IF EXISTS `trips`");
        db.execSQL("DROP TABLE IF EXISTS `rods`");
        db.execSQL("DROP TABLE IF EXISTS `planned_trips`");
        db.execSQL("DROP TABLE IF EXISTS `location_amenities`");
        db.execSQL("DROP TABLE IF EXISTS `catch_photos`");
        db.execSQL("DROP TABLE IF EXISTS `shopping_list_items`");
        db.execSQL("DROP TABLE IF EXISTS `retailer_links`");
        db.execSQL("DROP TABLE IF EXISTS `owner_profile`");
        db.execSQL("DROP TABLE IF EXISTS `buddy_profile`");
        db.execSQL("DROP TABLE IF EXISTS `trip_buddy`");
        db.execSQL("DROP TABLE IF EXISTS `outbox_items`");
        db.execSQL("DROP TABLE IF EXISTS `inbox_items`");
        db.execSQL("DROP TABLE IF EXISTS `public_links`");
        db.execSQL("DROP TABLE IF EXISTS `planned_trip_buddies`");
        db.execSQL("DROP TABLE IF EXISTS `locations`");
        db.execSQL("DROP TABLE IF EXISTS `subspots`");
        db.execSQL("DROP TABLE IF EXISTS `conditions_snapshots`");
        db.execSQL("DROP TABLE IF EXISTS `picklist_entries`");
        // Each callback registered on the builder is told about the destructive migration after
        // every table is gone and before the tables are created again.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, after createAllTables and the identity write on a new file. It does not run
      // after migrations, so a callback that fills a fresh database here never sees upgraded
      // files.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished and the schema is valid.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection on RoomDatabase first, because the tracker set-up and callbacks
        // that follow may run statements through it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that re-runs observed queries after writes to the tables
        // named in createInvalidationTracker. The Flow that PatternHintEngine takes its first
        // value from relies on this tracking.
        internalInitInvalidationTracker(db);
        // Builder callbacks see the database only once foreign keys and tracking are already on.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs just before the migration steps. It removes Room's FTS content-sync triggers, though
      // no table declared here is an FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No FTS tables are declared, so there are no sync triggers to restore once the migration
      // steps finish.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after migrations. It compares each table's columns, foreign keys and indices, as read
      // from the file, with the expectations built here, table by table in creation order. The
      // first mismatch stops the check, and Room then fails the open with this message, so a
      // migration that misses a column or index shows at first launch rather than as a later query
      // error.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity of 16 matches the 16 lure columns, so the map never resizes. It is
        // a starting size, not a limit.
        final HashMap<String, TableInfo.Column> _columnsLures = new HashMap<String, TableInfo.Column>(16);
        // The Column arguments are the name, the declared type, NOT NULL, the position in the
        // primary key (0 for none) and the expected default. id is key column 1.
        _columnsLures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("colour", new TableInfo.Column("colour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("weightG", new TableInfo.Column("weightG", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("quantityOnHand", new TableInfo.Column("quantityOnHand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("lowStockThreshold", new TableInfo.Column("lowStockThreshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("acquiredAt", new TableInfo.Column("acquiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("costZar", new TableInfo.Column("costZar", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLures.put("requiresHook", new TableInfo.Column("requiresHook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, matching the optional hook. Declaring it NOT NULL in only one place, here or
        // in the CREATE statement, would fail the comparison.
        _columnsLures.put("currentHookId", new TableInfo.Column("currentHookId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLures = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. The action strings must agree with the
        // CREATE statement.
        _foreignKeysLures.add(new TableInfo.ForeignKey("hooks", "SET NULL", "NO ACTION", Arrays.asList("currentHookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLures = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag, the columns and one sort order per
        // column.
        _indicesLures.add(new TableInfo.Index("index_lures_currentHookId", false, Arrays.asList("currentHookId"), Arrays.asList("ASC")));
        final TableInfo _infoLures = new TableInfo("lures", _columnsLures, _foreignKeysLures, _indicesLures);
        // Reads the live table's shape from the file. A table missing from the file reads back
        // with no columns and fails the comparison below.
        final TableInfo _existingLures = TableInfo.read(db, "lures");
        if (!_infoLures.equals(_existingLures)) {
          // The message names the table and its entity class, then prints the expected and found
          // shapes one after the other.
          return new RoomOpenHelper.ValidationResult(false, "lures(za.co.soltara.bassfishing.data.entity.Lure).\n"
                  + " Expected:\n" + _infoLures + "\n"
                  + " Found:\n" + _existingLures);
        }
        // Fourteen columns, matching the CREATE statement for hooks.
        final HashMap<String, TableInfo.Column> _columnsHooks = new HashMap<String, TableInfo.Column>(14);
        _columnsHooks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("colour", new TableInfo.Column("colour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("quantityOnHand", new TableInfo.Column("quantityOnHand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("lowStockThreshold", new TableInfo.Column("lowStockThreshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("acquiredAt", new TableInfo.Column("acquiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("costZar", new TableInfo.Column("costZar", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHooks.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign-key and index sets are empty but not null, so any extra index or
        // reference found on hooks, for instance one left by a migration, makes the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHooks = new TableInfo("hooks", _columnsHooks, _foreignKeysHooks, _indicesHooks);
        final TableInfo _existingHooks = TableInfo.read(db, "hooks");
        if (!_infoHooks.equals(_existingHooks)) {
          return new RoomOpenHelper.ValidationResult(false, "hooks(za.co.soltara.bassfishing.data.entity.Hook).\n"
                  + " Expected:\n" + _infoHooks + "\n"
                  + " Found:\n" + _existingHooks);
        }
        // active on lines is NOT NULL with no default, both in the SQL and here, unlike lures and
        // hooks, so every insert into lines must supply it.
        final HashMap<String, TableInfo.Column> _columnsLines = new HashMap<String, TableInfo.Column>(14);
        _columnsLines.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("lineType", new TableInfo.Column("lineType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("poundTest", new TableInfo.Column("poundTest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("breakingStrengthKg", new TableInfo.Column("breakingStrengthKg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("diameterMm", new TableInfo.Column("diameterMm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("spoolMetres", new TableInfo.Column("spoolMetres", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("metresRemaining", new TableInfo.Column("metresRemaining", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("lowStockMetresThreshold", new TableInfo.Column("lowStockMetresThreshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("colour", new TableInfo.Column("colour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("spoolDate", new TableInfo.Column("spoolDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLines = new TableInfo("lines", _columnsLines, _foreignKeysLines, _indicesLines);
        final TableInfo _existingLines = TableInfo.read(db, "lines");
        if (!_infoLines.equals(_existingLines)) {
          return new RoomOpenHelper.ValidationResult(false, "lines(za.co.soltara.bassfishing.data.entity.Line).\n"
                  + " Expected:\n" + _infoLines + "\n"
                  + " Found:\n" + _existingLines);
        }
        // Thirty-three columns. Every column added to catches by a migration step must also appear
        // here with the same type and nullability.
        final HashMap<String, TableInfo.Column> _columnsCatches = new HashMap<String, TableInfo.Column>(33);
        _columnsCatches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("caughtAt", new TableInfo.Column("caughtAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("species", new TableInfo.Column("species", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("lengthCm", new TableInfo.Column("lengthCm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("weightKg", new TableInfo.Column("weightKg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A required 0/1 flag that sits beside the nullable weightKg. WeightEstimator's
        // coefficient comes only from the catches its DAO returns as measured.
        _columnsCatches.put("weightEstimated", new TableInfo.Column("weightEstimated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("lureId", new TableInfo.Column("lureId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("lineId", new TableInfo.Column("lineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("rodId", new TableInfo.Column("rodId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("hookId", new TableInfo.Column("hookId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("technique", new TableInfo.Column("technique", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("structure", new TableInfo.Column("structure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("retrieveSpeed", new TableInfo.Column("retrieveSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("waterClarity", new TableInfo.Column("waterClarity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("depthM", new TableInfo.Column("depthM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("waterTempC", new TableInfo.Column("waterTempC", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both coordinates are nullable REAL. GpxExporter writes a waypoint only when both are
        // present, and it prints them as stored.
        _columnsCatches.put("catchLat", new TableInfo.Column("catchLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("catchLon", new TableInfo.Column("catchLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("conditionsSnapshotId", new TableInfo.Column("conditionsSnapshotId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("anglingMode", new TableInfo.Column("anglingMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("hooksetLocation", new TableInfo.Column("hooksetLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("released", new TableInfo.Column("released", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("lureLost", new TableInfo.Column("lureLost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four personal-best flags are required 0/1 columns, split by length or weight,
        // overall or per water.
        _columnsCatches.put("isPbGlobalLength", new TableInfo.Column("isPbGlobalLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("isPbGlobalWeight", new TableInfo.Column("isPbGlobalWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("isPbWaterLength", new TableInfo.Column("isPbWaterLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("isPbWaterWeight", new TableInfo.Column("isPbWaterWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is null while the SQL has DEFAULT 'not_shared'. A null expectation
        // leaves the file's default uncompared, so only the type and NOT NULL are checked here.
        _columnsCatches.put("shareState", new TableInfo.Column("shareState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatches.put("gpsSharePrecision", new TableInfo.Column("gpsSharePrecision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Six foreign keys, compared as a set, so the order in which they appear in the SQL does
        // not matter, only their contents.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatches = new HashSet<TableInfo.ForeignKey>(6);
        _foreignKeysCatches.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("tripId"), Arrays.asList("id")));
        // This RESTRICT entry is the rule that blocks deleting a lure still used by any catch.
        _foreignKeysCatches.add(new TableInfo.ForeignKey("lures", "RESTRICT", "NO ACTION", Arrays.asList("lureId"), Arrays.asList("id")));
        _foreignKeysCatches.add(new TableInfo.ForeignKey("lines", "SET NULL", "NO ACTION", Arrays.asList("lineId"), Arrays.asList("id")));
        _foreignKeysCatches.add(new TableInfo.ForeignKey("rods", "SET NULL", "NO ACTION", Arrays.asList("rodId"), Arrays.asList("id")));
        _foreignKeysCatches.add(new TableInfo.ForeignKey("hooks", "SET NULL", "NO ACTION", Arrays.asList("hookId"), Arrays.asList("id")));
        _foreignKeysCatches.add(new TableInfo.ForeignKey("conditions_snapshots", "SET NULL", "NO ACTION", Arrays.asList("conditionsSnapshotId"), Arrays.asList("id")));
        // Seven indices, one for each index created on catches.
        final HashSet<TableInfo.Index> _indicesCatches = new HashSet<TableInfo.Index>(7);
        _indicesCatches.add(new TableInfo.Index("index_catches_tripId", false, Arrays.asList("tripId"), Arrays.asList("ASC")));
        _indicesCatches.add(new TableInfo.Index("index_catches_lureId", false, Arrays.asList("lureId"), Arrays.asList("ASC")));
        _indicesCatches.add(new TableInfo.Index("index_catches_lineId", false, Arrays.asList("lineId"), Arrays.asList("ASC")));
        _indicesCatches.add(new TableInfo.Index("index_catches_rodId", false, Arrays.asList("rodId"), Arrays.asList("ASC")));
        _indicesCatches.add(new TableInfo.Index("index_catches_hookId", false, Arrays.asList("hookId"), Arrays.asList("ASC")));
        _indicesCatches.add(new TableInfo.Index("index_catches_conditionsSnapshotId", false, Arrays.asList("conditionsSnapshotId"), Arrays.asList("ASC")));
        _indicesCatches.add(new TableInfo.Index("index_catches_caughtAt", false, Arrays.asList("caughtAt"), Arrays.asList("ASC")));
        final TableInfo _infoCatches = new TableInfo("catches", _columnsCatches, _foreignKeysCatches, _indicesCatches);
        final TableInfo _existingCatches = TableInfo.read(db, "catches");
        if (!_infoCatches.equals(_existingCatches)) {
          return new RoomOpenHelper.ValidationResult(false, "catches(za.co.soltara.bassfishing.data.entity.FishCatch).\n"
                  + " Expected:\n" + _infoCatches + "\n"
                  + " Found:\n" + _existingCatches);
        }
        // Twenty-four columns, including the sharing and external fields that take 0 defaults in
        // the SQL.
        final HashMap<String, TableInfo.Column> _columnsTrips = new HashMap<String, TableInfo.Column>(24);
        _columnsTrips.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("launchLat", new TableInfo.Column("launchLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("launchLon", new TableInfo.Column("launchLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("anglingMode", new TableInfo.Column("anglingMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("accessSubspotId", new TableInfo.Column("accessSubspotId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("meetPointNote", new TableInfo.Column("meetPointNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("defaultRod", new TableInfo.Column("defaultRod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("defaultReel", new TableInfo.Column("defaultReel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("defaultLineId", new TableInfo.Column("defaultLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("conditionsSnapshotId", new TableInfo.Column("conditionsSnapshotId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("isLiveSharingEnabled", new TableInfo.Column("isLiveSharingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("isExternal", new TableInfo.Column("isExternal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("externalOwnerHandle", new TableInfo.Column("externalOwnerHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("externalTripId", new TableInfo.Column("externalTripId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("externalWaterDisplay", new TableInfo.Column("externalWaterDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("remoteStartedAt", new TableInfo.Column("remoteStartedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("bgLiveSharingEnabled", new TableInfo.Column("bgLiveSharingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("relayTripId", new TableInfo.Column("relayTripId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrips = new HashSet<TableInfo.ForeignKey>(4);
        // RESTRICT on the location is what stops a location from being deleted while a trip names
        // it.
        _foreignKeysTrips.add(new TableInfo.ForeignKey("locations", "RESTRICT", "NO ACTION", Arrays.asList("locationId"), Arrays.asList("id")));
        _foreignKeysTrips.add(new TableInfo.ForeignKey("subspots", "SET NULL", "NO ACTION", Arrays.asList("accessSubspotId"), Arrays.asList("id")));
        _foreignKeysTrips.add(new TableInfo.ForeignKey("lines", "SET NULL", "NO ACTION", Arrays.asList("defaultLineId"), Arrays.asList("id")));
        _foreignKeysTrips.add(new TableInfo.ForeignKey("conditions_snapshots", "SET NULL", "NO ACTION", Arrays.asList("conditionsSnapshotId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTrips = new HashSet<TableInfo.Index>(6);
        _indicesTrips.add(new TableInfo.Index("index_trips_locationId", false, Arrays.asList("locationId"), Arrays.asList("ASC")));
        _indicesTrips.add(new TableInfo.Index("index_trips_accessSubspotId", false, Arrays.asList("accessSubspotId"), Arrays.asList("ASC")));
        _indicesTrips.add(new TableInfo.Index("index_trips_defaultLineId", false, Arrays.asList("defaultLineId"), Arrays.asList("ASC")));
        _indicesTrips.add(new TableInfo.Index("index_trips_conditionsSnapshotId", false, Arrays.asList("conditionsSnapshotId"), Arrays.asList("ASC")));
        _indicesTrips.add(new TableInfo.Index("index_trips_startAt", false, Arrays.asList("startAt"), Arrays.asList("ASC")));
        _indicesTrips.add(new TableInfo.Index("index_trips_isExternal", false, Arrays.asList("isExternal"), Arrays.asList("ASC")));
        final TableInfo _infoTrips = new TableInfo("trips", _columnsTrips, _foreignKeysTrips, _indicesTrips);
        final TableInfo _existingTrips = TableInfo.read(db, "trips");
        if (!_infoTrips.equals(_existingTrips)) {
          return new RoomOpenHelper.ValidationResult(false, "trips(za.co.soltara.bassfishing.data.entity.Trip).\n"
                  + " Expected:\n" + _infoTrips + "\n"
                  + " Found:\n" + _existingTrips);
        }
        // Eleven columns. The two SET NULL references below are the line and lure currently on the
        // rod.
        final HashMap<String, TableInfo.Column> _columnsRods = new HashMap<String, TableInfo.Column>(11);
        _columnsRods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("currentLineId", new TableInfo.Column("currentLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("currentLineMetres", new TableInfo.Column("currentLineMetres", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("currentLureId", new TableInfo.Column("currentLureId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRods.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRods = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRods.add(new TableInfo.ForeignKey("lines", "SET NULL", "NO ACTION", Arrays.asList("currentLineId"), Arrays.asList("id")));
        _foreignKeysRods.add(new TableInfo.ForeignKey("lures", "SET NULL", "NO ACTION", Arrays.asList("currentLureId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRods = new HashSet<TableInfo.Index>(2);
        _indicesRods.add(new TableInfo.Index("index_rods_currentLineId", false, Arrays.asList("currentLineId"), Arrays.asList("ASC")));
        _indicesRods.add(new TableInfo.Index("index_rods_currentLureId", false, Arrays.asList("currentLureId"), Arrays.asList("ASC")));
        final TableInfo _infoRods = new TableInfo("rods", _columnsRods, _foreignKeysRods, _indicesRods);
        final TableInfo _existingRods = TableInfo.read(db, "rods");
        if (!_infoRods.equals(_existingRods)) {
          return new RoomOpenHelper.ValidationResult(false, "rods(za.co.soltara.bassfishing.data.entity.Rod).\n"
                  + " Expected:\n" + _infoRods + "\n"
                  + " Found:\n" + _existingRods);
        }
        // Eleven columns. plannedDate is required, while endDate, maxTravelKm and availableHours
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsPlannedTrips = new HashMap<String, TableInfo.Column>(11);
        _columnsPlannedTrips.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("plannedDate", new TableInfo.Column("plannedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("camping", new TableInfo.Column("camping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("maxTravelKm", new TableInfo.Column("maxTravelKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("availableHours", new TableInfo.Column("availableHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("convertedTripId", new TableInfo.Column("convertedTripId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTrips.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlannedTrips = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlannedTrips.add(new TableInfo.ForeignKey("locations", "SET NULL", "NO ACTION", Arrays.asList("locationId"), Arrays.asList("id")));
        // A converted plan keeps its row when the trip it became is deleted, because
        // convertedTripId is only cleared.
        _foreignKeysPlannedTrips.add(new TableInfo.ForeignKey("trips", "SET NULL", "NO ACTION", Arrays.asList("convertedTripId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlannedTrips = new HashSet<TableInfo.Index>(3);
        _indicesPlannedTrips.add(new TableInfo.Index("index_planned_trips_locationId", false, Arrays.asList("locationId"), Arrays.asList("ASC")));
        _indicesPlannedTrips.add(new TableInfo.Index("index_planned_trips_plannedDate", false, Arrays.asList("plannedDate"), Arrays.asList("ASC")));
        _indicesPlannedTrips.add(new TableInfo.Index("index_planned_trips_convertedTripId", false, Arrays.asList("convertedTripId"), Arrays.asList("ASC")));
        final TableInfo _infoPlannedTrips = new TableInfo("planned_trips", _columnsPlannedTrips, _foreignKeysPlannedTrips, _indicesPlannedTrips);
        final TableInfo _existingPlannedTrips = TableInfo.read(db, "planned_trips");
        if (!_infoPlannedTrips.equals(_existingPlannedTrips)) {
          return new RoomOpenHelper.ValidationResult(false, "planned_trips(za.co.soltara.bassfishing.data.entity.PlannedTrip).\n"
                  + " Expected:\n" + _infoPlannedTrips + "\n"
                  + " Found:\n" + _existingPlannedTrips);
        }
        // Both columns carry primary-key positions, 1 and 2, so the check also confirms the key's
        // column order.
        final HashMap<String, TableInfo.Column> _columnsLocationAmenities = new HashMap<String, TableInfo.Column>(2);
        // Position 1 matches the leading column of PRIMARY KEY(locationId, amenity). Swapping the
        // positions here would fail against that key.
        _columnsLocationAmenities.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAmenities.put("amenity", new TableInfo.Column("amenity", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAmenities = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLocationAmenities.add(new TableInfo.ForeignKey("locations", "CASCADE", "NO ACTION", Arrays.asList("locationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLocationAmenities = new HashSet<TableInfo.Index>(1);
        _indicesLocationAmenities.add(new TableInfo.Index("index_location_amenities_locationId", false, Arrays.asList("locationId"), Arrays.asList("ASC")));
        final TableInfo _infoLocationAmenities = new TableInfo("location_amenities", _columnsLocationAmenities, _foreignKeysLocationAmenities, _indicesLocationAmenities);
        final TableInfo _existingLocationAmenities = TableInfo.read(db, "location_amenities");
        if (!_infoLocationAmenities.equals(_existingLocationAmenities)) {
          return new RoomOpenHelper.ValidationResult(false, "location_amenities(za.co.soltara.bassfishing.data.entity.LocationAmenity).\n"
                  + " Expected:\n" + _infoLocationAmenities + "\n"
                  + " Found:\n" + _existingLocationAmenities);
        }
        final HashMap<String, TableInfo.Column> _columnsCatchPhotos = new HashMap<String, TableInfo.Column>(5);
        _columnsCatchPhotos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchPhotos.put("catchId", new TableInfo.Column("catchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchPhotos.put("storagePath", new TableInfo.Column("storagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchPhotos.put("isHero", new TableInfo.Column("isHero", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchPhotos.put("capturedAt", new TableInfo.Column("capturedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatchPhotos = new HashSet<TableInfo.ForeignKey>(1);
        // The cascade from catches is checked here too, so changing it in the SQL without changing
        // it here fails validation.
        _foreignKeysCatchPhotos.add(new TableInfo.ForeignKey("catches", "CASCADE", "NO ACTION", Arrays.asList("catchId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCatchPhotos = new HashSet<TableInfo.Index>(2);
        _indicesCatchPhotos.add(new TableInfo.Index("index_catch_photos_catchId", false, Arrays.asList("catchId"), Arrays.asList("ASC")));
        // A two-column index lists one sort order per column, ASC for both catchId and isHero.
        _indicesCatchPhotos.add(new TableInfo.Index("index_catch_photos_catchId_isHero", false, Arrays.asList("catchId", "isHero"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCatchPhotos = new TableInfo("catch_photos", _columnsCatchPhotos, _foreignKeysCatchPhotos, _indicesCatchPhotos);
        final TableInfo _existingCatchPhotos = TableInfo.read(db, "catch_photos");
        if (!_infoCatchPhotos.equals(_existingCatchPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "catch_photos(za.co.soltara.bassfishing.data.entity.CatchPhoto).\n"
                  + " Expected:\n" + _infoCatchPhotos + "\n"
                  + " Found:\n" + _existingCatchPhotos);
        }
        // Seven columns. The lure and hook references below are both SET NULL, so items survive
        // the loss of the gear they name.
        final HashMap<String, TableInfo.Column> _columnsShoppingListItems = new HashMap<String, TableInfo.Column>(7);
        _columnsShoppingListItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("lureId", new TableInfo.Column("lureId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("hookId", new TableInfo.Column("hookId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("autoSuggested", new TableInfo.Column("autoSuggested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("purchased", new TableInfo.Column("purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListItems = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysShoppingListItems.add(new TableInfo.ForeignKey("lures", "SET NULL", "NO ACTION", Arrays.asList("lureId"), Arrays.asList("id")));
        _foreignKeysShoppingListItems.add(new TableInfo.ForeignKey("hooks", "SET NULL", "NO ACTION", Arrays.asList("hookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesShoppingListItems = new HashSet<TableInfo.Index>(3);
        _indicesShoppingListItems.add(new TableInfo.Index("index_shopping_list_items_lureId", false, Arrays.asList("lureId"), Arrays.asList("ASC")));
        _indicesShoppingListItems.add(new TableInfo.Index("index_shopping_list_items_hookId", false, Arrays.asList("hookId"), Arrays.asList("ASC")));
        _indicesShoppingListItems.add(new TableInfo.Index("index_shopping_list_items_purchased", false, Arrays.asList("purchased"), Arrays.asList("ASC")));
        final TableInfo _infoShoppingListItems = new TableInfo("shopping_list_items", _columnsShoppingListItems, _foreignKeysShoppingListItems, _indicesShoppingListItems);
        final TableInfo _existingShoppingListItems = TableInfo.read(db, "shopping_list_items");
        if (!_infoShoppingListItems.equals(_existingShoppingListItems)) {
          return new RoomOpenHelper.ValidationResult(false, "shopping_list_items(za.co.soltara.bassfishing.data.entity.ShoppingListItem).\n"
                  + " Expected:\n" + _infoShoppingListItems + "\n"
                  + " Found:\n" + _existingShoppingListItems);
        }
        // Five columns, with no foreign keys and no indices expected.
        final HashMap<String, TableInfo.Column> _columnsRetailerLinks = new HashMap<String, TableInfo.Column>(5);
        _columnsRetailerLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerLinks.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerLinks.put("urlTemplate", new TableInfo.Column("urlTemplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerLinks.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerLinks.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetailerLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRetailerLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetailerLinks = new TableInfo("retailer_links", _columnsRetailerLinks, _foreignKeysRetailerLinks, _indicesRetailerLinks);
        final TableInfo _existingRetailerLinks = TableInfo.read(db, "retailer_links");
        if (!_infoRetailerLinks.equals(_existingRetailerLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "retailer_links(za.co.soltara.bassfishing.data.entity.RetailerLink).\n"
                  + " Expected:\n" + _infoRetailerLinks + "\n"
                  + " Found:\n" + _existingRetailerLinks);
        }
        // Five columns. The key is id alone, at position 1.
        final HashMap<String, TableInfo.Column> _columnsOwnerProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsOwnerProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnerProfile.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnerProfile.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnerProfile.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnerProfile.put("crashReportsEnabled", new TableInfo.Column("crashReportsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOwnerProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOwnerProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOwnerProfile = new TableInfo("owner_profile", _columnsOwnerProfile, _foreignKeysOwnerProfile, _indicesOwnerProfile);
        final TableInfo _existingOwnerProfile = TableInfo.read(db, "owner_profile");
        if (!_infoOwnerProfile.equals(_existingOwnerProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "owner_profile(za.co.soltara.bassfishing.data.entity.OwnerProfile).\n"
                  + " Expected:\n" + _infoOwnerProfile + "\n"
                  + " Found:\n" + _existingOwnerProfile);
        }
        // Seven columns, and the unique handle index below.
        final HashMap<String, TableInfo.Column> _columnsBuddyProfile = new HashMap<String, TableInfo.Column>(7);
        _columnsBuddyProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuddyProfile.put("handle", new TableInfo.Column("handle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuddyProfile.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuddyProfile.put("localAlias", new TableInfo.Column("localAlias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuddyProfile.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuddyProfile.put("lastSeenAt", new TableInfo.Column("lastSeenAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike every other column in this check, active states an expected default of "1", so
        // the file's column must carry that same DEFAULT. The other columns pass null, which
        // leaves their defaults unchecked.
        _columnsBuddyProfile.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuddyProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuddyProfile = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index unique, so a plain index on handle found in the file would
        // not match.
        _indicesBuddyProfile.add(new TableInfo.Index("index_buddy_profile_handle", true, Arrays.asList("handle"), Arrays.asList("ASC")));
        final TableInfo _infoBuddyProfile = new TableInfo("buddy_profile", _columnsBuddyProfile, _foreignKeysBuddyProfile, _indicesBuddyProfile);
        final TableInfo _existingBuddyProfile = TableInfo.read(db, "buddy_profile");
        if (!_infoBuddyProfile.equals(_existingBuddyProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "buddy_profile(za.co.soltara.bassfishing.data.entity.BuddyProfile).\n"
                  + " Expected:\n" + _infoBuddyProfile + "\n"
                  + " Found:\n" + _existingBuddyProfile);
        }
        // Seven columns, matching the shape of planned_trip_buddies except for the parent key.
        final HashMap<String, TableInfo.Column> _columnsTripBuddy = new HashMap<String, TableInfo.Column>(7);
        _columnsTripBuddy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripBuddy.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripBuddy.put("buddyId", new TableInfo.Column("buddyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripBuddy.put("freeTextName", new TableInfo.Column("freeTextName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripBuddy.put("inviteStatus", new TableInfo.Column("inviteStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripBuddy.put("inviteSentAt", new TableInfo.Column("inviteSentAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripBuddy.put("respondedAt", new TableInfo.Column("respondedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripBuddy = new HashSet<TableInfo.ForeignKey>(2);
        // The cascade from trips and, on the next entry, the SET NULL from buddy_profile must both
        // match the SQL.
        _foreignKeysTripBuddy.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("tripId"), Arrays.asList("id")));
        _foreignKeysTripBuddy.add(new TableInfo.ForeignKey("buddy_profile", "SET NULL", "NO ACTION", Arrays.asList("buddyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripBuddy = new HashSet<TableInfo.Index>(2);
        _indicesTripBuddy.add(new TableInfo.Index("index_trip_buddy_tripId", false, Arrays.asList("tripId"), Arrays.asList("ASC")));
        _indicesTripBuddy.add(new TableInfo.Index("index_trip_buddy_buddyId", false, Arrays.asList("buddyId"), Arrays.asList("ASC")));
        final TableInfo _infoTripBuddy = new TableInfo("trip_buddy", _columnsTripBuddy, _foreignKeysTripBuddy, _indicesTripBuddy);
        final TableInfo _existingTripBuddy = TableInfo.read(db, "trip_buddy");
        if (!_infoTripBuddy.equals(_existingTripBuddy)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_buddy(za.co.soltara.bassfishing.data.entity.TripBuddy).\n"
                  + " Expected:\n" + _infoTripBuddy + "\n"
                  + " Found:\n" + _existingTripBuddy);
        }
        // Ten columns, with no foreign keys, so targets and payload are checked only as required
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsOutboxItems = new HashMap<String, TableInfo.Column>(10);
        _columnsOutboxItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("targetBuddyHandlesJson", new TableInfo.Column("targetBuddyHandlesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("photoBlobPath", new TableInfo.Column("photoBlobPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // state is NOT NULL. Its 'pending' default in the SQL is not compared, because the
        // expectation here is null.
        _columnsOutboxItems.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("lastAttemptAt", new TableInfo.Column("lastAttemptAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutboxItems.put("publicUrl", new TableInfo.Column("publicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutboxItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutboxItems = new HashSet<TableInfo.Index>(1);
        _indicesOutboxItems.add(new TableInfo.Index("index_outbox_items_state", false, Arrays.asList("state"), Arrays.asList("ASC")));
        final TableInfo _infoOutboxItems = new TableInfo("outbox_items", _columnsOutboxItems, _foreignKeysOutboxItems, _indicesOutboxItems);
        final TableInfo _existingOutboxItems = TableInfo.read(db, "outbox_items");
        if (!_infoOutboxItems.equals(_existingOutboxItems)) {
          return new RoomOpenHelper.ValidationResult(false, "outbox_items(za.co.soltara.bassfishing.data.entity.OutboxItem).\n"
                  + " Expected:\n" + _infoOutboxItems + "\n"
                  + " Found:\n" + _existingOutboxItems);
        }
        // Ten columns. tripId is expected as TEXT, not INTEGER.
        final HashMap<String, TableInfo.Column> _columnsInboxItems = new HashMap<String, TableInfo.Column>(10);
        _columnsInboxItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("relayItemId", new TableInfo.Column("relayItemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("fromHandle", new TableInfo.Column("fromHandle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxItems.put("handled", new TableInfo.Column("handled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxItems = new HashSet<TableInfo.Index>(2);
        // The unique flag on relayItemId is part of the check, so losing uniqueness in a migration
        // would fail here.
        _indicesInboxItems.add(new TableInfo.Index("index_inbox_items_relayItemId", true, Arrays.asList("relayItemId"), Arrays.asList("ASC")));
        _indicesInboxItems.add(new TableInfo.Index("index_inbox_items_receivedAt", false, Arrays.asList("receivedAt"), Arrays.asList("ASC")));
        final TableInfo _infoInboxItems = new TableInfo("inbox_items", _columnsInboxItems, _foreignKeysInboxItems, _indicesInboxItems);
        final TableInfo _existingInboxItems = TableInfo.read(db, "inbox_items");
        if (!_infoInboxItems.equals(_existingInboxItems)) {
          return new RoomOpenHelper.ValidationResult(false, "inbox_items(za.co.soltara.bassfishing.data.entity.InboxItem).\n"
                  + " Expected:\n" + _infoInboxItems + "\n"
                  + " Found:\n" + _existingInboxItems);
        }
        // Seven columns, with a cascade from catches and two indices.
        final HashMap<String, TableInfo.Column> _columnsPublicLinks = new HashMap<String, TableInfo.Column>(7);
        _columnsPublicLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicLinks.put("catchId", new TableInfo.Column("catchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicLinks.put("shortId", new TableInfo.Column("shortId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicLinks.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicLinks.put("expiresAt", new TableInfo.Column("expiresAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicLinks.put("revokedAt", new TableInfo.Column("revokedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicLinks = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPublicLinks.add(new TableInfo.ForeignKey("catches", "CASCADE", "NO ACTION", Arrays.asList("catchId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPublicLinks = new HashSet<TableInfo.Index>(2);
        _indicesPublicLinks.add(new TableInfo.Index("index_public_links_catchId", false, Arrays.asList("catchId"), Arrays.asList("ASC")));
        // Unique on shortId and non-unique on catchId. The flags distinguish the two.
        _indicesPublicLinks.add(new TableInfo.Index("index_public_links_shortId", true, Arrays.asList("shortId"), Arrays.asList("ASC")));
        final TableInfo _infoPublicLinks = new TableInfo("public_links", _columnsPublicLinks, _foreignKeysPublicLinks, _indicesPublicLinks);
        final TableInfo _existingPublicLinks = TableInfo.read(db, "public_links");
        if (!_infoPublicLinks.equals(_existingPublicLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "public_links(za.co.soltara.bassfishing.data.entity.PublicLink).\n"
                  + " Expected:\n" + _infoPublicLinks + "\n"
                  + " Found:\n" + _existingPublicLinks);
        }
        // Seven columns, keyed to planned_trips with a cascade.
        final HashMap<String, TableInfo.Column> _columnsPlannedTripBuddies = new HashMap<String, TableInfo.Column>(7);
        _columnsPlannedTripBuddies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTripBuddies.put("plannedTripId", new TableInfo.Column("plannedTripId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTripBuddies.put("buddyId", new TableInfo.Column("buddyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTripBuddies.put("freeTextName", new TableInfo.Column("freeTextName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTripBuddies.put("inviteStatus", new TableInfo.Column("inviteStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTripBuddies.put("inviteSentAt", new TableInfo.Column("inviteSentAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannedTripBuddies.put("respondedAt", new TableInfo.Column("respondedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlannedTripBuddies = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlannedTripBuddies.add(new TableInfo.ForeignKey("planned_trips", "CASCADE", "NO ACTION", Arrays.asList("plannedTripId"), Arrays.asList("id")));
        _foreignKeysPlannedTripBuddies.add(new TableInfo.ForeignKey("buddy_profile", "SET NULL", "NO ACTION", Arrays.asList("buddyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlannedTripBuddies = new HashSet<TableInfo.Index>(2);
        _indicesPlannedTripBuddies.add(new TableInfo.Index("index_planned_trip_buddies_plannedTripId", false, Arrays.asList("plannedTripId"), Arrays.asList("ASC")));
        _indicesPlannedTripBuddies.add(new TableInfo.Index("index_planned_trip_buddies_buddyId", false, Arrays.asList("buddyId"), Arrays.asList("ASC")));
        final TableInfo _infoPlannedTripBuddies = new TableInfo("planned_trip_buddies", _columnsPlannedTripBuddies, _foreignKeysPlannedTripBuddies, _indicesPlannedTripBuddies);
        final TableInfo _existingPlannedTripBuddies = TableInfo.read(db, "planned_trip_buddies");
        if (!_infoPlannedTripBuddies.equals(_existingPlannedTripBuddies)) {
          return new RoomOpenHelper.ValidationResult(false, "planned_trip_buddies(za.co.soltara.bassfishing.data.entity.PlannedTripBuddy).\n"
                  + " Expected:\n" + _infoPlannedTripBuddies + "\n"
                  + " Found:\n" + _existingPlannedTripBuddies);
        }
        // Nine columns, with no expected foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(9);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("centroidLat", new TableInfo.Column("centroidLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("centroidLon", new TableInfo.Column("centroidLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("accessNotes", new TableInfo.Column("accessNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(za.co.soltara.bassfishing.data.entity.FishingLocation).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Ten columns. The empty foreign-key set means a reference from locationId to locations,
        // if one were added in SQL, would fail this check.
        final HashMap<String, TableInfo.Column> _columnsSubspots = new HashMap<String, TableInfo.Column>(10);
        _columnsSubspots.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("depthM", new TableInfo.Column("depthM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("spotType", new TableInfo.Column("spotType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("accessMode", new TableInfo.Column("accessMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("structureNotes", new TableInfo.Column("structureNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubspots.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubspots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubspots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubspots = new TableInfo("subspots", _columnsSubspots, _foreignKeysSubspots, _indicesSubspots);
        final TableInfo _existingSubspots = TableInfo.read(db, "subspots");
        if (!_infoSubspots.equals(_existingSubspots)) {
          return new RoomOpenHelper.ValidationResult(false, "subspots(za.co.soltara.bassfishing.data.entity.SubSpot).\n"
                  + " Expected:\n" + _infoSubspots + "\n"
                  + " Found:\n" + _existingSubspots);
        }
        // Twenty-three columns. biteRating is an INTEGER, and the solunar starts and ends are
        // INTEGER times.
        final HashMap<String, TableInfo.Column> _columnsConditionsSnapshots = new HashMap<String, TableInfo.Column>(23);
        _columnsConditionsSnapshots.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("capturedAt", new TableInfo.Column("capturedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("airTempC", new TableInfo.Column("airTempC", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("barometerKpa", new TableInfo.Column("barometerKpa", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("barometerTrend", new TableInfo.Column("barometerTrend", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("barometerDelta6hKpa", new TableInfo.Column("barometerDelta6hKpa", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("windKmh", new TableInfo.Column("windKmh", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("windDirDeg", new TableInfo.Column("windDirDeg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("cloudCoverPct", new TableInfo.Column("cloudCoverPct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("precipitationMm", new TableInfo.Column("precipitationMm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("sunriseAt", new TableInfo.Column("sunriseAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("sunsetAt", new TableInfo.Column("sunsetAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("moonPhase", new TableInfo.Column("moonPhase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("moonIlluminationPct", new TableInfo.Column("moonIlluminationPct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("solunarMajorStart", new TableInfo.Column("solunarMajorStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("solunarMajorEnd", new TableInfo.Column("solunarMajorEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("solunarMinorStart", new TableInfo.Column("solunarMinorStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("solunarMinorEnd", new TableInfo.Column("solunarMinorEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("biteRating", new TableInfo.Column("biteRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionsSnapshots.put("fetchAttemptedAt", new TableInfo.Column("fetchAttemptedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConditionsSnapshots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConditionsSnapshots = new HashSet<TableInfo.Index>(1);
        // The composite index is checked with both columns in order, capturedAt first and then
        // source.
        _indicesConditionsSnapshots.add(new TableInfo.Index("index_conditions_snapshots_capturedAt_source", false, Arrays.asList("capturedAt", "source"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoConditionsSnapshots = new TableInfo("conditions_snapshots", _columnsConditionsSnapshots, _foreignKeysConditionsSnapshots, _indicesConditionsSnapshots);
        final TableInfo _existingConditionsSnapshots = TableInfo.read(db, "conditions_snapshots");
        if (!_infoConditionsSnapshots.equals(_existingConditionsSnapshots)) {
          return new RoomOpenHelper.ValidationResult(false, "conditions_snapshots(za.co.soltara.bassfishing.data.entity.ConditionsSnapshot).\n"
                  + " Expected:\n" + _infoConditionsSnapshots + "\n"
                  + " Found:\n" + _existingConditionsSnapshots);
        }
        // Five columns. kind and value form the key at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsPicklistEntries = new HashMap<String, TableInfo.Column>(5);
        _columnsPicklistEntries.put("kind", new TableInfo.Column("kind", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicklistEntries.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicklistEntries.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicklistEntries.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicklistEntries.put("seeded", new TableInfo.Column("seeded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicklistEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicklistEntries = new HashSet<TableInfo.Index>(1);
        _indicesPicklistEntries.add(new TableInfo.Index("index_picklist_entries_kind_sortOrder", false, Arrays.asList("kind", "sortOrder"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPicklistEntries = new TableInfo("picklist_entries", _columnsPicklistEntries, _foreignKeysPicklistEntries, _indicesPicklistEntries);
        final TableInfo _existingPicklistEntries = TableInfo.read(db, "picklist_entries");
        if (!_infoPicklistEntries.equals(_existingPicklistEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "picklist_entries(za.co.soltara.bassfishing.data.entity.PicklistEntry).\n"
                  + " Expected:\n" + _infoPicklistEntries + "\n"
                  + " Found:\n" + _existingPicklistEntries);
        }
        // Reached only when all 22 tables match. The open then continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48c663ebbbb299eebd496df7a613d708", "48c663ebbbb299eebd496df7a613d708");
    // Builds the SQLite helper through the configured factory. config.name is the file name, and a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The callback passed here is the RoomOpenHelper above, so version checks, migrations and
    // validation happen when this helper first opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Declares which tables can be observed. There are no shadow tables because none is an FTS
  // table, and no views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can be registered only for the tables named here. A table added to createAllTables
    // but not to this list could not be watched by DAO Flows.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lures","hooks","lines","catches","trips","rods","planned_trips","location_amenities","catch_photos","shopping_list_items","retailer_links","owner_profile","buddy_profile","trip_buddy","outbox_items","inbox_items","public_links","planned_trip_buddies","locations","subspots","conditions_snapshots","picklist_entries");
  }

  // Deletes every row of every table but keeps the schema and room_master_table, so the file still
  // opens at version 20 afterwards.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the 22 deletes commit together or not at all.
      super.beginTransaction();
      // Postpones ordinary foreign-key checks until commit, and SQLite resets the setting when the
      // transaction ends. RESTRICT still acts at the moment of each delete, even when checks are
      // deferred, which is why the delete order below still matters.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Children go first, so photos and public links are removed before the catches they belong
      // to.
      _db.execSQL("DELETE FROM `catch_photos`");
      _db.execSQL("DELETE FROM `public_links`");
      // catches must be empty before lures, whose RESTRICT rule would otherwise block the lure
      // delete, and before trips.
      _db.execSQL("DELETE FROM `catches`");
      _db.execSQL("DELETE FROM `trip_buddy`");
      _db.execSQL("DELETE FROM `planned_trip_buddies`");
      // planned_trips comes after its buddy rows and before trips, since convertedTripId points at
      // trips.
      _db.execSQL("DELETE FROM `planned_trips`");
      // trips must be empty before locations is deleted, because trips.locationId is RESTRICT.
      _db.execSQL("DELETE FROM `trips`");
      _db.execSQL("DELETE FROM `shopping_list_items`");
      _db.execSQL("DELETE FROM `rods`");
      // lures comes after catches, rods and shopping items, which all point at it. hooks follows
      // lures, because lures.currentHookId points at hooks.
      _db.execSQL("DELETE FROM `lures`");
      _db.execSQL("DELETE FROM `lines`");
      _db.execSQL("DELETE FROM `hooks`");
      _db.execSQL("DELETE FROM `location_amenities`");
      // subspots comes after trips, which refer to it through accessSubspotId.
      _db.execSQL("DELETE FROM `subspots`");
      _db.execSQL("DELETE FROM `locations`");
      // Snapshots are deleted after catches and trips, the two tables that reference them.
      _db.execSQL("DELETE FROM `conditions_snapshots`");
      _db.execSQL("DELETE FROM `picklist_entries`");
      // The remaining tables have no references to others, so their order is free.
      _db.execSQL("DELETE FROM `retailer_links`");
      _db.execSQL("DELETE FROM `owner_profile`");
      _db.execSQL("DELETE FROM `buddy_profile`");
      _db.execSQL("DELETE FROM `outbox_items`");
      _db.execSQL("DELETE FROM `inbox_items`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful, and rolls back otherwise. The steps
      // after it are in the finally block, so they run either way.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held one, it is still open
      // here and the vacuum is skipped, so the file keeps its freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // For each DAO, lists the provided type converter classes its implementation reports needing.
  // Room checks at start-up that each one was registered on the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO, 22 in all, matching the DAO fields and accessors.
    _typeConvertersMap.put(BuddyProfileDao.class, BuddyProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatchDao.class, CatchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatchPhotoDao.class, CatchPhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConditionsSnapshotDao.class, ConditionsSnapshotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HookDao.class, HookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxDao.class, InboxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LineDao.class, LineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationAmenityDao.class, LocationAmenityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FishingLocationDao.class, FishingLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LureDao.class, LureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutboxDao.class, OutboxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OwnerProfileDao.class, OwnerProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PicklistEntryDao.class, PicklistEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlannedTripBuddyDao.class, PlannedTripBuddyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlannedTripDao.class, PlannedTripDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublicLinkDao.class, PublicLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RetailerLinkDao.class, RetailerLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RodDao.class, RodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListItemDao.class, ShoppingListItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubSpotDao.class, SubSpotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripBuddyDao.class, TripBuddyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripDao.class, TripDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration needs a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so every upgrade path comes from the migrations handed to the
  // builder, such as MIGRATION_1_2 through MIGRATION_19_20.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Each accessor uses double-checked locking: a lock-free read when the DAO already exists, then
  // a locked check-and-create the first time. Two threads racing on first use therefore still end
  // up with a single instance.
  @Override
  public BuddyProfileDao buddyProfileDao() {
    // Fast path: once the field is set, no lock is taken.
    if (_buddyProfileDao != null) {
      return _buddyProfileDao;
    } else {
      // Locks the database object itself, which every DAO accessor in this class also uses, so the
      // first creation of two different DAOs also waits its turn.
      synchronized(this) {
        // The second check inside the lock stops a thread that waited on the lock from building a
        // second instance after another thread already set the field.
        if(_buddyProfileDao == null) {
          _buddyProfileDao = new BuddyProfileDao_Impl(this);
        }
        return _buddyProfileDao;
      }
    }
  }

  // The same pattern for catches. The instance is shared by every caller that goes through this
  // database object.
  @Override
  public CatchDao catchDao() {
    if (_catchDao != null) {
      return _catchDao;
    } else {
      synchronized(this) {
        if(_catchDao == null) {
          _catchDao = new CatchDao_Impl(this);
        }
        return _catchDao;
      }
    }
  }

  // Catch photo rows. PhotoService inserts through it when an image copy succeeds and deletes by
  // id before removing the file.
  @Override
  public CatchPhotoDao catchPhotoDao() {
    if (_catchPhotoDao != null) {
      return _catchPhotoDao;
    } else {
      synchronized(this) {
        if(_catchPhotoDao == null) {
          _catchPhotoDao = new CatchPhotoDao_Impl(this);
        }
        return _catchPhotoDao;
      }
    }
  }

  // Conditions snapshots, the rows that catches and trips point at through conditionsSnapshotId.
  @Override
  public ConditionsSnapshotDao conditionsSnapshotDao() {
    if (_conditionsSnapshotDao != null) {
      return _conditionsSnapshotDao;
    } else {
      synchronized(this) {
        if(_conditionsSnapshotDao == null) {
          _conditionsSnapshotDao = new ConditionsSnapshotDao_Impl(this);
        }
        return _conditionsSnapshotDao;
      }
    }
  }

  // Hooks, the parent of the SET NULL references from lures, catches and shopping_list_items.
  @Override
  public HookDao hookDao() {
    if (_hookDao != null) {
      return _hookDao;
    } else {
      synchronized(this) {
        if(_hookDao == null) {
          _hookDao = new HookDao_Impl(this);
        }
        return _hookDao;
      }
    }
  }

  // Inbox items, whose unique relayItemId rejects a second row for the same relay item.
  @Override
  public InboxDao inboxDao() {
    if (_inboxDao != null) {
      return _inboxDao;
    } else {
      synchronized(this) {
        if(_inboxDao == null) {
          _inboxDao = new InboxDao_Impl(this);
        }
        return _inboxDao;
      }
    }
  }

  // Lines, the target of the line references from rods, catches and trips.
  @Override
  public LineDao lineDao() {
    if (_lineDao != null) {
      return _lineDao;
    } else {
      synchronized(this) {
        if(_lineDao == null) {
          _lineDao = new LineDao_Impl(this);
        }
        return _lineDao;
      }
    }
  }

  // Location amenities, one row per amenity and location pair.
  @Override
  public LocationAmenityDao locationAmenityDao() {
    if (_locationAmenityDao != null) {
      return _locationAmenityDao;
    } else {
      synchronized(this) {
        if(_locationAmenityDao == null) {
          _locationAmenityDao = new LocationAmenityDao_Impl(this);
        }
        return _locationAmenityDao;
      }
    }
  }

  // Returns the FishingLocationDao implementation under the shorter locationDao name.
  // OsmTilePrefetchWorker lists all locations through it.
  @Override
  public FishingLocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new FishingLocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Lures. GpxExporter maps them by id, and PatternHintEngine looks one up by id for its label.
  @Override
  public LureDao lureDao() {
    if (_lureDao != null) {
      return _lureDao;
    } else {
      synchronized(this) {
        if(_lureDao == null) {
          _lureDao = new LureDao_Impl(this);
        }
        return _lureDao;
      }
    }
  }

  // Outbox items, the queue whose state column starts at 'pending' for inserts that omit it.
  @Override
  public OutboxDao outboxDao() {
    if (_outboxDao != null) {
      return _outboxDao;
    } else {
      synchronized(this) {
        if(_outboxDao == null) {
          _outboxDao = new OutboxDao_Impl(this);
        }
        return _outboxDao;
      }
    }
  }

  // The owner profile table, whose id is not AUTOINCREMENT.
  @Override
  public OwnerProfileDao ownerProfileDao() {
    if (_ownerProfileDao != null) {
      return _ownerProfileDao;
    } else {
      synchronized(this) {
        if(_ownerProfileDao == null) {
          _ownerProfileDao = new OwnerProfileDao_Impl(this);
        }
        return _ownerProfileDao;
      }
    }
  }

  // Picklist entries, keyed by kind and value and read through the (kind, sortOrder) index.
  @Override
  public PicklistEntryDao picklistEntryDao() {
    if (_picklistEntryDao != null) {
      return _picklistEntryDao;
    } else {
      synchronized(this) {
        if(_picklistEntryDao == null) {
          _picklistEntryDao = new PicklistEntryDao_Impl(this);
        }
        return _picklistEntryDao;
      }
    }
  }

  // Buddies attached to planned trips, deleted along with their plan.
  @Override
  public PlannedTripBuddyDao plannedTripBuddyDao() {
    if (_plannedTripBuddyDao != null) {
      return _plannedTripBuddyDao;
    } else {
      synchronized(this) {
        if(_plannedTripBuddyDao == null) {
          _plannedTripBuddyDao = new PlannedTripBuddyDao_Impl(this);
        }
        return _plannedTripBuddyDao;
      }
    }
  }

  // Planned trips. TripReminderScheduler works from a plan's id and start time, while this DAO
  // reads and writes the rows themselves.
  @Override
  public PlannedTripDao plannedTripDao() {
    if (_plannedTripDao != null) {
      return _plannedTripDao;
    } else {
      synchronized(this) {
        if(_plannedTripDao == null) {
          _plannedTripDao = new PlannedTripDao_Impl(this);
        }
        return _plannedTripDao;
      }
    }
  }

  // Public links, deleted along with their catch and unique by shortId.
  @Override
  public PublicLinkDao publicLinkDao() {
    if (_publicLinkDao != null) {
      return _publicLinkDao;
    } else {
      synchronized(this) {
        if(_publicLinkDao == null) {
          _publicLinkDao = new PublicLinkDao_Impl(this);
        }
        return _publicLinkDao;
      }
    }
  }

  // Retailer links, a table with no references in or out.
  @Override
  public RetailerLinkDao retailerLinkDao() {
    if (_retailerLinkDao != null) {
      return _retailerLinkDao;
    } else {
      synchronized(this) {
        if(_retailerLinkDao == null) {
          _retailerLinkDao = new RetailerLinkDao_Impl(this);
        }
        return _retailerLinkDao;
      }
    }
  }

  // Rods, whose current line and lure clear themselves when those rows are deleted.
  @Override
  public RodDao rodDao() {
    if (_rodDao != null) {
      return _rodDao;
    } else {
      synchronized(this) {
        if(_rodDao == null) {
          _rodDao = new RodDao_Impl(this);
        }
        return _rodDao;
      }
    }
  }

  // Shopping list items, which keep their description after the gear they name is deleted.
  @Override
  public ShoppingListItemDao shoppingListItemDao() {
    if (_shoppingListItemDao != null) {
      return _shoppingListItemDao;
    } else {
      synchronized(this) {
        if(_shoppingListItemDao == null) {
          _shoppingListItemDao = new ShoppingListItemDao_Impl(this);
        }
        return _shoppingListItemDao;
      }
    }
  }

  // Sub-spots, the rows that trips reference through accessSubspotId.
  @Override
  public SubSpotDao subSpotDao() {
    if (_subSpotDao != null) {
      return _subSpotDao;
    } else {
      synchronized(this) {
        if(_subSpotDao == null) {
          _subSpotDao = new SubSpotDao_Impl(this);
        }
        return _subSpotDao;
      }
    }
  }

  // Buddies attached to logged trips, deleted along with their trip.
  @Override
  public TripBuddyDao tripBuddyDao() {
    if (_tripBuddyDao != null) {
      return _tripBuddyDao;
    } else {
      synchronized(this) {
        if(_tripBuddyDao == null) {
          _tripBuddyDao = new TripBuddyDao_Impl(this);
        }
        return _tripBuddyDao;
      }
    }
  }

  // Trips, the parent that cascades to catches and trip_buddy and is blocked from pointing at a
  // deleted location.
  @Override
  public TripDao tripDao() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new TripDao_Impl(this);
        }
        // Returned from inside the lock, so the caller always gets the instance stored in the
        // field, whether this thread built it or another thread did.
        return _tripDao;
      }
    }
  }
}
