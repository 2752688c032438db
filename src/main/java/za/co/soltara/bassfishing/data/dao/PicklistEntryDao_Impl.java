/*
 * Stores and reads picklist entries through Room: rows grouped by a kind string, each with a
 * value, a sort order and active and seeded flags. insertAll adds rows and skips any that conflict
 * with an existing one. retireCustom soft-deletes a non-seeded entry by clearing its active flag,
 * and count reports every row regardless of flags. observeKind and valuesFor both return only the
 * active entries of one kind, ordered by sortOrder and then by value, as a Flow of whole entries
 * or as a one-time list of values.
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

import za.co.soltara.bassfishing.data.entity.PicklistEntry;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PicklistEntryDao_Impl implements PicklistEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PicklistEntry> __insertionAdapterOfPicklistEntry;

  private final SharedSQLiteStatement __preparedStmtOfRetireCustom;

  public PicklistEntryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a new row that conflicts with a key or unique constraint and keeps
    // the existing row, including its active flag, untouched.
    this.__insertionAdapterOfPicklistEntry = new EntityInsertionAdapter<PicklistEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `picklist_entries` (`kind`,`value`,`sortOrder`,`active`,`seeded`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PicklistEntry entity) {
        statement.bindString(1, entity.getKind());
        statement.bindString(2, entity.getValue());
        statement.bindLong(3, entity.getSortOrder());
        // Both flags are stored as 1 or 0.
        final int _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.getSeeded() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    // Marks an entry inactive instead of deleting it. The seeded = 0 condition means entries with
    // the seeded flag set are never retired by this statement, and a kind and value pair with no
    // matching row changes nothing.
    this.__preparedStmtOfRetireCustom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE picklist_entries SET active = 0 WHERE kind = ? AND value = ? AND seeded = 0";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<PicklistEntry> entries,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All entries are inserted in one transaction, so an exception partway through rolls back
        // the earlier rows; ignored conflicts are not exceptions and roll nothing back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPicklistEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object retireCustom(final String kind, final String value,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound with kind and then value in placeholder order, and it is
        // released in the outer finally even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRetireCustom.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, kind);
        _argIndex = 2;
        _stmt.bindString(_argIndex, value);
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
          __preparedStmtOfRetireCustom.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation $completion) {
    // Counts all rows, including inactive and seeded ones.
    final String _sql = "SELECT COUNT(*) FROM picklist_entries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even for an empty table; the 0 fallback only covers a cursor
          // that has no row.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PicklistEntry>> observeKind(final String kind) {
    // Entries sort by sortOrder, and ties sort by value; for example, sortOrder 1 'b' and
    // sortOrder 1 'a' come out as 'a' and then 'b'.
    final String _sql = "SELECT * FROM picklist_entries WHERE kind = ? AND active = 1 ORDER BY sortOrder ASC, value ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // kind is bound once here, so the returned Flow always watches that kind; the statement is
    // kept for re-runs and released in finalize.
    _statement.bindString(_argIndex, kind);
    // Re-runs on any change to picklist_entries, including changes to other kinds, and emits a
    // fresh list, which is empty when no active entries match.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"picklist_entries"}, new Callable<List<PicklistEntry>>() {
      @Override
      public List<PicklistEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfSeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "seeded");
          // The list is sized from the cursor's row count to avoid regrowth.
          final List<PicklistEntry> _result = new ArrayList<PicklistEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PicklistEntry _item;
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final boolean _tmpSeeded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSeeded);
            _tmpSeeded = _tmp_1 != 0;
            _item = new PicklistEntry(_tmpKind,_tmpValue,_tmpSortOrder,_tmpActive,_tmpSeeded);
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
  public Object valuesFor(final String kind,
      final Continuation $completion) {
    // Uses the same filter and order as observeKind but selects only the value column, so position
    // 0 below is the value.
    final String _sql = "SELECT value FROM picklist_entries WHERE kind = ? AND active = 1 ORDER BY sortOrder ASC, value ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, kind);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after its single use, unlike the statement in observeKind.
          _statement.release();
        }
      }
    }, $completion);
  }
}
