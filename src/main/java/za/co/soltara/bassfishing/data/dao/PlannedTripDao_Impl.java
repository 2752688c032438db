/*
 * Stores and reads planned trips in a Room database for the PlannedTripDao interface. Writes go
 * through an insertion adapter, a full-row update adapter and two shared prepared statements, and
 * reads map cursor rows back into PlannedTrip or PlannedTripWithLocation objects. Each suspend
 * method hands a Callable to CoroutinesRoom, which suspends the caller and resumes it with the
 * callable's result; write callables (second argument true) also open an explicit transaction. All
 * members share the one RoomDatabase given to the constructor. The observing query returns a Flow
 * that re-runs whenever the planned_trips or locations tables change.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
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

import za.co.soltara.bassfishing.data.entity.PlannedTrip;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlannedTripDao_Impl implements PlannedTripDao {
  // Shared by every adapter, statement and query below, and used to begin and end each write
  // transaction.
  private final RoomDatabase __db;

  // Its bind indexes must follow the column list in its INSERT text, positions 1 to 11.
  private final EntityInsertionAdapter<PlannedTrip> __insertionAdapterOfPlannedTrip;

  // Its WHERE clause matches the row by the entity's id, bound as the twelfth argument.
  private final EntityDeletionOrUpdateAdapter<PlannedTrip> __updateAdapterOfPlannedTrip;

  // Compiled once and reused: each use acquires it, binds the id, runs it and releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared the same way as the delete statement, with three arguments bound per use.
  private final SharedSQLiteStatement __preparedStmtOfSetConvertedTripId;

  public PlannedTripDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlannedTrip = new EntityInsertionAdapter<PlannedTrip>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. For example,
        // a plan with id 0 gets a fresh id, while a plan with id 7 is written as 7. Under OR
        // ABORT, writing id 7 when it already exists throws instead of replacing the row.
        return "INSERT OR ABORT INTO `planned_trips` (`id`,`plannedDate`,`endDate`,`camping`,`locationId`,`notes`,`maxTravelKm`,`availableHours`,`convertedTripId`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlannedTrip entity) {
        // Indexes follow the column list above (1 id, 2 plannedDate, through 11 updatedAt), so
        // adding or reordering a column means changing both the SQL text and these binds.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlannedDate());
        // Each nullable field binds SQL NULL when absent, so the row keeps NULL rather than a
        // default number.
        if (entity.getEndDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEndDate());
        }
        // The boolean is stored as 1 or 0; reads turn any non-zero integer back into true.
        final int _tmp = entity.getCamping() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getLocationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLocationId());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNotes());
        }
        if (entity.getMaxTravelKm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getMaxTravelKm());
        }
        if (entity.getAvailableHours() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAvailableHours());
        }
        if (entity.getConvertedTripId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getConvertedTripId());
        }
        // Both timestamps are non-null longs and are always bound as values.
        statement.bindLong(10, entity.getCreatedAt());
        statement.bindLong(11, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfPlannedTrip = new EntityDeletionOrUpdateAdapter<PlannedTrip>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column is overwritten, createdAt included, so callers must pass the complete
        // current entity, not just the changed fields.
        return "UPDATE OR ABORT `planned_trips` SET `id` = ?,`plannedDate` = ?,`endDate` = ?,`camping` = ?,`locationId` = ?,`notes` = ?,`maxTravelKm` = ?,`availableHours` = ?,`convertedTripId` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlannedTrip entity) {
        // Placeholders 1 to 11 are bound exactly as for insertion, so the two bind methods must
        // change together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlannedDate());
        if (entity.getEndDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEndDate());
        }
        final int _tmp = entity.getCamping() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getLocationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLocationId());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNotes());
        }
        if (entity.getMaxTravelKm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getMaxTravelKm());
        }
        if (entity.getAvailableHours() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAvailableHours());
        }
        if (entity.getConvertedTripId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getConvertedTripId());
        }
        statement.bindLong(10, entity.getCreatedAt());
        statement.bindLong(11, entity.getUpdatedAt());
        // The WHERE id comes from the same getId as index 1, so the id column is set to its own
        // value and the key never moves.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches at most the one row whose id equals the bound value.
        final String _query = "DELETE FROM planned_trips WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetConvertedTripId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only these two columns and leaves every other field of the row as stored.
        final String _query = "UPDATE planned_trips SET convertedTripId = ?, updatedAt = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every field maps directly to an SQLite integer, real or text type, so no converter classes
    // are needed.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final PlannedTrip plan, final Continuation<? super Long> $completion) {
    // The true flag marks this as a write, and the callable also opens its own transaction around
    // the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the new rowid, which is the assigned id when the plan carried
          // 0. If it throws, for example on a duplicate id, setTransactionSuccessful is skipped,
          // endTransaction rolls back, and the exception reaches the awaiting coroutine.
          final Long _result = __insertionAdapterOfPlannedTrip.insertAndReturnId(plan);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PlannedTrip plan, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one plan, and the count of changed rows is dropped. A
          // plan whose id matches no row changes nothing and raises no error.
          __updateAdapterOfPlannedTrip.handle(plan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it is returned to the shared holder even when the delete or the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Deleting an id that does not exist affects zero rows and still completes normally.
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setConvertedTripId(final long id, final long tripId, final long ts,
      final Continuation<? super Unit> $completion) {
    // Binds follow the placeholder order in the SQL rather than the parameter order. For example,
    // id 3, tripId 12, ts 500 runs SET convertedTripId = 12, updatedAt = 500 WHERE id = 3.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetConvertedTripId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tripId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // A missing id updates zero rows without an error, so callers cannot tell from this
            // call whether the plan existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetConvertedTripId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findAll(final Continuation<? super List<PlannedTrip>> $completion) {
    // No ORDER BY, so row order is whatever SQLite returns; an empty table gives an empty list,
    // never null.
    final String _sql = "SELECT * FROM planned_trips";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag marks a read, and the cancellation signal lets the running query be abandoned
    // when the awaiting coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlannedTrip>>() {
      @Override
      @NonNull
      public List<PlannedTrip> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * follows the table's column order. A
          // missing column throws at this point instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlannedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCamping = CursorUtil.getColumnIndexOrThrow(_cursor, "camping");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMaxTravelKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTravelKm");
          final int _cursorIndexOfAvailableHours = CursorUtil.getColumnIndexOrThrow(_cursor, "availableHours");
          final int _cursorIndexOfConvertedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedTripId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // getCount pre-sizes the list to the row count so adding rows does not grow it.
          final List<PlannedTrip> _result = new ArrayList<PlannedTrip>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlannedTrip _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlannedDate;
            _tmpPlannedDate = _cursor.getLong(_cursorIndexOfPlannedDate);
            final Long _tmpEndDate;
            // Checking isNull before getLong keeps a stored NULL as null instead of turning it
            // into a number.
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final boolean _tmpCamping;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCamping);
            // Any non-zero stored value counts as true, matching the 1 or 0 written by the
            // adapters.
            _tmpCamping = _tmp != 0;
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Integer _tmpMaxTravelKm;
            if (_cursor.isNull(_cursorIndexOfMaxTravelKm)) {
              _tmpMaxTravelKm = null;
            } else {
              // Read as an int although written with bindLong, so the stored value must fit in an
              // Integer.
              _tmpMaxTravelKm = _cursor.getInt(_cursorIndexOfMaxTravelKm);
            }
            final Integer _tmpAvailableHours;
            if (_cursor.isNull(_cursorIndexOfAvailableHours)) {
              _tmpAvailableHours = null;
            } else {
              _tmpAvailableHours = _cursor.getInt(_cursorIndexOfAvailableHours);
            }
            final Long _tmpConvertedTripId;
            if (_cursor.isNull(_cursorIndexOfConvertedTripId)) {
              _tmpConvertedTripId = null;
            } else {
              _tmpConvertedTripId = _cursor.getLong(_cursorIndexOfConvertedTripId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Constructor arguments follow the entity's field order, which is also the table's
            // column order used by the adapters.
            _item = new PlannedTrip(_tmpId,_tmpPlannedDate,_tmpEndDate,_tmpCamping,_tmpLocationId,_tmpNotes,_tmpMaxTravelKm,_tmpAvailableHours,_tmpConvertedTripId,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query both sit in finally, so they run even when
          // mapping a row throws; each call acquires its own query, so releasing it here is final.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final long id, final Continuation<? super PlannedTrip> $completion) {
    final String _sql = "SELECT * FROM planned_trips WHERE id = ?";
    // One bind argument, the id, set before the query is handed to the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlannedTrip>() {
      @Override
      @Nullable
      public PlannedTrip call() throws Exception {
        // Only the first row is read, and id is the key, so at most one row can match.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlannedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCamping = CursorUtil.getColumnIndexOrThrow(_cursor, "camping");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfMaxTravelKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTravelKm");
          final int _cursorIndexOfAvailableHours = CursorUtil.getColumnIndexOrThrow(_cursor, "availableHours");
          final int _cursorIndexOfConvertedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedTripId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final PlannedTrip _result;
          // moveToFirst is false on an empty cursor, so an unknown id resolves to null rather than
          // throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlannedDate;
            _tmpPlannedDate = _cursor.getLong(_cursorIndexOfPlannedDate);
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final boolean _tmpCamping;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCamping);
            _tmpCamping = _tmp != 0;
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Integer _tmpMaxTravelKm;
            if (_cursor.isNull(_cursorIndexOfMaxTravelKm)) {
              _tmpMaxTravelKm = null;
            } else {
              _tmpMaxTravelKm = _cursor.getInt(_cursorIndexOfMaxTravelKm);
            }
            final Integer _tmpAvailableHours;
            if (_cursor.isNull(_cursorIndexOfAvailableHours)) {
              _tmpAvailableHours = null;
            } else {
              _tmpAvailableHours = _cursor.getInt(_cursorIndexOfAvailableHours);
            }
            final Long _tmpConvertedTripId;
            if (_cursor.isNull(_cursorIndexOfConvertedTripId)) {
              _tmpConvertedTripId = null;
            } else {
              _tmpConvertedTripId = _cursor.getLong(_cursorIndexOfConvertedTripId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Mapped exactly as in findAll, so a change to the entity's columns must be made in
            // both places.
            _result = new PlannedTrip(_tmpId,_tmpPlannedDate,_tmpEndDate,_tmpCamping,_tmpLocationId,_tmpNotes,_tmpMaxTravelKm,_tmpAvailableHours,_tmpConvertedTripId,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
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

  @Override
  public Flow<List<PlannedTripWithLocation>> observeAllWithLocation() {
    // The LEFT JOIN keeps plans with no location or a dangling locationId, giving NULL for the
    // three location columns. Rows come sorted by plannedDate, earliest first. The timestamps are
    // not selected, so the joined objects carry no createdAt or updatedAt.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            p.id AS id,\n"
            + "            p.plannedDate AS plannedDate,\n"
            + "            p.endDate AS endDate,\n"
            + "            p.camping AS camping,\n"
            + "            p.locationId AS locationId,\n"
            + "            l.name AS locationName,\n"
            + "            l.centroidLat AS locationLat,\n"
            + "            l.centroidLon AS locationLon,\n"
            + "            p.notes AS notes,\n"
            + "            p.maxTravelKm AS maxTravelKm,\n"
            + "            p.availableHours AS availableHours,\n"
            + "            p.convertedTripId AS convertedTripId\n"
            + "        FROM planned_trips p\n"
            + "        LEFT JOIN locations l ON l.id = p.locationId\n"
            + "        ORDER BY p.plannedDate ASC\n"
            + "    ";
    // This query is acquired once per Flow and reused for every re-run, so call does not release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing both tables makes the Flow query again after any write to either one, such as
    // renaming a location or converting a plan.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"planned_trips","locations"}, new Callable<List<PlannedTripWithLocation>>() {
      @Override
      @NonNull
      public List<PlannedTripWithLocation> call() throws Exception {
        // Each invalidation runs the whole query again and emits a fresh list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PlannedTripWithLocation> _result = new ArrayList<PlannedTripWithLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlannedTripWithLocation _item;
            final long _tmpId;
            // Columns are read by position 0 to 11, in the SELECT list's order, so reordering or
            // inserting a selected column means renumbering every read below.
            _tmpId = _cursor.getLong(0);
            final long _tmpPlannedDate;
            _tmpPlannedDate = _cursor.getLong(1);
            final Long _tmpEndDate;
            if (_cursor.isNull(2)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(2);
            }
            final boolean _tmpCamping;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            _tmpCamping = _tmp != 0;
            final Long _tmpLocationId;
            if (_cursor.isNull(4)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(4);
            }
            final String _tmpLocationName;
            // Name, latitude and longitude are all null together whenever the join found no
            // location row.
            if (_cursor.isNull(5)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(5);
            }
            final Double _tmpLocationLat;
            if (_cursor.isNull(6)) {
              _tmpLocationLat = null;
            } else {
              // Latitude and longitude are read as doubles and kept nullable for plans without a
              // matched location.
              _tmpLocationLat = _cursor.getDouble(6);
            }
            final Double _tmpLocationLon;
            if (_cursor.isNull(7)) {
              _tmpLocationLon = null;
            } else {
              _tmpLocationLon = _cursor.getDouble(7);
            }
            final String _tmpNotes;
            if (_cursor.isNull(8)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(8);
            }
            final Integer _tmpMaxTravelKm;
            if (_cursor.isNull(9)) {
              _tmpMaxTravelKm = null;
            } else {
              _tmpMaxTravelKm = _cursor.getInt(9);
            }
            final Integer _tmpAvailableHours;
            if (_cursor.isNull(10)) {
              _tmpAvailableHours = null;
            } else {
              _tmpAvailableHours = _cursor.getInt(10);
            }
            final Long _tmpConvertedTripId;
            if (_cursor.isNull(11)) {
              _tmpConvertedTripId = null;
            } else {
              _tmpConvertedTripId = _cursor.getLong(11);
            }
            // Arguments follow the SELECT list order, with the three location fields placed
            // between locationId and notes.
            _item = new PlannedTripWithLocation(_tmpId,_tmpPlannedDate,_tmpEndDate,_tmpCamping,_tmpLocationId,_tmpLocationName,_tmpLocationLat,_tmpLocationLon,_tmpNotes,_tmpMaxTravelKm,_tmpAvailableHours,_tmpConvertedTripId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays alive for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, after the Flow and its
        // callable are no longer reachable.
        _statement.release();
      }
    });
  }
}
