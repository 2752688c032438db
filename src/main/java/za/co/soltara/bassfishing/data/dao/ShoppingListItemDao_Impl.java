/*
 * Stores and reads shopping list rows in the shopping_list_items table through a Room database,
 * turning ShoppingListItem objects into SQL parameters and cursor rows back into objects. The
 * three writes (insert, update, deleteById) are suspending calls that each run one statement
 * inside its own transaction, using statements built once in the constructor and reused on every
 * call. The two list queries return Flows that re-run their SELECT whenever the table is
 * invalidated. The two lookups run once and return the first pending auto-suggested row for a hook
 * or lure, or null. Nullable lure and hook ids stay null, and booleans are kept as 0 or 1.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.ShoppingListItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListItemDao_Impl implements ShoppingListItemDao {
  // Database that every statement, transaction and query in this class is bound to.
  private final RoomDatabase __db;

  // Shared insert statement; its placeholders are filled by bind for each item written.
  private final EntityInsertionAdapter<ShoppingListItem> __insertionAdapterOfShoppingListItem;

  // Shared update statement, matched to the row by the item's id.
  private final EntityDeletionOrUpdateAdapter<ShoppingListItem> __updateAdapterOfShoppingListItem;

  // Pooled delete statement; callers must acquire it and release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the three write statements once so that each insert, update or delete call only binds
  // values instead of preparing new SQL.
  public ShoppingListItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingListItem = new EntityInsertionAdapter<ShoppingListItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so the table can assign the key instead of
        // storing 0. For example, id 0 is bound as NULL and gets a fresh key, while id 5 is
        // inserted as 5. OR ABORT makes a clash with an existing id fail the statement.
        return "INSERT OR ABORT INTO `shopping_list_items` (`id`,`description`,`lureId`,`hookId`,`autoSuggested`,`purchased`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ShoppingListItem entity) {
        // Placeholder positions 1 to 7 must follow the column list in createQuery; adding or
        // reordering a column means changing both together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDescription());
        // lureId is a nullable Long, so null is bound as SQL NULL instead of being unboxed, which
        // would throw.
        if (entity.getLureId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLureId());
        }
        if (entity.getHookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHookId());
        }
        // Booleans are stored as 1 or 0. The queries below rely on this when they filter on
        // purchased = 0 and autoSuggested = 1.
        final int _tmp = entity.getAutoSuggested() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getPurchased() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getCreatedAt());
      }
    };
    this.__updateAdapterOfShoppingListItem = new EntityDeletionOrUpdateAdapter<ShoppingListItem>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id, which is set to its own value. If no row has
        // the item's id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `shopping_list_items` SET `id` = ?,`description` = ?,`lureId` = ?,`hookId` = ?,`autoSuggested` = ?,`purchased` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ShoppingListItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDescription());
        if (entity.getLureId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLureId());
        }
        if (entity.getHookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHookId());
        }
        final int _tmp = entity.getAutoSuggested() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getPurchased() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getCreatedAt());
        // Parameter 8 fills the WHERE clause and carries the same id as parameter 1, so the row
        // keeps its key.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shopping_list_items WHERE id = ?";
        return _query;
      }
    };
  }

  // Runs on Room's write path and returns the new row id from insertAndReturnId, which is the
  // value the table assigned when the item's id was 0.
  @Override
  public Object insert(final ShoppingListItem item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
        // skipped, so endTransaction rolls back and the exception reaches the caller's coroutine.
        try {
          final Long _result = __insertionAdapterOfShoppingListItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes every field of item over the row with the same id. The count of affected rows is
  // discarded, so a missing row goes unnoticed.
  @Override
  public Object update(final ShoppingListItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfShoppingListItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with the given id. An absent id affects zero rows and still completes
  // normally.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared pool and bound before the transaction starts. The
        // outer finally returns it to the pool even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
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

  // Emits only unpurchased items. Auto-suggested ones (1) come before manual ones (0), and each
  // group is sorted newest first. For example, a manual item created at 300 follows an auto item
  // created at 100.
  @Override
  public Flow<List<ShoppingListItem>> observePending() {
    final String _sql = "SELECT * FROM shopping_list_items WHERE purchased = 0 ORDER BY autoSuggested DESC, createdAt DESC";
    // The query has no parameters, so it is acquired with 0 arguments and never bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names the table whose invalidation triggers a new call. The false flag means
    // the read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"shopping_list_items"}, new Callable<List<ShoppingListItem>>() {
      @Override
      public List<ShoppingListItem> call() throws Exception {
        // The same statement object is re-run on each emission, so it is not released here but
        // only in finalize below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on column order in
          // SELECT *. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfAutoSuggested = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSuggested");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // An empty table yields an empty list, never null.
          final List<ShoppingListItem> _result = new ArrayList<ShoppingListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShoppingListItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpLureId;
            // getLong cannot represent NULL, so the column is checked first to keep a missing lure
            // as null rather than a number.
            if (_cursor.isNull(_cursorIndexOfLureId)) {
              _tmpLureId = null;
            } else {
              _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final boolean _tmpAutoSuggested;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoSuggested);
            // Any nonzero stored value reads as true, so the mapping is the reverse of the 1 or 0
            // written by the adapters.
            _tmpAutoSuggested = _tmp != 0;
            final boolean _tmpPurchased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchased);
            _tmpPurchased = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Values are passed in the constructor's parameter order: id, description, lureId,
            // hookId, autoSuggested, purchased, createdAt.
            _item = new ShoppingListItem(_tmpId,_tmpDescription,_tmpLureId,_tmpHookId,_tmpAutoSuggested,_tmpPurchased,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once this callable is reclaimed, since the Flow may run the
      // query many times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ShoppingListItem>> observeAll() {
    // Emits every item. purchased ASC puts unpurchased rows (0) before purchased ones (1), and
    // each group is sorted newest first by createdAt.
    final String _sql = "SELECT * FROM shopping_list_items ORDER BY purchased ASC, createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"shopping_list_items"}, new Callable<List<ShoppingListItem>>() {
      @Override
      public List<ShoppingListItem> call() throws Exception {
        // Row mapping here matches observePending; only the WHERE and ORDER BY clauses differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfAutoSuggested = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSuggested");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ShoppingListItem> _result = new ArrayList<ShoppingListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShoppingListItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpLureId;
            if (_cursor.isNull(_cursorIndexOfLureId)) {
              _tmpLureId = null;
            } else {
              _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final boolean _tmpAutoSuggested;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoSuggested);
            _tmpAutoSuggested = _tmp != 0;
            final boolean _tmpPurchased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchased);
            _tmpPurchased = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new ShoppingListItem(_tmpId,_tmpDescription,_tmpLureId,_tmpHookId,_tmpAutoSuggested,_tmpPurchased,_tmpCreatedAt);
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
  public Object findActiveAutoForHook(final long hookId,
      final Continuation<? super ShoppingListItem> $completion) {
    // Matches only rows for this hook that are both unpurchased and auto-suggested. With no ORDER
    // BY, which row is returned when several match is left to SQLite.
    final String _sql = "\n"
            + "        SELECT * FROM shopping_list_items\n"
            + "        WHERE hookId = ? AND purchased = 0 AND autoSuggested = 1\n"
            + "        LIMIT 1\n"
            + "    ";
    // One parameter is declared and bound to hookId before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hookId);
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShoppingListItem>() {
      @Override
      public ShoppingListItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfAutoSuggested = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSuggested");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ShoppingListItem _result;
          // moveToFirst returns false when nothing matches, in which case the result is null
          // instead of an item.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpLureId;
            if (_cursor.isNull(_cursorIndexOfLureId)) {
              _tmpLureId = null;
            } else {
              _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final boolean _tmpAutoSuggested;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoSuggested);
            _tmpAutoSuggested = _tmp != 0;
            final boolean _tmpPurchased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchased);
            _tmpPurchased = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new ShoppingListItem(_tmpId,_tmpDescription,_tmpLureId,_tmpHookId,_tmpAutoSuggested,_tmpPurchased,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This lookup runs only once, so the statement goes back to the pool right after the
          // cursor closes, unlike the Flow queries.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findActiveAutoForLure(final long lureId,
      final Continuation<? super ShoppingListItem> $completion) {
    // Same lookup as findActiveAutoForHook, but it matches on lureId.
    final String _sql = "\n"
            + "        SELECT * FROM shopping_list_items\n"
            + "        WHERE lureId = ? AND purchased = 0 AND autoSuggested = 1\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lureId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // As in the hook lookup, the read runs outside a transaction and can be cancelled through the
    // signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShoppingListItem>() {
      @Override
      public ShoppingListItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfAutoSuggested = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSuggested");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ShoppingListItem _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpLureId;
            if (_cursor.isNull(_cursorIndexOfLureId)) {
              _tmpLureId = null;
            } else {
              _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final boolean _tmpAutoSuggested;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoSuggested);
            _tmpAutoSuggested = _tmp != 0;
            final boolean _tmpPurchased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchased);
            _tmpPurchased = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new ShoppingListItem(_tmpId,_tmpDescription,_tmpLureId,_tmpHookId,_tmpAutoSuggested,_tmpPurchased,_tmpCreatedAt);
          } else {
            // No pending auto-suggested row for this lure gives null.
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

  // Returns an empty list because every column maps directly to a long, String, Long or boolean
  // without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
