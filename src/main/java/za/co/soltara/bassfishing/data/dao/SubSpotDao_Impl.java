/*
 * Implements SubSpotDao on a RoomDatabase, converting between subspots rows and SubSpot objects.
 * Insert, update and delete reuse two adapters and a shared statement built once in the
 * constructor, and each runs in its own transaction through CoroutinesRoom.execute. findById is a
 * one-shot suspending read that releases its query as soon as it finishes. observeAccessPoints and
 * observeForLocation instead return Flows tied to the subspots table that re-run their query after
 * each change to it. depthM, structureNotes and notes may be NULL and get explicit null checks
 * both when bound and when read; every other column is bound and read directly.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import za.co.soltara.bassfishing.data.entity.SubSpot;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubSpotDao_Impl implements SubSpotDao {
  // The one database every method here reads, writes and opens transactions on.
  private final RoomDatabase __db;

  // Reused by every insert; binds the ten SubSpot fields into one INSERT.
  private final EntityInsertionAdapter<SubSpot> __insertionAdapterOfSubSpot;

  // Reused by every update; binds the same ten fields plus the id for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<SubSpot> __updateAdapterOfSubSpot;

  // Compiled DELETE shared by deleteById calls; each call acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SubSpotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubSpot = new EntityInsertionAdapter<SubSpot>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the database assigns the key. A nonzero id is
        // stored as given, and if it already exists OR ABORT fails the insert with a constraint
        // exception instead of replacing the row.
        return "INSERT OR ABORT INTO `subspots` (`id`,`locationId`,`name`,`lat`,`lon`,`depthM`,`spotType`,`accessMode`,`structureNotes`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubSpot entity) {
        // Positions 1 to 10 follow the column list in createQuery; reordering one without the
        // other would put values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLocationId());
        statement.bindString(3, entity.getName());
        statement.bindDouble(4, entity.getLat());
        statement.bindDouble(5, entity.getLon());
        // A null depth binds SQL NULL rather than a number, so the column stays empty and findById
        // later returns null for it.
        if (entity.getDepthM() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDepthM());
        }
        // Bound as given. observeAccessPoints keeps only rows whose spotType is exactly 'Access
        // point', so any other spelling never shows there.
        statement.bindString(7, entity.getSpotType());
        statement.bindString(8, entity.getAccessMode());
        // The two notes columns follow the same null rule as depthM.
        if (entity.getStructureNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStructureNotes());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNotes());
        }
      }
    };
    this.__updateAdapterOfSubSpot = new EntityDeletionOrUpdateAdapter<SubSpot>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites every column, id included, in the row with the entity's id; when no row has
        // that id nothing changes and no error is raised.
        return "UPDATE OR ABORT `subspots` SET `id` = ?,`locationId` = ?,`name` = ?,`lat` = ?,`lon` = ?,`depthM` = ?,`spotType` = ?,`accessMode` = ?,`structureNotes` = ?,`notes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubSpot entity) {
        // Uses the same positions 1 to 10 as the insert binding, kept in step with the SET list.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLocationId());
        statement.bindString(3, entity.getName());
        statement.bindDouble(4, entity.getLat());
        statement.bindDouble(5, entity.getLon());
        if (entity.getDepthM() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDepthM());
        }
        statement.bindString(7, entity.getSpotType());
        statement.bindString(8, entity.getAccessMode());
        if (entity.getStructureNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStructureNotes());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNotes());
        }
        // The eleventh placeholder is the WHERE id, so the id is bound twice: once as the new
        // value and once to find the row.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM subspots WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // true runs the Callable on Room's transaction dispatcher while the caller suspends until the
    // delete is done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired and bound before the try. The outer finally releases it even when the delete or
        // the transaction fails, so later calls can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // An id with no matching row deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            // Not reached when executeUpdateDelete throws, so endTransaction then rolls back.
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
  public Object findById(final long id, final Continuation<? super SubSpot> $completion) {
    final String _sql = "SELECT * FROM subspots WHERE id = ?";
    // One placeholder, so one argument slot; the id is bound at index 1 before the work is
    // scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubSpot>() {
      @Override
      public SubSpot call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name; a missing column throws instead of reading
          // another field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfSpotType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotType");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfStructureNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "structureNotes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final SubSpot _result;
          // Only the first row is read; with no match moveToFirst is false and the caller gets
          // null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpDepthM;
            // isNull is checked first so a NULL depth comes back as null rather than a number; a
            // stored 4.5 comes back as 4.5.
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final String _tmpSpotType;
            _tmpSpotType = _cursor.getString(_cursorIndexOfSpotType);
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final String _tmpStructureNotes;
            // Same null check for both notes columns, matching how bind writes NULL for them.
            if (_cursor.isNull(_cursorIndexOfStructureNotes)) {
              _tmpStructureNotes = null;
            } else {
              _tmpStructureNotes = _cursor.getString(_cursorIndexOfStructureNotes);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _result = new SubSpot(_tmpId,_tmpLocationId,_tmpName,_tmpLat,_tmpLon,_tmpDepthM,_tmpSpotType,_tmpAccessMode,_tmpStructureNotes,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here, unlike in the Flow methods, because this statement serves only this one
          // call.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SubSpot subSpot, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, which for an id-0 entity is the key the database chose. If the
          // insert throws, endTransaction rolls back because setTransactionSuccessful is skipped.
          final Long _result = __insertionAdapterOfSubSpot.insertAndReturnId(subSpot);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SubSpot>> observeAccessPoints(final long locationId, final String query) {
    // '%' || ? || '%' wraps the text in wildcards, so it matches anywhere in the name. For
    // example, the query dam finds North Dam Wall, as SQLite LIKE ignores case for ASCII letters
    // by default. A % or _ inside the query still acts as a wildcard.
    final String _sql = "SELECT * FROM subspots WHERE locationId = ? AND spotType = 'Access point' AND name LIKE '%' || ? || '%' ORDER BY name ASC";
    // Two slots: locationId at index 1 and query at index 2. Both are bound once here and reused
    // on every re-run, so new search text needs a new call and a new Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    // Watches the whole subspots table, so a change to any location's sub-spots re-runs call() and
    // emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subspots"}, new Callable<List<SubSpot>>() {
      @Override
      public List<SubSpot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfSpotType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotType");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfStructureNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "structureNotes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Presized to the row count; with no matches the Flow emits an empty list, never null.
          final List<SubSpot> _result = new ArrayList<SubSpot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubSpot _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpDepthM;
            // Same null handling as findById for depthM and both notes columns.
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final String _tmpSpotType;
            _tmpSpotType = _cursor.getString(_cursorIndexOfSpotType);
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final String _tmpStructureNotes;
            if (_cursor.isNull(_cursorIndexOfStructureNotes)) {
              _tmpStructureNotes = null;
            } else {
              _tmpStructureNotes = _cursor.getString(_cursorIndexOfStructureNotes);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item = new SubSpot(_tmpId,_tmpLocationId,_tmpName,_tmpLat,_tmpLon,_tmpDepthM,_tmpSpotType,_tmpAccessMode,_tmpStructureNotes,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays acquired for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room only when this Callable is garbage collected, because
        // the Flow may re-run the query until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SubSpot>> observeForLocation(final long locationId) {
    // Same mapping as observeAccessPoints without the spot type and name filters: every sub-spot
    // of the location, sorted by name.
    final String _sql = "SELECT * FROM subspots WHERE locationId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subspots"}, new Callable<List<SubSpot>>() {
      @Override
      public List<SubSpot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfSpotType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotType");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfStructureNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "structureNotes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // An unknown locationId yields an empty list rather than null.
          final List<SubSpot> _result = new ArrayList<SubSpot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubSpot _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final String _tmpSpotType;
            _tmpSpotType = _cursor.getString(_cursorIndexOfSpotType);
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final String _tmpStructureNotes;
            if (_cursor.isNull(_cursorIndexOfStructureNotes)) {
              _tmpStructureNotes = null;
            } else {
              _tmpStructureNotes = _cursor.getString(_cursorIndexOfStructureNotes);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item = new SubSpot(_tmpId,_tmpLocationId,_tmpName,_tmpLat,_tmpLon,_tmpDepthM,_tmpSpotType,_tmpAccessMode,_tmpStructureNotes,_tmpNotes);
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

  @Override
  public Object update(final SubSpot subSpot, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A failure inside handle skips setTransactionSuccessful, so endTransaction rolls the
        // update back.
        __db.beginTransaction();
        try {
          // handle returns a changed-row count that is dropped here, so updating an id that no
          // longer exists is silent.
          __updateAdapterOfSubSpot.handle(subSpot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every SubSpot field maps straight to an SQLite integer, real or text column,
    // so no type converters are needed.
    return Collections.emptyList();
  }
}
