/*
 * Implements SecurityDataDao on table_security_data. The constructor builds the replacing insert
 * adapter and a reusable delete statement on one RoomDatabase, and insert and delete each wrap
 * their statement in a transaction. The key lookup returns a Cursor straight to the caller without
 * reading it, so the caller owns that cursor and must close it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookKeyRecord;

import java.util.Collections;
import java.util.List;

public final class SecurityDataDaoImpl implements SecurityDataDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<BookKeyRecord> __insertionAdapterOfBookKeyRecord;

    public final SharedSQLiteStatement __preparedStmtOfDeleteSecurityData;

    public SecurityDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookKeyRecord = new EntityInsertionAdapter<BookKeyRecord>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE swaps out any row that conflicts on a key. nullif(?, 0) turns
                // a row id of 0 into NULL, so such a record is inserted as a new row rather than
                // stored under id 0.
                return "INSERT OR REPLACE INTO `table_security_data` (`table_security_data_row_id`,`book_id`,`book_key_data`,`user_id`,`use_media_drm`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookKeyRecord value) {
                // Positions follow the column list: 1 row id, 2 book id, 3 key data, 4 user id, 5
                // the media DRM value from getMediaDRM.
                stmt.bindLong(1, value.getRowId());
                // Book id and key data can be null and are then bound as SQL NULL, since
                // bindString is not given null.
                if (value.getBookId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBookId());
                }
                if (value.getBookKeyData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBookKeyData());
                }
                stmt.bindLong(4, value.getUserId());
                stmt.bindLong(5, value.getMediaDRM());
            }
        };
        this.__preparedStmtOfDeleteSecurityData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The parentheses around the first placeholder change nothing. Both book id and
                // user id must match for a row to be deleted.
                String _query = "DELETE FROM table_security_data WHERE book_id = (?) AND user_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertWithReplace(final BookKeyRecord book) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfBookKeyRecord.insertAndReturnId(book);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSecurityData(String bookId, int userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSecurityData.acquire();
        int _argIndex = 1;
        // A null bookId is bound as NULL, and NULL never equals a stored book_id, so no row is
        // deleted in that case.
        if (bookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the shared statement is released back for the next
            // caller.
            __db.endTransaction();
            __preparedStmtOfDeleteSecurityData.release(_stmt);
        }
    }

    @Override
    public Cursor getBookKeyDataByBookId(String bookId, int userId) {
        // LIMIT 1 yields at most one row, with book_key_data at column index 0 and use_media_drm
        // at index 1.
        final String _sql = "SELECT book_key_data, use_media_drm FROM table_security_data WHERE book_id = ? AND user_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        // The new cursor is positioned before its first row; the caller must move it, read the two
        // columns, and close it.
        final Cursor _cursor = __db.query(_statement);
        return _cursor;
    }

    /**
     * No type converters are needed for this entity.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
