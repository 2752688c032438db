/*
 * Implements PublicLinkDao on a RoomDatabase. The insert adapter and the revoke statement are
 * built once in the constructor and reused by every call. Reads map cursor columns by name into
 * PublicLink objects. Each method runs its work through CoroutinesRoom. Writes are wrapped in a
 * transaction, and observeActive's Flow re-queries whenever public_links changes.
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

import za.co.soltara.bassfishing.data.entity.PublicLink;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicLinkDao_Impl implements PublicLinkDao {
  // Database handle used by every statement and transaction below.
  private final RoomDatabase __db;

  // Binds a PublicLink's fields to the INSERT placeholders; used by insert.
  private final EntityInsertionAdapter<PublicLink> __insertionAdapterOfPublicLink;

  // One compiled UPDATE reused across markRevoked calls. Each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfMarkRevoked;

  public PublicLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicLink = new EntityInsertionAdapter<PublicLink>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example,
        // id 0 gets the next auto id, while id 7 is inserted as 7. OR ABORT makes a constraint
        // clash throw instead of replacing.
        return "INSERT OR ABORT INTO `public_links` (`id`,`catchId`,`shortId`,`url`,`createdAt`,`expiresAt`,`revokedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PublicLink entity) {
        // Placeholder numbers follow the column list in createQuery. Reordering either one
        // requires reordering the other.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCatchId());
        statement.bindString(3, entity.getShortId());
        statement.bindString(4, entity.getUrl());
        statement.bindLong(5, entity.getCreatedAt());
        // Nullable fields are bound as explicit NULLs. expiresAt is stored as text and revokedAt
        // as an integer, matching how the readers decode them.
        if (entity.getExpiresAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpiresAt());
        }
        if (entity.getRevokedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRevokedAt());
        }
      }
    };
    this.__preparedStmtOfMarkRevoked = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // revokedAt is parameter 1 and shortId is parameter 2, the order markRevoked binds them
        // in.
        final String _query = "UPDATE public_links SET revokedAt = ? WHERE shortId = ?";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<PublicLink>> observeActive() {
    final String _sql = "SELECT * FROM public_links WHERE revokedAt IS NULL ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing public_links as the observed table makes the Flow rerun this Callable after each
    // write to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"public_links"}, new Callable<List<PublicLink>>() {
      @Override
      public List<PublicLink> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per query, so the column order of SELECT *
          // does not matter. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          // The list is presized to the row count, so an empty table yields an empty list, never
          // null.
          final List<PublicLink> _result = new ArrayList<PublicLink>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PublicLink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpShortId;
            _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpExpiresAt;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmpExpiresAt = null;
            } else {
              _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            final Long _tmpRevokedAt;
            // The isNull check keeps an unrevoked link's revokedAt as null rather than a number.
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _item = new PublicLink(_tmpId,_tmpCatchId,_tmpShortId,_tmpUrl,_tmpCreatedAt,_tmpExpiresAt,_tmpRevokedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is finalized, because the Flow may run it
        // many times.
        _statement.release();
      }
    });
  }

  @Override
  public Object findByShortId(final String shortId, final Continuation<? super PublicLink> $completion) {
    final String _sql = "SELECT * FROM public_links WHERE shortId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shortId);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PublicLink>() {
      @Override
      public PublicLink call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchId");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          final PublicLink _result;
          // No matching row means moveToFirst is false and the method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCatchId;
            _tmpCatchId = _cursor.getLong(_cursorIndexOfCatchId);
            final String _tmpShortId;
            _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpExpiresAt;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmpExpiresAt = null;
            } else {
              _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            final Long _tmpRevokedAt;
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _result = new PublicLink(_tmpId,_tmpCatchId,_tmpShortId,_tmpUrl,_tmpCreatedAt,_tmpExpiresAt,_tmpRevokedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after its single use, unlike the observed query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final PublicLink link, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Running the insert inside a transaction means a failure rolls back instead of leaving a
        // partial write.
        __db.beginTransaction();
        try {
          // Returns the row id, which is the auto-assigned one when the link's id was 0.
          final Long _result = __insertionAdapterOfPublicLink.insertAndReturnId(link);
          // Without this mark, endTransaction would roll the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markRevoked(final String shortId, final long revokedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared statement; it is bound fresh on each call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRevoked.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, revokedAt);
        _argIndex = 2;
        _stmt.bindString(_argIndex, shortId);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so a shortId that matches nothing still
            // completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement even if the update throws.
          __preparedStmtOfMarkRevoked.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to a long, a Long or a String.
    return Collections.emptyList();
  }
}
