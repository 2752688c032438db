/*
 * Implements RetailerLinkDao on a RoomDatabase, mapping retailer_links rows to RetailerLink
 * objects and back. Insert, update and delete reuse helpers built once in the constructor, and
 * each runs in its own transaction through CoroutinesRoom.execute. The two observe methods wrap a
 * query in a Flow tied to the retailer_links table. Every write to that table, including the ones
 * made here, makes them re-run the query and emit again.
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

import za.co.soltara.bassfishing.data.entity.RetailerLink;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RetailerLinkDao_Impl implements RetailerLinkDao {
  // The one database every method here reads, writes and opens transactions on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RetailerLink> __insertionAdapterOfRetailerLink;

  private final EntityDeletionOrUpdateAdapter<RetailerLink> __updateAdapterOfRetailerLink;

  // Compiled DELETE shared by deleteById calls; each call acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RetailerLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetailerLink = new EntityInsertionAdapter<RetailerLink>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the database assigns the key. A nonzero id is
        // stored as given, and if it already exists OR ABORT fails the insert instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `retailer_links` (`id`,`label`,`urlTemplate`,`sortOrder`,`active`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RetailerLink entity) {
        // Positions follow the column list in createQuery, so the two must change together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLabel());
        statement.bindString(3, entity.getUrlTemplate());
        statement.bindLong(4, entity.getSortOrder());
        // true binds 1 and false binds 0, the value observeActive filters on with active = 1.
        statement.bindLong(5, entity.getActive() ? 1 : 0);
      }
    };
    this.__updateAdapterOfRetailerLink = new EntityDeletionOrUpdateAdapter<RetailerLink>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites every column, id included, in the row with the entity's id; if no row has
        // that id nothing changes and no error is raised.
        return "UPDATE OR ABORT `retailer_links` SET `id` = ?,`label` = ?,`urlTemplate` = ?,`sortOrder` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RetailerLink entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLabel());
        statement.bindString(3, entity.getUrlTemplate());
        statement.bindLong(4, entity.getSortOrder());
        statement.bindLong(5, entity.getActive() ? 1 : 0);
        // The sixth placeholder is the WHERE id, so the id is bound twice.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM retailer_links WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<RetailerLink>> observeAll() {
    // With rows (id 5, sortOrder 1), (id 2, sortOrder 1) and (id 9, sortOrder 0) the list is 9, 2,
    // 5: sortOrder first, with id breaking ties.
    final String _sql = "SELECT * FROM retailer_links ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not run in a transaction. The statement acquired above is reused on
    // every re-run of call().
    return CoroutinesRoom.createFlow(__db, false, new String[] {"retailer_links"}, new Callable<List<RetailerLink>>() {
      @Override
      public List<RetailerLink> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTemplate");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // With no rows the Flow emits an empty list, never null.
          final List<RetailerLink> _result = new ArrayList<RetailerLink>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RetailerLink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpUrlTemplate;
            _tmpUrlTemplate = _cursor.getString(_cursorIndexOfUrlTemplate);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpActive;
            // Any nonzero value reads back as true.
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _item = new RetailerLink(_tmpId,_tmpLabel,_tmpUrlTemplate,_tmpSortOrder,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room only when this Callable is garbage collected, because
        // the Flow may re-run the query until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<RetailerLink> observeActive() {
    // Same ordering as observeAll with LIMIT 1: of active rows with sortOrder 3 and 1, the one
    // with sortOrder 1 is emitted.
    final String _sql = "SELECT * FROM retailer_links WHERE active = 1 ORDER BY sortOrder ASC, id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"retailer_links"}, new Callable<RetailerLink>() {
      @Override
      public RetailerLink call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTemplate");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final RetailerLink _result;
          // With no active row the Flow emits null, and it emits again after the next write to the
          // table.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpUrlTemplate;
            _tmpUrlTemplate = _cursor.getString(_cursorIndexOfUrlTemplate);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
            _result = new RetailerLink(_tmpId,_tmpLabel,_tmpUrlTemplate,_tmpSortOrder,_tmpActive);
          } else {
            _result = null;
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
  public Object insert(final RetailerLink link, final Continuation<? super Long> $completion) {
    // true runs the Callable on Room's transaction dispatcher while the caller suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls it
        // back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRetailerLink.insertAndReturnId(link);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RetailerLink link, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows that handle returns is dropped, so updating an id that is
          // gone is silent.
          __updateAdapterOfRetailerLink.handle(link);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired and bound before the try; the outer finally releases it even when the delete or
        // the transaction fails.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every field maps to a plain SQLite integer or text column, so no type
    // converters are needed.
    return Collections.emptyList();
  }
}
