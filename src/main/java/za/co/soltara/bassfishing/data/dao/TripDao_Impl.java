/*
 * Maps the trips table to Trip objects and back for a Room database. It offers suspend one-shot
 * reads and writes, plus Flow streams that run their query again whenever a table they read
 * changes. Writes go either through two entity adapters that bind all twenty-four Trip columns in
 * a fixed order, or through shared prepared statements that touch only a few columns. Each write
 * runs inside its own transaction on the database given to the constructor. Reads take a pooled
 * query, copy each cursor row into a Trip, TripBuddyRow or TripWithSummary, and close the cursor.
 * One-shot reads release the query at once, while Flow queries hold it until their callable is
 * finalized.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.Trip;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDao_Impl implements TripDao {
  // The database that every adapter, shared statement and query in this class is bound to. Writes
  // open their transactions on it, reads run their cursors against it, and its invalidation
  // tracker decides when the Flow streams below run their queries again.
  private final RoomDatabase __db;

  // Holds the full-row INSERT used by insert. Its bind method must fill the placeholders in
  // exactly the order of the column list in createQuery, so a schema change means editing both
  // together.
  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  // Holds the full-row UPDATE keyed on id, used by update. It shares the insert binder's column
  // order for positions 1 to 24 and adds the key as a twenty-fifth argument.
  private final EntityDeletionOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  // Shared statement for markExternalStarted. A SharedSQLiteStatement hands one cached compiled
  // statement to one caller at a time and compiles a new one if that statement is already in use,
  // so every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfMarkExternalStarted;

  // Shared statement for markExternalEnded. It uses the same acquire and release pairing but
  // writes endAt instead of remoteStartedAt.
  private final SharedSQLiteStatement __preparedStmtOfMarkExternalEnded;

  // Shared statement for deleteExternal. It matches only rows flagged external, so a local trip
  // that happens to hold the same externalTripId value is never deleted through it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExternal;

  // Shared statement for setLiveSharingEnabled. It is keyed by the local id and bumps updatedAt
  // together with the flag.
  private final SharedSQLiteStatement __preparedStmtOfSetLiveSharingEnabled;

  // Shared statement for setBgLiveSharingEnabled. It has the same shape as the live-sharing
  // statement but targets the background flag column.
  private final SharedSQLiteStatement __preparedStmtOfSetBgLiveSharingEnabled;

  // Shared statement for setRelayTripId. It only fills a relayTripId that is still NULL and leaves
  // updatedAt untouched.
  private final SharedSQLiteStatement __preparedStmtOfSetRelayTripId;

  // Shared statement for deleteById. It removes the row by local id whether or not the row is
  // flagged external.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only connects SQL text and binders to the given database; nothing is executed here. The
  // database must therefore hold the trips, trip_buddy, buddy_profile, catches and locations
  // tables that the queries below name, or the first call that reaches them fails.
  public TripDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) changes a bound id of 0 into NULL. A Trip built with id 0 is written
        // without a key, which leaves the key to the table's own assignment. Any other id, say 12,
        // is stored as 12, and a clash with an existing key makes OR ABORT undo the statement and
        // throw.
        return "INSERT OR ABORT INTO `trips` (`id`,`startAt`,`endAt`,`locationId`,`launchLat`,`launchLon`,`anglingMode`,`accessSubspotId`,`notes`,`meetPointNote`,`defaultRod`,`defaultReel`,`defaultLineId`,`conditionsSnapshotId`,`createdAt`,`updatedAt`,`isLiveSharingEnabled`,`isExternal`,`externalOwnerHandle`,`externalTripId`,`externalWaterDisplay`,`remoteStartedAt`,`bgLiveSharingEnabled`,`relayTripId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds arguments in the column list order, from id at index 1 to relayTripId at index 24.
      // Moving or adding a column shifts every later index here and in the update binder. Nullable
      // fields go through an explicit bindNull because the bind calls take primitives or non-null
      // strings.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Trip entity) {
        // getId returns a primitive long, so a Trip can't carry a null id. The value 0 is the one
        // the SQL turns into NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStartAt());
        // Each nullable field uses this pattern: null is written as SQL NULL, and anything else is
        // unboxed and bound. An unfinished trip keeps endAt NULL, which is the condition
        // observeActive, observeExternalPlanned and observeParticipantRowsForActiveTrips all
        // filter on.
        if (entity.getEndAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEndAt());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLocationId());
        }
        if (entity.getLaunchLat() == null) {
          statement.bindNull(5);
        } else {
          // Coordinates are bound as REAL values. Latitude and longitude are null-checked
          // separately, so one can be stored while the other is NULL.
          statement.bindDouble(5, entity.getLaunchLat());
        }
        if (entity.getLaunchLon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLaunchLon());
        }
        // anglingMode is bound with no null branch, as are startAt, createdAt, updatedAt and the
        // three flags. The entity must supply them, and the readers below take anglingMode with
        // getString and no null check.
        statement.bindString(7, entity.getAnglingMode());
        if (entity.getAccessSubspotId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAccessSubspotId());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNotes());
        }
        if (entity.getMeetPointNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMeetPointNote());
        }
        if (entity.getDefaultRod() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDefaultRod());
        }
        if (entity.getDefaultReel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDefaultReel());
        }
        if (entity.getDefaultLineId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDefaultLineId());
        }
        if (entity.getConditionsSnapshotId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getConditionsSnapshotId());
        }
        // Timestamps are bound as raw longs. observeActive compares startAt with the current time
        // multiplied into milliseconds, so that filter only gives sensible results if startAt
        // holds epoch milliseconds.
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        // Booleans are written as 1 or 0. The readers turn any nonzero integer back into true. The
        // SQL filters compare isExternal with the literals 1 and 0, so the stored value needs to
        // be exactly one of those for a row to match either test.
        final int _tmp = entity.isLiveSharingEnabled() ? 1 : 0;
        statement.bindLong(17, _tmp);
        final int _tmp_1 = entity.isExternal() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        if (entity.getExternalOwnerHandle() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getExternalOwnerHandle());
        }
        if (entity.getExternalTripId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getExternalTripId());
        }
        if (entity.getExternalWaterDisplay() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getExternalWaterDisplay());
        }
        if (entity.getRemoteStartedAt() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getRemoteStartedAt());
        }
        // The background sharing flag is converted the same way. setBgLiveSharingEnabled later
        // rewrites only this column and updatedAt.
        final int _tmp_2 = entity.getBgLiveSharingEnabled() ? 1 : 0;
        statement.bindLong(23, _tmp_2);
        // relayTripId is stored as given at insert time. Once it is non-null, setRelayTripId can
        // no longer change it, because that statement only matches rows where the column is still
        // NULL.
        if (entity.getRelayTripId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRelayTripId());
        }
      }
    };
    this.__updateAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, including id, is rewritten from the entity, so update replaces the whole
        // row. Values changed since the Trip was read, such as a remoteStartedAt set by
        // markExternalStarted, are overwritten with what the Trip holds. If no row has that id,
        // nothing is written and no error is raised.
        return "UPDATE OR ABORT `trips` SET `id` = ?,`startAt` = ?,`endAt` = ?,`locationId` = ?,`launchLat` = ?,`launchLon` = ?,`anglingMode` = ?,`accessSubspotId` = ?,`notes` = ?,`meetPointNote` = ?,`defaultRod` = ?,`defaultReel` = ?,`defaultLineId` = ?,`conditionsSnapshotId` = ?,`createdAt` = ?,`updatedAt` = ?,`isLiveSharingEnabled` = ?,`isExternal` = ?,`externalOwnerHandle` = ?,`externalTripId` = ?,`externalWaterDisplay` = ?,`remoteStartedAt` = ?,`bgLiveSharingEnabled` = ?,`relayTripId` = ? WHERE `id` = ?";
      }

      // Binds in the same order as the insert binder for positions 1 to 24, plus the WHERE key at
      // 25. Unlike insert, an id of 0 is bound as 0 here rather than turned into NULL, so it only
      // matches a row whose id really is 0.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Trip entity) {
        // SET id = ? receives the same id that the WHERE clause uses, so the key is rewritten with
        // its own value and never moves.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStartAt());
        if (entity.getEndAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEndAt());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLocationId());
        }
        if (entity.getLaunchLat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLaunchLat());
        }
        if (entity.getLaunchLon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLaunchLon());
        }
        statement.bindString(7, entity.getAnglingMode());
        if (entity.getAccessSubspotId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAccessSubspotId());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNotes());
        }
        if (entity.getMeetPointNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMeetPointNote());
        }
        if (entity.getDefaultRod() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDefaultRod());
        }
        if (entity.getDefaultReel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDefaultReel());
        }
        if (entity.getDefaultLineId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDefaultLineId());
        }
        if (entity.getConditionsSnapshotId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getConditionsSnapshotId());
        }
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        final int _tmp = entity.isLiveSharingEnabled() ? 1 : 0;
        statement.bindLong(17, _tmp);
        final int _tmp_1 = entity.isExternal() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        if (entity.getExternalOwnerHandle() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getExternalOwnerHandle());
        }
        if (entity.getExternalTripId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getExternalTripId());
        }
        if (entity.getExternalWaterDisplay() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getExternalWaterDisplay());
        }
        if (entity.getRemoteStartedAt() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getRemoteStartedAt());
        }
        final int _tmp_2 = entity.getBgLiveSharingEnabled() ? 1 : 0;
        statement.bindLong(23, _tmp_2);
        if (entity.getRelayTripId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRelayTripId());
        }
        // Fills the WHERE id placeholder. Both this argument and the first one read
        // entity.getId(), which is why update can't move a row to a different key.
        statement.bindLong(25, entity.getId());
      }
    };
    this.__preparedStmtOfMarkExternalStarted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Finds the row by the remote trip identifier, not the local id, and only among rows
        // flagged external. Setting remoteStartedAt to a non-null value is what lets an external
        // trip pass the isExternal = 0 OR remoteStartedAt IS NOT NULL test in observeActive.
        final String _query = "UPDATE trips SET remoteStartedAt = ?, updatedAt = ? WHERE externalTripId = ? AND isExternal = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkExternalEnded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A non-null endAt takes the external trip out of observeActive, observeExternalPlanned
        // and the active-trip participant stream, since each of those requires endAt IS NULL.
        final String _query = "UPDATE trips SET endAt = ?, updatedAt = ? WHERE externalTripId = ? AND isExternal = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExternal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every external row that carries the given remote id. The returned count tells
        // the caller whether anything matched: it is 0 when the id is unknown or is held only by
        // local rows.
        final String _query = "DELETE FROM trips WHERE externalTripId = ? AND isExternal = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetLiveSharingEnabled = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The flag and updatedAt change in one statement, so anything ordering or comparing by
        // updatedAt sees the toggle. The row is found by local id, and local and external trips
        // both qualify.
        final String _query = "UPDATE trips SET isLiveSharingEnabled = ?, updatedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetBgLiveSharingEnabled = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same shape as the live-sharing update, for the background flag. Changing one flag never
        // touches the other.
        final String _query = "UPDATE trips SET bgLiveSharingEnabled = ?, updatedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRelayTripId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first value wins. With relayTripId NULL, setRelayTripId(5, "a") stores "a". A later
        // setRelayTripId(5, "b") then matches no row because relayTripId IS NULL is false, so "a"
        // stays. updatedAt is not changed either way.
        final String _query = "UPDATE trips SET relayTripId = ? WHERE id = ? AND relayTripId IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by local id with no isExternal test. This statement touches no other table.
        final String _query = "DELETE FROM trips WHERE id = ?";
        return _query;
      }
    };
  }

  // Streams participant rows for every trip whose endAt is NULL, and runs the query again when
  // trip_buddy, buddy_profile or trips change. Here "active" means only endAt IS NULL, which is
  // wider than observeActive. Trips that start in the future and external trips with no
  // remoteStartedAt are included too.
  @Override
  public Flow<List<TripBuddyRow>> observeParticipantRowsForActiveTrips() {
    // The LEFT JOIN keeps a participant even when buddyId is NULL or no profile row matches it. In
    // that case buddyHandle, buddyDisplayName and buddyLocalAlias come back NULL and only the
    // trip_buddy columns carry data. Ordering by tb.id keeps the list order stable from one
    // emission to the next.
    final String _sql = "SELECT\n"
            + "    tb.id AS id,\n"
            + "    tb.tripId AS tripId,\n"
            + "    tb.buddyId AS buddyId,\n"
            + "    bp.handle AS buddyHandle,\n"
            + "    bp.displayName AS buddyDisplayName,\n"
            + "    bp.localAlias AS buddyLocalAlias,\n"
            + "    tb.freeTextName AS freeTextName,\n"
            + "    tb.inviteStatus AS inviteStatus,\n"
            + "    tb.inviteSentAt AS inviteSentAt,\n"
            + "    tb.respondedAt AS respondedAt\n"
            + "FROM trip_buddy tb\n"
            + "LEFT JOIN buddy_profile bp ON bp.id = tb.buddyId\n"
            + "WHERE tb.tripId IN (SELECT id FROM trips WHERE endAt IS NULL)\n"
            + "ORDER BY tb.id ASC";
    // The query has no placeholders, so it is acquired with 0 argument slots. The same pooled
    // object serves every run of this flow and is released only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the invalidation tracker watches: a write to any of the three tables
    // runs call again and emits a fresh list. A version of this query that reads another table
    // needs that table added here, or emissions will lag behind changes to it. The false argument
    // means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip_buddy","buddy_profile","trips"}, new Callable<List<TripBuddyRow>>() {
      @Override
      public List<TripBuddyRow> call() throws Exception {
        // Runs the query afresh on each emission. The cursor is read row by row here and closed in
        // the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by alias once per run. getColumnIndexOrThrow fails the
          // run with an exception if an alias in the SELECT is renamed without renaming it here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfBuddyId = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyId");
          final int _cursorIndexOfBuddyHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyHandle");
          final int _cursorIndexOfBuddyDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyDisplayName");
          final int _cursorIndexOfBuddyLocalAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyLocalAlias");
          final int _cursorIndexOfFreeTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextName");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteStatus");
          final int _cursorIndexOfInviteSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSentAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          // Pre-sizes the list to the cursor's row count. A trip set with no participants yields
          // an empty list, not null, so collectors get an emission for the empty case too.
          final List<TripBuddyRow> _result = new ArrayList<TripBuddyRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripBuddyRow _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final Long _tmpBuddyId;
            // buddyId is read into a boxed Long so that a NULL stays null instead of becoming 0.
            // The same row can therefore reach here with or without a linked buddy.
            if (_cursor.isNull(_cursorIndexOfBuddyId)) {
              _tmpBuddyId = null;
            } else {
              _tmpBuddyId = _cursor.getLong(_cursorIndexOfBuddyId);
            }
            final String _tmpBuddyHandle;
            // Handle, display name and alias all come from the joined profile. They are null
            // together when no profile row matched, and can be null one at a time when the profile
            // itself holds NULL in a column.
            if (_cursor.isNull(_cursorIndexOfBuddyHandle)) {
              _tmpBuddyHandle = null;
            } else {
              _tmpBuddyHandle = _cursor.getString(_cursorIndexOfBuddyHandle);
            }
            final String _tmpBuddyDisplayName;
            if (_cursor.isNull(_cursorIndexOfBuddyDisplayName)) {
              _tmpBuddyDisplayName = null;
            } else {
              _tmpBuddyDisplayName = _cursor.getString(_cursorIndexOfBuddyDisplayName);
            }
            final String _tmpBuddyLocalAlias;
            if (_cursor.isNull(_cursorIndexOfBuddyLocalAlias)) {
              _tmpBuddyLocalAlias = null;
            } else {
              _tmpBuddyLocalAlias = _cursor.getString(_cursorIndexOfBuddyLocalAlias);
            }
            final String _tmpFreeTextName;
            if (_cursor.isNull(_cursorIndexOfFreeTextName)) {
              _tmpFreeTextName = null;
            } else {
              _tmpFreeTextName = _cursor.getString(_cursorIndexOfFreeTextName);
            }
            // inviteStatus is passed through as a nullable string with no conversion. Its possible
            // values are whatever the trip_buddy writers stored.
            final String _tmpInviteStatus;
            if (_cursor.isNull(_cursorIndexOfInviteStatus)) {
              _tmpInviteStatus = null;
            } else {
              _tmpInviteStatus = _cursor.getString(_cursorIndexOfInviteStatus);
            }
            // Both invite timestamps are read as boxed Longs. A participant who was invited but
            // has not answered keeps respondedAt null while inviteSentAt holds a value.
            final Long _tmpInviteSentAt;
            if (_cursor.isNull(_cursorIndexOfInviteSentAt)) {
              _tmpInviteSentAt = null;
            } else {
              _tmpInviteSentAt = _cursor.getLong(_cursorIndexOfInviteSentAt);
            }
            final Long _tmpRespondedAt;
            if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
              _tmpRespondedAt = null;
            } else {
              _tmpRespondedAt = _cursor.getLong(_cursorIndexOfRespondedAt);
            }
            // Constructor arguments are positional and must follow the TripBuddyRow parameter
            // order. The id and tripId come first as primitives because the query always reads
            // them from trip_buddy.
            _item = new TripBuddyRow(_tmpId,_tmpTripId,_tmpBuddyId,_tmpBuddyHandle,_tmpBuddyDisplayName,_tmpBuddyLocalAlias,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a column throws. The pooled query
          // stays alive for the next emission.
          _cursor.close();
        }
      }

      // Ties the pooled query's lifetime to this callable. It returns to the pool only when the
      // callable is garbage-collected, because the flow can run call again at any time and must
      // not find its query already recycled.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read of up to five distinct location ids, ordered by the latest trip start at each
  // location. Trips without a location are skipped.
  @Override
  public Object recentLocationIds(final Continuation<? super List<Long>> $completion) {
    // Example: trips (location 3, startAt 100), (7, 200), (3, 300) and (NULL, 400) give group 3
    // with MAX 300 and group 7 with MAX 200, so the result is [3, 7]. The newest trip is dropped
    // because its location is NULL. With more than five locations, only the five with the latest
    // starts survive the LIMIT.
    final String _sql = "SELECT locationId FROM trips WHERE locationId IS NOT NULL GROUP BY locationId ORDER BY MAX(startAt) DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute along with the callable, so that
    // cancelling the calling coroutine can reach the database work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // The WHERE clause excludes NULL locationId, so each element read here holds a real
            // id. The null branch only matters if that filter is removed.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot reads release the pooled query as soon as the cursor is closed, because this
          // callable never runs a second time. The Flow queries differ and keep theirs until
          // finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column here maps directly to a long, double, string or 0/1
  // integer. No type converter classes are needed to read or write a Trip.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspend insert that returns the new row id. Passing true to CoroutinesRoom.execute makes Room
  // run the callable on its transaction executor, which keeps it off the caller's thread.
  @Override
  public Object insert(final Trip trip, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begins a transaction and marks it successful only after the insert returns, then ends it
        // in finally. If the insert throws, for example on a duplicate id under OR ABORT, the
        // success mark is skipped and endTransaction rolls the work back.
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the new row. For a Trip passed with id 0, this is how the
          // caller learns the key the row received.
          final Long _result = __insertionAdapterOfTrip.insertAndReturnId(trip);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend full-row update. The adapter reports how many rows changed, but that count is dropped
  // and Unit is returned, so the caller can't tell a missing id from a successful write.
  @Override
  public Object update(final Trip trip, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity through the update binder and executes it once, inside the
          // transaction opened just before.
          __updateAdapterOfTrip.handle(trip);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Marks an external trip as started at ts and returns how many rows changed. The result is 0
  // when no external row has that externalTripId, and above 1 only when several external rows
  // share it.
  @Override
  public Object markExternalStarted(final String externalTripId, final long ts,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is acquired and bound before the transaction opens. It is released in the
        // outer finally, so it goes back to the shared slot even when the update or the
        // transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkExternalStarted.acquire();
        int _argIndex = 1;
        // The same ts fills both remoteStartedAt and updatedAt, so the two columns are equal after
        // this call.
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        _stmt.bindString(_argIndex, externalTripId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of affected rows. That value becomes the
            // Integer the coroutine resumes with, after the transaction is marked successful.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returning the statement here lets the next caller reuse the compiled statement instead
          // of compiling a new one.
          __preparedStmtOfMarkExternalStarted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks an external trip as ended at ts, following the same steps as markExternalStarted. The
  // returned count is 0 when no external row carries the given remote id.
  @Override
  public Object markExternalEnded(final String externalTripId, final long ts,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkExternalEnded.acquire();
        int _argIndex = 1;
        // ts is written both as the end time and as updatedAt. The row then drops out of every
        // stream that requires endAt IS NULL.
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        _stmt.bindString(_argIndex, externalTripId);
        try {
          __db.beginTransaction();
          try {
            // The count is taken before the success mark, so a failure after the update still
            // rolls back and the count is never returned.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkExternalEnded.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes external trips by remote id inside a transaction and returns how many rows were
  // removed. Calling it twice with the same id gives the matching count and then 0.
  @Override
  public Object deleteExternal(final String externalTripId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExternal.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, externalTripId);
        try {
          __db.beginTransaction();
          try {
            // A zero result here means no external row carried the id. It does not mean the delete
            // failed, since failures surface as exceptions.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteExternal.release(_stmt);
        }
      }
    }, $completion);
  }

  // Turns live sharing on or off for one trip by local id and stamps updatedAt with ts. An unknown
  // id changes nothing and still completes normally.
  @Override
  public Object setLiveSharingEnabled(final long id, final boolean enabled, final long ts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLiveSharingEnabled.acquire();
        int _argIndex = 1;
        // Converts the flag to 1 or 0 before binding, matching what the entity binders write for
        // the same column.
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, and Unit is returned whether or not the id
            // existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetLiveSharingEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  // Background counterpart of setLiveSharingEnabled. It has the same binding order (flag, ts, id),
  // the same transaction handling, and the same silent no-op for an unknown id.
  @Override
  public Object setBgLiveSharingEnabled(final long id, final boolean enabled, final long ts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBgLiveSharingEnabled.acquire();
        int _argIndex = 1;
        final int _tmp = enabled ? 1 : 0;
        // true is stored as 1 and false as 0, which the readers map back with a test for nonzero.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetBgLiveSharingEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets relayTripId for one trip only if the column is still NULL. The call returns Unit either
  // way, so a caller who needs to know which value is stored has to read the row back, for example
  // with findById.
  @Override
  public Object setRelayTripId(final long id, final String relayTripId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetRelayTripId.acquire();
        int _argIndex = 1;
        // relayTripId fills the first placeholder and id the second, matching SET relayTripId = ?
        // WHERE id = ?.
        _stmt.bindString(_argIndex, relayTripId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Affects zero rows when the id is unknown or a relay id is already stored. Both cases
            // complete without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetRelayTripId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one trip by local id inside a transaction, whether it is local or external. An unknown
  // id is a silent no-op.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The row count is discarded. Rows in other tables that refer to this trip are not
            // touched by this statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Streams the single trip that counts as currently running, or null when there is none. It runs
  // the query again whenever the trips table changes.
  @Override
  public Flow<Trip> observeActive() {
    // A row qualifies if endAt is NULL, it is local or remotely started, and startAt is not after
    // the current time in epoch milliseconds. Example at now = 1,000,000: a local trip starting at
    // 900,000 qualifies; an external trip with no remoteStartedAt does not; a trip starting at
    // 2,000,000 does not. Among qualifiers, the latest start wins.
    final String _sql = "SELECT * FROM trips WHERE endAt IS NULL AND (isExternal = 0 OR remoteStartedAt IS NOT NULL) AND startAt <= (CAST(strftime('%s','now') AS INTEGER) * 1000) ORDER BY startAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only trips is watched, and the current time is read when the query runs. That happens when
    // collection starts and after each change to trips, so the clock alone does not trigger a new
    // emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trips"}, new Callable<Trip>() {
      @Override
      @Nullable
      public Trip call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * is resolved to positions by name once per run. Every Trip column must exist
          // in the table, or getColumnIndexOrThrow fails the emission.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          final Trip _result;
          // LIMIT 1 means at most one row. moveToFirst returns false on an empty result, and that
          // leads to the null branch below.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            // anglingMode is read with no null check, mirroring the binders, which always write a
            // value for it.
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            // Any nonzero integer reads as true. This matches the 1 and 0 the binders write, and
            // also any other nonzero value that reaches the column.
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            // The Trip constructor is positional, so its argument order must match the entity's
            // parameter order exactly. A swapped pair of same-typed fields would compile and
            // silently mix up data.
            _result = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
          } else {
            // With no running trip the flow emits null, so collectors must handle a null Trip.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is collected, for the same reason as in
      // the participant stream.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read of the trip with the latest startAt, whatever its state: local or external, ended
  // or running, past or future. It returns null on an empty table.
  @Override
  public Object findMostRecent(final Continuation<? super Trip> $completion) {
    // No tie-breaker follows startAt, so when two trips share the latest start, which one is
    // returned is not fixed.
    final String _sql = "SELECT * FROM trips ORDER BY startAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Trip>() {
      @Override
      @Nullable
      public Trip call() throws Exception {
        // Runs once per call. The cursor and the pooled query are both freed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          final Trip _result;
          // Only the first row is read. If there is no row, the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            _result = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow variants, the pooled query is released right here, because this
          // callable runs a single time.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend lookup of one trip by local id. It returns null when no row has that id.
  @Override
  public Object findById(final long id, final Continuation<? super Trip> $completion) {
    final String _sql = "SELECT * FROM trips WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the callable is handed to CoroutinesRoom.execute. The 1 passed to
    // acquire sizes the argument slots for this single placeholder.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Trip>() {
      @Override
      @Nullable
      public Trip call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          final Trip _result;
          // moveToFirst reads only the first matching row. A missing id falls through to the null
          // result.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            _result = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
          } else {
            // A missing id produces null rather than an exception, so callers test the result
            // before using it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds an external trip by its remote identifier. The query matches the externalTripId column,
  // not relayTripId, and only rows flagged external.
  @Override
  public Object findExternalByRelayId(final String externalTripId,
      final Continuation<? super Trip> $completion) {
    // LIMIT 1 with no ORDER BY: if several external rows share the id, which one comes back is not
    // fixed. Local rows with the same value are never returned.
    final String _sql = "SELECT * FROM trips WHERE isExternal = 1 AND externalTripId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The remote id is bound as text before the query runs.
    _statement.bindString(_argIndex, externalTripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Trip>() {
      @Override
      @Nullable
      public Trip call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          final Trip _result;
          // Null here means no external trip carries that remote id, whether it was never stored
          // or was removed by deleteExternal.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            _result = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released as soon as the single lookup finishes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend read of every trip. The SQL has no ORDER BY, so the list order is not guaranteed.
  // observeAll is the variant that sorts by startAt.
  @Override
  public Object findAll(final Continuation<? super List<Trip>> $completion) {
    final String _sql = "SELECT * FROM trips";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trip>>() {
      @Override
      @NonNull
      public List<Trip> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          // Pre-sized to the row count. An empty table yields an empty list, not null.
          final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Trip _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            _item = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the list is built, because this read does not run again.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams every trip, newest start first, and emits a fresh list after each change to trips.
  @Override
  public Flow<List<Trip>> observeAll() {
    final String _sql = "SELECT * FROM trips ORDER BY startAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only trips is watched, because the query reads no other table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trips"}, new Callable<List<Trip>>() {
      @Override
      @NonNull
      public List<Trip> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Trip _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            _item = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Holds the pooled query until the callable is collected, since each change to trips runs
        // the same query again.
        _statement.release();
      }
    });
  }

  // Streams the total number of trips, running the count again after each change to trips.
  @Override
  public Flow<Integer> observeCount() {
    final String _sql = "SELECT COUNT(*) FROM trips";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trips"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row even for an empty table, so this branch reads the
          // count, which is 0 when no trips exist.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // A fallback of 0 in case the cursor has no row at all. It keeps the emitted Integer
            // from being null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams external trips with no end time, soonest start first, and runs the query again after
  // each change to trips.
  @Override
  public Flow<List<Trip>> observeExternalPlanned() {
    // Only isExternal and endAt are tested. An external trip already marked started stays in this
    // list until markExternalEnded or a full update sets endAt.
    final String _sql = "SELECT * FROM trips WHERE isExternal = 1 AND endAt IS NULL ORDER BY startAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only trips, so the list updates on each insert, update or delete there.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trips"}, new Callable<List<Trip>>() {
      @Override
      @NonNull
      public List<Trip> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLaunchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLat");
          final int _cursorIndexOfLaunchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "launchLon");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfAccessSubspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSubspotId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMeetPointNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meetPointNote");
          final int _cursorIndexOfDefaultRod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRod");
          final int _cursorIndexOfDefaultReel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultReel");
          final int _cursorIndexOfDefaultLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLineId");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveSharingEnabled");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfExternalOwnerHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOwnerHandle");
          final int _cursorIndexOfExternalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTripId");
          final int _cursorIndexOfExternalWaterDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWaterDisplay");
          final int _cursorIndexOfRemoteStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteStartedAt");
          final int _cursorIndexOfBgLiveSharingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bgLiveSharingEnabled");
          final int _cursorIndexOfRelayTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTripId");
          final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Trip _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Double _tmpLaunchLat;
            if (_cursor.isNull(_cursorIndexOfLaunchLat)) {
              _tmpLaunchLat = null;
            } else {
              _tmpLaunchLat = _cursor.getDouble(_cursorIndexOfLaunchLat);
            }
            final Double _tmpLaunchLon;
            if (_cursor.isNull(_cursorIndexOfLaunchLon)) {
              _tmpLaunchLon = null;
            } else {
              _tmpLaunchLon = _cursor.getDouble(_cursorIndexOfLaunchLon);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            final Long _tmpAccessSubspotId;
            if (_cursor.isNull(_cursorIndexOfAccessSubspotId)) {
              _tmpAccessSubspotId = null;
            } else {
              _tmpAccessSubspotId = _cursor.getLong(_cursorIndexOfAccessSubspotId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpMeetPointNote;
            if (_cursor.isNull(_cursorIndexOfMeetPointNote)) {
              _tmpMeetPointNote = null;
            } else {
              _tmpMeetPointNote = _cursor.getString(_cursorIndexOfMeetPointNote);
            }
            final String _tmpDefaultRod;
            if (_cursor.isNull(_cursorIndexOfDefaultRod)) {
              _tmpDefaultRod = null;
            } else {
              _tmpDefaultRod = _cursor.getString(_cursorIndexOfDefaultRod);
            }
            final String _tmpDefaultReel;
            if (_cursor.isNull(_cursorIndexOfDefaultReel)) {
              _tmpDefaultReel = null;
            } else {
              _tmpDefaultReel = _cursor.getString(_cursorIndexOfDefaultReel);
            }
            final Long _tmpDefaultLineId;
            if (_cursor.isNull(_cursorIndexOfDefaultLineId)) {
              _tmpDefaultLineId = null;
            } else {
              _tmpDefaultLineId = _cursor.getLong(_cursorIndexOfDefaultLineId);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsLiveSharingEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveSharingEnabled);
            _tmpIsLiveSharingEnabled = _tmp != 0;
            final boolean _tmpIsExternal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp_1 != 0;
            final String _tmpExternalOwnerHandle;
            if (_cursor.isNull(_cursorIndexOfExternalOwnerHandle)) {
              _tmpExternalOwnerHandle = null;
            } else {
              _tmpExternalOwnerHandle = _cursor.getString(_cursorIndexOfExternalOwnerHandle);
            }
            final String _tmpExternalTripId;
            if (_cursor.isNull(_cursorIndexOfExternalTripId)) {
              _tmpExternalTripId = null;
            } else {
              _tmpExternalTripId = _cursor.getString(_cursorIndexOfExternalTripId);
            }
            final String _tmpExternalWaterDisplay;
            if (_cursor.isNull(_cursorIndexOfExternalWaterDisplay)) {
              _tmpExternalWaterDisplay = null;
            } else {
              _tmpExternalWaterDisplay = _cursor.getString(_cursorIndexOfExternalWaterDisplay);
            }
            final Long _tmpRemoteStartedAt;
            if (_cursor.isNull(_cursorIndexOfRemoteStartedAt)) {
              _tmpRemoteStartedAt = null;
            } else {
              _tmpRemoteStartedAt = _cursor.getLong(_cursorIndexOfRemoteStartedAt);
            }
            final boolean _tmpBgLiveSharingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBgLiveSharingEnabled);
            _tmpBgLiveSharingEnabled = _tmp_2 != 0;
            final String _tmpRelayTripId;
            if (_cursor.isNull(_cursorIndexOfRelayTripId)) {
              _tmpRelayTripId = null;
            } else {
              _tmpRelayTripId = _cursor.getString(_cursorIndexOfRelayTripId);
            }
            _item = new Trip(_tmpId,_tmpStartAt,_tmpEndAt,_tmpLocationId,_tmpLaunchLat,_tmpLaunchLon,_tmpAnglingMode,_tmpAccessSubspotId,_tmpNotes,_tmpMeetPointNote,_tmpDefaultRod,_tmpDefaultReel,_tmpDefaultLineId,_tmpConditionsSnapshotId,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsLiveSharingEnabled,_tmpIsExternal,_tmpExternalOwnerHandle,_tmpExternalTripId,_tmpExternalWaterDisplay,_tmpRemoteStartedAt,_tmpBgLiveSharingEnabled,_tmpRelayTripId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams one summary row per trip with location name, catch count and largest catch, newest
  // start first. It runs again when catches, trips or locations change.
  @Override
  public Flow<List<TripWithSummary>> observeTripsWithSummary() {
    // COALESCE picks the location's name, then externalWaterDisplay, then the literal '(no
    // water)'. Each subquery scans catches for that trip. Example: a trip with no locationId,
    // externalWaterDisplay NULL and catches of 30 and 42 cm gives '(no water)', a count of 2 and a
    // biggestLengthCm of 42.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            t.id AS id,\n"
            + "            t.startAt AS startAt,\n"
            + "            t.endAt AS endAt,\n"
            + "            t.anglingMode AS anglingMode,\n"
            + "            COALESCE(l.name, t.externalWaterDisplay, '(no water)') AS locationName,\n"
            + "            (SELECT COUNT(*) FROM catches WHERE tripId = t.id) AS catchCount,\n"
            + "            (SELECT MAX(lengthCm) FROM catches WHERE tripId = t.id) AS biggestLengthCm,\n"
            + "            (SELECT MAX(weightKg) FROM catches WHERE tripId = t.id) AS biggestWeightKg\n"
            + "        FROM trips t\n"
            + "        LEFT JOIN locations l ON l.id = t.locationId\n"
            + "        ORDER BY t.startAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // catches is in the watched set, so saving or deleting a catch refreshes the counts and maxima
    // even though no trips row changed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catches",
        "trips",
        "locations"}, new Callable<List<TripWithSummary>>() {
      @Override
      @NonNull
      public List<TripWithSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TripWithSummary> _result = new ArrayList<TripWithSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripWithSummary _item;
            final long _tmpId;
            // Columns are read by position, 0 to 7, in the SELECT order. Reordering or inserting a
            // column in the SQL means renumbering these reads.
            _tmpId = _cursor.getLong(0);
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(1);
            final Long _tmpEndAt;
            if (_cursor.isNull(2)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getLong(2);
            }
            final String _tmpAnglingMode;
            _tmpAnglingMode = _cursor.getString(3);
            final String _tmpLocationName;
            // Read with no null check. Because COALESCE ends in a non-null literal, locationName
            // is never NULL here.
            _tmpLocationName = _cursor.getString(4);
            final int _tmpCatchCount;
            // COUNT returns 0 for a trip with no catches, so a primitive int is enough here.
            _tmpCatchCount = _cursor.getInt(5);
            final Double _tmpBiggestLengthCm;
            // MAX over no rows yields NULL, so a trip without catches gets a null biggestLengthCm
            // rather than 0. The same applies to biggestWeightKg, and also when every catch leaves
            // the column NULL.
            if (_cursor.isNull(6)) {
              _tmpBiggestLengthCm = null;
            } else {
              _tmpBiggestLengthCm = _cursor.getDouble(6);
            }
            final Double _tmpBiggestWeightKg;
            if (_cursor.isNull(7)) {
              _tmpBiggestWeightKg = null;
            } else {
              _tmpBiggestWeightKg = _cursor.getDouble(7);
            }
            // Arguments are positional and must follow the TripWithSummary parameter order.
            _item = new TripWithSummary(_tmpId,_tmpStartAt,_tmpEndAt,_tmpAnglingMode,_tmpLocationName,_tmpCatchCount,_tmpBiggestLengthCm,_tmpBiggestWeightKg);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Keeps the pooled query until the callable is collected, so every run of this flow can
        // reuse it.
        _statement.release();
      }
    });
  }
}
