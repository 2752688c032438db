/*
 * Stores and loads ConditionsSnapshot objects in the conditions_snapshots table through one
 * RoomDatabase handle passed to the constructor. The constructor builds two statement adapters,
 * one for insert and one for update, and each copies the entity's 23 fields into positional SQL
 * parameters. insert and update run those adapters inside an explicit write transaction through
 * CoroutinesRoom.execute, so the calling coroutine suspends until the write ends. findById and
 * findDeferred run read-only SELECT queries with a cancellation signal and rebuild each entity
 * column by column, turning SQL NULL into Java null for the boxed and nullable fields.
 */
package za.co.soltara.bassfishing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConditionsSnapshotDao_Impl implements ConditionsSnapshotDao {
  // The one database handle used by both adapters and every query in this class; all reads and
  // writes go through it.
  private final RoomDatabase __db;

  // Holds the INSERT statement text and its binding logic; insert is its only caller and reuses
  // it.
  private final EntityInsertionAdapter<ConditionsSnapshot> __insertionAdapterOfConditionsSnapshot;

  // Holds the UPDATE statement text and its binding logic; update is its only caller.
  private final EntityDeletionOrUpdateAdapter<ConditionsSnapshot> __updateAdapterOfConditionsSnapshot;

  // Both adapters must be built against the same handle before any DAO method can run, so the
  // constructor creates them at once.
  public ConditionsSnapshotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConditionsSnapshot = new EntityInsertionAdapter<ConditionsSnapshot>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, fail the statement with an
        // error rather than replace the old row. nullif(?, 0) sends NULL instead of an id of 0, so
        // the table's key rule decides the new key. Any other id is inserted exactly as given. The
        // 23 placeholders follow the column list, and bind must fill them in the same order.
        return "INSERT OR ABORT INTO `conditions_snapshots` (`id`,`capturedAt`,`source`,`lat`,`lon`,`airTempC`,`barometerKpa`,`barometerTrend`,`barometerDelta6hKpa`,`windKmh`,`windDirDeg`,`cloudCoverPct`,`precipitationMm`,`sunriseAt`,`sunsetAt`,`moonPhase`,`moonIlluminationPct`,`solunarMajorStart`,`solunarMajorEnd`,`solunarMinorStart`,`solunarMinorEnd`,`biteRating`,`fetchAttemptedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ConditionsSnapshot entity) {
        // Parameter indexes start at 1 and follow the column list above. id, capturedAt, lat and
        // lon come from getters bound with bindLong and bindDouble without a null branch, so each
        // is always written as a number.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCapturedAt());
        // source is bound with bindString and has no null branch, so a snapshot must have a
        // non-null source before it is inserted.
        statement.bindString(3, entity.getSource());
        statement.bindDouble(4, entity.getLat());
        statement.bindDouble(5, entity.getLon());
        // Each nullable field follows the same pattern: a null getter result binds SQL NULL, and
        // any other value is unboxed and bound. For example, an airTempC of null stores NULL in
        // parameter 6, while 21.5 stores 21.5.
        if (entity.getAirTempC() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getAirTempC());
        }
        if (entity.getBarometerKpa() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getBarometerKpa());
        }
        // barometerTrend is bound directly with bindString and has no null branch, so, like
        // source, it must be non-null.
        statement.bindString(8, entity.getBarometerTrend());
        if (entity.getBarometerDelta6hKpa() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getBarometerDelta6hKpa());
        }
        if (entity.getWindKmh() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getWindKmh());
        }
        if (entity.getWindDirDeg() == null) {
          statement.bindNull(11);
        } else {
          // windDirDeg is an Integer but is bound with bindLong. The int widens to long without
          // loss, and reads convert it back with getInt.
          statement.bindLong(11, entity.getWindDirDeg());
        }
        if (entity.getCloudCoverPct() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCloudCoverPct());
        }
        if (entity.getPrecipitationMm() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getPrecipitationMm());
        }
        if (entity.getSunriseAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getSunriseAt());
        }
        if (entity.getSunsetAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSunsetAt());
        }
        // moonPhase is the only nullable text column, so it needs the same null check before
        // bindString that the numeric fields get.
        if (entity.getMoonPhase() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMoonPhase());
        }
        if (entity.getMoonIlluminationPct() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getMoonIlluminationPct());
        }
        if (entity.getSolunarMajorStart() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSolunarMajorStart());
        }
        if (entity.getSolunarMajorEnd() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSolunarMajorEnd());
        }
        if (entity.getSolunarMinorStart() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSolunarMinorStart());
        }
        if (entity.getSolunarMinorEnd() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getSolunarMinorEnd());
        }
        if (entity.getBiteRating() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getBiteRating());
        }
        // fetchAttemptedAt fills parameter 23, the last one. Adding a column means extending the
        // SQL list, this binding chain and the read code together.
        if (entity.getFetchAttemptedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getFetchAttemptedAt());
        }
      }
    };
    // The update adapter binds 24 parameters: the 23 SET values and then the id for the WHERE
    // clause.
    this.__updateAdapterOfConditionsSnapshot = new EntityDeletionOrUpdateAdapter<ConditionsSnapshot>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET writes every column, id included, so a partial change still rewrites the whole row
        // from the entity. The WHERE clause picks the row. If no row has that id, nothing changes
        // and no error is raised.
        return "UPDATE OR ABORT `conditions_snapshots` SET `id` = ?,`capturedAt` = ?,`source` = ?,`lat` = ?,`lon` = ?,`airTempC` = ?,`barometerKpa` = ?,`barometerTrend` = ?,`barometerDelta6hKpa` = ?,`windKmh` = ?,`windDirDeg` = ?,`cloudCoverPct` = ?,`precipitationMm` = ?,`sunriseAt` = ?,`sunsetAt` = ?,`moonPhase` = ?,`moonIlluminationPct` = ?,`solunarMajorStart` = ?,`solunarMajorEnd` = ?,`solunarMinorStart` = ?,`solunarMinorEnd` = ?,`biteRating` = ?,`fetchAttemptedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ConditionsSnapshot entity) {
        // Parameters 1 to 23 are bound the same way as in the insert adapter, but there is no
        // nullif here, so the id is written exactly as it is held.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCapturedAt());
        statement.bindString(3, entity.getSource());
        statement.bindDouble(4, entity.getLat());
        statement.bindDouble(5, entity.getLon());
        if (entity.getAirTempC() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getAirTempC());
        }
        if (entity.getBarometerKpa() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getBarometerKpa());
        }
        // As on insert, barometerTrend has no null branch and must be non-null for an update.
        statement.bindString(8, entity.getBarometerTrend());
        if (entity.getBarometerDelta6hKpa() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getBarometerDelta6hKpa());
        }
        if (entity.getWindKmh() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getWindKmh());
        }
        if (entity.getWindDirDeg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getWindDirDeg());
        }
        if (entity.getCloudCoverPct() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCloudCoverPct());
        }
        if (entity.getPrecipitationMm() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getPrecipitationMm());
        }
        if (entity.getSunriseAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getSunriseAt());
        }
        if (entity.getSunsetAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSunsetAt());
        }
        if (entity.getMoonPhase() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMoonPhase());
        }
        if (entity.getMoonIlluminationPct() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getMoonIlluminationPct());
        }
        if (entity.getSolunarMajorStart() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSolunarMajorStart());
        }
        if (entity.getSolunarMajorEnd() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSolunarMajorEnd());
        }
        if (entity.getSolunarMinorStart() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSolunarMinorStart());
        }
        if (entity.getSolunarMinorEnd() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getSolunarMinorEnd());
        }
        if (entity.getBiteRating() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getBiteRating());
        }
        if (entity.getFetchAttemptedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getFetchAttemptedAt());
        }
        // Parameter 24 selects the row by the entity's current id. Because parameter 1 writes the
        // same id back, the key of the row never changes.
        statement.bindLong(24, entity.getId());
      }
    };
  }

  // The method returns Object because it uses the coroutine calling convention with a
  // Continuation. The value is either the result or a suspension marker. The true flag asks Room
  // to run the work as a transaction.
  @Override
  public Object insert(final ConditionsSnapshot snapshot,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit transaction makes the insert all or nothing. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // write back.
        __db.beginTransaction();
        try {
          // The result is the row id of the new row. When the entity's id was 0, this is the key
          // the table assigned, so callers should use the returned value rather than the entity's
          // id.
          final Long _result = __insertionAdapterOfConditionsSnapshot.insertAndReturnId(snapshot);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the UPDATE adapter in a write transaction and resolves to Unit. The count of changed rows
  // from handle is discarded, so the caller cannot tell whether a row matched.
  @Override
  public Object update(final ConditionsSnapshot snapshot,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction follows the same begin, mark-success, end order as insert. A failed
        // handle call leaves the table as it was.
        __db.beginTransaction();
        try {
          __updateAdapterOfConditionsSnapshot.handle(snapshot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up a single snapshot by primary key and resolves to null when no row has that id.
  @Override
  public Object findById(final long id, final Continuation<? super ConditionsSnapshot> $completion) {
    final String _sql = "SELECT * FROM conditions_snapshots WHERE id = ?";
    // The query object is taken from a shared pool with room for one argument, and it must be
    // released. The finally block below does that after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal ties the read to the coroutine, so cancelling the caller can stop
    // the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read does not open a transaction, because it only runs one SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConditionsSnapshot>() {
      @Override
      @Nullable
      public ConditionsSnapshot call() throws Exception {
        // The cursor is read directly without copying, and it is closed in the finally block on
        // every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws at this point, so a table that differs from these names fails fast rather than
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAirTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "airTempC");
          final int _cursorIndexOfBarometerKpa = CursorUtil.getColumnIndexOrThrow(_cursor, "barometerKpa");
          final int _cursorIndexOfBarometerTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "barometerTrend");
          final int _cursorIndexOfBarometerDelta6hKpa = CursorUtil.getColumnIndexOrThrow(_cursor, "barometerDelta6hKpa");
          final int _cursorIndexOfWindKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "windKmh");
          final int _cursorIndexOfWindDirDeg = CursorUtil.getColumnIndexOrThrow(_cursor, "windDirDeg");
          final int _cursorIndexOfCloudCoverPct = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudCoverPct");
          final int _cursorIndexOfPrecipitationMm = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitationMm");
          final int _cursorIndexOfSunriseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseAt");
          final int _cursorIndexOfSunsetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sunsetAt");
          final int _cursorIndexOfMoonPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "moonPhase");
          final int _cursorIndexOfMoonIlluminationPct = CursorUtil.getColumnIndexOrThrow(_cursor, "moonIlluminationPct");
          final int _cursorIndexOfSolunarMajorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMajorStart");
          final int _cursorIndexOfSolunarMajorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMajorEnd");
          final int _cursorIndexOfSolunarMinorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMinorStart");
          final int _cursorIndexOfSolunarMinorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMinorEnd");
          final int _cursorIndexOfBiteRating = CursorUtil.getColumnIndexOrThrow(_cursor, "biteRating");
          final int _cursorIndexOfFetchAttemptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchAttemptedAt");
          final ConditionsSnapshot _result;
          // moveToFirst is false for an empty result, and then the method returns null. When a row
          // exists, only the first one is read.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // id, capturedAt, source, lat and lon are read without an isNull check, which matches
            // how they are always bound on insert.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpAirTempC;
            // The isNull check has to come first because getDouble has no way to return NULL.
            // Without it, a stored NULL would come back as a number and not as null.
            if (_cursor.isNull(_cursorIndexOfAirTempC)) {
              _tmpAirTempC = null;
            } else {
              _tmpAirTempC = _cursor.getDouble(_cursorIndexOfAirTempC);
            }
            final Double _tmpBarometerKpa;
            if (_cursor.isNull(_cursorIndexOfBarometerKpa)) {
              _tmpBarometerKpa = null;
            } else {
              _tmpBarometerKpa = _cursor.getDouble(_cursorIndexOfBarometerKpa);
            }
            final String _tmpBarometerTrend;
            // barometerTrend is read with getString without a null check, matching the way it is
            // always bound on write.
            _tmpBarometerTrend = _cursor.getString(_cursorIndexOfBarometerTrend);
            final Double _tmpBarometerDelta6hKpa;
            if (_cursor.isNull(_cursorIndexOfBarometerDelta6hKpa)) {
              _tmpBarometerDelta6hKpa = null;
            } else {
              _tmpBarometerDelta6hKpa = _cursor.getDouble(_cursorIndexOfBarometerDelta6hKpa);
            }
            final Double _tmpWindKmh;
            if (_cursor.isNull(_cursorIndexOfWindKmh)) {
              _tmpWindKmh = null;
            } else {
              _tmpWindKmh = _cursor.getDouble(_cursorIndexOfWindKmh);
            }
            final Integer _tmpWindDirDeg;
            if (_cursor.isNull(_cursorIndexOfWindDirDeg)) {
              _tmpWindDirDeg = null;
            } else {
              // getInt reads values that were stored through bindLong from an Integer, so they fit
              // an int on the way back.
              _tmpWindDirDeg = _cursor.getInt(_cursorIndexOfWindDirDeg);
            }
            final Integer _tmpCloudCoverPct;
            if (_cursor.isNull(_cursorIndexOfCloudCoverPct)) {
              _tmpCloudCoverPct = null;
            } else {
              _tmpCloudCoverPct = _cursor.getInt(_cursorIndexOfCloudCoverPct);
            }
            final Double _tmpPrecipitationMm;
            if (_cursor.isNull(_cursorIndexOfPrecipitationMm)) {
              _tmpPrecipitationMm = null;
            } else {
              _tmpPrecipitationMm = _cursor.getDouble(_cursorIndexOfPrecipitationMm);
            }
            final Long _tmpSunriseAt;
            if (_cursor.isNull(_cursorIndexOfSunriseAt)) {
              _tmpSunriseAt = null;
            } else {
              _tmpSunriseAt = _cursor.getLong(_cursorIndexOfSunriseAt);
            }
            final Long _tmpSunsetAt;
            if (_cursor.isNull(_cursorIndexOfSunsetAt)) {
              _tmpSunsetAt = null;
            } else {
              _tmpSunsetAt = _cursor.getLong(_cursorIndexOfSunsetAt);
            }
            // moonPhase keeps its null check even though getString could return null, so it is
            // handled the same way as the other nullable columns.
            final String _tmpMoonPhase;
            if (_cursor.isNull(_cursorIndexOfMoonPhase)) {
              _tmpMoonPhase = null;
            } else {
              _tmpMoonPhase = _cursor.getString(_cursorIndexOfMoonPhase);
            }
            final Integer _tmpMoonIlluminationPct;
            if (_cursor.isNull(_cursorIndexOfMoonIlluminationPct)) {
              _tmpMoonIlluminationPct = null;
            } else {
              _tmpMoonIlluminationPct = _cursor.getInt(_cursorIndexOfMoonIlluminationPct);
            }
            final Long _tmpSolunarMajorStart;
            if (_cursor.isNull(_cursorIndexOfSolunarMajorStart)) {
              _tmpSolunarMajorStart = null;
            } else {
              _tmpSolunarMajorStart = _cursor.getLong(_cursorIndexOfSolunarMajorStart);
            }
            final Long _tmpSolunarMajorEnd;
            if (_cursor.isNull(_cursorIndexOfSolunarMajorEnd)) {
              _tmpSolunarMajorEnd = null;
            } else {
              _tmpSolunarMajorEnd = _cursor.getLong(_cursorIndexOfSolunarMajorEnd);
            }
            final Long _tmpSolunarMinorStart;
            if (_cursor.isNull(_cursorIndexOfSolunarMinorStart)) {
              _tmpSolunarMinorStart = null;
            } else {
              _tmpSolunarMinorStart = _cursor.getLong(_cursorIndexOfSolunarMinorStart);
            }
            final Long _tmpSolunarMinorEnd;
            if (_cursor.isNull(_cursorIndexOfSolunarMinorEnd)) {
              _tmpSolunarMinorEnd = null;
            } else {
              _tmpSolunarMinorEnd = _cursor.getLong(_cursorIndexOfSolunarMinorEnd);
            }
            final Integer _tmpBiteRating;
            if (_cursor.isNull(_cursorIndexOfBiteRating)) {
              _tmpBiteRating = null;
            } else {
              _tmpBiteRating = _cursor.getInt(_cursorIndexOfBiteRating);
            }
            final Long _tmpFetchAttemptedAt;
            if (_cursor.isNull(_cursorIndexOfFetchAttemptedAt)) {
              _tmpFetchAttemptedAt = null;
            } else {
              _tmpFetchAttemptedAt = _cursor.getLong(_cursorIndexOfFetchAttemptedAt);
            }
            // The constructor arguments are positional and must match the order of
            // ConditionsSnapshot's constructor parameters. Swapping two fields of the same type,
            // such as the solunar start and end times, would compile but store the values in the
            // wrong fields.
            _result = new ConditionsSnapshot(_tmpId,_tmpCapturedAt,_tmpSource,_tmpLat,_tmpLon,_tmpAirTempC,_tmpBarometerKpa,_tmpBarometerTrend,_tmpBarometerDelta6hKpa,_tmpWindKmh,_tmpWindDirDeg,_tmpCloudCoverPct,_tmpPrecipitationMm,_tmpSunriseAt,_tmpSunsetAt,_tmpMoonPhase,_tmpMoonIlluminationPct,_tmpSolunarMajorStart,_tmpSolunarMajorEnd,_tmpSolunarMinorStart,_tmpSolunarMinorEnd,_tmpBiteRating,_tmpFetchAttemptedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released, and both happen even
          // when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose source is the literal 'deferred', oldest capturedAt first. The SQL
  // gives no order among rows with the same capturedAt.
  @Override
  public Object findDeferred(final Continuation<? super List<ConditionsSnapshot>> $completion) {
    // The source value is fixed in the SQL text, so this query binds no arguments.
    final String _sql = "SELECT * FROM conditions_snapshots WHERE source = 'deferred' ORDER BY capturedAt ASC";
    // The statement is acquired with zero arguments because nothing is bound. It is still released
    // in the finally block so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConditionsSnapshot>>() {
      @Override
      @NonNull
      public List<ConditionsSnapshot> call() throws Exception {
        // This read uses the same cursor handling as findById: the cursor is read directly and
        // closed when the method ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name before the loop, so each lookup happens once
          // per query and not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAirTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "airTempC");
          final int _cursorIndexOfBarometerKpa = CursorUtil.getColumnIndexOrThrow(_cursor, "barometerKpa");
          final int _cursorIndexOfBarometerTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "barometerTrend");
          final int _cursorIndexOfBarometerDelta6hKpa = CursorUtil.getColumnIndexOrThrow(_cursor, "barometerDelta6hKpa");
          final int _cursorIndexOfWindKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "windKmh");
          final int _cursorIndexOfWindDirDeg = CursorUtil.getColumnIndexOrThrow(_cursor, "windDirDeg");
          final int _cursorIndexOfCloudCoverPct = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudCoverPct");
          final int _cursorIndexOfPrecipitationMm = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitationMm");
          final int _cursorIndexOfSunriseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseAt");
          final int _cursorIndexOfSunsetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sunsetAt");
          final int _cursorIndexOfMoonPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "moonPhase");
          final int _cursorIndexOfMoonIlluminationPct = CursorUtil.getColumnIndexOrThrow(_cursor, "moonIlluminationPct");
          final int _cursorIndexOfSolunarMajorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMajorStart");
          final int _cursorIndexOfSolunarMajorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMajorEnd");
          final int _cursorIndexOfSolunarMinorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMinorStart");
          final int _cursorIndexOfSolunarMinorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "solunarMinorEnd");
          final int _cursorIndexOfBiteRating = CursorUtil.getColumnIndexOrThrow(_cursor, "biteRating");
          final int _cursorIndexOfFetchAttemptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchAttemptedAt");
          // The list is sized to the cursor's row count. When no rows match, the result is an
          // empty list, never null.
          final List<ConditionsSnapshot> _result = new ArrayList<ConditionsSnapshot>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and ends
          // after the last one.
          while (_cursor.moveToNext()) {
            final ConditionsSnapshot _item;
            final long _tmpId;
            // Each row is read the same way as in findById: required columns come back directly,
            // and nullable ones are checked with isNull first.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCapturedAt;
            _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpAirTempC;
            if (_cursor.isNull(_cursorIndexOfAirTempC)) {
              _tmpAirTempC = null;
            } else {
              _tmpAirTempC = _cursor.getDouble(_cursorIndexOfAirTempC);
            }
            final Double _tmpBarometerKpa;
            if (_cursor.isNull(_cursorIndexOfBarometerKpa)) {
              _tmpBarometerKpa = null;
            } else {
              _tmpBarometerKpa = _cursor.getDouble(_cursorIndexOfBarometerKpa);
            }
            final String _tmpBarometerTrend;
            _tmpBarometerTrend = _cursor.getString(_cursorIndexOfBarometerTrend);
            final Double _tmpBarometerDelta6hKpa;
            if (_cursor.isNull(_cursorIndexOfBarometerDelta6hKpa)) {
              _tmpBarometerDelta6hKpa = null;
            } else {
              _tmpBarometerDelta6hKpa = _cursor.getDouble(_cursorIndexOfBarometerDelta6hKpa);
            }
            final Double _tmpWindKmh;
            if (_cursor.isNull(_cursorIndexOfWindKmh)) {
              _tmpWindKmh = null;
            } else {
              _tmpWindKmh = _cursor.getDouble(_cursorIndexOfWindKmh);
            }
            final Integer _tmpWindDirDeg;
            if (_cursor.isNull(_cursorIndexOfWindDirDeg)) {
              _tmpWindDirDeg = null;
            } else {
              _tmpWindDirDeg = _cursor.getInt(_cursorIndexOfWindDirDeg);
            }
            final Integer _tmpCloudCoverPct;
            if (_cursor.isNull(_cursorIndexOfCloudCoverPct)) {
              _tmpCloudCoverPct = null;
            } else {
              _tmpCloudCoverPct = _cursor.getInt(_cursorIndexOfCloudCoverPct);
            }
            final Double _tmpPrecipitationMm;
            if (_cursor.isNull(_cursorIndexOfPrecipitationMm)) {
              _tmpPrecipitationMm = null;
            } else {
              _tmpPrecipitationMm = _cursor.getDouble(_cursorIndexOfPrecipitationMm);
            }
            final Long _tmpSunriseAt;
            if (_cursor.isNull(_cursorIndexOfSunriseAt)) {
              _tmpSunriseAt = null;
            } else {
              _tmpSunriseAt = _cursor.getLong(_cursorIndexOfSunriseAt);
            }
            final Long _tmpSunsetAt;
            if (_cursor.isNull(_cursorIndexOfSunsetAt)) {
              _tmpSunsetAt = null;
            } else {
              _tmpSunsetAt = _cursor.getLong(_cursorIndexOfSunsetAt);
            }
            final String _tmpMoonPhase;
            if (_cursor.isNull(_cursorIndexOfMoonPhase)) {
              _tmpMoonPhase = null;
            } else {
              _tmpMoonPhase = _cursor.getString(_cursorIndexOfMoonPhase);
            }
            final Integer _tmpMoonIlluminationPct;
            if (_cursor.isNull(_cursorIndexOfMoonIlluminationPct)) {
              _tmpMoonIlluminationPct = null;
            } else {
              _tmpMoonIlluminationPct = _cursor.getInt(_cursorIndexOfMoonIlluminationPct);
            }
            final Long _tmpSolunarMajorStart;
            if (_cursor.isNull(_cursorIndexOfSolunarMajorStart)) {
              _tmpSolunarMajorStart = null;
            } else {
              _tmpSolunarMajorStart = _cursor.getLong(_cursorIndexOfSolunarMajorStart);
            }
            final Long _tmpSolunarMajorEnd;
            if (_cursor.isNull(_cursorIndexOfSolunarMajorEnd)) {
              _tmpSolunarMajorEnd = null;
            } else {
              _tmpSolunarMajorEnd = _cursor.getLong(_cursorIndexOfSolunarMajorEnd);
            }
            final Long _tmpSolunarMinorStart;
            if (_cursor.isNull(_cursorIndexOfSolunarMinorStart)) {
              _tmpSolunarMinorStart = null;
            } else {
              _tmpSolunarMinorStart = _cursor.getLong(_cursorIndexOfSolunarMinorStart);
            }
            final Long _tmpSolunarMinorEnd;
            if (_cursor.isNull(_cursorIndexOfSolunarMinorEnd)) {
              _tmpSolunarMinorEnd = null;
            } else {
              _tmpSolunarMinorEnd = _cursor.getLong(_cursorIndexOfSolunarMinorEnd);
            }
            final Integer _tmpBiteRating;
            if (_cursor.isNull(_cursorIndexOfBiteRating)) {
              _tmpBiteRating = null;
            } else {
              _tmpBiteRating = _cursor.getInt(_cursorIndexOfBiteRating);
            }
            final Long _tmpFetchAttemptedAt;
            if (_cursor.isNull(_cursorIndexOfFetchAttemptedAt)) {
              _tmpFetchAttemptedAt = null;
            } else {
              _tmpFetchAttemptedAt = _cursor.getLong(_cursorIndexOfFetchAttemptedAt);
            }
            // The argument order matches the one in findById, and both must change together if
            // ConditionsSnapshot's constructor changes.
            _item = new ConditionsSnapshot(_tmpId,_tmpCapturedAt,_tmpSource,_tmpLat,_tmpLon,_tmpAirTempC,_tmpBarometerKpa,_tmpBarometerTrend,_tmpBarometerDelta6hKpa,_tmpWindKmh,_tmpWindDirDeg,_tmpCloudCoverPct,_tmpPrecipitationMm,_tmpSunriseAt,_tmpSunsetAt,_tmpMoonPhase,_tmpMoonIlluminationPct,_tmpSolunarMajorStart,_tmpSolunarMajorEnd,_tmpSolunarMinorStart,_tmpSolunarMinorEnd,_tmpBiteRating,_tmpFetchAttemptedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released on every path, including when a row
          // fails to read partway through the loop.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The empty list means no type converters are needed. Every field shown maps directly to a
  // SQLite number or text column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
