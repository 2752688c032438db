/*
 * Implements RodDao on a Room database. Writes use a prepared insert adapter, an update adapter
 * keyed on id, and a shared delete statement, and each write runs inside a transaction through
 * CoroutinesRoom. Reads map each row of the rods table column by column into a Rod: SQL NULL
 * becomes Java null for the optional fields, and the integer active column becomes a boolean.
 * findById is a one-shot suspend lookup, while observeActive and observeAll return Flows that
 * rerun their query whenever the rods table changes. The constructor builds every adapter and
 * statement once, and all of them share the RoomDatabase held in __db.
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


import za.co.soltara.bassfishing.data.entity.Rod;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RodDao_Impl implements RodDao {
  // Every adapter, statement and query in this class runs against this database, and each write
  // begins and ends its transaction on it.
  private final RoomDatabase __db;

  // Holds the compiled INSERT for rods. The constructor builds it, so insert can reuse it on every
  // call.
  private final EntityInsertionAdapter __insertionAdapterOfRod;

  // Its statement binds all eleven columns and then binds the id a second time for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRod;

  // Lets deleteById reuse one compiled DELETE. Each use must acquire the statement and release it
  // in a finally block so the next call can get it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RodDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRod = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of 0, so a Rod whose id is 0 inserts a NULL id, while a
        // nonzero id is inserted as given. OR ABORT makes a constraint violation abort the
        // statement and throw.
        return "INSERT OR ABORT INTO `rods` (`id`,`name`,`brand`,`model`,`currentLineId`,`currentLineMetres`,`currentLureId`,`active`,`notes`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // The untyped overload casts to Rod, so any other entity type throws ClassCastException
        // here.
        bind(statement, (Rod) entity);
      }

      public void bind(final SupportSQLiteStatement statement,
          final Rod entity) {
        // Placeholder numbers follow the column list in createQuery, from id at 1 to updatedAt at
        // 11. If either side is reordered, values land in the wrong columns without any error.
        statement.bindLong(1, entity.getId());
        // Unlike the optional text columns below, name is bound with no null check.
        statement.bindString(2, entity.getName());
        // Each nullable field gets an explicit bindNull, because bindString and bindLong take
        // non-null values.
        if (entity.getBrand() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModel());
        }
        if (entity.getCurrentLineId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCurrentLineId());
        }
        if (entity.getCurrentLineMetres() == null) {
          statement.bindNull(6);
        } else {
          // The Integer is widened to long for binding, and reads bring it back with getInt.
          statement.bindLong(6, entity.getCurrentLineMetres());
        }
        if (entity.getCurrentLureId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCurrentLureId());
        }
        final int _tmp;
        // SQLite has no boolean type, so active is stored as 1 or 0. Reads treat any nonzero value
        // as true.
        _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNotes());
        }
        // The timestamps are bound exactly as the Rod holds them, because nothing here sets them;
        // the caller supplies both.
        statement.bindLong(10, entity.getCreatedAt());
        statement.bindLong(11, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfRod = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column including id, but the WHERE clause uses the same id, so the
        // row keeps its key. If no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `rods` SET `id` = ?,`name` = ?,`brand` = ?,`model` = ?,`currentLineId` = ?,`currentLineMetres` = ?,`currentLureId` = ?,`active` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (Rod) entity);
      }

      public void bind(final SupportSQLiteStatement statement,
          final Rod entity) {
        // Positions 1 to 11 mirror the insert binding, and position 12 feeds the WHERE clause.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        if (entity.getBrand() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModel());
        }
        if (entity.getCurrentLineId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCurrentLineId());
        }
        if (entity.getCurrentLineMetres() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCurrentLineMetres());
        }
        if (entity.getCurrentLureId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCurrentLureId());
        }
        final int _tmp;
        _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNotes());
        }
        statement.bindLong(10, entity.getCreatedAt());
        statement.bindLong(11, entity.getUpdatedAt());
        // Uses the same value as position 1, so the update targets the row this Rod was read from.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single placeholder is bound by deleteById before execution.
        final String _query = "DELETE FROM rods WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns no converters, because every Rod field maps to a native SQLite type (text, integer or
  // null).
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Rod rod, final Continuation $completion) {
    // The true argument marks the work as transactional. The callable runs on Room's executor, and
    // the suspend call resumes with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted row; when the Rod had id 0, this is the key the
          // database assigned. If the insert aborts, the exception skips setTransactionSuccessful,
          // so the transaction rolls back.
          final Long _result = __insertionAdapterOfRod.insertAndReturnId(rod);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only when setTransactionSuccessful was reached; otherwise it
          // rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Rod rod, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE for this one Rod and discards its affected-row count, so update
          // returns Unit whether or not a row matched.
          __updateAdapterOfRod.handle(rod);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before binding and released in the outer finally, so it is
        // returned to the shared slot even if beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Deleting an id that has no row affects zero rows and completes without error.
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
  public Object findById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM rods WHERE id = ?";
    // Sizes the query for its one argument. The finally block after the cursor closes releases it,
    // because this query runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the id at index 1 and creates the query's cancellation signal.
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is opened for this read. The signal ties the query
    // to the caller's coroutine, so cancelling the coroutine cancels the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Rod>() {
      @Override
      public Rod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, so a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfCurrentLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLineId");
          final int _cursorIndexOfCurrentLineMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLineMetres");
          final int _cursorIndexOfCurrentLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLureId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final Rod _result;
          // Only the first matching row is read. When no row matches, the suspend call resumes
          // with null instead of a Rod.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // name is read without an isNull check, matching how it is written.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final Long _tmpCurrentLineId;
            if (_cursor.isNull(_cursorIndexOfCurrentLineId)) {
              _tmpCurrentLineId = null;
            } else {
              _tmpCurrentLineId = _cursor.getLong(_cursorIndexOfCurrentLineId);
            }
            final Integer _tmpCurrentLineMetres;
            if (_cursor.isNull(_cursorIndexOfCurrentLineMetres)) {
              _tmpCurrentLineMetres = null;
            } else {
              // getInt reads back the value that was bound from an Integer, so it fits the field.
              _tmpCurrentLineMetres = _cursor.getInt(_cursorIndexOfCurrentLineMetres);
            }
            final Long _tmpCurrentLureId;
            if (_cursor.isNull(_cursorIndexOfCurrentLureId)) {
              _tmpCurrentLureId = null;
            } else {
              _tmpCurrentLureId = _cursor.getLong(_cursorIndexOfCurrentLureId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero value becomes true, so 1 gives true and 0 gives false.
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Argument order must match Rod's constructor. Pairs of the same type (brand and
            // model, or line id and lure id) would still compile if swapped, but the data would be
            // exchanged.
            _result = new Rod(_tmpId,_tmpName,_tmpBrand,_tmpModel,_tmpCurrentLineId,_tmpCurrentLineMetres,_tmpCurrentLureId,_tmpActive,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Release happens after the cursor closes, because this statement serves one call only.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Rod>> observeActive() {
    // Matches rows whose active column holds exactly 1, which is what the write path stores for
    // true, and sorts them by name A to Z.
    final String _sql = "SELECT * FROM rods WHERE active = 1 ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming the rods table makes the Flow rerun call() and emit a new list after any write to
    // rods, including the insert, update and delete above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rods"}, new Callable<List<Rod>>() {
      @Override
      public List<Rod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfCurrentLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLineId");
          final int _cursorIndexOfCurrentLineMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLineMetres");
          final int _cursorIndexOfCurrentLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLureId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Preallocated to the row count. An empty result gives an empty list, never null.
          final List<Rod> _result = new ArrayList<Rod>(_cursor.getCount());
          // Each row is mapped in the same order as in findById, so the two mappings must be
          // changed together.
          while (_cursor.moveToNext()) {
            final Rod _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final Long _tmpCurrentLineId;
            if (_cursor.isNull(_cursorIndexOfCurrentLineId)) {
              _tmpCurrentLineId = null;
            } else {
              _tmpCurrentLineId = _cursor.getLong(_cursorIndexOfCurrentLineId);
            }
            final Integer _tmpCurrentLineMetres;
            if (_cursor.isNull(_cursorIndexOfCurrentLineMetres)) {
              _tmpCurrentLineMetres = null;
            } else {
              _tmpCurrentLineMetres = _cursor.getInt(_cursorIndexOfCurrentLineMetres);
            }
            final Long _tmpCurrentLureId;
            if (_cursor.isNull(_cursorIndexOfCurrentLureId)) {
              _tmpCurrentLureId = null;
            } else {
              _tmpCurrentLureId = _cursor.getLong(_cursorIndexOfCurrentLureId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // As in findById, any nonzero stored value reads as true.
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new Rod(_tmpId,_tmpName,_tmpBrand,_tmpModel,_tmpCurrentLineId,_tmpCurrentLineMetres,_tmpCurrentLureId,_tmpActive,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          // Every emission is a newly built list; the Flow does not mutate a list it has already
          // emitted.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement serves every rerun of this Flow, so it is released only when the callable
        // is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Rod>> observeAll() {
    // active DESC places active rows (1) before inactive ones (0), and each group is sorted by
    // name. For example, an active "Zed" comes before an inactive "Alpha".
    final String _sql = "SELECT * FROM rods ORDER BY active DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Also reruns on every change to rods, so a rod moves between the active and inactive groups
    // as soon as its flag is updated.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rods"}, new Callable<List<Rod>>() {
      @Override
      public List<Rod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfCurrentLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLineId");
          final int _cursorIndexOfCurrentLineMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLineMetres");
          final int _cursorIndexOfCurrentLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLureId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // An empty table yields an empty list rather than null.
          final List<Rod> _result = new ArrayList<Rod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Rod _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final Long _tmpCurrentLineId;
            if (_cursor.isNull(_cursorIndexOfCurrentLineId)) {
              _tmpCurrentLineId = null;
            } else {
              _tmpCurrentLineId = _cursor.getLong(_cursorIndexOfCurrentLineId);
            }
            final Integer _tmpCurrentLineMetres;
            if (_cursor.isNull(_cursorIndexOfCurrentLineMetres)) {
              _tmpCurrentLineMetres = null;
            } else {
              _tmpCurrentLineMetres = _cursor.getInt(_cursorIndexOfCurrentLineMetres);
            }
            final Long _tmpCurrentLureId;
            if (_cursor.isNull(_cursorIndexOfCurrentLureId)) {
              _tmpCurrentLureId = null;
            } else {
              _tmpCurrentLureId = _cursor.getLong(_cursorIndexOfCurrentLureId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // The boolean mapping is the same as in the other reads, so a stored 0 shows up in the
            // inactive group.
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Uses the same constructor order as the other two reads; a change to Rod's parameters
            // has to be made in all three.
            _item = new Rod(_tmpId,_tmpName,_tmpBrand,_tmpModel,_tmpCurrentLineId,_tmpCurrentLineMetres,_tmpCurrentLureId,_tmpActive,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalization for the same reason as in observeActive: the statement outlives
        // any single run of the query.
        _statement.release();
      }
    });
  }
}
