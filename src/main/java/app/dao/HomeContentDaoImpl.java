/*
 * Implements HomeDao with Room for a table of a row id and one JSON text column: rows are written
 * with INSERT OR REPLACE, the whole table can be cleared, and reads return the JSON of one row.
 * Each write runs in its own transaction that commits only once the statement completes. Each
 * statement, query and cursor is released in a finally block, so a throwing call leaves none of
 * them held.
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

import app.model.HomeJsonCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeContentDaoImpl implements HomeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HomeJsonCache> __insertionAdapterOfHomeJsonCache;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public HomeContentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeJsonCache = new EntityInsertionAdapter<HomeJsonCache>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an object whose id is still 0 is not inserted
        // with a key of 0; an id of 5 is bound as 5 and, through OR REPLACE, overwrites the row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `table_home_content` (`table_home_content_row_id`,`home_json_string`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeJsonCache value) {
        statement.bindLong(1, value.getRowId());
        if (value.getHomeJsonString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHomeJsonString());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_home_content";
        return _query;
      }
    };
  }

  @Override
  public long insertWithReplace(final HomeJsonCache homeJsonCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the stored row; the write commits only if
      // setTransactionSuccessful is reached, otherwise endTransaction rolls it back.
      final long _result = __insertionAdapterOfHomeJsonCache.insertAndReturnId(homeJsonCache);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether the delete committed or threw, so the next
      // call can reuse the compiled statement.
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  @Nullable
  public String getHomeJsonContent() {
    final String _sql = "SELECT home_json_string FROM table_home_content LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An empty table and a NULL value in the first row both yield null, so a caller cannot tell
      // the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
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
