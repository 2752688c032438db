/*
 * Stores and reads trip_buddy rows through a RoomDatabase. Each write runs on Room's coroutine
 * executor inside an explicit transaction, and each read either runs once or becomes a Flow that
 * reruns when its tables change. Inserts and full-row updates go through entity adapters that bind
 * all seven columns. Targeted updates and deletes reuse shared prepared statements, which are
 * acquired before binding and released afterwards. Query rows are mapped into TripBuddy or
 * TripBuddyRow objects, and each nullable column is checked before it is read.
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

import za.co.soltara.bassfishing.data.entity.TripBuddy;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripBuddyDao_Impl implements TripBuddyDao {
  // Owns every adapter and shared statement below; all reads, writes and transactions go through
  // this one database.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a whole TripBuddy; the insert method uses it to get back the
  // new row id.
  private final EntityInsertionAdapter<TripBuddy> __insertionAdapterOfTripBuddy;

  private final EntityDeletionOrUpdateAdapter<TripBuddy> __updateAdapterOfTripBuddy;

  // Each SharedSQLiteStatement is compiled once and reused, so every acquire must be matched by a
  // release in a finally block, or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfMarkInviteSent;

  private final SharedSQLiteStatement __preparedStmtOfRecordResponse;

  private final SharedSQLiteStatement __preparedStmtOfRecordResponseByHandle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTrip;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TripBuddyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripBuddy = new EntityInsertionAdapter<TripBuddy>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the id itself: an entity with
        // id 0 gets a fresh id, while id 5 is inserted as 5. OR ABORT makes a constraint violation
        // throw instead of replacing a row.
        return "INSERT OR ABORT INTO `trip_buddy` (`id`,`tripId`,`buddyId`,`freeTextName`,`inviteStatus`,`inviteSentAt`,`respondedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TripBuddy entity) {
        // Bind indexes 1 to 7 must follow the column order in the INSERT above; swapping two calls
        // would store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        // Nullable fields are bound as SQL NULL explicitly, because passing a null Long to
        // bindLong would fail when it is unboxed.
        if (entity.getBuddyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBuddyId());
        }
        if (entity.getFreeTextName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFreeTextName());
        }
        if (entity.getInviteStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInviteStatus());
        }
        if (entity.getInviteSentAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getInviteSentAt());
        }
        if (entity.getRespondedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRespondedAt());
        }
      }
    };
    this.__updateAdapterOfTripBuddy = new EntityDeletionOrUpdateAdapter<TripBuddy>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is written, including id, and the row is matched by parameter 8. Both ids
        // come from the same entity, so the id itself never changes.
        return "UPDATE OR ABORT `trip_buddy` SET `id` = ?,`tripId` = ?,`buddyId` = ?,`freeTextName` = ?,`inviteStatus` = ?,`inviteSentAt` = ?,`respondedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TripBuddy entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        if (entity.getBuddyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBuddyId());
        }
        if (entity.getFreeTextName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFreeTextName());
        }
        if (entity.getInviteStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInviteStatus());
        }
        if (entity.getInviteSentAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getInviteSentAt());
        }
        if (entity.getRespondedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRespondedAt());
        }
        // Parameter 8 feeds the WHERE clause. If no row has this id, the update changes nothing
        // and raises no error.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfMarkInviteSent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on tripId and buddyId. Rows whose buddyId is NULL never match, because NULL = ?
        // is not true in SQL.
        final String _query = "UPDATE trip_buddy SET inviteStatus = ?, inviteSentAt = ? WHERE tripId = ? AND buddyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecordResponse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE trip_buddy SET inviteStatus = ?, respondedAt = ? WHERE tripId = ? AND buddyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecordResponseByHandle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery matches through the handle in buddy_profile, so every row of this trip
        // linked to a profile with that handle is updated. If no profile has the handle, nothing
        // changes.
        final String _query = "\n"
                + "        UPDATE trip_buddy\n"
                + "        SET inviteStatus = ?, respondedAt = ?\n"
                + "        WHERE tripId = ?\n"
                + "          AND buddyId IN (SELECT id FROM buddy_profile WHERE handle = ?)\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTrip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_buddy WHERE tripId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Requires tripId as well as id, so a row id that belongs to another trip deletes nothing.
        final String _query = "DELETE FROM trip_buddy WHERE tripId = ? AND id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column here maps to a long, Long or String and needs no
  // type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final TripBuddy tripBuddy, final Continuation $completion) {
    // true asks Room to run the callable on its transaction executor; the begin/end pair inside
    // opens the actual transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the id of the inserted row. For an entity with id 0, this is
          // the id SQLite assigned.
          final Long _result = __insertionAdapterOfTripBuddy.insertAndReturnId(tripBuddy);
          // The transaction commits only if it is marked successful before endTransaction. If the
          // insert throws, the finally block ends it without this mark and the insert is rolled
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TripBuddy tripBuddy, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows from handle is discarded, so an update of a missing row
          // passes silently.
          __updateAdapterOfTripBuddy.handle(tripBuddy);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markInviteSent(final long tripId, final long buddyId, @NonNull final String status,
      final long sentAt, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts, and it is released in
        // the outer finally, even if beginTransaction itself throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkInviteSent.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sentAt);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, tripId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, buddyId);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so a trip/buddy pair with no row leaves the call
            // looking successful.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkInviteSent.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object recordResponse(final long tripId, final long buddyId, @NonNull final String status,
      final long respondedAt, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same steps as markInviteSent, but it writes respondedAt rather than inviteSentAt;
        // inviteSentAt stays as it was.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecordResponse.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, respondedAt);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, tripId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, buddyId);
        try {
          __db.beginTransaction();
          try {
            // A buddy not invited to this trip produces zero changed rows and no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRecordResponse.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object recordResponseByHandle(final long tripId, @NonNull final String handle,
      @NonNull final String status, final long respondedAt,
      final Continuation $completion) {
    // Unlike the other targeted updates, this returns the changed-row count, so the caller can
    // tell whether the handle matched anyone.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecordResponseByHandle.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, respondedAt);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, tripId);
        _argIndex = 4;
        // The handle is bound as the fourth parameter, the one the subquery's handle = ?
        // comparison uses.
        _stmt.bindString(_argIndex, handle);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports the affected rows: for example, 0 when no matching
            // profile is linked to the trip, and 2 if two linked rows share the handle.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRecordResponseByHandle.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByTrip(final long tripId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTrip.acquire();
        int _argIndex = 1;
        // Removes every buddy row for the trip in one statement; rows in buddy_profile are not
        // touched.
        _stmt.bindLong(_argIndex, tripId);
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
          __preparedStmtOfDeleteByTrip.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final long tripId, final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tripId);
        _argIndex = 2;
        // Binding order follows the WHERE clause: tripId first, then id.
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
    }, $completion);
  }

  @Override
  public Object findByTrip(final long tripId, final Continuation $completion) {
    final String _sql = "SELECT * FROM trip_buddy WHERE tripId = ?";
    // Acquires a pooled query with one argument slot. It is bound here, outside the callable, and
    // released in the callable's finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TripBuddy>>() {
      @Override
      @NonNull
      public List<TripBuddy> call() throws Exception {
        // The cursor is read directly, not copied into memory first, so it must stay open while
        // the loop runs and be closed afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With SELECT *, column positions are looked up by name; a missing column throws here
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfBuddyId = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyId");
          final int _cursorIndexOfFreeTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextName");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteStatus");
          final int _cursorIndexOfInviteSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSentAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          // Sized from the row count. A trip with no buddies yields an empty list, never null.
          final List<TripBuddy> _result = new ArrayList<TripBuddy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripBuddy _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final Long _tmpBuddyId;
            // The isNull check comes first because getLong cannot report NULL; without it, a
            // buddy-less row would come back with a numeric buddyId.
            if (_cursor.isNull(_cursorIndexOfBuddyId)) {
              _tmpBuddyId = null;
            } else {
              _tmpBuddyId = _cursor.getLong(_cursorIndexOfBuddyId);
            }
            final String _tmpFreeTextName;
            if (_cursor.isNull(_cursorIndexOfFreeTextName)) {
              _tmpFreeTextName = null;
            } else {
              _tmpFreeTextName = _cursor.getString(_cursorIndexOfFreeTextName);
            }
            final String _tmpInviteStatus;
            if (_cursor.isNull(_cursorIndexOfInviteStatus)) {
              _tmpInviteStatus = null;
            } else {
              _tmpInviteStatus = _cursor.getString(_cursorIndexOfInviteStatus);
            }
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
            // Constructor arguments follow the entity's field order, not the cursor's column
            // order, which is why the values are collected into locals first.
            _item = new TripBuddy(_tmpId,_tmpTripId,_tmpBuddyId,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is single-use here, so it is released once the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TripBuddy>> observeByTrip(final long tripId) {
    final String _sql = "SELECT * FROM trip_buddy WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    // The Flow reruns this callable and emits a new list whenever trip_buddy is marked as changed.
    // No transaction is used.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip_buddy"}, new Callable<List<TripBuddy>>() {
      @Override
      @NonNull
      public List<TripBuddy> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfBuddyId = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyId");
          final int _cursorIndexOfFreeTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextName");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteStatus");
          final int _cursorIndexOfInviteSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSentAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          // Rebuilt from scratch on each emission, so collectors always get a new list and never a
          // changed earlier one.
          final List<TripBuddy> _result = new ArrayList<TripBuddy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripBuddy _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final Long _tmpBuddyId;
            if (_cursor.isNull(_cursorIndexOfBuddyId)) {
              _tmpBuddyId = null;
            } else {
              _tmpBuddyId = _cursor.getLong(_cursorIndexOfBuddyId);
            }
            final String _tmpFreeTextName;
            if (_cursor.isNull(_cursorIndexOfFreeTextName)) {
              _tmpFreeTextName = null;
            } else {
              _tmpFreeTextName = _cursor.getString(_cursorIndexOfFreeTextName);
            }
            final String _tmpInviteStatus;
            if (_cursor.isNull(_cursorIndexOfInviteStatus)) {
              _tmpInviteStatus = null;
            } else {
              _tmpInviteStatus = _cursor.getString(_cursorIndexOfInviteStatus);
            }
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
            _item = new TripBuddy(_tmpId,_tmpTripId,_tmpBuddyId,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the bound statement is reused on every rerun
          // of the Flow.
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
  public Flow<List<TripBuddyRow>> observeRowsByTrip(final long tripId) {
    // The LEFT JOIN keeps buddy rows that have no profile, such as free-text entries, and their
    // profile columns come back NULL. ORDER BY tb.id gives a stable order by id.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            tb.id AS id,\n"
            + "            tb.tripId AS tripId,\n"
            + "            tb.buddyId AS buddyId,\n"
            + "            bp.handle AS buddyHandle,\n"
            + "            bp.displayName AS buddyDisplayName,\n"
            + "            bp.localAlias AS buddyLocalAlias,\n"
            + "            tb.freeTextName AS freeTextName,\n"
            + "            tb.inviteStatus AS inviteStatus,\n"
            + "            tb.inviteSentAt AS inviteSentAt,\n"
            + "            tb.respondedAt AS respondedAt\n"
            + "        FROM trip_buddy tb\n"
            + "        LEFT JOIN buddy_profile bp ON bp.id = tb.buddyId\n"
            + "        WHERE tb.tripId = ?\n"
            + "        ORDER BY tb.id ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    // Both tables are watched, so editing a buddy profile's name or alias re-emits the joined rows
    // even if trip_buddy did not change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip_buddy",
        "buddy_profile"}, new Callable<List<TripBuddyRow>>() {
      @Override
      @NonNull
      public List<TripBuddyRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position, 0 to 9, in the order of the SELECT list. Reordering or
          // adding a column there requires shifting every index below.
          final List<TripBuddyRow> _result = new ArrayList<TripBuddyRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripBuddyRow _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(1);
            final Long _tmpBuddyId;
            if (_cursor.isNull(2)) {
              _tmpBuddyId = null;
            } else {
              _tmpBuddyId = _cursor.getLong(2);
            }
            final String _tmpBuddyHandle;
            // buddyHandle is null both for free-text rows and for rows whose buddyId points at no
            // profile.
            if (_cursor.isNull(3)) {
              _tmpBuddyHandle = null;
            } else {
              _tmpBuddyHandle = _cursor.getString(3);
            }
            final String _tmpBuddyDisplayName;
            if (_cursor.isNull(4)) {
              _tmpBuddyDisplayName = null;
            } else {
              _tmpBuddyDisplayName = _cursor.getString(4);
            }
            final String _tmpBuddyLocalAlias;
            if (_cursor.isNull(5)) {
              _tmpBuddyLocalAlias = null;
            } else {
              _tmpBuddyLocalAlias = _cursor.getString(5);
            }
            final String _tmpFreeTextName;
            if (_cursor.isNull(6)) {
              _tmpFreeTextName = null;
            } else {
              _tmpFreeTextName = _cursor.getString(6);
            }
            final String _tmpInviteStatus;
            if (_cursor.isNull(7)) {
              _tmpInviteStatus = null;
            } else {
              _tmpInviteStatus = _cursor.getString(7);
            }
            final Long _tmpInviteSentAt;
            if (_cursor.isNull(8)) {
              _tmpInviteSentAt = null;
            } else {
              _tmpInviteSentAt = _cursor.getLong(8);
            }
            final Long _tmpRespondedAt;
            if (_cursor.isNull(9)) {
              _tmpRespondedAt = null;
            } else {
              _tmpRespondedAt = _cursor.getLong(9);
            }
            // The ten values are passed in the same order as the SELECT aliases.
            _item = new TripBuddyRow(_tmpId,_tmpTripId,_tmpBuddyId,_tmpBuddyHandle,_tmpBuddyDisplayName,_tmpBuddyLocalAlias,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query when the Flow's callable is collected, as in observeByTrip.
        _statement.release();
      }
    });
  }
}
