/*
 * Stores and reads rows of the `hooks` table for the `HookDao` interface, turning each `Hook` into
 * bound SQL parameters and each cursor row back into a `Hook`. The constructor builds three
 * reusable statements over the one shared `RoomDatabase`: an insert adapter, an update adapter and
 * a delete-by-id statement. The write methods run those statements inside a transaction through
 * `CoroutinesRoom.execute`, so Kotlin callers use them as suspend functions. `observeAll` and
 * `observeActive` return Flows that run their query again whenever the `hooks` table changes.
 * `findAll` and `findById` run one query and return once.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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


import za.co.soltara.bassfishing.data.entity.Hook;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HookDao_Impl implements HookDao {
  // The one database that every adapter, shared statement and query below runs against, and whose
  // transactions the write methods open and close.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binder that copies the 14 `Hook` fields into its placeholders.
  // It is built once so the compiled statement can be reused across calls to `insert`.
  private final EntityInsertionAdapter<Hook> __insertionAdapterOfHook;

  // Holds the UPDATE text and its binder, which binds the same 14 columns as the insert plus the
  // id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Hook> __updateAdapterOfHook;

  // A single compiled DELETE statement that `deleteById` borrows with `acquire` and gives back
  // with `release`, so repeated deletes reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Every adapter is created here, before any DAO method can run. Each one only keeps the database
  // reference and prepares its SQL when it is first used.
  public HookDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHook = new EntityInsertionAdapter<Hook>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL. For an integer primary key SQLite then
        // assigns the next rowid, so a `Hook` built with id 0 becomes a new row with a fresh key.
        // Any nonzero id is inserted as given, and under OR ABORT a clash with an existing key
        // throws and aborts the statement.
        return "INSERT OR ABORT INTO `hooks` (`id`,`brand`,`model`,`displayName`,`style`,`size`,`colour`,`quantityOnHand`,`lowStockThreshold`,`acquiredAt`,`costZar`,`active`,`notes`,`photoPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Hook entity) {
        // Placeholder numbers must follow the column list in the SQL above: 1 is id, 2 brand, and
        // so on up to 14 photoPath. Reordering either side without the other writes values into
        // the wrong columns.
        statement.bindLong(1, entity.getId());
        // Nullable text fields such as brand go through `bindNull` when absent, because
        // `bindString` does not accept a null value.
        if (entity.getBrand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getModel());
        }
        // displayName and style are bound with no null check, so a `Hook` must carry non-null
        // values for both before it is inserted.
        statement.bindString(4, entity.getDisplayName());
        statement.bindString(5, entity.getStyle());
        if (entity.getSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSize());
        }
        if (entity.getColour() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColour());
        }
        statement.bindLong(8, entity.getQuantityOnHand());
        statement.bindLong(9, entity.getLowStockThreshold());
        if (entity.getAcquiredAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAcquiredAt());
        }
        // costZar is a boxed `Double`, so a missing cost is stored as SQL NULL rather than 0.0,
        // and a cost of 0.0 stays distinct from an unknown cost.
        if (entity.getCostZar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getCostZar());
        }
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0. The readers below
        // turn it back with `!= 0`, and `observeActive` filters on `active = 1`.
        _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(12, _tmp);
        if (entity.getNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNotes());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPhotoPath());
        }
      }
    };
    // Rewrites every column of the row whose id matches. Fields left unchanged in the `Hook` are
    // written back with their current values, so the whole entity must be loaded first.
    this.__updateAdapterOfHook = new EntityDeletionOrUpdateAdapter<Hook>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `id` is set and also matched. With placeholders 1 and 15 both bound to `getId()`, the
        // key never changes. Under OR ABORT a constraint failure, such as a null in a NOT NULL
        // column, throws instead of being skipped.
        return "UPDATE OR ABORT `hooks` SET `id` = ?,`brand` = ?,`model` = ?,`displayName` = ?,`style` = ?,`size` = ?,`colour` = ?,`quantityOnHand` = ?,`lowStockThreshold` = ?,`acquiredAt` = ?,`costZar` = ?,`active` = ?,`notes` = ?,`photoPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Hook entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getBrand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getModel());
        }
        statement.bindString(4, entity.getDisplayName());
        statement.bindString(5, entity.getStyle());
        if (entity.getSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSize());
        }
        if (entity.getColour() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColour());
        }
        statement.bindLong(8, entity.getQuantityOnHand());
        statement.bindLong(9, entity.getLowStockThreshold());
        if (entity.getAcquiredAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAcquiredAt());
        }
        if (entity.getCostZar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getCostZar());
        }
        final int _tmp;
        _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(12, _tmp);
        if (entity.getNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNotes());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPhotoPath());
        }
        // Placeholder 15 feeds the WHERE clause. If it were bound to another value, a different
        // row would be overwritten, or none at all.
        statement.bindLong(15, entity.getId());
      }
    };
    // This statement has one placeholder, which `deleteById` binds before each run.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM hooks WHERE id = ?";
        return _query;
      }
    };
  }

  // Runs on a coroutine and resumes the caller with the new row's id. The `Object` return is the
  // Java form of a Kotlin suspend function: either a suspension marker or the result.
  @Override
  public Object insert(final Hook hook, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A thrown insert skips `setTransactionSuccessful`, so `endTransaction` in the finally
        // rolls back. The transaction is never left open, even on a constraint error.
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigned. For an id of 0 this is the new key, and for a
          // nonzero id it is that id.
          final Long _result = __insertionAdapterOfHook.insertAndReturnId(hook);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Completes with `Unit` whether or not a row matched. `handle` returns a count of changed rows,
  // but it is discarded here, so updating a `Hook` whose id is not in the table changes nothing
  // and reports nothing.
  @Override
  public Object update(final Hook hook, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity through the update adapter and executes it once. The row count it
          // returns is not used.
          __updateAdapterOfHook.handle(hook);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes at most the row with this id. A missing id deletes zero rows and still completes
  // normally.
  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is borrowed and bound before the transaction opens. The outer finally then
        // hands it back even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Executes the DELETE. If this throws, `setTransactionSuccessful` is skipped and the
            // inner finally rolls the transaction back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Gives the statement back for the next `deleteById`. If this were skipped, a later call
          // would have to compile a fresh statement.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full list on first collection and again after every change to
  // `hooks` that the database's invalidation tracking reports.
  @Override
  public Flow observeAll() {
    // Active rows come first, because 1 sorts before 0 in descending order. Within each group,
    // rows sort by displayName. For example, "Crank" active, "Arrow" inactive and "Bait" active
    // come out as Bait, Crank, Arrow.
    final String _sql = "SELECT * FROM hooks ORDER BY active DESC, displayName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch. A write to `hooks` reruns the callable below and emits
    // its new list, while writes to other tables do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"hooks"}, new Callable<List<Hook>>() {
      @Override
      @NonNull
      public List<Hook> call() throws Exception {
        // The same `_statement` object is queried on every rerun. For that reason it is not
        // released in this method's finally, unlike `findAll`.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not by position, so the mapping does not depend on the
          // column order `SELECT *` returns. A missing column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          // The list is sized to the cursor's row count up front. An empty table gives an empty
          // list, never null.
          final List<Hook> _result = new ArrayList<Hook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Hook _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpDisplayName;
            // displayName and style are read without a null check, which matches the inserts above
            // that always bind a string for them.
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpStyle;
            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final int _tmpQuantityOnHand;
            _tmpQuantityOnHand = _cursor.getInt(_cursorIndexOfQuantityOnHand);
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpAcquiredAt;
            if (_cursor.isNull(_cursorIndexOfAcquiredAt)) {
              _tmpAcquiredAt = null;
            } else {
              _tmpAcquiredAt = _cursor.getString(_cursorIndexOfAcquiredAt);
            }
            // Reads cost into a boxed `Double` only when the column is not NULL, so a stored NULL
            // comes back as null and not as 0.0.
            final Double _tmpCostZar;
            if (_cursor.isNull(_cursorIndexOfCostZar)) {
              _tmpCostZar = null;
            } else {
              _tmpCostZar = _cursor.getDouble(_cursorIndexOfCostZar);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads as true, so a 2 written by other SQL would also count
            // as active.
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            // Constructor arguments must stay in the `Hook` field order: id, brand, model,
            // displayName, style, size, colour, quantity, threshold, acquiredAt, cost, active,
            // notes, photoPath.
            _item = new Hook(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpStyle,_tmpSize,_tmpColour,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement only when the callable itself is collected, because the Flow
      // may run the callable again for as long as it is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping and change tracking as `observeAll`, but this Flow lists only rows whose active
  // column is 1.
  @Override
  public Flow observeActive() {
    // Because the filter compares `active = 1`, a row whose active value is any other nonzero
    // number is left out here but still reads as active in the other queries. All rows are sorted
    // by displayName ascending.
    final String _sql = "SELECT * FROM hooks WHERE active = 1 ORDER BY displayName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"hooks"}, new Callable<List<Hook>>() {
      @Override
      @NonNull
      public List<Hook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final List<Hook> _result = new ArrayList<Hook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Hook _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpStyle;
            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final int _tmpQuantityOnHand;
            _tmpQuantityOnHand = _cursor.getInt(_cursorIndexOfQuantityOnHand);
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpAcquiredAt;
            if (_cursor.isNull(_cursorIndexOfAcquiredAt)) {
              _tmpAcquiredAt = null;
            } else {
              _tmpAcquiredAt = _cursor.getString(_cursorIndexOfAcquiredAt);
            }
            final Double _tmpCostZar;
            if (_cursor.isNull(_cursorIndexOfCostZar)) {
              _tmpCostZar = null;
            } else {
              _tmpCostZar = _cursor.getDouble(_cursorIndexOfCostZar);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item = new Hook(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpStyle,_tmpSize,_tmpColour,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath);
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

  // Runs one query and resumes the caller with every row. The list is not updated afterwards.
  @Override
  public Object findAll(final Continuation $completion) {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them, and callers must
    // not rely on an order.
    final String _sql = "SELECT * FROM hooks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed both to `CoroutinesRoom.execute` and to the query, so cancelling the
    // calling coroutine can stop a query that is still running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Hook>>() {
      @Override
      @NonNull
      public List<Hook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final List<Hook> _result = new ArrayList<Hook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Hook _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpStyle;
            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final int _tmpQuantityOnHand;
            _tmpQuantityOnHand = _cursor.getInt(_cursorIndexOfQuantityOnHand);
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpAcquiredAt;
            if (_cursor.isNull(_cursorIndexOfAcquiredAt)) {
              _tmpAcquiredAt = null;
            } else {
              _tmpAcquiredAt = _cursor.getString(_cursorIndexOfAcquiredAt);
            }
            final Double _tmpCostZar;
            if (_cursor.isNull(_cursorIndexOfCostZar)) {
              _tmpCostZar = null;
            } else {
              _tmpCostZar = _cursor.getDouble(_cursorIndexOfCostZar);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item = new Hook(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpStyle,_tmpSize,_tmpColour,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the one-shot statement released in the finally, so both
          // happen whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with the matching `Hook`, or with null when no row has this id.
  @Override
  public Object findById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM hooks WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the id to argument 1 and creates the cancellation signal.
    _statement.bindLong(1, id);
    // The signal goes to `CoroutinesRoom.execute`, while the query inside `call` is given null, so
    // cancellation here reaches the coroutine but not the running cursor query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Hook>() {
      @Override
      @Nullable
      public Hook call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final Hook _result;
          // Only the first row is mapped, and any later rows the cursor holds are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpStyle;
            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final int _tmpQuantityOnHand;
            _tmpQuantityOnHand = _cursor.getInt(_cursorIndexOfQuantityOnHand);
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpAcquiredAt;
            if (_cursor.isNull(_cursorIndexOfAcquiredAt)) {
              _tmpAcquiredAt = null;
            } else {
              _tmpAcquiredAt = _cursor.getString(_cursorIndexOfAcquiredAt);
            }
            final Double _tmpCostZar;
            if (_cursor.isNull(_cursorIndexOfCostZar)) {
              _tmpCostZar = null;
            } else {
              _tmpCostZar = _cursor.getDouble(_cursorIndexOfCostZar);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _result = new Hook(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpStyle,_tmpSize,_tmpColour,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath);
          } else {
            // An empty cursor, for example from an id of 0 or a deleted row, yields null, not an
            // exception.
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

  // Returns an empty list because every column here maps straight to a String, long, int, Double
  // or boolean, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
