/*
 * Stores and looks up records of pushed book notifications in table_user_pushed_book through Room.
 * The constructor builds an insertion adapter and a reusable delete statement once, both tied to
 * the same RoomDatabase. Insert and the time-based delete each run inside their own transaction.
 * The lookup by book id and type reads a cursor and maps only its first row into a
 * PushNotification. Every method first asserts that no suspending transaction is active before
 * touching the database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PushNotification;

import java.util.Collections;
import java.util.List;

public final class PushedBookDaoImpl implements PushedItemDao {
    public final RoomDatabase __db;

    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts on a key is replaced instead of
     * making the insert fail.
     */
    public final EntityInsertionAdapter<PushNotification> __insertionAdapterOfPakPushedBook;

    public final SharedSQLiteStatement __preparedStmtOfDeletePushedEntityIfTimeStampExceed;

    public PushedBookDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPakPushedBook = new EntityInsertionAdapter<PushNotification>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds a row id of 0 as NULL, so a notification with rowId 0 is
                // inserted as a new row, while a non-zero id such as 7 targets row 7 and replaces
                // it if it exists.
                return "INSERT OR REPLACE INTO `table_user_pushed_book` (`table_user_pushed_book_row_id`,`table_user_pushed_book_book_id`,`table_user_pushed_book_type`,`table_user_pushed_book_pushed_time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNotification value) {
                // Bind positions follow the column list in the query: 1 row id, 2 book id, 3 type,
                // 4 pushed time.
                stmt.bindLong(1, value.getRowId());
                stmt.bindLong(2, value.getBookId());
                // A null type is bound explicitly as SQL NULL so that bindString never receives
                // null.
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                stmt.bindLong(4, value.getPushedTime());
            }
        };
        // Compiled once and shared between calls; each caller must acquire it and then release it.
        this.__preparedStmtOfDeletePushedEntityIfTimeStampExceed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict: with a cutoff of 1000, a row pushed at 999 is deleted
                // and one pushed at 1000 is kept.
                String _query = "DELETE FROM table_user_pushed_book WHERE table_user_pushed_book_pushed_time < ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final PushNotification pakBookModel) {
        // Room's check that this blocking call is not made while a suspending transaction is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfPakPushedBook.insertAndReturnId(pakBookModel);
            // The transaction is marked successful only after the insert returns, so if the insert
            // throws, endTransaction in finally rolls it back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePushedEntityIfTimeStampExceed(long currentTimeInMillis) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins and is released only after
        // endTransaction, so no other caller reuses it mid-delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePushedEntityIfTimeStampExceed.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTimeInMillis);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePushedEntityIfTimeStampExceed.release(_stmt);
        }
    }

    @Override
    public PushNotification getPushedItemFromBookId(int bookId,String type) {
        // SQL equality never matches NULL, so passing a null type finds no row and the method
        // returns null.
        final String _sql = "SELECT * FROM table_user_pushed_book WHERE table_user_pushed_book_book_id = ? AND table_user_pushed_book_type = ?";
        // Takes a pooled query object sized for two arguments; it goes back to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column is looked up by name and throws if the SELECT * result lacks it, so a
            // schema without one of these columns fails here.
            final int _cursorIndexOfTableUserPushedBookRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_pushed_book_row_id");
            final int _cursorIndexOfTableUserPushedBookBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_pushed_book_book_id");
            final int _cursorIndexOfTableUserPushedBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_pushed_book_type");
            final int _cursorIndexOfTableUserPushedBookPushedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_pushed_book_pushed_time");
            final PushNotification _result;
            // Only the first matching row is mapped; further matches are ignored, and no match
            // gives null.
            if (_cursor.moveToFirst()) {
                _result = new PushNotification();
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfTableUserPushedBookRowId);
                _result.setRowId(_tmpRowId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfTableUserPushedBookBookId);
                _result.setBookId(_tmpBookId);
                final String _tmpType;
                // The type column may hold NULL, which is carried over as a null type rather than
                // read with getString.
                if (_cursor.isNull(_cursorIndexOfTableUserPushedBookType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfTableUserPushedBookType);
                }
                _result.setType(_tmpType);
                final long _tmpPushedTime;
                _tmpPushedTime = _cursor.getLong(_cursorIndexOfTableUserPushedBookPushedTime);
                _result.setPushedTime(_tmpPushedTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both return and exception, so the cursor is closed and the query returned to
            // the pool on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, since every column maps to a long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
