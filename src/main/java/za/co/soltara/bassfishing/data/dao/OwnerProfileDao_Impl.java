/*
 * Reads and writes the single owner profile row with id 1 in the owner_profile table through Room.
 * The constructor prepares an insert-or-replace adapter, a full-row update adapter and three
 * single-column UPDATE statements fixed to id 1. Each write method runs one of these inside a
 * transaction on Room's coroutine executor. find and observe run the same SELECT, map the row to
 * an OwnerProfile and return null when the row is absent; observe re-runs the query whenever
 * owner_profile changes. Shared statements are acquired and released around each use so that one
 * compiled statement can be reused.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.OwnerProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OwnerProfileDao_Impl implements OwnerProfileDao {
  // Database that every adapter, shared statement and query in this class runs against; it also
  // supplies the transactions that the write methods open.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OwnerProfile> __insertionAdapterOfOwnerProfile;

  private final EntityDeletionOrUpdateAdapter<OwnerProfile> __updateAdapterOfOwnerProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHandle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCrashReportsEnabled;

  public OwnerProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds columns in the order of the column list below. A row that conflicts on a key or unique
    // constraint is replaced instead of raising an error, which is why upsert can both create and
    // overwrite the profile.
    this.__insertionAdapterOfOwnerProfile = new EntityInsertionAdapter<OwnerProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `owner_profile` (`id`,`displayName`,`handle`,`createdAt`,`crashReportsEnabled`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OwnerProfile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDisplayName());
        // handle may be null and is then stored as SQL NULL; displayName is bound as a string with
        // no null branch.
        if (entity.getHandle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHandle());
        }
        statement.bindLong(4, entity.getCreatedAt());
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        final int _tmp = entity.getCrashReportsEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    // Rewrites every column of the row whose id matches the entity's id. If no such row exists
    // nothing is changed, and a constraint failure aborts the statement.
    this.__updateAdapterOfOwnerProfile = new EntityDeletionOrUpdateAdapter<OwnerProfile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `owner_profile` SET `id` = ?,`displayName` = ?,`handle` = ?,`createdAt` = ?,`crashReportsEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OwnerProfile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDisplayName());
        if (entity.getHandle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHandle());
        }
        statement.bindLong(4, entity.getCreatedAt());
        final int _tmp = entity.getCrashReportsEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // The id is bound a second time for the WHERE clause, so placeholder 6 selects the row
        // while placeholder 1 writes the same id back.
        statement.bindLong(6, entity.getId());
      }
    };
    // Each of the three shared statements below changes one column and targets only the row with
    // id 1, whatever profile the caller holds.
    this.__preparedStmtOfUpdateDisplayName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE owner_profile SET displayName = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHandle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE owner_profile SET handle = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCrashReportsEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE owner_profile SET crashReportsEnabled = ? WHERE id = 1";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final OwnerProfile profile,
      final Continuation $completion) {
    // The true argument marks this as a write run in a transaction; the callable runs off the
    // caller's thread and its result is delivered through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOwnerProfile.insert(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final OwnerProfile profile,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE bound from the profile's fields; the count of changed rows it returns
          // is dropped, so a missing row goes unreported.
          __updateAdapterOfOwnerProfile.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDisplayName(final String name,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire hands out the cached compiled statement, and the outer finally releases it so
        // later calls can reuse it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayName.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        try {
          __db.beginTransaction();
          try {
            // If no row with id 1 exists, this changes zero rows and returns normally, so calling
            // it before upsert has no effect.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDisplayName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateHandle(final String handle,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHandle.acquire();
        int _argIndex = 1;
        // A null handle clears the column to SQL NULL instead of binding a string.
        if (handle == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, handle);
        }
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
          __preparedStmtOfUpdateHandle.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCrashReportsEnabled(final boolean enabled,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCrashReportsEnabled.acquire();
        int _argIndex = 1;
        // Uses the same 1/0 encoding as the adapters so that find and observe read the value back
        // consistently.
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfUpdateCrashReportsEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object find(final Continuation $completion) {
    final String _sql = "SELECT * FROM owner_profile WHERE id = 1 LIMIT 1";
    // The query has no placeholders, so it is acquired with zero arguments; it is released in the
    // finally below after its single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction wraps the read; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OwnerProfile>() {
      @Override
      public OwnerProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * does not fix their order; a
          // missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCrashReportsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "crashReportsEnabled");
          final OwnerProfile _result;
          // The fixed id and LIMIT 1 mean at most one row. An empty cursor yields null, which is
          // what callers get before any profile has been saved.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpCrashReportsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCrashReportsEnabled);
            // Any nonzero value reads as true, so a stored 2 would still mean enabled.
            _tmpCrashReportsEnabled = _tmp != 0;
            _result = new OwnerProfile(_tmpId,_tmpDisplayName,_tmpHandle,_tmpCreatedAt,_tmpCrashReportsEnabled);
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
  public Flow<OwnerProfile> observe() {
    final String _sql = "SELECT * FROM owner_profile WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable each time Room reports a change to owner_profile and emits the
    // current row or null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"owner_profile"}, new Callable<OwnerProfile>() {
      @Override
      public OwnerProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCrashReportsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "crashReportsEnabled");
          final OwnerProfile _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpCrashReportsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCrashReportsEnabled);
            _tmpCrashReportsEnabled = _tmp != 0;
            _result = new OwnerProfile(_tmpId,_tmpDisplayName,_tmpHandle,_tmpCreatedAt,_tmpCrashReportsEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query must stay alive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released here, not after each run, because every emission of the Flow
        // reuses it.
        _statement.release();
      }
    });
  }
}
