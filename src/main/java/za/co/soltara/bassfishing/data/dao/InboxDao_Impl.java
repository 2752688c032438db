/*
 * Stores, updates and reads inbox items in the SQLite table inbox_items through Room, for a Kotlin
 * caller that uses suspend functions and Flows. The constructor compiles one insert adapter and
 * five fixed update or delete statements once, and every write method reuses them inside its own
 * transaction run through CoroutinesRoom.execute. Reads come in two shapes: one-shot suspend
 * lookups that acquire, use and release a query per call, and Flows that keep one query and re-run
 * it each time Room reports a change to inbox_items. Every read maps cursor rows to InboxItem the
 * same way: photoUrl and tripId may be NULL, and isRead and handled are stored as 0 or 1.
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

import za.co.soltara.bassfishing.data.entity.InboxItem;

/**
 * Methods that take a Continuation are the Java form of Kotlin suspend functions, and they return
 * whatever CoroutinesRoom.execute returns, either the result or a suspension marker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDao_Impl implements InboxDao {
  // Every statement, query and transaction in this class runs against this one database, so all
  // writes here share its transaction handling and its change tracking for the Flows.
  private final RoomDatabase __db;

  // Built once and shared by insert and insertAll, so both use the same INSERT OR IGNORE text and
  // the same binding order.
  private final EntityInsertionAdapter<InboxItem> __insertionAdapterOfInboxItem;

  // Each SharedSQLiteStatement keeps one compiled statement for its fixed SQL; acquire hands back
  // the cached one when it is free, and each caller must return it with release.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkHandled;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InboxDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // With OR IGNORE, a row that breaks a key or unique constraint on inbox_items is skipped
    // without an exception, so a duplicate insert leaves the existing row unchanged rather than
    // replacing it.
    this.__insertionAdapterOfInboxItem = new EntityInsertionAdapter<InboxItem>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL so SQLite assigns a new row id.
        return "INSERT OR IGNORE INTO `inbox_items` (`id`,`relayItemId`,`fromHandle`,`kind`,`payloadJson`,`photoUrl`,`tripId`,`receivedAt`,`isRead`,`handled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InboxItem entity) {
        // Positions 1 to 10 must follow the column order in the INSERT text. An id of 0 becomes a
        // new row id, while any other id is inserted as given, so reusing an id already in the
        // table is ignored.
        statement.bindLong(1, entity.getId());
        // bindString rejects null on Android, so relayItemId, fromHandle, kind and payloadJson
        // must be non-null or the insert throws before any SQL runs.
        statement.bindString(2, entity.getRelayItemId());
        statement.bindString(3, entity.getFromHandle());
        statement.bindString(4, entity.getKind());
        statement.bindString(5, entity.getPayloadJson());
        // photoUrl and tripId are the only optional text fields; a null is written as SQL NULL,
        // which the readers turn back into null.
        if (entity.getPhotoUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoUrl());
        }
        if (entity.getTripId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTripId());
        }
        statement.bindLong(8, entity.getReceivedAt());
        // SQLite has no boolean type, so isRead and handled are stored as 1 for true and 0 for
        // false.
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.getHandled() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE inbox_items SET isRead = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The isRead = 0 filter leaves rows that are already read untouched, so the update only
        // changes rows that actually flip from 0 to 1.
        final String _query = "UPDATE inbox_items SET isRead = 1 WHERE isRead = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkHandled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE inbox_items SET handled = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inbox_items WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inbox_items";
        return _query;
      }
    };
  }

  // Every InboxItem field maps straight to a SQLite integer or text column, so this DAO declares
  // no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final InboxItem item, final Continuation arg1) {
    // The true flag asks Room to run the callable as a write transaction off the caller's thread.
    // The result is the new row id, or -1 when OR IGNORE skipped the row; for example, inserting
    // an item whose id is 0 into an empty table returns 1.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        // setTransactionSuccessful must come before endTransaction for the insert to commit; if
        // the insert throws, that call is skipped and endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfInboxItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<InboxItem> items, final Continuation<? super List<Long>> arg1) {
    // All items are inserted in one transaction, so an exception part way through rolls back every
    // row from this call.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          // Ids come back in list order, one per item, with -1 for each ignored item; for two
          // items where the second conflicts, the result is [newId, -1]. An empty list gives an
          // empty result.
          final List<Long> _result = __insertionAdapterOfInboxItem.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object markRead(final long id, final Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The id is bound to placeholder 1 before the transaction starts. The outer finally
        // returns the statement to the shared slot even if the update or transaction fails, so
        // later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so an id that matches no row completes normally
            // and the caller cannot tell it from a real update.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object markAllRead(final Continuation arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // No argument to bind: the SQL has no placeholder, and the update covers every unread row
        // at once.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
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
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object markHandled(final long id, final Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Same acquire, bind, transaction and release order as markRead, but this sets handled and
        // leaves isRead as it was, so an item can be handled while still unread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkHandled.acquire();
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
          __preparedStmtOfMarkHandled.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final long id, final Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Removes at most one row, since id is the primary key column used by the insert; an
        // unknown id deletes nothing and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Clears every row in inbox_items in one transaction; readers observing the table then
        // emit an empty list and an unread count of 0.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow observeAll() {
    // Rows are ordered by receivedAt with the largest value first; SQLite gives no fixed order
    // among rows with equal receivedAt.
    final String _sql = "SELECT * FROM inbox_items ORDER BY receivedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is acquired once, outside the callable, and reused for every emission. The false
    // flag means each read runs outside a transaction, and the table list makes Room re-run the
    // callable whenever inbox_items changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"inbox_items"}, new Callable<List<InboxItem>>() {
      @Override
      public List<InboxItem> call() {
        // Each emission opens a fresh cursor over the shared query, so results reflect the table
        // at the moment of that re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. getColumnIndexOrThrow throws
          // IllegalArgumentException if the result lacks a column, so the table schema must
          // include all ten names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRelayItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayItemId");
          final int _cursorIndexOfFromHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHandle");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "handled");
          // The list is sized from the cursor's row count, so it does not have to grow while
          // filling.
          final List<InboxItem> _result = new ArrayList<InboxItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InboxItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRelayItemId;
            _tmpRelayItemId = _cursor.getString(_cursorIndexOfRelayItemId);
            final String _tmpFromHandle;
            _tmpFromHandle = _cursor.getString(_cursorIndexOfFromHandle);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpPhotoUrl;
            // The NULL check keeps a missing photo URL as null in the item instead of reading a
            // value from an empty column.
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final boolean _tmpIsRead;
            final int _tmp;
            // The stored integer is read back as a boolean by comparing with zero, so any nonzero
            // value, such as 2, reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHandled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHandled);
            _tmpHandled = _tmp_1 != 0;
            // Arguments must stay in the order of InboxItem's constructor; swapping two String
            // arguments would still compile but fill the wrong fields.
            _item = new InboxItem(_tmpId,_tmpRelayItemId,_tmpFromHandle,_tmpKind,_tmpPayloadJson,_tmpPhotoUrl,_tmpTripId,_tmpReceivedAt,_tmpIsRead,_tmpHandled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays open because later emissions run it
          // again.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only when the callable goes away.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow observeUnread() {
    // Uses the same mapping as observeAll, filtered to unread rows. After markRead on an item, the
    // next emission leaves that item out.
    final String _sql = "SELECT * FROM inbox_items WHERE isRead = 0 ORDER BY receivedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"inbox_items"}, new Callable<List<InboxItem>>() {
      @Override
      public List<InboxItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRelayItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayItemId");
          final int _cursorIndexOfFromHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHandle");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "handled");
          final List<InboxItem> _result = new ArrayList<InboxItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InboxItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRelayItemId;
            _tmpRelayItemId = _cursor.getString(_cursorIndexOfRelayItemId);
            final String _tmpFromHandle;
            _tmpFromHandle = _cursor.getString(_cursorIndexOfFromHandle);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHandled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHandled);
            _tmpHandled = _tmp_1 != 0;
            _item = new InboxItem(_tmpId,_tmpRelayItemId,_tmpFromHandle,_tmpKind,_tmpPayloadJson,_tmpPhotoUrl,_tmpTripId,_tmpReceivedAt,_tmpIsRead,_tmpHandled);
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
  public Flow observeUnreadCount() {
    // The unread count comes from a separate query and Flow, so it can be observed without loading
    // every row.
    final String _sql = "SELECT COUNT(*) FROM inbox_items WHERE isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the list Flows, this re-runs on any change to inbox_items, including changes that do
    // not alter the count, so it may emit the same number again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"inbox_items"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY returns exactly one row, so the first branch is the normal
          // path; for example, three unread rows give 3. The else branch returns 0 if the cursor
          // is somehow empty.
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
        _statement.release();
      }
    });
  }

  @Override
  public Object findByRelayId(final String relayItemId,
      final Continuation arg1) {
    // LIMIT 1 means that if several rows share a relayItemId, only one is returned, and SQLite
    // does not fix which one.
    final String _sql = "SELECT * FROM inbox_items WHERE relayItemId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The relay id is bound as a string, so a null relayItemId would throw here, before the query
    // is scheduled.
    _statement.bindString(_argIndex, relayItemId);
    // The cancellation signal is passed to CoroutinesRoom.execute, so cancelling the calling
    // coroutine can be forwarded to the database work.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InboxItem>() {
      @Override
      public InboxItem call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRelayItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayItemId");
          final int _cursorIndexOfFromHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHandle");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "handled");
          final InboxItem _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRelayItemId;
            _tmpRelayItemId = _cursor.getString(_cursorIndexOfRelayItemId);
            final String _tmpFromHandle;
            _tmpFromHandle = _cursor.getString(_cursorIndexOfFromHandle);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHandled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHandled);
            _tmpHandled = _tmp_1 != 0;
            _result = new InboxItem(_tmpId,_tmpRelayItemId,_tmpFromHandle,_tmpKind,_tmpPayloadJson,_tmpPhotoUrl,_tmpTripId,_tmpReceivedAt,_tmpIsRead,_tmpHandled);
          } else {
            // If no row matches, the result is null instead of an exception, so callers must
            // handle a missing item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query is used once, so it is released together with the cursor, unlike the Flow
          // queries, which are kept for reuse.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object findByTrip(final String tripId, final Continuation arg1) {
    // Uses SQL equality, so rows whose tripId is NULL never match any trip; the results are sorted
    // with the largest receivedAt first.
    final String _sql = "SELECT * FROM inbox_items WHERE tripId = ? ORDER BY receivedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // tripId must be non-null, because bindString throws on null. A trip with no items yields an
    // empty list, not null.
    _statement.bindString(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InboxItem>>() {
      @Override
      public List<InboxItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRelayItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "relayItemId");
          final int _cursorIndexOfFromHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHandle");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "handled");
          // The list is sized from the row count, and the per-row mapping matches observeAll, so
          // all readers build identical InboxItem values from a given row.
          final List<InboxItem> _result = new ArrayList<InboxItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InboxItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRelayItemId;
            _tmpRelayItemId = _cursor.getString(_cursorIndexOfRelayItemId);
            final String _tmpFromHandle;
            _tmpFromHandle = _cursor.getString(_cursorIndexOfFromHandle);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHandled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHandled);
            _tmpHandled = _tmp_1 != 0;
            _item = new InboxItem(_tmpId,_tmpRelayItemId,_tmpFromHandle,_tmpKind,_tmpPayloadJson,_tmpPhotoUrl,_tmpTripId,_tmpReceivedAt,_tmpIsRead,_tmpHandled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after the cursor closes, and the finally block ensures this
          // happens even when a column lookup throws.
          _statement.release();
        }
      }
    }, arg1);
  }
}
