/*
 * Stores and reads catch photos in the catch_photos table through Room, turning each row into a
 * CatchPhoto built from id, catchId, storagePath, isHero and capturedAt. insert, clearHero,
 * setHero and deleteById each hand a Callable to CoroutinesRoom.execute, and that Callable wraps
 * one write in beginTransaction, setTransactionSuccessful and endTransaction. The three update and
 * delete statements are SharedSQLiteStatement fields made once in the constructor, then acquired
 * and released on each call. Each one-shot read binds its own RoomSQLiteQuery, runs it through
 * DBUtil.query and maps the cursor. markHero runs the interface's default body inside
 * withTransaction, and observeForCatch returns a Flow that queries again whenever catch_photos
 * changes.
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


import za.co.soltara.bassfishing.data.entity.CatchPhoto;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatchPhotoDao_Impl implements CatchPhotoDao {
  // Database that every statement, query and transaction here runs against; the adapter and shared
  // statements below are all bound to it in the constructor.
  private final RoomDatabase __db;

  // Binds one CatchPhoto into the INSERT below; used only by insert, which runs it inside its own
  // transaction.
  private final EntityInsertionAdapter<CatchPhoto> __insertionAdapterOfCatchPhoto;

  // Reusable statement that resets isHero for every photo of one catch; acquired and released
  // around each clearHero call.
  private final SharedSQLiteStatement __preparedStmtOfClearHero;

  private final SharedSQLiteStatement __preparedStmtOfSetHero;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the insert adapter and the three shared statements once; each createQuery supplies the
  // SQL that its statement compiles when acquired.
  public CatchPhotoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatchPhoto = new EntityInsertionAdapter<CatchPhoto>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new photo whose id is still 0 lets the
        // database choose the key, while a nonzero id is stored as given. OR ABORT makes a
        // clashing id fail this insert.
        return "INSERT OR ABORT INTO `catch_photos` (`id`,`catchId`,`storagePath`,`isHero`,`capturedAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CatchPhoto entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCatchId());
        statement.bindString(3, entity.getStoragePath());
        // isHero is stored as the integer 1 or 0; the read methods turn any nonzero value back
        // into true.
        final int _tmp = entity.isHero() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCapturedAt());
      }
    };
    this.__preparedStmtOfClearHero = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE catch_photos SET isHero = 0 WHERE catchId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHero = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE catch_photos SET isHero = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catch_photos WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CatchPhoto photo, final Continuation $completion) {
    // The true flag asks Room to run the Callable in a transaction context, and the result is the
    // Long row id from insertAndReturnId.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For a photo passed in with id 0, this is the key the database assigned, which the
          // caller can use with setHero or deleteById.
          final Long _result = __insertionAdapterOfCatchPhoto.insertAndReturnId(photo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearHero(final long catchId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction starts; the outer finally releases the statement
        // even if the update or the transaction throws, so a later call can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHero.acquire();
        _stmt.bindLong(1, catchId);
        try {
          __db.beginTransaction();
          try {
            // Clears the flag on every photo of the catch; a catch with no photos simply updates
            // zero rows and no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearHero.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setHero(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHero.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // Only the row with this id changes; other photos of the same catch keep their flag,
            // so clearing the catch first is what leaves exactly one hero.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetHero.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // An id with no row deletes nothing and returns normally.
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
  public Object markHero(final long catchId, final long photoId,
      final Continuation $completion) {
    // Passes the default markHero body from CatchPhotoDao, with this instance as receiver, to
    // RoomDatabaseKt.withTransaction together with the database.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatchPhotoDao.DefaultImpls.markHero(CatchPhotoDao_Impl.this, catchId, photoId, (Continuation) __cont), $completion);
  }

  @Override
  public Object listForCatch(final long catchId,
      final Continuation $completion) {
    // Hero photos sort first, then the rest oldest first: photos A (hero, capturedAt 200), B (100)
    // and C (300) come back as A, B, C.
    final String _sql = "SELECT * FROM catch_photos WHERE catchId = ? ORDER BY isHero DESC, capturedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // binds the argument and creates the cancellation signal
    _statement.bindLong(_argIndex, catchId);
    // The signal lets Room abort the read if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CatchPhoto>>() {
      @Override
      public List<CatchPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before the loop; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePath");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          // The list is sized to the row count up front; an unknown catchId yields an empty list,
          // not null.
          final List<CatchPhoto> _result = new ArrayList<CatchPhoto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CatchPhoto _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpStoragePath;
            _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            _item = new CatchPhoto(_tmpId,_tmpCatchId,_tmpStoragePath,_tmpIsHero,_tmpCapturedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object goes back to Room's pool here, so it must not be touched afterwards;
          // each call acquires a fresh one.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CatchPhoto>> observeForCatch(final long catchId) {
    final String _sql = "SELECT * FROM catch_photos WHERE catchId = ? ORDER BY isHero DESC, capturedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catchId);
    // Room watches the catch_photos table and runs the Callable again after each change to it,
    // emitting the new list; false means the query does not run in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catch_photos"}, new Callable<List<CatchPhoto>>() {
      @Override
      public List<CatchPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePath");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          final List<CatchPhoto> _result = new ArrayList<CatchPhoto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CatchPhoto _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpStoragePath;
            _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            _item = new CatchPhoto(_tmpId,_tmpCatchId,_tmpStoragePath,_tmpIsHero,_tmpCapturedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because the same bound query runs again on every
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits until the Callable itself is finalized, when the Flow and its reruns can
        // no longer use the statement.
        _statement.release();
      }
    });
  }

  @Override
  public Object findById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM catch_photos WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CatchPhoto>() {
      @Override
      public CatchPhoto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePath");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          final CatchPhoto _result;
          // Only the first row is read; no row makes the result null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpStoragePath;
            _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            _result = new CatchPhoto(_tmpId,_tmpCatchId,_tmpStoragePath,_tmpIsHero,_tmpCapturedAt);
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
  public Object findHeroForCatch(final long catchId,
      final Continuation $completion) {
    // LIMIT 1 returns a single flagged photo; with no ORDER BY, which one comes back when several
    // photos of the catch carry the flag is left to SQLite.
    final String _sql = "SELECT * FROM catch_photos WHERE catchId = ? AND isHero = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catchId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CatchPhoto>() {
      @Override
      public CatchPhoto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePath");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          final CatchPhoto _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpStoragePath;
            _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            _result = new CatchPhoto(_tmpId,_tmpCatchId,_tmpStoragePath,_tmpIsHero,_tmpCapturedAt);
          } else {
            // Null means the catch has no photo with isHero set, including a catch with no photos
            // at all.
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
  public Object listForLocation(final long locationId,
      final Continuation $completion) {
    // Walks photo to catch to trip and keeps photos whose trip is at this location, newest first
    // and capped at 60: a location with 75 photos returns the 60 most recently captured. Selecting
    // cp.* keeps the result to photo columns, so the by-name lookups below find them.
    final String _sql = "\n"
            + "        SELECT cp.* FROM catch_photos cp\n"
            + "        INNER JOIN catches c ON c.id = cp.catchId\n"
            + "        INNER JOIN trips t ON t.id = c.tripId\n"
            + "        WHERE t.locationId = ?\n"
            + "        ORDER BY cp.capturedAt DESC\n"
            + "        LIMIT 60\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CatchPhoto>>() {
      @Override
      public List<CatchPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePath");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          final List<CatchPhoto> _result = new ArrayList<CatchPhoto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CatchPhoto _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpStoragePath;
            _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            _item = new CatchPhoto(_tmpId,_tmpCatchId,_tmpStoragePath,_tmpIsHero,_tmpCapturedAt);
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

  // Returns an empty list because every column maps to a long, boolean or String without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
