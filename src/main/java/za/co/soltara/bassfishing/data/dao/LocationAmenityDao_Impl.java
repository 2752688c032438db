/*
 * Stores and reads amenity names per location in the `location_amenities` table, using one shared
 * `RoomDatabase` and two statement objects built once in the constructor. `insertAll`,
 * `deleteAllForLocation` and `replaceAmenities` write through Room's write path, each inside a
 * transaction. `replaceAmenities` runs the interface's default body inside `withTransaction`, so
 * all the DAO calls that body makes commit or roll back together. `amenitiesFor` returns one
 * location's names in alphabetical order. `observeAll` emits the whole table, sorted, as a `Flow`
 * that queries again each time the table changes.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabaseKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.LocationAmenity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationAmenityDao_Impl implements LocationAmenityDao {
  private final RoomDatabase __db;

  // Compiled once and reused for every batch. `INSERT OR IGNORE` skips, without an error, any row
  // that would break a table constraint, so the rest of the batch is still inserted.
  private final EntityInsertionAdapter<LocationAmenity> __insertionAdapterOfLocationAmenity;

  // `acquire` and `release` must come in pairs around each use, so a statement that is in use is
  // not handed to a second caller with its arguments half bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForLocation;

  public LocationAmenityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationAmenity = new EntityInsertionAdapter<LocationAmenity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: 1 is `locationId` and 2 is
        // `amenity`.
        return "INSERT OR IGNORE INTO `location_amenities` (`locationId`,`amenity`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationAmenity entity) {
        statement.bindLong(1, entity.getLocationId());
        // `amenity` is bound as text with no null branch, so the entity's amenity is treated as a
        // required value.
        statement.bindString(2, entity.getAmenity());
      }
    };
    this.__preparedStmtOfDeleteAllForLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_amenities WHERE locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<LocationAmenity> items,
      final Continuation<? super Unit> $completion) {
    // `true` runs the block on Room's transaction path and suspends the caller until it completes.
    // An empty list commits an empty transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole list makes the batch atomic. If any insert throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls back every row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocationAmenity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllForLocation(final long locationId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in the outer `finally` even when the delete throws, which
        // returns it for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForLocation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, locationId);
        try {
          __db.beginTransaction();
          try {
            // The number of affected rows is discarded, so a `locationId` with no rows is not an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllForLocation.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object amenitiesFor(final long locationId,
      final Continuation $completion) {
    final String _sql = "SELECT amenity FROM location_amenities WHERE locationId = ? ORDER BY amenity ASC";
    // The query holds one bind argument. It is released in the `finally` after the cursor has been
    // read, so each call uses its own query once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    // The signal lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count. A location with no amenities yields an empty list, not
          // null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is safe because `amenity` is the only column selected.
            _item = _cursor.getString(0);
            _result.add(_item);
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
  public Flow observeAll() {
    final String _sql = "SELECT * FROM location_amenities ORDER BY locationId ASC, amenity ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `Callable` runs again each time `location_amenities` is invalidated. The statement is
    // kept across those runs and is released only in `finalize`.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"location_amenities"}, new Callable<List<LocationAmenity>>() {
      @Override
      public List<LocationAmenity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfAmenity = CursorUtil.getColumnIndexOrThrow(_cursor, "amenity");
          final List<LocationAmenity> _result = new ArrayList<LocationAmenity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationAmenity _item;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpAmenity;
            _tmpAmenity = _cursor.getString(_cursorIndexOfAmenity);
            _item = new LocationAmenity(_tmpLocationId,_tmpAmenity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object replaceAmenities(final long locationId, final List<String> amenities,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a transaction
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> LocationAmenityDao.DefaultImpls.replaceAmenities(LocationAmenityDao_Impl.this, locationId, amenities, (Continuation) __cont),
        $completion);
  }

  // No type converters are needed, because every column maps to a `long` or a `String`.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
