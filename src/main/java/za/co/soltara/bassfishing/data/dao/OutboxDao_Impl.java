/*
 * Keeps outgoing work items in the `outbox_items` table and moves them through states that the
 * caller names as strings. `insert` stores a new item and returns its row id. `updateState`
 * records each attempt by setting the state, stamping `lastAttemptAt`, adding to `retryCount` and
 * optionally setting `publicUrl`. `delete` removes one item by id, and `deleteOlderThan` prunes
 * items in a given state by age and returns how many it removed. `findByState` and `findById` read
 * full rows, and `observePendingCount` emits a live count for one state. Every write runs in its
 * own transaction on the shared `RoomDatabase`, reusing statements compiled once in the
 * constructor.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.OutboxItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OutboxDao_Impl implements OutboxDao {
  private final RoomDatabase __db;

  // Uses `INSERT OR ABORT`, so a constraint conflict throws. The surrounding transaction is then
  // rolled back and `insert` fails instead of silently skipping the row.
  private final EntityInsertionAdapter<OutboxItem> __insertionAdapterOfOutboxItem;

  // Shared compiled `UPDATE`. Each call must pair `acquire` with `release` so that concurrent
  // callers never share bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared compiled `DELETE` that filters on both state and creation time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public OutboxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutboxItem = new EntityInsertionAdapter<OutboxItem>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into `NULL`, so SQLite assigns the next rowid itself. A
        // nonzero id is stored as given, and if it already exists the insert aborts.
        return "INSERT OR ABORT INTO `outbox_items` (`id`,`kind`,`targetBuddyHandlesJson`,`payloadJson`,`photoBlobPath`,`createdAt`,`state`,`lastAttemptAt`,`retryCount`,`publicUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OutboxItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getKind());
        statement.bindString(3, entity.getTargetBuddyHandlesJson());
        statement.bindString(4, entity.getPayloadJson());
        // Each nullable column gets `bindNull`, so SQL `NULL` is stored rather than text. `kind`,
        // `targetBuddyHandlesJson`, `payloadJson` and `state` have no such branch and are treated
        // as required.
        if (entity.getPhotoBlobPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhotoBlobPath());
        }
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindString(7, entity.getState());
        // `lastAttemptAt` is a boxed `Long`, so null is checked before unboxing into `bindLong`.
        if (entity.getLastAttemptAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLastAttemptAt());
        }
        statement.bindLong(9, entity.getRetryCount());
        if (entity.getPublicUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPublicUrl());
        }
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `retryCount` grows by the bound bump: a stored 2 with a bump of 1 becomes 3, and a bump
        // of 0 leaves it unchanged. `COALESCE` keeps the stored `publicUrl` when null is passed.
        // `lastAttemptAt` is overwritten on every call.
        final String _query = "UPDATE outbox_items SET state = ?, lastAttemptAt = ?, retryCount = retryCount + ?, publicUrl = COALESCE(?, publicUrl) WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM outbox_items WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM outbox_items WHERE state = ? AND createdAt < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final OutboxItem item, final Continuation $completion) {
    // `true` runs the insert on Room's transaction path. The `Long` that comes back is the id of
    // the new row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigned. For an item whose id is 0, this is the new id (for
          // example 42) that later calls must pass to `updateState`, `delete` or `findById`.
          final Long _result = __insertionAdapterOfOutboxItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateState(final long id, final String state, final long now,
      final int retryBump, final String publicUrl, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bind positions 1 to 5 must follow the `?` order in the `UPDATE`: state, now, retryBump,
        // publicUrl, then id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, now);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, retryBump);
        _argIndex = 4;
        // Binding `NULL` here is what makes `COALESCE` fall back to the stored `publicUrl`.
        if (publicUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, publicUrl);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // An id with no row updates nothing and raises no error, so the caller cannot tell
            // from this call whether a row changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer `finally` whether or not the update succeeded, so the statement
          // can be reused.
          __preparedStmtOfUpdateState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded. Deleting an id that is absent is silently a
            // no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final String state, final long cutoffMillis,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cutoffMillis);
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows removed. With three rows in the given state created
            // before `cutoffMillis`, the result is 3. The comparison is a strict less-than, so a
            // row created exactly at the cutoff is kept.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByState(final String state,
      final Continuation $completion) {
    // Rows come back oldest first by `createdAt`, so a caller walking the list handles items in
    // creation order.
    final String _sql = "SELECT * FROM outbox_items WHERE state = ? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, state);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // `false` means no transaction. The signal cancels the query if the caller's coroutine is
    // cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OutboxItem>>() {
      @Override
      public List<OutboxItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTargetBuddyHandlesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBuddyHandlesJson");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfPhotoBlobPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoBlobPath");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfPublicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "publicUrl");
          final List<OutboxItem> _result = new ArrayList<OutboxItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutboxItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpTargetBuddyHandlesJson;
            _tmpTargetBuddyHandlesJson = _cursor.getString(_cursorIndexOfTargetBuddyHandlesJson);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpPhotoBlobPath;
            // Nullable columns are checked with `isNull` before reading, so a stored `NULL`
            // becomes null instead of a default value.
            if (_cursor.isNull(_cursorIndexOfPhotoBlobPath)) {
              _tmpPhotoBlobPath = null;
            } else {
              _tmpPhotoBlobPath = _cursor.getString(_cursorIndexOfPhotoBlobPath);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            final String _tmpPublicUrl;
            if (_cursor.isNull(_cursorIndexOfPublicUrl)) {
              _tmpPublicUrl = null;
            } else {
              _tmpPublicUrl = _cursor.getString(_cursorIndexOfPublicUrl);
            }
            _item = new OutboxItem(_tmpId,_tmpKind,_tmpTargetBuddyHandlesJson,_tmpPayloadJson,_tmpPhotoBlobPath,_tmpCreatedAt,_tmpState,_tmpLastAttemptAt,_tmpRetryCount,_tmpPublicUrl);
            _result.add(_item);
          }
          // An empty list, never null, is returned when no row has the state.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final long id, final Continuation $completion) {
    // `LIMIT 1` means at most one row is ever read for the id.
    final String _sql = "SELECT * FROM outbox_items WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OutboxItem>() {
      @Override
      public OutboxItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTargetBuddyHandlesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBuddyHandlesJson");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfPhotoBlobPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoBlobPath");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfPublicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "publicUrl");
          final OutboxItem _result;
          // When no row has the id, `moveToFirst` fails and the method returns null, so callers
          // must handle a missing item.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpTargetBuddyHandlesJson;
            _tmpTargetBuddyHandlesJson = _cursor.getString(_cursorIndexOfTargetBuddyHandlesJson);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpPhotoBlobPath;
            if (_cursor.isNull(_cursorIndexOfPhotoBlobPath)) {
              _tmpPhotoBlobPath = null;
            } else {
              _tmpPhotoBlobPath = _cursor.getString(_cursorIndexOfPhotoBlobPath);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            final String _tmpPublicUrl;
            if (_cursor.isNull(_cursorIndexOfPublicUrl)) {
              _tmpPublicUrl = null;
            } else {
              _tmpPublicUrl = _cursor.getString(_cursorIndexOfPublicUrl);
            }
            _result = new OutboxItem(_tmpId,_tmpKind,_tmpTargetBuddyHandlesJson,_tmpPayloadJson,_tmpPhotoBlobPath,_tmpCreatedAt,_tmpState,_tmpLastAttemptAt,_tmpRetryCount,_tmpPublicUrl);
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
  public Flow observePendingCount(final String state) {
    // `COUNT(*)` always yields one row, so the `else` branch returning 0 is only a fallback.
    final String _sql = "SELECT COUNT(*) FROM outbox_items WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, state);
    // The query runs again and emits a new count each time `outbox_items` is invalidated, which
    // includes every insert, update or delete made through this DAO.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"outbox_items"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is held for all the Flow's re-runs and freed only when the `Callable` is
        // finalized.
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to a primitive, a boxed `Long` or a
  // `String`.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
