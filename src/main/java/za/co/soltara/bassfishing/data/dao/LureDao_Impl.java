/*
 * Implements LureDao on a RoomDatabase. Reads map each cursor row to a Lure by looking up column
 * positions by name. Writes bind a Lure's sixteen fields to numbered placeholders. All five reads
 * repeat the same row-to-Lure mapping, so a field added to Lure must be added in every copy and in
 * both bind methods. Observed lists come from CoroutinesRoom.createFlow, which re-runs the query
 * whenever the lures table changes. One-shot reads and the three writes go through
 * CoroutinesRoom.execute, and each write runs inside its own transaction on the shared __db.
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

import za.co.soltara.bassfishing.data.entity.Lure;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, including the finalize
 * override used by the two Flow queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LureDao_Impl implements LureDao {
  // Every query, statement and transaction in this class runs through this database. It is also
  // what createFlow watches for changes to the lures table.
  private final RoomDatabase __db;

  // Holds the INSERT text and the Lure-to-placeholder binding. It is built once in the constructor
  // and reused by every insert call.
  private final EntityInsertionAdapter<Lure> __insertionAdapterOfLure;

  // Holds the UPDATE text and its binding. It is reused by every update call; the same class could
  // also serve deletes, but here it only updates.
  private final EntityDeletionOrUpdateAdapter<Lure> __updateAdapterOfLure;

  // A single compiled DELETE shared across calls. deleteById must acquire it, bind the id and
  // release it, so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the three write helpers once from the given database, so later calls only bind values
  // and execute.
  public LureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLure = new EntityInsertionAdapter<Lure>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict abort this statement with an exception.
        // nullif(?, 0) turns a bound id of 0 into NULL, so a Lure whose id is 0 is inserted
        // without an explicit key; a Lure with id 7 is inserted with id 7 as given.
        return "INSERT OR ABORT INTO `lures` (`id`,`brand`,`model`,`displayName`,`colour`,`weightG`,`action`,`quantityOnHand`,`lowStockThreshold`,`acquiredAt`,`costZar`,`active`,`notes`,`photoPath`,`requiresHook`,`currentHookId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers 1 to 16 follow the column order in createQuery exactly, so reordering
      // columns there means renumbering every bind call here. Each nullable field binds NULL
      // explicitly rather than skipping the slot.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Lure entity) {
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
        // displayName and action are bound with no null branch, unlike the optional text columns
        // around them.
        statement.bindString(4, entity.getDisplayName());
        if (entity.getColour() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColour());
        }
        if (entity.getWeightG() == null) {
          statement.bindNull(6);
        } else {
          // The boxed weight is unboxed only after the null check, so a missing weight reaches the
          // table as NULL rather than 0.0.
          statement.bindDouble(6, entity.getWeightG());
        }
        statement.bindString(7, entity.getAction());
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
        // true is stored as 1 and false as 0. The active = 1 filters in observeActive and
        // listActive depend on this encoding.
        statement.bindLong(12, entity.getActive() ? 1 : 0);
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
        // Stored as 1 or 0 in the same way as active; the readers turn any nonzero value back into
        // true.
        statement.bindLong(15, entity.getRequiresHook() ? 1 : 0);
        if (entity.getCurrentHookId() == null) {
          statement.bindNull(16);
        } else {
          // Unboxed only after the null check, so a Lure with no current hook stores NULL in
          // currentHookId.
          statement.bindLong(16, entity.getCurrentHookId());
        }
      }
    };
    // UPDATE OR ABORT rewrites all sixteen columns of the row whose id matches the 17th
    // placeholder. A Lure whose id matches no row changes nothing and raises no error.
    this.__updateAdapterOfLure = new EntityDeletionOrUpdateAdapter<Lure>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // id is set to the same value used in the WHERE clause, so the key itself never changes
        // through this statement.
        return "UPDATE OR ABORT `lures` SET `id` = ?,`brand` = ?,`model` = ?,`displayName` = ?,`colour` = ?,`weightG` = ?,`action` = ?,`quantityOnHand` = ?,`lowStockThreshold` = ?,`acquiredAt` = ?,`costZar` = ?,`active` = ?,`notes` = ?,`photoPath` = ?,`requiresHook` = ?,`currentHookId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Lure entity) {
        // Positions 1 to 16 are bound exactly as in the insertion adapter. A column change must be
        // made in both bind methods and both SQL strings.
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
        if (entity.getColour() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColour());
        }
        if (entity.getWeightG() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getWeightG());
        }
        statement.bindString(7, entity.getAction());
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
        statement.bindLong(12, entity.getActive() ? 1 : 0);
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
        statement.bindLong(15, entity.getRequiresHook() ? 1 : 0);
        if (entity.getCurrentHookId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getCurrentHookId());
        }
        // The 17th placeholder is the WHERE id. A Lure with id 5 updates only the row whose id is
        // 5.
        statement.bindLong(17, entity.getId());
      }
    };
    // Holds the parameterised DELETE so repeated deleteById calls reuse one compiled statement
    // instead of preparing a new one each time.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM lures WHERE id = ?";
        return _query;
      }
    };
  }

  // Emits the full table, active lures first, and emits again whenever the lures table is written
  // through this database.
  @Override
  public Flow<List<Lure>> observeAll() {
    final String _sql = "SELECT * FROM lures ORDER BY active DESC, displayName ASC";
    // The query object comes from Room's pool with zero arguments. Because the Flow may run it
    // many times, it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the Callable is not run inside a transaction. The array names the tables whose
    // changes re-trigger the query, so writes to other tables do not cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lures"}, new Callable<List<Lure>>() {
      @Override
      public List<Lure> call() throws Exception {
        // The cursor is used directly (no copy) and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order returned by
          // SELECT * does not matter. A missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfWeightG = CursorUtil.getColumnIndexOrThrow(_cursor, "weightG");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRequiresHook = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresHook");
          final int _cursorIndexOfCurrentHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHookId");
          // The list is sized from the row count; an empty table yields an empty list, never null.
          final List<Lure> _result = new ArrayList<Lure>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Lure _item;
            final long _tmpId;
            // id is read as a primitive long with no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBrand;
            // The nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null
            // instead of depending on what getString or getDouble return for NULL.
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
            // displayName is read without a null check, matching the unconditional bindString used
            // when it is written.
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final Double _tmpWeightG;
            if (_cursor.isNull(_cursorIndexOfWeightG)) {
              _tmpWeightG = null;
            } else {
              // The primitive double from the cursor is boxed into the nullable Double only when
              // the column holds a value.
              _tmpWeightG = _cursor.getDouble(_cursorIndexOfWeightG);
            }
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final int _tmpQuantityOnHand;
            // quantityOnHand and lowStockThreshold are read as plain ints, matching the bindLong
            // calls that write them.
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
            // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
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
            final boolean _tmpRequiresHook;
            // Decoded the same way as active.
            _tmpRequiresHook = _cursor.getInt(_cursorIndexOfRequiresHook) != 0;
            final Long _tmpCurrentHookId;
            if (_cursor.isNull(_cursorIndexOfCurrentHookId)) {
              _tmpCurrentHookId = null;
            } else {
              _tmpCurrentHookId = _cursor.getLong(_cursorIndexOfCurrentHookId);
            }
            // Arguments are passed in the Lure constructor's positional order, which here matches
            // the column order of the INSERT.
            _item = new Lure(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpColour,_tmpWeightG,_tmpAction,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath,_tmpRequiresHook,_tmpCurrentHookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws. The pooled query stays alive for
          // the next re-run of the Flow.
          _cursor.close();
        }
      }

      // The Flow can re-run this Callable for as long as it is collected, so the pooled query
      // cannot be released after each run. It goes back to the pool only when this Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mechanism as observeAll, but only rows whose active column is 1, ordered by name alone.
  @Override
  public Flow<List<Lure>> observeActive() {
    // Rows stored with active = 0 are left out. Since bind writes only 0 or 1, this selects
    // exactly the lures marked active.
    final String _sql = "SELECT * FROM lures WHERE active = 1 ORDER BY displayName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lures"}, new Callable<List<Lure>>() {
      @Override
      public List<Lure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column mapping below repeats observeAll line for line; a change to one copy must
          // be made in every read method.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfWeightG = CursorUtil.getColumnIndexOrThrow(_cursor, "weightG");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRequiresHook = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresHook");
          final int _cursorIndexOfCurrentHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHookId");
          final List<Lure> _result = new ArrayList<Lure>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Lure _item;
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
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final Double _tmpWeightG;
            if (_cursor.isNull(_cursorIndexOfWeightG)) {
              _tmpWeightG = null;
            } else {
              _tmpWeightG = _cursor.getDouble(_cursorIndexOfWeightG);
            }
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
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
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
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
            final boolean _tmpRequiresHook;
            _tmpRequiresHook = _cursor.getInt(_cursorIndexOfRequiresHook) != 0;
            final Long _tmpCurrentHookId;
            if (_cursor.isNull(_cursorIndexOfCurrentHookId)) {
              _tmpCurrentHookId = null;
            } else {
              _tmpCurrentHookId = _cursor.getLong(_cursorIndexOfCurrentHookId);
            }
            _item = new Lure(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpColour,_tmpWeightG,_tmpAction,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath,_tmpRequiresHook,_tmpCurrentHookId);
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

  // Kotlin suspend functions take a Continuation and return Object when seen from Java.
  // CoroutinesRoom.execute suspends the caller until the Callable's list is ready.
  @Override
  public Object listActive(final Continuation<? super List<Lure>> $completion) {
    // Same SQL as observeActive, but it returns a single snapshot instead of a stream.
    final String _sql = "SELECT * FROM lures WHERE active = 1 ORDER BY displayName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the query outside a transaction. The result resumes the suspended caller as the
    // return value of listActive.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Lure>>() {
      @Override
      public List<Lure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfWeightG = CursorUtil.getColumnIndexOrThrow(_cursor, "weightG");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRequiresHook = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresHook");
          final int _cursorIndexOfCurrentHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHookId");
          final List<Lure> _result = new ArrayList<Lure>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Lure _item;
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
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final Double _tmpWeightG;
            if (_cursor.isNull(_cursorIndexOfWeightG)) {
              _tmpWeightG = null;
            } else {
              _tmpWeightG = _cursor.getDouble(_cursorIndexOfWeightG);
            }
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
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
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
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
            final boolean _tmpRequiresHook;
            _tmpRequiresHook = _cursor.getInt(_cursorIndexOfRequiresHook) != 0;
            final Long _tmpCurrentHookId;
            if (_cursor.isNull(_cursorIndexOfCurrentHookId)) {
              _tmpCurrentHookId = null;
            } else {
              _tmpCurrentHookId = _cursor.getLong(_cursorIndexOfCurrentHookId);
            }
            _item = new Lure(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpColour,_tmpWeightG,_tmpAction,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath,_tmpRequiresHook,_tmpCurrentHookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This is a one-shot read, so the pooled query is released right after its cursor
          // closes, unlike the Flow queries that hold it until finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every lure, active or not, as a one-shot snapshot.
  @Override
  public Object findAll(final Continuation<? super List<Lure>> $completion) {
    // With no ORDER BY, row order is whatever SQLite produces, so callers needing an order must
    // sort the result themselves.
    final String _sql = "SELECT * FROM lures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Lure>>() {
      @Override
      public List<Lure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfWeightG = CursorUtil.getColumnIndexOrThrow(_cursor, "weightG");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRequiresHook = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresHook");
          final int _cursorIndexOfCurrentHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHookId");
          final List<Lure> _result = new ArrayList<Lure>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Lure _item;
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
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final Double _tmpWeightG;
            if (_cursor.isNull(_cursorIndexOfWeightG)) {
              _tmpWeightG = null;
            } else {
              _tmpWeightG = _cursor.getDouble(_cursorIndexOfWeightG);
            }
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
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
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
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
            final boolean _tmpRequiresHook;
            _tmpRequiresHook = _cursor.getInt(_cursorIndexOfRequiresHook) != 0;
            final Long _tmpCurrentHookId;
            if (_cursor.isNull(_cursorIndexOfCurrentHookId)) {
              _tmpCurrentHookId = null;
            } else {
              _tmpCurrentHookId = _cursor.getLong(_cursorIndexOfCurrentHookId);
            }
            _item = new Lure(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpColour,_tmpWeightG,_tmpAction,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath,_tmpRequiresHook,_tmpCurrentHookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one lure by id and returns null when no row has that id.
  @Override
  public Object findById(final long id, final Continuation<? super Lure> $completion) {
    final String _sql = "SELECT * FROM lures WHERE id = ?";
    // One argument slot is reserved for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1, so the id fills the single ? in the WHERE clause.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Lure>() {
      @Override
      public Lure call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfWeightG = CursorUtil.getColumnIndexOrThrow(_cursor, "weightG");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfLowStockThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockThreshold");
          final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
          final int _cursorIndexOfCostZar = CursorUtil.getColumnIndexOrThrow(_cursor, "costZar");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRequiresHook = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresHook");
          final int _cursorIndexOfCurrentHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHookId");
          final Lure _result;
          // Only the first row is read. An id with no row leaves the cursor empty, so moveToFirst
          // fails and the result is null; for example findById(42) with no lure 42 returns null.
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
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final Double _tmpWeightG;
            if (_cursor.isNull(_cursorIndexOfWeightG)) {
              _tmpWeightG = null;
            } else {
              _tmpWeightG = _cursor.getDouble(_cursorIndexOfWeightG);
            }
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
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
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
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
            final boolean _tmpRequiresHook;
            _tmpRequiresHook = _cursor.getInt(_cursorIndexOfRequiresHook) != 0;
            final Long _tmpCurrentHookId;
            if (_cursor.isNull(_cursorIndexOfCurrentHookId)) {
              _tmpCurrentHookId = null;
            } else {
              _tmpCurrentHookId = _cursor.getLong(_cursorIndexOfCurrentHookId);
            }
            _result = new Lure(_tmpId,_tmpBrand,_tmpModel,_tmpDisplayName,_tmpColour,_tmpWeightG,_tmpAction,_tmpQuantityOnHand,_tmpLowStockThreshold,_tmpAcquiredAt,_tmpCostZar,_tmpActive,_tmpNotes,_tmpPhotoPath,_tmpRequiresHook,_tmpCurrentHookId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Close and release run even if mapping throws, so a failed lookup does not hold the
          // pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Inserts one Lure and returns the row id the database assigned or kept.
  @Override
  public Object insert(final Lure lure, final Continuation<? super Long> $completion) {
    // true tells Room this Callable writes, so it runs as a write transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful ran first. If insertAndReturnId
        // throws, that call is skipped and the insert is rolled back.
        __db.beginTransaction();
        try {
          // The row id from the insert is boxed into Long for the suspend result. For a Lure with
          // id 0 this is the newly assigned key.
          final Long _result = __insertionAdapterOfLure.insertAndReturnId(lure);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of the row matching the Lure's id.
  @Override
  public Object update(final Lure lure, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the Lure and runs the UPDATE. The number of changed rows is not used, so
          // updating a missing id completes normally.
          __updateAdapterOfLure.handle(lure);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the lure with the given id. An id that matches no row deletes nothing and completes
  // normally.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins, and the outer finally
        // releases it whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binds the id to the single ? of the shared DELETE; the next acquire rebinds it.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The returned count of deleted rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Without setTransactionSuccessful having run, this ends the transaction by rolling
            // back the delete.
            __db.endTransaction();
          }
        } finally {
          // Releasing hands the statement back for the next deleteById call. This runs after the
          // transaction has ended.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Lists no type converters, since every Lure field here maps directly to a SQLite text, integer,
  // real or null value.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
