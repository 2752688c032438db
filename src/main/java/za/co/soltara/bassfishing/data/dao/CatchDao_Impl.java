/*
 * Stores and reads fishing catches in the catches table through Room, implementing each CatchDao
 * query as SQL plus hand-written binding and cursor mapping. Suspend methods wrap their work in a
 * Callable that is passed to CoroutinesRoom.execute along with the caller's Continuation. Flow
 * methods pass theirs to CoroutinesRoom.createFlow, which reruns it whenever the catches table
 * changes. Writes use four helpers built once in the constructor and run inside begin,
 * mark-successful and end transaction steps, so an exception rolls the change back. Reads bind a
 * pooled RoomSQLiteQuery, walk a Cursor, rebuild rows as FishCatch or stats objects, and close or
 * release what they took in finally blocks.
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

import za.co.soltara.bassfishing.data.entity.FishCatch;

/**
 * Implements the catch queries against the single RoomDatabase passed in at construction. Column
 * order ties the class together: the insert SQL, the update SQL, every bind position and every
 * FishCatch constructor call list the 33 catch columns in the same sequence. Adding, removing or
 * reordering a column therefore means editing all of them together, since a mismatch in same-typed
 * positions compiles and runs but stores values in the wrong columns. The suppressed warnings
 * cover the unchecked generic and deprecated Room calls used in the bodies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CatchDao_Impl implements CatchDao {
  // The database that every query, transaction and Flow in this class runs on; the adapters and
  // shared statements below compile their SQL against it, so they are only usable while it stays
  // open.
  private final RoomDatabase __db;

  // Holds the compiled INSERT and binds one FishCatch into it per call; insert is its only user,
  // and it asks for the new row id rather than a row count.
  private final EntityInsertionAdapter<FishCatch> __insertionAdapterOfFishCatch;

  // Holds the compiled UPDATE and binds a whole FishCatch into it, with the id bound a second time
  // for the WHERE clause; update is its only user.
  private final EntityDeletionOrUpdateAdapter<FishCatch> __updateAdapterOfFishCatch;

  // Reusable UPDATE that changes only shareState, gpsSharePrecision and updatedAt of one row,
  // leaving the other 30 catch columns exactly as stored.
  private final SharedSQLiteStatement __preparedStmtOfMarkShared;

  // Reusable DELETE keyed by id. Each user must pair acquire with release: while a caller holds
  // the shared statement, other callers are given a freshly compiled one instead of waiting, and
  // an unreleased statement keeps that shared slot locked.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only creates the four helper objects and stores the database; each helper compiles its SQL the
  // first time it is acquired, so constructing the DAO itself does no database work and cannot
  // fail on a bad schema.
  public CatchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds all 33 catch columns in the order the INSERT lists them. The compiled statement is
    // shared between calls, so inserts that find it in use at the same moment get their own
    // compiled copy from the base class.
    this.__insertionAdapterOfFishCatch = new EntityInsertionAdapter<FishCatch>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR ABORT makes a constraint failure throw and undo only this statement; insert
        // then ends its transaction without marking it successful, so nothing is committed.
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved FishCatch carrying id 0 is
        // written with a NULL key for the database to fill, while any nonzero id is written as
        // given.
        return "INSERT OR ABORT INTO `catches` (`id`,`tripId`,`caughtAt`,`species`,`lengthCm`,`weightKg`,`weightEstimated`,`lureId`,`lineId`,`rodId`,`hookId`,`technique`,`structure`,`retrieveSpeed`,`waterClarity`,`depthM`,`waterTempC`,`catchLat`,`catchLon`,`conditionsSnapshotId`,`anglingMode`,`hooksetLocation`,`released`,`lureLost`,`isPbGlobalLength`,`isPbGlobalWeight`,`isPbWaterLength`,`isPbWaterWeight`,`notes`,`createdAt`,`updatedAt`,`shareState`,`gpsSharePrecision`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each bind position must match the column list in the SQL above, e.g. position 4 is species
      // and position 33 is gpsSharePrecision. Boxed, nullable getters are checked and bound as
      // NULL when empty; primitives and required strings are bound directly without a check.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FishCatch entity) {
        // Bound as given; a 0 here becomes NULL inside the SQL through nullif, and any other value
        // is stored as the row's id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        statement.bindLong(3, entity.getCaughtAt());
        // species is bound with no null check, so the entity must supply a string; an empty string
        // is stored as an empty string and is not treated as missing by any query here.
        statement.bindString(4, entity.getSpecies());
        // Measurements are boxed Doubles: null means not recorded and is stored as SQL NULL, which
        // every read path maps back to null rather than 0.0. findMeasuredCatchesForSpecies,
        // statsBySpecies and statsHeadline all depend on NULL staying distinct from zero.
        if (entity.getLengthCm() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLengthCm());
        }
        if (entity.getWeightKg() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getWeightKg());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. statsPbs and
        // findMeasuredCatchesForSpecies compare against these exact numbers, while the readers
        // accept any nonzero value as true.
        final int _tmp = entity.getWeightEstimated() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // lureId is a primitive long and always bound, so every stored catch names a lure;
        // statsByLure, statsLureCost and statsHookByLure join catches to lures through this
        // column.
        statement.bindLong(8, entity.getLureId());
        // Line, rod and hook are optional references: a null getter result is stored as NULL.
        // statsHookByLure joins on hookId with an inner join, so catches with a NULL hook never
        // appear in that statistic.
        if (entity.getLineId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLineId());
        }
        if (entity.getRodId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getRodId());
        }
        if (entity.getHookId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getHookId());
        }
        // technique is bound without a null check, like species. statsByTechnique still filters
        // out empty strings, so an empty technique is stored but never counted in that ranking.
        statement.bindString(12, entity.getTechnique());
        if (entity.getStructure() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStructure());
        }
        if (entity.getRetrieveSpeed() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRetrieveSpeed());
        }
        if (entity.getWaterClarity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWaterClarity());
        }
        // Depth and water temperature follow the same nullable Double pattern as length and
        // weight, so a real reading of 0.0 stays distinct from a value that was never recorded.
        if (entity.getDepthM() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getDepthM());
        }
        if (entity.getWaterTempC() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getWaterTempC());
        }
        // Latitude and longitude are bound independently, so a row can hold one coordinate without
        // the other; catchesWithGps only returns rows where both are non-null.
        if (entity.getCatchLat() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getCatchLat());
        }
        if (entity.getCatchLon() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getCatchLon());
        }
        // Optional link to a conditions snapshot, stored as NULL when the catch has none; nothing
        // in this class reads it except the full-row mapping.
        if (entity.getConditionsSnapshotId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getConditionsSnapshotId());
        }
        if (entity.getAnglingMode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAnglingMode());
        }
        if (entity.getHooksetLocation() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getHooksetLocation());
        }
        // Each flag goes through its own int temporary before binding; positions 23 to 28 must
        // stay in the SQL order released, lureLost, then the four isPb columns, or flags would be
        // stored under each other's names.
        final int _tmp_1 = entity.getReleased() ? 1 : 0;
        statement.bindLong(23, _tmp_1);
        final int _tmp_2 = entity.getLureLost() ? 1 : 0;
        statement.bindLong(24, _tmp_2);
        // The four isPb flags are written exactly as the entity holds them; nothing in this class
        // computes or checks them, it only stores them and filters on them in statsPbs.
        final int _tmp_3 = entity.isPbGlobalLength() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        final int _tmp_4 = entity.isPbGlobalWeight() ? 1 : 0;
        statement.bindLong(26, _tmp_4);
        final int _tmp_5 = entity.isPbWaterLength() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isPbWaterWeight() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
        // notes are optional free text; NULL and an empty string are stored as different values
        // and come back as null and "" respectively.
        if (entity.getNotes() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getNotes());
        }
        // createdAt and updatedAt are primitives and always bound. markShared later overwrites
        // updatedAt with the timestamp its caller passes, without touching createdAt.
        statement.bindLong(30, entity.getCreatedAt());
        statement.bindLong(31, entity.getUpdatedAt());
        // shareState is required and bound directly; markShared is the only other code here that
        // writes this column.
        statement.bindString(32, entity.getShareState());
        // gpsSharePrecision may be NULL when inserted, but markShared always writes a non-null
        // string into it for the row it targets.
        if (entity.getGpsSharePrecision() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getGpsSharePrecision());
        }
      }
    };
    // Despite its base class name this adapter is only used for updates: handle binds the entity,
    // runs the UPDATE and finds the row by its id.
    this.__updateAdapterOfFishCatch = new EntityDeletionOrUpdateAdapter<FishCatch>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column, including id with its own value, so any stale field in the entity
        // overwrites the stored one. UPDATE OR ABORT makes a constraint failure throw and undo
        // only this statement, after which update's transaction ends without committing.
        return "UPDATE OR ABORT `catches` SET `id` = ?,`tripId` = ?,`caughtAt` = ?,`species` = ?,`lengthCm` = ?,`weightKg` = ?,`weightEstimated` = ?,`lureId` = ?,`lineId` = ?,`rodId` = ?,`hookId` = ?,`technique` = ?,`structure` = ?,`retrieveSpeed` = ?,`waterClarity` = ?,`depthM` = ?,`waterTempC` = ?,`catchLat` = ?,`catchLon` = ?,`conditionsSnapshotId` = ?,`anglingMode` = ?,`hooksetLocation` = ?,`released` = ?,`lureLost` = ?,`isPbGlobalLength` = ?,`isPbGlobalWeight` = ?,`isPbWaterLength` = ?,`isPbWaterWeight` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ?,`shareState` = ?,`gpsSharePrecision` = ? WHERE `id` = ?";
      }

      // Positions 1 to 33 are bound exactly as in the insertion adapter, in the SET order;
      // position 34 is the extra WHERE parameter and has no counterpart in the insert.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FishCatch entity) {
        // There is no nullif in the UPDATE, so an id of 0 is written as 0 and also matched in the
        // WHERE clause, where it finds nothing unless a row really has id 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        statement.bindLong(3, entity.getCaughtAt());
        statement.bindString(4, entity.getSpecies());
        if (entity.getLengthCm() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLengthCm());
        }
        if (entity.getWeightKg() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getWeightKg());
        }
        // Same 1/0 encoding as on insert; the flag is rewritten on every update even when only
        // some other field of the entity changed.
        final int _tmp = entity.getWeightEstimated() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getLureId());
        if (entity.getLineId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLineId());
        }
        if (entity.getRodId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getRodId());
        }
        if (entity.getHookId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getHookId());
        }
        statement.bindString(12, entity.getTechnique());
        if (entity.getStructure() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStructure());
        }
        if (entity.getRetrieveSpeed() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRetrieveSpeed());
        }
        if (entity.getWaterClarity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWaterClarity());
        }
        if (entity.getDepthM() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getDepthM());
        }
        if (entity.getWaterTempC() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getWaterTempC());
        }
        if (entity.getCatchLat() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getCatchLat());
        }
        if (entity.getCatchLon() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getCatchLon());
        }
        if (entity.getConditionsSnapshotId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getConditionsSnapshotId());
        }
        if (entity.getAnglingMode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAnglingMode());
        }
        if (entity.getHooksetLocation() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getHooksetLocation());
        }
        // All six flags are rewritten from the entity, so clearing a flag in the object and
        // calling update clears it in the stored row as well.
        final int _tmp_1 = entity.getReleased() ? 1 : 0;
        statement.bindLong(23, _tmp_1);
        final int _tmp_2 = entity.getLureLost() ? 1 : 0;
        statement.bindLong(24, _tmp_2);
        final int _tmp_3 = entity.isPbGlobalLength() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        final int _tmp_4 = entity.isPbGlobalWeight() ? 1 : 0;
        statement.bindLong(26, _tmp_4);
        final int _tmp_5 = entity.isPbWaterLength() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isPbWaterWeight() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
        if (entity.getNotes() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getNotes());
        }
        // createdAt is rewritten too; update keeps it only because the entity carries the value it
        // was read with.
        statement.bindLong(30, entity.getCreatedAt());
        statement.bindLong(31, entity.getUpdatedAt());
        // Because update rewrites shareState, gpsSharePrecision and updatedAt from the entity,
        // updating with an entity read before a markShared call restores the share values that
        // entity held when it was read.
        statement.bindString(32, entity.getShareState());
        if (entity.getGpsSharePrecision() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getGpsSharePrecision());
        }
        // The WHERE placeholder comes after all 33 SET placeholders, hence position 34. If no row
        // has this id the UPDATE changes nothing and raises no error.
        statement.bindLong(34, entity.getId());
      }
    };
    // Shared statement used only by markShared; its four placeholders are shareState,
    // gpsSharePrecision, updatedAt and id, in that order.
    this.__preparedStmtOfMarkShared = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only three columns, so measurements, flags, notes and references keep their
        // stored values; an id with no matching row updates nothing and does not fail.
        final String _query = "UPDATE catches SET shareState = ?, gpsSharePrecision = ?, updatedAt = ? WHERE id = ?";
        return _query;
      }
    };
    // Shared statement used only by deleteById, with a single placeholder for the id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the rows whose id matches the bound value; an unknown id deletes nothing and
        // reports no error.
        final String _query = "DELETE FROM catches WHERE id = ?";
        return _query;
      }
    };
  }

  // Reports that this DAO needs no type converters: every catch column maps to a long, double,
  // string or 0/1 integer that the bind and read code here handles itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one catch and completes with the row id returned by insertAndReturnId; that id is what
  // update, markShared, deleteById and findById later use to find the same row.
  @Override
  public Object insert(final FishCatch entry, final Continuation<? super Long> $completion) {
    // The true flag has CoroutinesRoom.execute run the Callable on the database's transaction
    // dispatcher, keeping the write off the caller's thread and out of the way of plain reads.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // An explicit transaction makes the insert commit whole or not at all; Room's change
        // tracking notices the write when the transaction ends, which is what makes the Flow
        // methods emit again.
        __db.beginTransaction();
        try {
          // Binds the entry, runs the INSERT and returns the new rowid; an exception thrown here
          // skips setTransactionSuccessful and goes straight to the finally block.
          final Long _result = __insertionAdapterOfFishCatch.insertAndReturnId(entry);
          // Marks the transaction for commit. It must follow the insert and precede
          // endTransaction; anything added after it inside the try would commit even if that later
          // step failed.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Commits if marked successful, otherwise rolls back; being in finally, it closes the
          // transaction on every path, including a thrown constraint error.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row that has the same id as entry and completes with Unit; like insert
  // it runs on the transaction dispatcher inside its own transaction.
  @Override
  public Object update(final FishCatch entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds entry, executes the UPDATE and returns the affected row count, which is
          // discarded here, so updating a catch that no longer exists completes normally.
          __updateAdapterOfFishCatch.handle(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets shareState, gpsSharePrecision and updatedAt on the catch with the given id and completes
  // with Unit; unlike update it leaves all other columns as stored.
  @Override
  public Object markShared(final long id, @NonNull final String shareState,
      @NonNull final String precision, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement, or a fresh one when another call holds it; binding
        // happens now, and the matching release is in the outer finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkShared.acquire();
        // Bind order must match the SQL: precision goes into gpsSharePrecision, timestamp into
        // updatedAt, and id is last because it feeds the WHERE clause.
        _stmt.bindString(1, shareState);
        _stmt.bindString(2, precision);
        _stmt.bindLong(3, timestamp);
        _stmt.bindLong(4, id);
        // Two nested try blocks: the inner one always ends the transaction and the outer one
        // always hands the statement back, so a failing update neither leaves a transaction open
        // nor keeps the shared statement locked.
        try {
          __db.beginTransaction();
          try {
            // Runs the UPDATE; the number of changed rows is ignored, so marking an unknown id
            // completes silently with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement to the shared slot only after the transaction has ended, so no
          // other caller can rebind it while this update is still running.
          __preparedStmtOfMarkShared.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the catch with the given id in its own transaction on the transaction dispatcher;
  // deleting an id that is not present completes normally.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Follows the same acquire, bind, transact and release sequence as markShared, with the id
        // as the only parameter.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // The affected row count is ignored, so this method gives no signal of whether a row
            // was actually removed.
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

  // Completes with the catch whose id matches, or with null when no row has it; the read runs
  // without a transaction.
  @Override
  public Object findById(final long id, final Continuation<? super FishCatch> $completion) {
    // SELECT * returns every catches column, and the mapping below looks columns up by name, so it
    // does not depend on the table's physical column order.
    final String _sql = "SELECT * FROM catches WHERE id = ?";
    // Takes a pooled query object sized for one argument. The count must equal the number of ?
    // placeholders, and the object goes back to the pool in the finally block below, after which
    // it must not be touched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound here, before the Callable is scheduled, so the Callable only runs an
    // already prepared query.
    _statement.bindLong(_argIndex, id);
    // A cancellation signal that is handed to CoroutinesRoom.execute together with the Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the Callable with no transaction around it; a single SELECT already sees
    // one consistent state of the table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FishCatch>() {
      @Override
      @Nullable
      public FishCatch call() throws Exception {
        // The false argument asks for the cursor as the database returns it rather than a copied
        // one; it is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before any row is read.
          // getColumnIndexOrThrow throws when a name is absent, so a table missing one of these 33
          // columns fails on the first query instead of yielding shifted values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          // Declared final and assigned on both branches so the method has a single return with a
          // definite value.
          final FishCatch _result;
          // moveToFirst reads at most one row; if several rows shared this id, only the first one
          // returned would be mapped.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // Columns the entity holds as primitives are read directly, without an isNull check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            // species is read without an isNull check, matching the unchecked bindString on the
            // write side.
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            // Nullable columns are tested with isNull first, because getDouble returns a primitive
            // and could never yield null; this check is what carries the not recorded state
            // written by the adapters back into the entity.
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            // Rebuilds the boolean from the stored integer: 0 reads as false and any other value
            // as true, e.g. a stored 1 and a stored 2 both become true.
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            // Optional references use the same isNull check and box the value as Long, so a
            // missing line, rod or hook reads back as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            // technique is read without a null check, like species and shareState.
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            // The six stored flags are decoded with the same nonzero rule as weightEstimated, each
            // through its own int temporary.
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Timestamps are read as plain longs and passed to the constructor unchanged; no
            // conversion between units happens here.
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            // Arguments follow the FishCatch constructor order, which matches the SQL column order
            // used by the adapters. Swapping two same-typed arguments, such as lineId and rodId,
            // would compile but quietly put each value in the other's field.
            _result = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
          } else {
            // No row has this id, so the Continuation receives null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, both after a successful mapping and
          // after any exception thrown while mapping.
          _cursor.close();
          // Hands the pooled query back; findById acquires a fresh one on each call, so releasing
          // here cannot affect later calls.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with every catch, oldest first, as a list that is empty when the table has no rows.
  @Override
  public Object findAll(final Continuation<? super List<FishCatch>> $completion) {
    // Ascending by caughtAt, the opposite of observeAll and several other list queries here, which
    // return the newest catch first.
    final String _sql = "SELECT * FROM catches ORDER BY caughtAt ASC";
    // Zero arguments: the query has no placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          // Sized from the cursor's row count so appending never regrows the list, e.g. 12 rows
          // give an ArrayList with room for exactly 12.
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs for an empty result.
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            // One FishCatch per row, appended in cursor order, so the returned list keeps the
            // ORDER BY of the SQL.
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the query are released here because the query runs only once per
          // call; the Flow methods handle this differently.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full catch list, newest first, when collected and again after
  // each committed change to the catches table.
  @Override
  public Flow<List<FishCatch>> observeAll() {
    // Descending by caughtAt, so the newest catch is at index 0 of every emission.
    final String _sql = "SELECT * FROM catches ORDER BY caughtAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches only the tables named in this array, so writes to trips, lures or any
    // other table never trigger a new emission; the false flag means each rerun is not wrapped in
    // a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catches"}, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        // Runs once per emission against the same statement object, which is why the statement is
        // not released in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      // The statement is handed back only when this Callable is garbage collected, because the
      // Flow may rerun the query any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completes with the catches of one species, newest first; rows are matched on the stored
  // species text.
  @Override
  public Object findBySpecies(final String species,
      final Continuation<? super List<FishCatch>> $completion) {
    // Plain equality on species, so only rows whose stored text equals the argument are returned;
    // a species absent from the table gives an empty list.
    final String _sql = "SELECT * FROM catches WHERE species = ? ORDER BY caughtAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The species string is bound as a parameter rather than joined into the SQL, so quotes or
    // other characters in it are compared literally.
    _statement.bindString(_argIndex, species);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with catches of one species made on trips at one location, newest first.
  @Override
  public Object findBySpeciesAndLocation(final String species, final long locationId,
      final Continuation<? super List<FishCatch>> $completion) {
    // The location is not a catch column: it comes from the trip each catch belongs to through
    // tripId. The inner join drops catches whose tripId matches no trip row, so such catches never
    // appear here.
    final String _sql = "\n"
            + "        SELECT c.* FROM catches c\n"
            + "        INNER JOIN trips t ON t.id = c.tripId\n"
            + "        WHERE c.species = ? AND t.locationId = ?\n"
            + "        ORDER BY c.caughtAt DESC\n"
            + "    ";
    // Two arguments, matching the two placeholders: species first, then locationId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 feeds c.species and takes the text exactly as passed.
    _statement.bindString(_argIndex, species);
    // Placeholder 2 feeds t.locationId and is bound as a long.
    _argIndex = 2;
    _statement.bindLong(_argIndex, locationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        // The join is done inside this single query; no separate trip lookup is made per catch.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // c.* returns the catch columns under their plain names, without the c prefix, so the
          // same name lookups as in the single-table queries work here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with every catch made on trips at one location, newest first; it is
  // findBySpeciesAndLocation without the species filter.
  @Override
  public Object catchesAtLocation(final long locationId,
      final Continuation<? super List<FishCatch>> $completion) {
    // Uses the same trip join, so a location with no trips, or whose trips have no catches, yields
    // an empty list rather than an error.
    final String _sql = "\n"
            + "        SELECT c.* FROM catches c\n"
            + "        INNER JOIN trips t ON t.id = c.tripId\n"
            + "        WHERE t.locationId = ?\n"
            + "        ORDER BY c.caughtAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with at most limit catches, newest first, e.g. limit 5 with only 3 catches stored
  // returns those 3.
  @Override
  public Object recent(final int limit, final Continuation<? super List<FishCatch>> $completion) {
    // LIMIT takes the bound value as given: 0 returns an empty list, and SQLite treats a negative
    // limit as no limit, so -1 returns every catch.
    final String _sql = "SELECT * FROM catches ORDER BY caughtAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to long for binding; no range check is made here.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Each call acquires and binds its own query object, so concurrent calls with different limits
    // never share a binding.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Emits the number of rows in catches once on collection and again after each committed change
  // to that table.
  @Override
  public Flow<Integer> observeCount() {
    // COUNT(*) counts whole rows, so catches with NULLs in any column are still counted.
    final String _sql = "SELECT COUNT(*) FROM catches";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same change tracking as observeAll: only writes to the catches table cause a recount.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catches"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A COUNT query without GROUP BY always returns exactly one row, so this branch is the
          // one taken; the else branch falls back to 0 for an empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count is the first and only column and is read by position, since it has no
            // alias to look up.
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

      // Released when the Callable is collected rather than after each count, for the same reason
      // as in observeAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completes with how many catches belong to one trip; an unknown trip id gives 0 rather than
  // null or an error.
  @Override
  public Object countForTrip(final long tripId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM catches WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even for a trip with no catches, holding the value 0.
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

  // Completes with the most recent catch of a trip by caughtAt, or with null when that trip has no
  // catches.
  @Override
  public Object lastForTrip(final long tripId, final Continuation<? super FishCatch> $completion) {
    // Newest first with LIMIT 1; when two catches share the latest caughtAt, which of them comes
    // back is not fixed by this query.
    final String _sql = "SELECT * FROM catches WHERE tripId = ? ORDER BY caughtAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FishCatch>() {
      @Override
      @Nullable
      public FishCatch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final FishCatch _result;
          // The single row, if present, is mapped exactly as in findById.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _result = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
          } else {
            // The trip has no catches, so the result is null.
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

  // Completes with the catches of one species whose length and weight were both recorded as
  // positive values and whose weight is not marked as estimated.
  @Override
  public Object findMeasuredCatchesForSpecies(final String species,
      final Continuation<? super List<FishCatch>> $completion) {
    // Keeps a row only when lengthCm and weightKg are both present and above zero and
    // weightEstimated is 0. For example a catch of 42.0 cm and 1.3 kg flagged as estimated is
    // excluded, as is one whose weight is 0.0. There is no ORDER BY, so callers get the rows in
    // whatever order SQLite produces.
    final String _sql = "\n"
            + "        SELECT * FROM catches\n"
            + "        WHERE species = ?\n"
            + "          AND lengthCm IS NOT NULL AND lengthCm > 0\n"
            + "          AND weightKg IS NOT NULL AND weightKg > 0\n"
            + "          AND weightEstimated = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, species);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          // Every row here has non-null lengthCm and weightKg, but they still pass through the
          // general nullable mapping below.
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with catches made on today's month and day in earlier years, newest first, judged in
  // the device's local time zone on both sides.
  @Override
  public Object findOnThisDay(final Continuation<? super List<FishCatch>> $completion) {
    // caughtAt is divided by 1000 to get the seconds that unixepoch expects, using integer
    // division (1,234,999 becomes 1,234), and localtime shifts it to the local zone. The first
    // test compares month-day strings such as 06-15 with today's; the second keeps only years
    // strictly before the current one, so today's catches are excluded. A catch made on a 29th of
    // February matches only when today is also a 29th of February.
    final String _sql = "\n"
            + "        SELECT * FROM catches\n"
            + "        WHERE strftime('%m-%d', caughtAt / 1000, 'unixepoch', 'localtime')\n"
            + "              = strftime('%m-%d', 'now', 'localtime')\n"
            + "          AND CAST(strftime('%Y', caughtAt / 1000, 'unixepoch', 'localtime') AS INTEGER)\n"
            + "              < CAST(strftime('%Y', 'now', 'localtime') AS INTEGER)\n"
            + "        ORDER BY caughtAt DESC\n"
            + "    ";
    // No placeholders: the current day comes from SQLite's 'now' when the query runs, not from
    // anything the caller passes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The date comparison runs inside SQLite for every catch row; nothing is filtered in Java
    // after the cursor is read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with the catches that carry both a latitude and a longitude, newest first.
  @Override
  public Object catchesWithGps(final Continuation<? super List<FishCatch>> $completion) {
    // Both coordinates must be non-null, so a row holding only one of them is left out; a
    // coordinate of 0.0 is kept, because only NULL is filtered.
    final String _sql = "\n"
            + "        SELECT * FROM catches\n"
            + "        WHERE catchLat IS NOT NULL AND catchLon IS NOT NULL\n"
            + "        ORDER BY caughtAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with the catches that have at least one of the four isPb flags set, grouped by
  // species in SQLite's text order and newest first within each species.
  @Override
  public Object statsPbs(final Continuation<? super List<FishCatch>> $completion) {
    // Compares each flag with 1, the value the adapters write for true; a catch with several flags
    // set still appears only once.
    final String _sql = "\n"
            + "        SELECT * FROM catches\n"
            + "        WHERE isPbGlobalLength = 1 OR isPbGlobalWeight = 1\n"
            + "           OR isPbWaterLength = 1 OR isPbWaterWeight = 1\n"
            + "        ORDER BY species, caughtAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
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

  // Completes with up to ten locations ranked by how many catches were made on trips there, each
  // with its id, name and catch count.
  @Override
  public Object statsByLocation(
      final Continuation<? super List<StatsLocationRow>> $completion) {
    // Two inner joins lead from catch to trip to location, so catches whose trip or location is
    // missing are not counted and locations without catches do not appear. Rows are ordered by
    // count, highest first, and cut to ten; among equal counts the order is not fixed. For example
    // counts of 7, 7 and 3 give the two sevens first in either order.
    final String _sql = "\n"
            + "        SELECT loc.id AS locationId, loc.name AS name, COUNT(*) AS cnt\n"
            + "        FROM catches c\n"
            + "        INNER JOIN trips t ON t.id = c.tripId\n"
            + "        INNER JOIN locations loc ON loc.id = t.locationId\n"
            + "        GROUP BY loc.id\n"
            + "        ORDER BY cnt DESC\n"
            + "        LIMIT 10\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsLocationRow>>() {
      @Override
      @NonNull
      public List<StatsLocationRow> call() throws Exception {
        // The cursor holds aggregated rows rather than catch rows, so no FishCatch mapping is
        // involved.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count, which the LIMIT keeps at ten or fewer.
          final List<StatsLocationRow> _result = new ArrayList<StatsLocationRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsLocationRow _item;
            final long _tmpLocationId;
            // Columns are read by position, so the SELECT order locationId, name, cnt must not
            // change unless these indexes change with it.
            _tmpLocationId = _cursor.getLong(0);
            final String _tmpName;
            _tmpName = _cursor.getString(1);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(2);
            // StatsLocationRow receives id, name and count in the same order as the SELECT.
            _item = new StatsLocationRow(_tmpLocationId,_tmpName,_tmpCnt);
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

  // Completes with one row per distinct species: its catch count plus the largest recorded length
  // and weight, most-caught species first.
  @Override
  public Object statsBySpecies(final Continuation<? super List<StatsSpeciesRow>> $completion) {
    // MAX skips NULLs, so the maxima come only from catches that recorded the value, and they may
    // come from different catches. For example lengths 30, NULL and 45 with weights 2.0, 1.1 and
    // NULL give cnt 3, maxLen 45 and maxWeight 2.0.
    final String _sql = "\n"
            + "        SELECT species AS species,\n"
            + "               COUNT(*) AS cnt,\n"
            + "               MAX(lengthCm) AS maxLen,\n"
            + "               MAX(weightKg) AS maxWeight\n"
            + "        FROM catches\n"
            + "        GROUP BY species\n"
            + "        ORDER BY cnt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsSpeciesRow>>() {
      @Override
      @NonNull
      public List<StatsSpeciesRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatsSpeciesRow> _result = new ArrayList<StatsSpeciesRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsSpeciesRow _item;
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(0);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(1);
            final Double _tmpMaxLen;
            // A species whose lengths are all NULL gets a NULL maximum, read back as null rather
            // than 0.
            if (_cursor.isNull(2)) {
              _tmpMaxLen = null;
            } else {
              _tmpMaxLen = _cursor.getDouble(2);
            }
            final Double _tmpMaxWeight;
            if (_cursor.isNull(3)) {
              _tmpMaxWeight = null;
            } else {
              _tmpMaxWeight = _cursor.getDouble(3);
            }
            // Arguments follow the SELECT order: species, count, maximum length, maximum weight.
            _item = new StatsSpeciesRow(_tmpSpecies,_tmpCnt,_tmpMaxLen,_tmpMaxWeight);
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

  // Completes with up to ten lures ranked by number of catches, each with its id and displayName.
  @Override
  public Object statsByLure(final Continuation<? super List<StatsLureRow>> $completion) {
    // The inner join on lureId means only lures with at least one catch appear, and a catch whose
    // lure row is missing is not counted for any lure.
    final String _sql = "\n"
            + "        SELECT l.id AS lureId, l.displayName AS displayName, COUNT(*) AS cnt\n"
            + "        FROM catches c\n"
            + "        INNER JOIN lures l ON l.id = c.lureId\n"
            + "        GROUP BY l.id\n"
            + "        ORDER BY cnt DESC\n"
            + "        LIMIT 10\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsLureRow>>() {
      @Override
      @NonNull
      public List<StatsLureRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatsLureRow> _result = new ArrayList<StatsLureRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsLureRow _item;
            final long _tmpLureId;
            // Read by position in SELECT order: lureId, displayName, cnt.
            _tmpLureId = _cursor.getLong(0);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(1);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(2);
            _item = new StatsLureRow(_tmpLureId,_tmpDisplayName,_tmpCnt);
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

  // Completes with up to ten techniques ranked by catch count, most frequent first.
  @Override
  public Object statsByTechnique(
      final Continuation<? super List<StatsTechniqueRow>> $completion) {
    // Skips NULL and empty technique values before grouping. Grouping uses the exact text, so
    // values differing only in letter case or spacing are counted as separate techniques.
    final String _sql = "\n"
            + "        SELECT c.technique AS technique, COUNT(*) AS cnt\n"
            + "        FROM catches c\n"
            + "        WHERE c.technique IS NOT NULL AND c.technique <> ''\n"
            + "        GROUP BY c.technique\n"
            + "        ORDER BY cnt DESC\n"
            + "        LIMIT 10\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsTechniqueRow>>() {
      @Override
      @NonNull
      public List<StatsTechniqueRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatsTechniqueRow> _result = new ArrayList<StatsTechniqueRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsTechniqueRow _item;
            final String _tmpTechnique;
            // Position 0 is the technique text and position 1 its count, as in the SELECT.
            _tmpTechnique = _cursor.getString(0);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(1);
            _item = new StatsTechniqueRow(_tmpTechnique,_tmpCnt);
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

  // Completes with one row per calendar month that has catches, month numbers ascending.
  @Override
  public Object statsByMonth(final Continuation<? super List<StatsMonthRow>> $completion) {
    // Converts caughtAt from milliseconds to local time as findOnThisDay does, takes the two-digit
    // month and casts it to an integer, so '03' becomes 3 and sorts numerically. Catches from the
    // same month of different years share one row, and months without catches are absent rather
    // than 0: catches in months 3, 3 and 11 give rows (3, 2) and (11, 1).
    final String _sql = "\n"
            + "        SELECT CAST(strftime('%m', caughtAt / 1000, 'unixepoch', 'localtime') AS INTEGER) AS month,\n"
            + "               COUNT(*) AS cnt\n"
            + "        FROM catches\n"
            + "        GROUP BY month\n"
            + "        ORDER BY month\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsMonthRow>>() {
      @Override
      @NonNull
      public List<StatsMonthRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatsMonthRow> _result = new ArrayList<StatsMonthRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsMonthRow _item;
            final int _tmpMonth;
            // month is already an integer thanks to the CAST, so it is read straight into the 1 to
            // 12 range.
            _tmpMonth = _cursor.getInt(0);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(1);
            _item = new StatsMonthRow(_tmpMonth,_tmpCnt);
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

  // Completes with the total number of catches and the largest recorded length and weight across
  // all of them.
  @Override
  public Object statsHeadline(final Continuation<? super StatsHeadline> $completion) {
    // An aggregate with no GROUP BY always yields exactly one row, so an empty table gives total 0
    // with NULL for both maxima.
    final String _sql = "\n"
            + "        SELECT COUNT(*) AS total,\n"
            + "               MAX(lengthCm) AS maxLen,\n"
            + "               MAX(weightKg) AS maxWeight\n"
            + "        FROM catches\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StatsHeadline>() {
      @Override
      @Nullable
      public StatsHeadline call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StatsHeadline _result;
          // Because of that single row this branch is always the one taken; the null result in the
          // else branch is only a fallback.
          if (_cursor.moveToFirst()) {
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(0);
            final Double _tmpMaxLen;
            // With an empty table, or no recorded lengths at all, maxLen is NULL and becomes null
            // rather than 0.
            if (_cursor.isNull(1)) {
              _tmpMaxLen = null;
            } else {
              _tmpMaxLen = _cursor.getDouble(1);
            }
            final Double _tmpMaxWeight;
            if (_cursor.isNull(2)) {
              _tmpMaxWeight = null;
            } else {
              _tmpMaxWeight = _cursor.getDouble(2);
            }
            // Arguments in SELECT order: total, maxLen, maxWeight.
            _result = new StatsHeadline(_tmpTotal,_tmpMaxLen,_tmpMaxWeight);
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

  // Returns a Flow of one trip's catches, oldest first, re-emitted after any committed change to
  // catches, including changes to rows of other trips.
  @Override
  public Flow<List<FishCatch>> observeForTrip(final long tripId) {
    // Ascending by caughtAt, so a trip's catches appear in the order they were caught.
    final String _sql = "SELECT * FROM catches WHERE tripId = ? ORDER BY caughtAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // tripId is bound once, when the Flow is built; every rerun reuses this binding, so watching a
    // different trip needs a new call.
    _statement.bindLong(_argIndex, tripId);
    // Only the catches table is watched, so editing the trip row itself does not cause a new
    // emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catches"}, new Callable<List<FishCatch>>() {
      @Override
      @NonNull
      public List<FishCatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCaughtAt = CursorUtil.getColumnIndexOrThrow(_cursor, "caughtAt");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
          final int _cursorIndexOfLengthCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthCm");
          final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightKg");
          final int _cursorIndexOfWeightEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "weightEstimated");
          final int _cursorIndexOfLureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lureId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfRodId = CursorUtil.getColumnIndexOrThrow(_cursor, "rodId");
          final int _cursorIndexOfHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "hookId");
          final int _cursorIndexOfTechnique = CursorUtil.getColumnIndexOrThrow(_cursor, "technique");
          final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
          final int _cursorIndexOfRetrieveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieveSpeed");
          final int _cursorIndexOfWaterClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "waterClarity");
          final int _cursorIndexOfDepthM = CursorUtil.getColumnIndexOrThrow(_cursor, "depthM");
          final int _cursorIndexOfWaterTempC = CursorUtil.getColumnIndexOrThrow(_cursor, "waterTempC");
          final int _cursorIndexOfCatchLat = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLat");
          final int _cursorIndexOfCatchLon = CursorUtil.getColumnIndexOrThrow(_cursor, "catchLon");
          final int _cursorIndexOfConditionsSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionsSnapshotId");
          final int _cursorIndexOfAnglingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "anglingMode");
          final int _cursorIndexOfHooksetLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hooksetLocation");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfLureLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lureLost");
          final int _cursorIndexOfIsPbGlobalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalLength");
          final int _cursorIndexOfIsPbGlobalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbGlobalWeight");
          final int _cursorIndexOfIsPbWaterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterLength");
          final int _cursorIndexOfIsPbWaterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "isPbWaterWeight");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final int _cursorIndexOfGpsSharePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsSharePrecision");
          final List<FishCatch> _result = new ArrayList<FishCatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FishCatch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTripId;
            _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            final long _tmpCaughtAt;
            _tmpCaughtAt = _cursor.getLong(_cursorIndexOfCaughtAt);
            final String _tmpSpecies;
            _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            final Double _tmpLengthCm;
            if (_cursor.isNull(_cursorIndexOfLengthCm)) {
              _tmpLengthCm = null;
            } else {
              _tmpLengthCm = _cursor.getDouble(_cursorIndexOfLengthCm);
            }
            final Double _tmpWeightKg;
            if (_cursor.isNull(_cursorIndexOfWeightKg)) {
              _tmpWeightKg = null;
            } else {
              _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
            }
            final boolean _tmpWeightEstimated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightEstimated);
            _tmpWeightEstimated = _tmp != 0;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(_cursorIndexOfLureId);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpRodId;
            if (_cursor.isNull(_cursorIndexOfRodId)) {
              _tmpRodId = null;
            } else {
              _tmpRodId = _cursor.getLong(_cursorIndexOfRodId);
            }
            final Long _tmpHookId;
            if (_cursor.isNull(_cursorIndexOfHookId)) {
              _tmpHookId = null;
            } else {
              _tmpHookId = _cursor.getLong(_cursorIndexOfHookId);
            }
            final String _tmpTechnique;
            _tmpTechnique = _cursor.getString(_cursorIndexOfTechnique);
            final String _tmpStructure;
            if (_cursor.isNull(_cursorIndexOfStructure)) {
              _tmpStructure = null;
            } else {
              _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
            }
            final String _tmpRetrieveSpeed;
            if (_cursor.isNull(_cursorIndexOfRetrieveSpeed)) {
              _tmpRetrieveSpeed = null;
            } else {
              _tmpRetrieveSpeed = _cursor.getString(_cursorIndexOfRetrieveSpeed);
            }
            final String _tmpWaterClarity;
            if (_cursor.isNull(_cursorIndexOfWaterClarity)) {
              _tmpWaterClarity = null;
            } else {
              _tmpWaterClarity = _cursor.getString(_cursorIndexOfWaterClarity);
            }
            final Double _tmpDepthM;
            if (_cursor.isNull(_cursorIndexOfDepthM)) {
              _tmpDepthM = null;
            } else {
              _tmpDepthM = _cursor.getDouble(_cursorIndexOfDepthM);
            }
            final Double _tmpWaterTempC;
            if (_cursor.isNull(_cursorIndexOfWaterTempC)) {
              _tmpWaterTempC = null;
            } else {
              _tmpWaterTempC = _cursor.getDouble(_cursorIndexOfWaterTempC);
            }
            final Double _tmpCatchLat;
            if (_cursor.isNull(_cursorIndexOfCatchLat)) {
              _tmpCatchLat = null;
            } else {
              _tmpCatchLat = _cursor.getDouble(_cursorIndexOfCatchLat);
            }
            final Double _tmpCatchLon;
            if (_cursor.isNull(_cursorIndexOfCatchLon)) {
              _tmpCatchLon = null;
            } else {
              _tmpCatchLon = _cursor.getDouble(_cursorIndexOfCatchLon);
            }
            final Long _tmpConditionsSnapshotId;
            if (_cursor.isNull(_cursorIndexOfConditionsSnapshotId)) {
              _tmpConditionsSnapshotId = null;
            } else {
              _tmpConditionsSnapshotId = _cursor.getLong(_cursorIndexOfConditionsSnapshotId);
            }
            final String _tmpAnglingMode;
            if (_cursor.isNull(_cursorIndexOfAnglingMode)) {
              _tmpAnglingMode = null;
            } else {
              _tmpAnglingMode = _cursor.getString(_cursorIndexOfAnglingMode);
            }
            final String _tmpHooksetLocation;
            if (_cursor.isNull(_cursorIndexOfHooksetLocation)) {
              _tmpHooksetLocation = null;
            } else {
              _tmpHooksetLocation = _cursor.getString(_cursorIndexOfHooksetLocation);
            }
            final boolean _tmpReleased;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReleased);
            _tmpReleased = _tmp_1 != 0;
            final boolean _tmpLureLost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLureLost);
            _tmpLureLost = _tmp_2 != 0;
            final boolean _tmpIsPbGlobalLength;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPbGlobalLength);
            _tmpIsPbGlobalLength = _tmp_3 != 0;
            final boolean _tmpIsPbGlobalWeight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPbGlobalWeight);
            _tmpIsPbGlobalWeight = _tmp_4 != 0;
            final boolean _tmpIsPbWaterLength;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPbWaterLength);
            _tmpIsPbWaterLength = _tmp_5 != 0;
            final boolean _tmpIsPbWaterWeight;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPbWaterWeight);
            _tmpIsPbWaterWeight = _tmp_6 != 0;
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
            final String _tmpShareState;
            _tmpShareState = _cursor.getString(_cursorIndexOfShareState);
            final String _tmpGpsSharePrecision;
            if (_cursor.isNull(_cursorIndexOfGpsSharePrecision)) {
              _tmpGpsSharePrecision = null;
            } else {
              _tmpGpsSharePrecision = _cursor.getString(_cursorIndexOfGpsSharePrecision);
            }
            _item = new FishCatch(_tmpId,_tmpTripId,_tmpCaughtAt,_tmpSpecies,_tmpLengthCm,_tmpWeightKg,_tmpWeightEstimated,_tmpLureId,_tmpLineId,_tmpRodId,_tmpHookId,_tmpTechnique,_tmpStructure,_tmpRetrieveSpeed,_tmpWaterClarity,_tmpDepthM,_tmpWaterTempC,_tmpCatchLat,_tmpCatchLon,_tmpConditionsSnapshotId,_tmpAnglingMode,_tmpHooksetLocation,_tmpReleased,_tmpLureLost,_tmpIsPbGlobalLength,_tmpIsPbGlobalWeight,_tmpIsPbWaterLength,_tmpIsPbWaterWeight,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpShareState,_tmpGpsSharePrecision);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement must survive for later
          // emissions.
          _cursor.close();
        }
      }

      // Releases the statement, with its tripId binding, once the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completes with one summary row per location that has at least one trip: catch count, biggest
  // weight and length, and the latest trip start.
  @Override
  public Object summaryByLocation(
      final Continuation<? super List<LocationCatchSummary>> $completion) {
    // Starts from trips and left-joins catches, so trips without catches still count. COUNT(c.id)
    // counts only joined catches: a location with two trips and no catches gives catchCount 0,
    // where COUNT(*) would give 2. A trip repeated once per catch does not change MAX(t.startAt).
    // There is no ORDER BY, so row order is not fixed.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            t.locationId AS locationId,\n"
            + "            COUNT(c.id) AS catchCount,\n"
            + "            MAX(c.weightKg) AS biggestWeightKg,\n"
            + "            MAX(c.lengthCm) AS biggestLengthCm,\n"
            + "            MAX(t.startAt) AS lastTripAt\n"
            + "        FROM trips t\n"
            + "        LEFT JOIN catches c ON c.tripId = t.id\n"
            + "        GROUP BY t.locationId\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocationCatchSummary>>() {
      @Override
      @NonNull
      public List<LocationCatchSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocationCatchSummary> _result = new ArrayList<LocationCatchSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationCatchSummary _item;
            final long _tmpLocationId;
            // Read by position in SELECT order, starting with locationId at index 0.
            _tmpLocationId = _cursor.getLong(0);
            final int _tmpCatchCount;
            // catchCount is 0 for locations whose trips have no catches, never NULL, because COUNT
            // always returns a number.
            _tmpCatchCount = _cursor.getInt(1);
            final Double _tmpBiggestWeightKg;
            // For those catch-free locations both biggest values are NULL and read back as null.
            if (_cursor.isNull(2)) {
              _tmpBiggestWeightKg = null;
            } else {
              _tmpBiggestWeightKg = _cursor.getDouble(2);
            }
            final Double _tmpBiggestLengthCm;
            if (_cursor.isNull(3)) {
              _tmpBiggestLengthCm = null;
            } else {
              _tmpBiggestLengthCm = _cursor.getDouble(3);
            }
            // lastTripAt is read as a boxed Long and is null when every grouped trip has a NULL
            // startAt.
            final Long _tmpLastTripAt;
            if (_cursor.isNull(4)) {
              _tmpLastTripAt = null;
            } else {
              _tmpLastTripAt = _cursor.getLong(4);
            }
            // Arguments in SELECT order: locationId, catchCount, biggestWeightKg, biggestLengthCm,
            // lastTripAt.
            _item = new LocationCatchSummary(_tmpLocationId,_tmpCatchCount,_tmpBiggestWeightKg,_tmpBiggestLengthCm,_tmpLastTripAt);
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

  // Emits the total number of catch rows on collection and after each committed change to catches,
  // using the same COUNT as observeCount.
  @Override
  public Flow<Integer> observeOwnerCount() {
    // Counts every row of catches with no filter on any column.
    final String _sql = "SELECT COUNT(*) FROM catches";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the catches table; the false flag means no transaction wraps each rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catches"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

      // Release waits until the Callable is collected, as in the other Flow methods, since the
      // query reruns on each change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completes with lures that have a positive cost and at least one catch, ordered cheapest per
  // catch first, each with its cost and catch count.
  @Override
  public Object statsLureCost(final Continuation<? super List<StatsLureCostRow>> $completion) {
    // The left join keeps every priced lure, but HAVING cnt > 0 then drops lures without catches,
    // so the ORDER BY never divides by zero. Multiplying by 1.0 forces real division: a cost of 50
    // over 3 catches sorts as 16.67 rather than 16. Costs 120 with 4 catches and 50 with 1 sort as
    // 30.0 then 50.0.
    final String _sql = "\n"
            + "        SELECT l.id AS lureId, l.displayName AS displayName,\n"
            + "               l.costZar AS costZar, COUNT(c.id) AS cnt\n"
            + "        FROM lures l\n"
            + "        LEFT JOIN catches c ON c.lureId = l.id\n"
            + "        WHERE l.costZar IS NOT NULL AND l.costZar > 0\n"
            + "        GROUP BY l.id\n"
            + "        HAVING cnt > 0\n"
            + "        ORDER BY (l.costZar * 1.0 / cnt) ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsLureCostRow>>() {
      @Override
      @NonNull
      public List<StatsLureCostRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatsLureCostRow> _result = new ArrayList<StatsLureCostRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsLureCostRow _item;
            final long _tmpLureId;
            _tmpLureId = _cursor.getLong(0);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(1);
            final double _tmpCostZar;
            // costZar is read as a primitive double with no null check; the WHERE clause has
            // already excluded NULL and non-positive values.
            _tmpCostZar = _cursor.getDouble(2);
            final int _tmpCnt;
            // cnt is at least 1 on every row because of the HAVING clause.
            _tmpCnt = _cursor.getInt(3);
            // Only cost and count are passed on; the cost per catch that orders the rows is not
            // part of the row object.
            _item = new StatsLureCostRow(_tmpLureId,_tmpDisplayName,_tmpCostZar,_tmpCnt);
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

  // Completes with one row per lure and hook pair used together on catches, limited to lures whose
  // requiresHook is 1, with the catch count for each pair.
  @Override
  public Object statsHookByLure(final Continuation<? super List<StatsHookByLureRow>> $completion) {
    // Both joins are inner, so catches with a NULL hookId, or whose lure or hook row is missing,
    // are left out. Rows are grouped per lure and hook pair and ordered by lure displayName, then
    // count descending, so each lure's most used hook comes first within its block.
    final String _sql = "\n"
            + "        SELECT l.id AS lureId, l.displayName AS lureName,\n"
            + "               h.id AS hookId, h.displayName AS hookName,\n"
            + "               h.style AS hookStyle, h.size AS hookSize,\n"
            + "               COUNT(*) AS cnt\n"
            + "        FROM catches c\n"
            + "        INNER JOIN lures l ON l.id = c.lureId\n"
            + "        INNER JOIN hooks h ON h.id = c.hookId\n"
            + "        WHERE l.requiresHook = 1\n"
            + "        GROUP BY l.id, h.id\n"
            + "        ORDER BY l.displayName ASC, cnt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsHookByLureRow>>() {
      @Override
      @NonNull
      public List<StatsHookByLureRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatsHookByLureRow> _result = new ArrayList<StatsHookByLureRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsHookByLureRow _item;
            final long _tmpLureId;
            // Read by position in SELECT order: lure id and name, hook id, name, style and size,
            // then count.
            _tmpLureId = _cursor.getLong(0);
            final String _tmpLureName;
            _tmpLureName = _cursor.getString(1);
            final long _tmpHookId;
            _tmpHookId = _cursor.getLong(2);
            final String _tmpHookName;
            _tmpHookName = _cursor.getString(3);
            final String _tmpHookStyle;
            // hookStyle is read without a null check; only hookSize is handled as optional.
            _tmpHookStyle = _cursor.getString(4);
            final String _tmpHookSize;
            // A hook with no size gives null here rather than an empty string.
            if (_cursor.isNull(5)) {
              _tmpHookSize = null;
            } else {
              _tmpHookSize = _cursor.getString(5);
            }
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(6);
            // Seven arguments, passed in the same order as the SELECT columns.
            _item = new StatsHookByLureRow(_tmpLureId,_tmpLureName,_tmpHookId,_tmpHookName,_tmpHookStyle,_tmpHookSize,_tmpCnt);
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
}
