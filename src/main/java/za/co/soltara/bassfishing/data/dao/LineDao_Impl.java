/*
 * Implements LineDao against a Room database, turning Line objects into bound SQLite statement
 * parameters and cursor rows back into Line objects. The constructor builds one insert adapter,
 * one update adapter and one shared delete statement, all tied to the same RoomDatabase. The
 * suspend methods run their work through CoroutinesRoom.execute, while the two observe methods
 * build Flows with CoroutinesRoom.createFlow. Every read maps the fourteen columns by name, so the
 * column names here must stay in step with the lines table and with the Line constructor's
 * argument order. Each write wraps its statement in an explicit transaction that commits only when
 * the statement completes.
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

import za.co.soltara.bassfishing.data.entity.Line;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LineDao_Impl implements LineDao {
  // Database that every query, adapter and transaction in this class runs against; set once in the
  // constructor.
  private final RoomDatabase __db;

  // Reused for every insert; holds the INSERT text and how a Line binds to it.
  private final EntityInsertionAdapter<Line> __insertionAdapterOfLine;

  // Reused for every update; binds a Line into the UPDATE, including its id a second time for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Line> __updateAdapterOfLine;

  // DELETE statement shared across deleteById calls; each call must acquire it and release it
  // after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the three write helpers once per DAO instance so later writes reuse them instead of
  // preparing their SQL again.
  public LineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLine = new EntityInsertionAdapter<Line>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The fourteen placeholders follow the column list in order. nullif(?, 0) turns an id of 0
        // into NULL, so a new Line built with id 0 is written with NULL in the id column rather
        // than a literal 0. OR ABORT makes a constraint clash fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `lines` (`id`,`lineType`,`brand`,`model`,`poundTest`,`breakingStrengthKg`,`diameterMm`,`spoolMetres`,`metresRemaining`,`lowStockMetresThreshold`,`colour`,`spoolDate`,`active`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Line entity) {
        // Positions 1 to 14 must match the column order in createQuery; moving a column means
        // changing both places.
        statement.bindLong(1, entity.getId());
        // lineType is bound with no null check, unlike the optional columns, so every Line passed
        // in must carry one.
        statement.bindString(2, entity.getLineType());
        // Optional fields bind NULL explicitly when absent, so the column stores SQL NULL rather
        // than some placeholder value.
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
        // poundTest here and lowStockMetresThreshold at position 10 are plain ints and always bind
        // a value.
        statement.bindLong(5, entity.getPoundTest());
        if (entity.getBreakingStrengthKg() == null) {
          statement.bindNull(6);
        } else {
          // Doubles bind with bindDouble and the Integer counts below with bindLong, matching the
          // getDouble and getInt reads in the queries.
          statement.bindDouble(6, entity.getBreakingStrengthKg());
        }
        if (entity.getDiameterMm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDiameterMm());
        }
        if (entity.getSpoolMetres() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSpoolMetres());
        }
        if (entity.getMetresRemaining() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMetresRemaining());
        }
        statement.bindLong(10, entity.getLowStockMetresThreshold());
        if (entity.getColour() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getColour());
        }
        if (entity.getSpoolDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSpoolDate());
        }
        // Booleans are stored as 1 for true and 0 for false; the reads turn any nonzero value back
        // into true.
        statement.bindLong(13, entity.getActive() ? 1 : 0);
        if (entity.getNotes() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getNotes());
        }
      }
    };
    this.__updateAdapterOfLine = new EntityDeletionOrUpdateAdapter<Line>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column is set, including id, and the row is chosen by the same id, so the key
        // stays as it was. For a Line with id 7 this runs SET id = 7, ... WHERE id = 7. If no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `lines` SET `id` = ?,`lineType` = ?,`brand` = ?,`model` = ?,`poundTest` = ?,`breakingStrengthKg` = ?,`diameterMm` = ?,`spoolMetres` = ?,`metresRemaining` = ?,`lowStockMetresThreshold` = ?,`colour` = ?,`spoolDate` = ?,`active` = ?,`notes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Line entity) {
        // Same binding order as the insert adapter for positions 1 to 14.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLineType());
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
        statement.bindLong(5, entity.getPoundTest());
        if (entity.getBreakingStrengthKg() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getBreakingStrengthKg());
        }
        if (entity.getDiameterMm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDiameterMm());
        }
        if (entity.getSpoolMetres() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSpoolMetres());
        }
        if (entity.getMetresRemaining() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMetresRemaining());
        }
        statement.bindLong(10, entity.getLowStockMetresThreshold());
        if (entity.getColour() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getColour());
        }
        if (entity.getSpoolDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSpoolDate());
        }
        statement.bindLong(13, entity.getActive() ? 1 : 0);
        if (entity.getNotes() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getNotes());
        }
        // Position 15 fills the WHERE clause, so the same id value appears twice in one statement.
        statement.bindLong(15, entity.getId());
      }
    };
    // Its SQL has one placeholder, which deleteById binds on each call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM lines WHERE id = ?";
        return _query;
      }
    };
  }

  // Acquires one query object for the life of the Flow; createFlow reruns the Callable each time
  // Room reports the lines table changed, so collectors get a fresh list after each write to lines
  // through this database.
  @Override
  public Flow<List<Line>> observeAll() {
    final String _sql = "SELECT * FROM lines ORDER BY active DESC, lineType ASC, poundTest ASC";
    // Zero bind arguments; the same query object serves every rerun, which is why it is released
    // only in finalize and not after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction; the table array tells Room which
    // table's changes trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lines"}, new Callable<List<Line>>() {
      @Override
      public List<Line> call() throws Exception {
        // The cursor is closed in finally on every run, even if mapping throws, while the query
        // object stays alive for the next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of per row; a missing
          // column throws, so a mismatch between this code and the table shows up at the first
          // query.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPoundTest = CursorUtil.getColumnIndexOrThrow(_cursor, "poundTest");
          final int _cursorIndexOfBreakingStrengthKg = CursorUtil.getColumnIndexOrThrow(_cursor, "breakingStrengthKg");
          final int _cursorIndexOfDiameterMm = CursorUtil.getColumnIndexOrThrow(_cursor, "diameterMm");
          final int _cursorIndexOfSpoolMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolMetres");
          final int _cursorIndexOfMetresRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "metresRemaining");
          final int _cursorIndexOfLowStockMetresThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockMetresThreshold");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfSpoolDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolDate");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<Line> _result = new ArrayList<Line>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Line _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineType;
            _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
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
            final int _tmpPoundTest;
            _tmpPoundTest = _cursor.getInt(_cursorIndexOfPoundTest);
            final Double _tmpBreakingStrengthKg;
            // Nullable columns are checked with isNull first because getDouble and getInt cannot
            // return null, so an absent value would otherwise come back as a number.
            if (_cursor.isNull(_cursorIndexOfBreakingStrengthKg)) {
              _tmpBreakingStrengthKg = null;
            } else {
              _tmpBreakingStrengthKg = _cursor.getDouble(_cursorIndexOfBreakingStrengthKg);
            }
            final Double _tmpDiameterMm;
            if (_cursor.isNull(_cursorIndexOfDiameterMm)) {
              _tmpDiameterMm = null;
            } else {
              _tmpDiameterMm = _cursor.getDouble(_cursorIndexOfDiameterMm);
            }
            final Integer _tmpSpoolMetres;
            if (_cursor.isNull(_cursorIndexOfSpoolMetres)) {
              _tmpSpoolMetres = null;
            } else {
              _tmpSpoolMetres = _cursor.getInt(_cursorIndexOfSpoolMetres);
            }
            final Integer _tmpMetresRemaining;
            if (_cursor.isNull(_cursorIndexOfMetresRemaining)) {
              _tmpMetresRemaining = null;
            } else {
              _tmpMetresRemaining = _cursor.getInt(_cursorIndexOfMetresRemaining);
            }
            final int _tmpLowStockMetresThreshold;
            _tmpLowStockMetresThreshold = _cursor.getInt(_cursorIndexOfLowStockMetresThreshold);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpSpoolDate;
            if (_cursor.isNull(_cursorIndexOfSpoolDate)) {
              _tmpSpoolDate = null;
            } else {
              _tmpSpoolDate = _cursor.getString(_cursorIndexOfSpoolDate);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Arguments must follow the Line constructor's parameter order; swapping two of the
            // same type, such as spoolMetres and metresRemaining, would still compile but mix up
            // the values.
            _item = new Line(_tmpId,_tmpLineType,_tmpBrand,_tmpModel,_tmpPoundTest,_tmpBreakingStrengthKg,_tmpDiameterMm,_tmpSpoolMetres,_tmpMetresRemaining,_tmpLowStockMetresThreshold,_tmpColour,_tmpSpoolDate,_tmpActive,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable itself is reclaimed, since every rerun
      // of the Flow still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping as observeAll, restricted to rows with active = 1, so a line switched off through
  // update drops out of the next emission.
  @Override
  public Flow<List<Line>> observeActive() {
    final String _sql = "SELECT * FROM lines WHERE active = 1 ORDER BY lineType ASC, poundTest ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Also keyed on the lines table alone, so any change to lines reruns this filtered query even
    // when no active row changed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lines"}, new Callable<List<Line>>() {
      @Override
      public List<Line> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups and row mapping repeat observeAll's exactly; a schema change must be
          // applied in all four read methods.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPoundTest = CursorUtil.getColumnIndexOrThrow(_cursor, "poundTest");
          final int _cursorIndexOfBreakingStrengthKg = CursorUtil.getColumnIndexOrThrow(_cursor, "breakingStrengthKg");
          final int _cursorIndexOfDiameterMm = CursorUtil.getColumnIndexOrThrow(_cursor, "diameterMm");
          final int _cursorIndexOfSpoolMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolMetres");
          final int _cursorIndexOfMetresRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "metresRemaining");
          final int _cursorIndexOfLowStockMetresThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockMetresThreshold");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfSpoolDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolDate");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final List<Line> _result = new ArrayList<Line>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Line _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineType;
            _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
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
            final int _tmpPoundTest;
            _tmpPoundTest = _cursor.getInt(_cursorIndexOfPoundTest);
            final Double _tmpBreakingStrengthKg;
            if (_cursor.isNull(_cursorIndexOfBreakingStrengthKg)) {
              _tmpBreakingStrengthKg = null;
            } else {
              _tmpBreakingStrengthKg = _cursor.getDouble(_cursorIndexOfBreakingStrengthKg);
            }
            final Double _tmpDiameterMm;
            if (_cursor.isNull(_cursorIndexOfDiameterMm)) {
              _tmpDiameterMm = null;
            } else {
              _tmpDiameterMm = _cursor.getDouble(_cursorIndexOfDiameterMm);
            }
            final Integer _tmpSpoolMetres;
            if (_cursor.isNull(_cursorIndexOfSpoolMetres)) {
              _tmpSpoolMetres = null;
            } else {
              _tmpSpoolMetres = _cursor.getInt(_cursorIndexOfSpoolMetres);
            }
            final Integer _tmpMetresRemaining;
            if (_cursor.isNull(_cursorIndexOfMetresRemaining)) {
              _tmpMetresRemaining = null;
            } else {
              _tmpMetresRemaining = _cursor.getInt(_cursorIndexOfMetresRemaining);
            }
            final int _tmpLowStockMetresThreshold;
            _tmpLowStockMetresThreshold = _cursor.getInt(_cursorIndexOfLowStockMetresThreshold);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpSpoolDate;
            if (_cursor.isNull(_cursorIndexOfSpoolDate)) {
              _tmpSpoolDate = null;
            } else {
              _tmpSpoolDate = _cursor.getString(_cursorIndexOfSpoolDate);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Built in the same constructor order as in observeAll.
            _item = new Line(_tmpId,_tmpLineType,_tmpBrand,_tmpModel,_tmpPoundTest,_tmpBreakingStrengthKg,_tmpDiameterMm,_tmpSpoolMetres,_tmpMetresRemaining,_tmpLowStockMetresThreshold,_tmpColour,_tmpSpoolDate,_tmpActive,_tmpNotes);
            _result.add(_item);
          }
          // Emits an empty list when no line is active.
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

  // Seen from Java, this suspend method takes the caller's continuation and returns whatever
  // CoroutinesRoom.execute returns: the result or the coroutine suspension marker.
  @Override
  public Object findById(final long id, final Continuation<? super Line> $completion) {
    final String _sql = "SELECT * FROM lines WHERE id = ?";
    // One placeholder, filled with the id at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets Room cancel the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Line>() {
      @Override
      public Line call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPoundTest = CursorUtil.getColumnIndexOrThrow(_cursor, "poundTest");
          final int _cursorIndexOfBreakingStrengthKg = CursorUtil.getColumnIndexOrThrow(_cursor, "breakingStrengthKg");
          final int _cursorIndexOfDiameterMm = CursorUtil.getColumnIndexOrThrow(_cursor, "diameterMm");
          final int _cursorIndexOfSpoolMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolMetres");
          final int _cursorIndexOfMetresRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "metresRemaining");
          final int _cursorIndexOfLowStockMetresThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockMetresThreshold");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfSpoolDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolDate");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final Line _result;
          // Only the first row is mapped; when no row matches, moveToFirst is false and the result
          // is null, so findById(999) on a table without id 999 returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineType;
            _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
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
            final int _tmpPoundTest;
            _tmpPoundTest = _cursor.getInt(_cursorIndexOfPoundTest);
            final Double _tmpBreakingStrengthKg;
            if (_cursor.isNull(_cursorIndexOfBreakingStrengthKg)) {
              _tmpBreakingStrengthKg = null;
            } else {
              _tmpBreakingStrengthKg = _cursor.getDouble(_cursorIndexOfBreakingStrengthKg);
            }
            final Double _tmpDiameterMm;
            if (_cursor.isNull(_cursorIndexOfDiameterMm)) {
              _tmpDiameterMm = null;
            } else {
              _tmpDiameterMm = _cursor.getDouble(_cursorIndexOfDiameterMm);
            }
            final Integer _tmpSpoolMetres;
            if (_cursor.isNull(_cursorIndexOfSpoolMetres)) {
              _tmpSpoolMetres = null;
            } else {
              _tmpSpoolMetres = _cursor.getInt(_cursorIndexOfSpoolMetres);
            }
            final Integer _tmpMetresRemaining;
            if (_cursor.isNull(_cursorIndexOfMetresRemaining)) {
              _tmpMetresRemaining = null;
            } else {
              _tmpMetresRemaining = _cursor.getInt(_cursorIndexOfMetresRemaining);
            }
            final int _tmpLowStockMetresThreshold;
            _tmpLowStockMetresThreshold = _cursor.getInt(_cursorIndexOfLowStockMetresThreshold);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpSpoolDate;
            if (_cursor.isNull(_cursorIndexOfSpoolDate)) {
              _tmpSpoolDate = null;
            } else {
              _tmpSpoolDate = _cursor.getString(_cursorIndexOfSpoolDate);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Assigned straight to the result rather than added to a list, since at most the first
            // row is used.
            _result = new Line(_tmpId,_tmpLineType,_tmpBrand,_tmpModel,_tmpPoundTest,_tmpBreakingStrengthKg,_tmpDiameterMm,_tmpSpoolMetres,_tmpMetresRemaining,_tmpLowStockMetresThreshold,_tmpColour,_tmpSpoolDate,_tmpActive,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the one-shot query to its pool on every path, including
          // a thrown mapping error.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads all lines once with no ORDER BY, so the row order is whatever SQLite returns and callers
  // must not rely on it.
  @Override
  public Object findAll(final Continuation<? super List<Line>> $completion) {
    final String _sql = "SELECT * FROM lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Suspends the caller until the list is ready, with the same cancellation support as findById.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Line>>() {
      @Override
      public List<Line> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPoundTest = CursorUtil.getColumnIndexOrThrow(_cursor, "poundTest");
          final int _cursorIndexOfBreakingStrengthKg = CursorUtil.getColumnIndexOrThrow(_cursor, "breakingStrengthKg");
          final int _cursorIndexOfDiameterMm = CursorUtil.getColumnIndexOrThrow(_cursor, "diameterMm");
          final int _cursorIndexOfSpoolMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolMetres");
          final int _cursorIndexOfMetresRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "metresRemaining");
          final int _cursorIndexOfLowStockMetresThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockMetresThreshold");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfSpoolDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spoolDate");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // An empty table gives an empty list.
          final List<Line> _result = new ArrayList<Line>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Line _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineType;
            _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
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
            final int _tmpPoundTest;
            _tmpPoundTest = _cursor.getInt(_cursorIndexOfPoundTest);
            final Double _tmpBreakingStrengthKg;
            if (_cursor.isNull(_cursorIndexOfBreakingStrengthKg)) {
              _tmpBreakingStrengthKg = null;
            } else {
              _tmpBreakingStrengthKg = _cursor.getDouble(_cursorIndexOfBreakingStrengthKg);
            }
            final Double _tmpDiameterMm;
            if (_cursor.isNull(_cursorIndexOfDiameterMm)) {
              _tmpDiameterMm = null;
            } else {
              _tmpDiameterMm = _cursor.getDouble(_cursorIndexOfDiameterMm);
            }
            final Integer _tmpSpoolMetres;
            if (_cursor.isNull(_cursorIndexOfSpoolMetres)) {
              _tmpSpoolMetres = null;
            } else {
              _tmpSpoolMetres = _cursor.getInt(_cursorIndexOfSpoolMetres);
            }
            final Integer _tmpMetresRemaining;
            if (_cursor.isNull(_cursorIndexOfMetresRemaining)) {
              _tmpMetresRemaining = null;
            } else {
              _tmpMetresRemaining = _cursor.getInt(_cursorIndexOfMetresRemaining);
            }
            final int _tmpLowStockMetresThreshold;
            _tmpLowStockMetresThreshold = _cursor.getInt(_cursorIndexOfLowStockMetresThreshold);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpSpoolDate;
            if (_cursor.isNull(_cursorIndexOfSpoolDate)) {
              _tmpSpoolDate = null;
            } else {
              _tmpSpoolDate = _cursor.getString(_cursorIndexOfSpoolDate);
            }
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item = new Line(_tmpId,_tmpLineType,_tmpBrand,_tmpModel,_tmpPoundTest,_tmpBreakingStrengthKg,_tmpDiameterMm,_tmpSpoolMetres,_tmpMetresRemaining,_tmpLowStockMetresThreshold,_tmpColour,_tmpSpoolDate,_tmpActive,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the cursor; unlike the Flow queries, this query object serves
          // exactly one run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the new row id from insertAndReturnId. If the insert throws, for example on a
  // constraint clash under OR ABORT, the transaction is never marked successful and is rolled
  // back.
  @Override
  public Object insert(final Line line, final Continuation<? super Long> $completion) {
    // true routes the work to Room's transaction executor, since this call writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful ran; otherwise it
        // rolls back, so a failed insert leaves no partial change.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLine.insertAndReturnId(line);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes every column of the given Line over the row with its id; the updated-row count from
  // handle is not passed back to the caller.
  @Override
  public Object update(final Line line, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the Line through the update adapter and runs the UPDATE once.
          __updateAdapterOfLine.handle(line);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with this id; an id with no row deletes nothing and does not throw.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared DELETE statement. It must be handed back with release, which the outer
        // finally does even if the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Hands the statement back so the next deleteById can reuse it.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty because every column maps to a String, number or boolean without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
