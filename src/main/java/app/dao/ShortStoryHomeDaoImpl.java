/*
 * Implements ShortStoryHomeDao with Room for a table holding a row id and a JSON text column. The
 * insert binds both values into an INSERT OR REPLACE and the clear runs a shared DELETE with no
 * WHERE clause, each inside a transaction that commits only when the statement completes. The read
 * takes one row's JSON and releases its cursor and pooled query in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ShortStoryHomeCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortStoryHomeDaoImpl implements ShortStoryHomeDao {
  public final RoomDatabase __db;

  // Compiled insert reused by every insertWithReplace call.
  public final EntityInsertionAdapter<ShortStoryHomeCache> __insertionAdapterOfShortStoryHomeCache;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsFromShortStory;

  public ShortStoryHomeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortStoryHomeCache = new EntityInsertionAdapter<ShortStoryHomeCache>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an unsaved cache object is not inserted with a
        // key of 0; an id of 3 is bound as 3 and replaces the row it conflicts with.
        return "INSERT OR REPLACE INTO `table_home_content_short_story` (`table_home_content_short_story_row_id`,`home_json_string_short_story`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShortStoryHomeCache value) {
        statement.bindLong(1, value.getRowId());
        if (value.getHomeJsonStringForShortStory() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHomeJsonStringForShortStory());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRowsFromShortStory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_home_content_short_story";
        return _query;
      }
    };
  }

  @Override
  public long insertWithReplace(final ShortStoryHomeCache homeJsonCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the stored row; the write commits only if
      // setTransactionSuccessful is reached.
      final long _result = __insertionAdapterOfShortStoryHomeCache.insertAndReturnId(homeJsonCache);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsFromShortStory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsFromShortStory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is freed even if the delete throws.
      __preparedStmtOfDeleteAllRowsFromShortStory.release(_stmt);
    }
  }

  @Override
  @Nullable
  public String getHomeJsonContentForShortStory() {
    // No ORDER BY, so with several rows, which JSON comes back is up to SQLite.
    final String _sql = "SELECT home_json_string_short_story FROM table_home_content_short_story LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // An empty table gives null here, the same as a NULL value in the first row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
