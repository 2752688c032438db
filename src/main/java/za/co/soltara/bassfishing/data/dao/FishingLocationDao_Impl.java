/*
 * Implements FishingLocationDao against a RoomDatabase. Writes go through an insert adapter, an
 * update adapter and one shared delete statement, and reads map each locations row to a
 * FishingLocation by column name. Every write runs between beginTransaction and endTransaction, so
 * a thrown error leaves the table unchanged. findAll and findById are one-shot suspend reads.
 * observeAll and countForTrip return Flows that re-run their query when Room reports changes to
 * locations or catches, respectively. countForTrip reads the catches table, not locations, so
 * writes to catches drive it.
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

import za.co.soltara.bassfishing.data.entity.FishingLocation;

/**
 * Every field is final and filled once by the constructor, so all statements are tied to the one
 * database passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FishingLocationDao_Impl implements FishingLocationDao {
  // Database shared by every adapter, statement and transaction in this class.
  private final RoomDatabase __db;

  // Writes a whole FishingLocation with INSERT OR ABORT; only insert uses it.
  private final EntityInsertionAdapter<FishingLocation> __insertionAdapterOfFishingLocation;

  // Rewrites all nine columns of the row whose id matches; only update uses it.
  private final EntityDeletionOrUpdateAdapter<FishingLocation> __updateAdapterOfFishingLocation;

  // Reusable DELETE statement, acquired and released on each deleteById call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FishingLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFishingLocation = new EntityInsertionAdapter<FishingLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and id 12 as 12. OR ABORT means a conflicting
        // row, such as a duplicate key, throws SQLiteConstraintException instead of being skipped,
        // and insert then fails.
        return "INSERT OR ABORT INTO `locations` (`id`,`name`,`type`,`centroidLat`,`centroidLon`,`accessNotes`,`notes`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Nine positions must match the INSERT column list; for example, position 4 is centroidLat
      // and position 9 is updatedAt.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FishingLocation entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        // centroidLat and centroidLon are boxed Doubles; a location without a centroid stores NULL
        // rather than 0.0, which would be a real coordinate.
        if (entity.getCentroidLat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getCentroidLat());
        }
        if (entity.getCentroidLon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getCentroidLon());
        }
        // accessNotes and notes are optional text and bind NULL when absent.
        if (entity.getAccessNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAccessNotes());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNotes());
        }
        // createdAt and updatedAt are stored exactly as the caller set them; nothing here stamps
        // the current time.
        statement.bindLong(8, entity.getCreatedAt());
        statement.bindLong(9, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfFishingLocation = new EntityDeletionOrUpdateAdapter<FishingLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 9 set the values and placeholder 10, the id, selects the row. An id
        // with no row updates nothing, and OR ABORT fails the statement on a constraint violation.
        return "UPDATE OR ABORT `locations` SET `id` = ?,`name` = ?,`type` = ?,`centroidLat` = ?,`centroidLon` = ?,`accessNotes` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FishingLocation entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        if (entity.getCentroidLat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getCentroidLat());
        }
        if (entity.getCentroidLon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getCentroidLon());
        }
        if (entity.getAccessNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAccessNotes());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNotes());
        }
        statement.bindLong(8, entity.getCreatedAt());
        statement.bindLong(9, entity.getUpdatedAt());
        // Binding the same id at positions 1 and 10 keeps the key unchanged.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most the row with this id; a missing id deletes nothing and raises no error.
        final String _query = "DELETE FROM locations WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns the new row id; on a conflict the insert throws and the transaction is rolled back.
  @Override
  public Object insert(final FishingLocation location, final Continuation<? super Long> $completion) {
    // true tells Room to run the Callable as a transaction call; the body still opens its own
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful having been
        // called, and nothing is written.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFishingLocation.insertAndReturnId(location);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Matches on location.id; a missing id leaves the table unchanged and completes without error.
  @Override
  public Object update(final FishingLocation location, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is discarded here; updatedAt takes
          // whatever value the caller placed on the entity.
          __updateAdapterOfFishingLocation.handle(location);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes one location by id inside its own transaction.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is held by this call until the outer finally releases it; the id is bound
        // before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows removed, 0 or 1 when id is unique, but that count is not
            // passed back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returning the statement lets the next deleteById reuse it.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow of every location sorted by name. It runs when collected and again each time
  // Room reports a write to the locations table.
  @Override
  public Flow<List<FishingLocation>> observeAll() {
    final String _sql = "SELECT * FROM locations ORDER BY name ASC";
    // Acquired once because the flow re-runs the same Callable on every change; finalize releases
    // it, not each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs with no transaction; the array names the table whose writes
    // trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"locations"}, new Callable<List<FishingLocation>>() {
      @Override
      public List<FishingLocation> call() throws Exception {
        // The cursor is read in place, not copied, and no cancellation signal is passed to this
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per run; a missing column throws rather
          // than shifting the mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCentroidLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centroidLat");
          final int _cursorIndexOfCentroidLon = CursorUtil.getColumnIndexOrThrow(_cursor, "centroidLon");
          final int _cursorIndexOfAccessNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "accessNotes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized from the row count; an empty table emits an empty list.
          final List<FishingLocation> _result = new ArrayList<FishingLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishingLocation _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Double _tmpCentroidLat;
            // The isNull check keeps a missing latitude as null, since getDouble on NULL would
            // read 0.0.
            if (_cursor.isNull(_cursorIndexOfCentroidLat)) {
              _tmpCentroidLat = null;
            } else {
              _tmpCentroidLat = _cursor.getDouble(_cursorIndexOfCentroidLat);
            }
            final Double _tmpCentroidLon;
            if (_cursor.isNull(_cursorIndexOfCentroidLon)) {
              _tmpCentroidLon = null;
            } else {
              _tmpCentroidLon = _cursor.getDouble(_cursorIndexOfCentroidLon);
            }
            final String _tmpAccessNotes;
            if (_cursor.isNull(_cursorIndexOfAccessNotes)) {
              _tmpAccessNotes = null;
            } else {
              _tmpAccessNotes = _cursor.getString(_cursorIndexOfAccessNotes);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Argument order must match FishingLocation's constructor: id, name, type,
            // centroidLat, centroidLon, accessNotes, notes, createdAt, updatedAt.
            _item = new FishingLocation(_tmpId,_tmpName,_tmpType,_tmpCentroidLat,_tmpCentroidLon,_tmpAccessNotes,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes per run, so the statement stays bound for the next emission.
          _cursor.close();
        }
      }

      // Releases the query once this Callable becomes unreachable and is finalized, after the flow
      // itself is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot snapshot with the same SQL and mapping as observeAll; it does not update afterwards.
  @Override
  public Object findAll(final Continuation<? super List<FishingLocation>> $completion) {
    final String _sql = "SELECT * FROM locations ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.execute, which ties it to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishingLocation>>() {
      @Override
      public List<FishingLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCentroidLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centroidLat");
          final int _cursorIndexOfCentroidLon = CursorUtil.getColumnIndexOrThrow(_cursor, "centroidLon");
          final int _cursorIndexOfAccessNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "accessNotes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<FishingLocation> _result = new ArrayList<FishingLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishingLocation _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Double _tmpCentroidLat;
            if (_cursor.isNull(_cursorIndexOfCentroidLat)) {
              _tmpCentroidLat = null;
            } else {
              _tmpCentroidLat = _cursor.getDouble(_cursorIndexOfCentroidLat);
            }
            final Double _tmpCentroidLon;
            if (_cursor.isNull(_cursorIndexOfCentroidLon)) {
              _tmpCentroidLon = null;
            } else {
              _tmpCentroidLon = _cursor.getDouble(_cursorIndexOfCentroidLon);
            }
            final String _tmpAccessNotes;
            if (_cursor.isNull(_cursorIndexOfAccessNotes)) {
              _tmpAccessNotes = null;
            } else {
              _tmpAccessNotes = _cursor.getString(_cursorIndexOfAccessNotes);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new FishingLocation(_tmpId,_tmpName,_tmpType,_tmpCentroidLat,_tmpCentroidLon,_tmpAccessNotes,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after this single run, even when mapping throws, because the query is
          // never reused.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the location with this id, or null when there is none.
  @Override
  public Object findById(final long id, final Continuation<? super FishingLocation> $completion) {
    final String _sql = "SELECT * FROM locations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FishingLocation>() {
      @Override
      public FishingLocation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCentroidLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centroidLat");
          final int _cursorIndexOfCentroidLon = CursorUtil.getColumnIndexOrThrow(_cursor, "centroidLon");
          final int _cursorIndexOfAccessNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "accessNotes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final FishingLocation _result;
          // moveToFirst reads one row at most; on an empty result it returns false and null is
          // returned.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Double _tmpCentroidLat;
            if (_cursor.isNull(_cursorIndexOfCentroidLat)) {
              _tmpCentroidLat = null;
            } else {
              _tmpCentroidLat = _cursor.getDouble(_cursorIndexOfCentroidLat);
            }
            final Double _tmpCentroidLon;
            if (_cursor.isNull(_cursorIndexOfCentroidLon)) {
              _tmpCentroidLon = null;
            } else {
              _tmpCentroidLon = _cursor.getDouble(_cursorIndexOfCentroidLon);
            }
            final String _tmpAccessNotes;
            if (_cursor.isNull(_cursorIndexOfAccessNotes)) {
              _tmpAccessNotes = null;
            } else {
              _tmpAccessNotes = _cursor.getString(_cursorIndexOfAccessNotes);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new FishingLocation(_tmpId,_tmpName,_tmpType,_tmpCentroidLat,_tmpCentroidLon,_tmpAccessNotes,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt);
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

  // Emits the number of catches whose tripId matches, and emits again whenever the catches table
  // changes.
  @Override
  public Flow<Integer> countForTrip(final long tripId) {
    // The count comes from catches, a table whose rows this class never maps or writes.
    final String _sql = "SELECT COUNT(*) FROM catches WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // tripId is bound once; each emission re-runs the same bound statement.
    _statement.bindLong(_argIndex, tripId);
    // Only writes to catches trigger a recount; changes to locations do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catches"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always returns exactly one non-null row, so the null
          // branches do not fire for this query; a trip with no catches emits 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Read by position 0, because the count is the only column in the result.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query once this Callable is finalized, after the flow is no longer
      // referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column is text, a number or NULL, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
