/*
 * Stores and reads rows of the planned_trip_buddies table through Room, implementing
 * PlannedTripBuddyDao on one RoomDatabase. The constructor builds one insertion adapter and three
 * reusable update/delete statements. Each suspend method puts its work in a Callable and hands it
 * to CoroutinesRoom.execute, which runs it off the caller and resumes the Continuation with the
 * result. Writes run inside a transaction that is marked successful only after the statement
 * completes, so an exception rolls it back. Reads turn cursor rows into PlannedTripBuddy or
 * PlannedTripInviteCount objects, and the observe methods return Flows that re-run their query
 * when planned_trip_buddies changes.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import za.co.soltara.bassfishing.data.entity.PlannedTripBuddy;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlannedTripBuddyDao_Impl implements PlannedTripBuddyDao {
  // Every statement, cursor and transaction in this class goes through this database, including
  // the shared statements built in the constructor.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding of a PlannedTripBuddy's seven fields; insert is its only
  // user.
  private final EntityInsertionAdapter<PlannedTripBuddy> __insertionAdapterOfPlannedTripBuddy;

  // The three shared statements are compiled once and handed out by acquire, then given back by
  // release, so each method pairs the two calls with a finally block.
  private final SharedSQLiteStatement __preparedStmtOfMarkInviteSent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForPlanned;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PlannedTripBuddyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlannedTripBuddy = new EntityInsertionAdapter<PlannedTripBuddy>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a fresh key; any other id is
        // stored as given. OR ABORT makes a clash with an existing id throw instead of replacing
        // the row. For example, id 0 gets the next free key, while a second insert with id 5
        // fails.
        return "INSERT OR ABORT INTO `planned_trip_buddies` (`id`,`plannedTripId`,`buddyId`,`freeTextName`,`inviteStatus`,`inviteSentAt`,`respondedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlannedTripBuddy entity) {
        // Indexes 1 to 7 follow the column list in createQuery, so the two must be changed
        // together or values land in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlannedTripId());
        // Nullable fields are bound as NULL explicitly because passing a null Long to bindLong
        // would throw when the value is unboxed.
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
    this.__preparedStmtOfMarkInviteSent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched on both trip and buddy. Rows whose buddyId column is NULL can never
        // match, because the buddy id is always bound as a number. If no row matches, nothing
        // changes and no error is raised.
        final String _query = "UPDATE planned_trip_buddies SET inviteStatus = ?, inviteSentAt = ? WHERE plannedTripId = ? AND buddyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllForPlanned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every buddy row of one trip; a trip with no rows is left as it was.
        final String _query = "DELETE FROM planned_trip_buddies WHERE plannedTripId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes at most one row, since id is the key the insert assigns.
        final String _query = "DELETE FROM planned_trip_buddies WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlannedTripBuddy row, final Continuation $completion) {
    // Passing true asks Room to run the Callable as a write in a transaction; the explicit begin
    // and end inside still frame the insert itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the key of the new row, which for an id of 0 is the one SQLite chose.
          final Long _result = __insertionAdapterOfPlannedTripBuddy.insertAndReturnId(row);
          // Marked successful only after the insert returns; if the insert throws, endTransaction
          // in the finally block rolls the work back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markInviteSent(final long plannedTripId, final long buddyId,
      @NonNull final String status, final long sentAt, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The acquired statement must go back through release, which the outer finally does
        // whether the update succeeds or fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkInviteSent.acquire();
        int _argIndex = 1;
        // Bind order follows the placeholders: status and sentAt for SET, then trip and buddy for
        // WHERE. For example, markInviteSent(7, 3, s, 1000) sets inviteStatus to s and
        // inviteSentAt to 1000 on the row with plannedTripId 7 and buddyId 3.
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sentAt);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, plannedTripId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, buddyId);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped; callers only learn that the call finished.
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
  public Object deleteAllForPlanned(final long plannedTripId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, transaction, release pattern as markInviteSent, with the trip id as
        // the only argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForPlanned.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, plannedTripId);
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
          __preparedStmtOfDeleteAllForPlanned.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // An id with no row deletes nothing and still completes normally.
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

  @Override
  public Object findByPlannedTrip(final long plannedTripId,
      final Continuation $completion) {
    // The query is taken from Room's pool before the coroutine starts, and released in the finally
    // block below once its single run is done.
    final String _sql = "SELECT * FROM planned_trip_buddies WHERE plannedTripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, plannedTripId);
    // The signal lets cancelling the calling coroutine abandon the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction, since it changes nothing.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlannedTripBuddy>>() {
      @Override
      @NonNull
      public List<PlannedTripBuddy> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlannedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedTripId");
          final int _cursorIndexOfBuddyId = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyId");
          final int _cursorIndexOfFreeTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextName");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteStatus");
          final int _cursorIndexOfInviteSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSentAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          // Sized to the row count; a trip with no buddies yields an empty list, never null.
          final List<PlannedTripBuddy> _result = new ArrayList<PlannedTripBuddy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlannedTripBuddy _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlannedTripId;
            _tmpPlannedTripId = _cursor.getLong(_cursorIndexOfPlannedTripId);
            final Long _tmpBuddyId;
            // The null checks keep NULL columns as null, because getLong would read them as 0 and
            // getString would return null only by accident of the cursor.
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
            // Argument order must match the PlannedTripBuddy constructor: id, trip, buddy, name,
            // status, sent and responded times.
            _item = new PlannedTripBuddy(_tmpId,_tmpPlannedTripId,_tmpBuddyId,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query runs exactly once, unlike the Flow versions below.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PlannedTripBuddy>> observeByPlannedTrip(final long plannedTripId) {
    final String _sql = "SELECT * FROM planned_trip_buddies WHERE plannedTripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, plannedTripId);
    // The Flow re-runs this Callable each time planned_trip_buddies is written, so the same bound
    // query is reused across runs and is not released after each one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"planned_trip_buddies"}, new Callable<List<PlannedTripBuddy>>() {
      @Override
      @NonNull
      public List<PlannedTripBuddy> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlannedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedTripId");
          final int _cursorIndexOfBuddyId = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyId");
          final int _cursorIndexOfFreeTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextName");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteStatus");
          final int _cursorIndexOfInviteSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSentAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          final List<PlannedTripBuddy> _result = new ArrayList<PlannedTripBuddy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlannedTripBuddy _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlannedTripId;
            _tmpPlannedTripId = _cursor.getLong(_cursorIndexOfPlannedTripId);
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
            _item = new PlannedTripBuddy(_tmpId,_tmpPlannedTripId,_tmpBuddyId,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays bound for the next emission.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the Callable is garbage collected, since the Flow
      // may run it again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PlannedTripInviteCount>> observeInviteCounts() {
    // Counts, per trip, only rows with a non-null buddyId, so trips whose rows are all free-text
    // names are absent from the list. For example, a trip 7 with buddyIds 3, 4 and one NULL yields
    // (7, 2).
    final String _sql = "\n"
            + "        SELECT plannedTripId, COUNT(*) as count\n"
            + "        FROM planned_trip_buddies\n"
            + "        WHERE buddyId IS NOT NULL\n"
            + "        GROUP BY plannedTripId\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"planned_trip_buddies"}, new Callable<List<PlannedTripInviteCount>>() {
      @Override
      @NonNull
      public List<PlannedTripInviteCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PlannedTripInviteCount> _result = new ArrayList<PlannedTripInviteCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlannedTripInviteCount _item;
            final long _tmpPlannedTripId;
            // Read by position, matching the SELECT order of plannedTripId and then count, because
            // the aliased columns are not looked up by name.
            _tmpPlannedTripId = _cursor.getLong(0);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(1);
            _item = new PlannedTripInviteCount(_tmpPlannedTripId,_tmpCount);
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
  public Flow<List<PlannedTripBuddy>> observeAll() {
    // Same mapping as observeByPlannedTrip but with no filter and no bound arguments, so it emits
    // every row of the table on each change.
    final String _sql = "SELECT * FROM planned_trip_buddies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"planned_trip_buddies"}, new Callable<List<PlannedTripBuddy>>() {
      @Override
      public List<PlannedTripBuddy> call() throws Exception {
        // Each emission reads the whole table, so the work grows with the number of stored rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlannedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedTripId");
          final int _cursorIndexOfBuddyId = CursorUtil.getColumnIndexOrThrow(_cursor, "buddyId");
          final int _cursorIndexOfFreeTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextName");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteStatus");
          final int _cursorIndexOfInviteSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSentAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          final List<PlannedTripBuddy> _result = new ArrayList<PlannedTripBuddy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlannedTripBuddy _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlannedTripId;
            _tmpPlannedTripId = _cursor.getLong(_cursorIndexOfPlannedTripId);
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
            _item = new PlannedTripBuddy(_tmpId,_tmpPlannedTripId,_tmpBuddyId,_tmpFreeTextName,_tmpInviteStatus,_tmpInviteSentAt,_tmpRespondedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other Flows, the query is returned to the pool only on finalization.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps directly to long, Long or String, so no type
    // converter takes part.
    return Collections.emptyList();
  }
}
