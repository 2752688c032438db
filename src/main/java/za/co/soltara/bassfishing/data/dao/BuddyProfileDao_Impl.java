/*
 * Implements BuddyProfileDao on a RoomDatabase by running fixed SQL against the buddy_profile
 * table and mapping each row to a BuddyProfile. The constructor builds an insert adapter, an
 * update adapter and four reusable statements, all bound to the same database. The suspend methods
 * wrap their work in Callables that CoroutinesRoom.execute runs, and the result comes back through
 * the Continuation. Every write opens its own transaction, so a thrown error rolls the change
 * back. observeActive returns a Flow that re-runs its query whenever buddy_profile changes. No
 * method here deletes a single profile: deactivate only clears the active flag, so the row drops
 * out of the active lists but is still found by id or handle.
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

import za.co.soltara.bassfishing.data.entity.BuddyProfile;

/**
 * Every field is final and set once in the constructor, so the adapters and shared statements live
 * exactly as long as this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BuddyProfileDao_Impl implements BuddyProfileDao {
  // Database that every query, transaction and shared statement in this class runs against; the
  // constructor passes this same object to each adapter.
  private final RoomDatabase __db;

  // Writes a whole BuddyProfile with INSERT OR IGNORE; only insert uses it.
  private final EntityInsertionAdapter<BuddyProfile> __insertionAdapterOfBuddyProfile;

  // Rewrites every column of the row whose id matches the entity; only update uses it.
  private final EntityDeletionOrUpdateAdapter<BuddyProfile> __updateAdapterOfBuddyProfile;

  // Each shared statement is acquired, bound, run and released within one call, so its compiled
  // SQL is reused instead of being rebuilt on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeactivate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfTouchLastSeen;

  private final SharedSQLiteStatement __preparedStmtOfSetLocalAlias;

  // Only the SQL text and the binding code are set up here; Room compiles a shared statement's SQL
  // when that statement is first acquired.
  public BuddyProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuddyProfile = new EntityInsertionAdapter<BuddyProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0, while id 7 is stored as 7. If id is the
        // integer primary key, SQLite then picks a fresh key for a profile built with id 0. OR
        // IGNORE makes a conflicting row, such as a duplicate key, be skipped without an error.
        return "INSERT OR IGNORE INTO `buddy_profile` (`id`,`handle`,`displayName`,`localAlias`,`addedAt`,`lastSeenAt`,`active`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Bind positions must match the INSERT column list exactly; for example, position 4 is
      // localAlias and position 7 is active.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuddyProfile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getHandle());
        statement.bindString(3, entity.getDisplayName());
        // localAlias and lastSeenAt are nullable, so a missing value is bound with bindNull
        // instead of bindString or bindLong.
        if (entity.getLocalAlias() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocalAlias());
        }
        statement.bindLong(5, entity.getAddedAt());
        if (entity.getLastSeenAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSeenAt());
        }
        // active is stored as an integer: true binds 1 and false binds 0.
        statement.bindLong(7, entity.getActive() ? 1 : 0);
      }
    };
    this.__updateAdapterOfBuddyProfile = new EntityDeletionOrUpdateAdapter<BuddyProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 7 set the new values and placeholder 8 selects the row. An id with no
        // row updates nothing and raises no error, while OR ABORT makes a constraint violation
        // fail the statement.
        return "UPDATE OR ABORT `buddy_profile` SET `id` = ?,`handle` = ?,`displayName` = ?,`localAlias` = ?,`addedAt` = ?,`lastSeenAt` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuddyProfile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getHandle());
        statement.bindString(3, entity.getDisplayName());
        if (entity.getLocalAlias() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocalAlias());
        }
        statement.bindLong(5, entity.getAddedAt());
        if (entity.getLastSeenAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSeenAt());
        }
        statement.bindLong(7, entity.getActive() ? 1 : 0);
        // Position 8 feeds the WHERE clause; because position 1 binds the same id, the key itself
        // never changes through this adapter.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeactivate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft delete: the row stays and only active drops to 0, so it disappears from
        // observeActive and findActive, but findById and findByHandle still return it.
        final String _query = "UPDATE buddy_profile SET active = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this removes every profile, whatever its active flag.
        final String _query = "DELETE FROM buddy_profile";
        return _query;
      }
    };
    this.__preparedStmtOfTouchLastSeen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on handle, not id, so every row with that handle gets the timestamp; a handle
        // with no row changes nothing and inserts nothing.
        final String _query = "UPDATE buddy_profile SET lastSeenAt = ? WHERE handle = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLocalAlias = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding NULL here clears the alias rather than leaving it unchanged.
        final String _query = "UPDATE buddy_profile SET localAlias = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns a Flow that runs the query when it is collected and again each time Room reports a
  // write to buddy_profile, emitting a fresh list each time. Only active rows appear, sorted by
  // displayName.
  @Override
  public Flow<List<BuddyProfile>> observeActive() {
    final String _sql = "SELECT * FROM buddy_profile WHERE active = 1 ORDER BY displayName ASC";
    // Acquired once, outside the Callable, because the flow re-runs the same Callable on every
    // change; the query is therefore released in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction; the table array lists what Room watches to
    // trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buddy_profile"}, new Callable<List<BuddyProfile>>() {
      @Override
      public List<BuddyProfile> call() throws Exception {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal reaches this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop; a missing column
          // throws instead of reading the wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfLocalAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "localAlias");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // Sized from the row count; an empty result yields an empty list, never null.
          final List<BuddyProfile> _result = new ArrayList<BuddyProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuddyProfile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHandle;
            _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpLocalAlias;
            // An isNull check turns a NULL alias into a Kotlin null; handle and displayName are
            // read directly, with no such check.
            if (_cursor.isNull(_cursorIndexOfLocalAlias)) {
              _tmpLocalAlias = null;
            } else {
              _tmpLocalAlias = _cursor.getString(_cursorIndexOfLocalAlias);
            }
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            // Boxed Long so that a NULL lastSeenAt stays null, instead of reading as 0 through
            // getLong.
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            final boolean _tmpActive;
            // Any non-zero integer reads as true; the adapters above only ever write 1 or 0.
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            // The arguments follow BuddyProfile's constructor order: id, handle, displayName,
            // localAlias, addedAt, lastSeenAt, active. Reordering that constructor needs a
            // matching change in every reader here.
            _item = new BuddyProfile(_tmpId,_tmpHandle,_tmpDisplayName,_tmpLocalAlias,_tmpAddedAt,_tmpLastSeenAt,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for later emissions.
          _cursor.close();
        }
      }

      // Releases the query when this Callable becomes unreachable and is finalized, which can
      // happen only after the flow holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot version of observeActive with the same SQL and the same mapping; the list it returns
  // is a snapshot and does not update.
  @Override
  public Object findActive(final Continuation<? super List<BuddyProfile>> $completion) {
    final String _sql = "SELECT * FROM buddy_profile WHERE active = 1 ORDER BY displayName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which ties it to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this is a plain read, with no transaction wrapper.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuddyProfile>>() {
      @Override
      public List<BuddyProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfLocalAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "localAlias");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<BuddyProfile> _result = new ArrayList<BuddyProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuddyProfile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHandle;
            _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpLocalAlias;
            if (_cursor.isNull(_cursorIndexOfLocalAlias)) {
              _tmpLocalAlias = null;
            } else {
              _tmpLocalAlias = _cursor.getString(_cursorIndexOfLocalAlias);
            }
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _item = new BuddyProfile(_tmpId,_tmpHandle,_tmpDisplayName,_tmpLocalAlias,_tmpAddedAt,_tmpLastSeenAt,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow, this releases the statement right after its single run, in finally,
          // so it returns to Room's query pool even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first profile with this handle, active or not, or null when none matches.
  @Override
  public Object findByHandle(final String handle, final Continuation<? super BuddyProfile> $completion) {
    // LIMIT 1 keeps at most one row even if several profiles share the handle; with no ORDER BY,
    // which one comes first is not fixed.
    final String _sql = "SELECT * FROM buddy_profile WHERE handle = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, handle);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BuddyProfile>() {
      @Override
      public BuddyProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfLocalAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "localAlias");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final BuddyProfile _result;
          // moveToFirst returns false on an empty result, and the caller then gets null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHandle;
            _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpLocalAlias;
            if (_cursor.isNull(_cursorIndexOfLocalAlias)) {
              _tmpLocalAlias = null;
            } else {
              _tmpLocalAlias = _cursor.getString(_cursorIndexOfLocalAlias);
            }
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _result = new BuddyProfile(_tmpId,_tmpHandle,_tmpDisplayName,_tmpLocalAlias,_tmpAddedAt,_tmpLastSeenAt,_tmpActive);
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

  // Looks up by id, including deactivated profiles, and returns null when no row has that id.
  @Override
  public Object findById(final long id, final Continuation<? super BuddyProfile> $completion) {
    // There is no LIMIT, but moveToFirst below reads one row, so at most one profile is returned.
    final String _sql = "SELECT * FROM buddy_profile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BuddyProfile>() {
      @Override
      public BuddyProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfLocalAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "localAlias");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final BuddyProfile _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHandle;
            _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpLocalAlias;
            if (_cursor.isNull(_cursorIndexOfLocalAlias)) {
              _tmpLocalAlias = null;
            } else {
              _tmpLocalAlias = _cursor.getString(_cursorIndexOfLocalAlias);
            }
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _result = new BuddyProfile(_tmpId,_tmpHandle,_tmpDisplayName,_tmpLocalAlias,_tmpAddedAt,_tmpLastSeenAt,_tmpActive);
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

  // Returns the new row id through the continuation. Under INSERT OR IGNORE a conflicting profile
  // is not written, and executeInsert then reports -1 instead of an id.
  @Override
  public Object insert(final BuddyProfile profile, final Continuation<? super Long> $completion) {
    // true tells Room to run the Callable as a transaction call; the body still opens its own
    // transaction around the write.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, the endTransaction in finally runs without
        // setTransactionSuccessful having been called, and the insert is rolled back.
        __db.beginTransaction();
        try {
          // insertAndReturnId acquires the adapter's statement, fills it through bind, executes it
          // and releases it.
          final Long _result = __insertionAdapterOfBuddyProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Matches on profile.id; a profile whose id has no row leaves the table unchanged and still
  // completes normally.
  @Override
  public Object update(final BuddyProfile profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and this method drops that count.
          __updateAdapterOfBuddyProfile.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets active to 0 for the given id; a second call, or an id with no row, has no further effect
  // and raises no error.
  @Override
  public Object deactivate(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is handed to this call until the outer finally returns it with
        // release; the id is bound before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed; the count is not passed back
            // to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returning the statement lets the next call reuse it instead of compiling a new one.
          __preparedStmtOfDeactivate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties buddy_profile with one statement inside a transaction; on a table that is already
  // empty it changes nothing.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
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
    }, $completion);
  }

  // Sets lastSeenAt to ts on each row with the given handle; for example, ts = 1000 leaves
  // lastSeenAt = 1000 on all of those rows.
  @Override
  public Object touchLastSeen(final String handle, final long ts, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTouchLastSeen.acquire();
        int _argIndex = 1;
        // Binding follows the order of the placeholders in the SQL: ts fills the SET at index 1
        // and handle fills the WHERE at index 2.
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 2;
        _stmt.bindString(_argIndex, handle);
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
          __preparedStmtOfTouchLastSeen.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes or clears the alias for one id; for example, setLocalAlias(5, null) binds NULL and
  // clears the alias on row 5.
  @Override
  public Object setLocalAlias(final long id, final String alias, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocalAlias.acquire();
        int _argIndex = 1;
        if (alias == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, alias);
        }
        _argIndex = 2;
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
          __preparedStmtOfSetLocalAlias.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty because every column is text, an integer or a boolean stored as an integer, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
