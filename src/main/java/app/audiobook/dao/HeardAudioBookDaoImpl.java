/*
 * Implements HeardAudioBookDao with Room over table_heard_audio_books. The constructor prepares an
 * insert adapter, an update adapter and a shared delete statement, all tied to one database. The
 * two reads acquire a pooled query, read a cursor and release both in finally. Each write runs in
 * its own transaction, which is marked successful only if the statement did not throw. Each DAO
 * method first asserts that no suspending transaction is active, so all five are blocking calls.
 */
package app.audiobook.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.normeno.app.audio_book.model.HeardAudioBookModel;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeardAudioBookDaoImpl implements HeardAudioBookDao {
  /**
   * The database that every query, adapter and transaction in this class runs against; the
   * adapters and the shared statement are bound to it in the constructor.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HeardAudioBookModel> __insertionAdapterOfHeardAudioBookModel;

  public final EntityDeletionOrUpdateAdapter<HeardAudioBookModel> __updateAdapterOfHeardAudioBookModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteALastHeardBook;

  public HeardAudioBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter used by insertWithReplace. Because of OR IGNORE, a row that breaks a
    // uniqueness constraint is skipped instead of replacing the stored one.
    this.__insertionAdapterOfHeardAudioBookModel = new EntityInsertionAdapter<HeardAudioBookModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so a model with id 0 lets SQLite choose the key
        // when the column is an integer primary key; a non-zero id is inserted as given.
        return "INSERT OR IGNORE INTO `table_heard_audio_books` (`table_heard_audio_books_row_id`,`audio_book_id`,`audio_book_user_id`,`last_heard_chapter_index`,`last_heard_audio_index`,`last_heard_audio_position`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeardAudioBookModel value) {
        // Placeholders are bound in the same order as the column list: row id, book id, user id,
        // chapter index, audio index, position.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getAudioBookUserId());
        stmt.bindLong(4, value.getLastHeardChapterIndex());
        stmt.bindLong(5, value.getLastHeardAudioIndex());
        stmt.bindLong(6, value.getLastHeardAudioPosition());
      }
    };
    this.__updateAdapterOfHeardAudioBookModel = new EntityDeletionOrUpdateAdapter<HeardAudioBookModel>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current row id and every column, the id included, is rewritten.
        // With OR REPLACE, if the new values clash with another row's unique key, that other row
        // is deleted rather than the update failing.
        return "UPDATE OR REPLACE `table_heard_audio_books` SET `table_heard_audio_books_row_id` = ?,`audio_book_id` = ?,`audio_book_user_id` = ?,`last_heard_chapter_index` = ?,`last_heard_audio_index` = ?,`last_heard_audio_position` = ? WHERE `table_heard_audio_books_row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeardAudioBookModel value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getAudioBookUserId());
        stmt.bindLong(4, value.getLastHeardChapterIndex());
        stmt.bindLong(5, value.getLastHeardAudioIndex());
        stmt.bindLong(6, value.getLastHeardAudioPosition());
        // The seventh placeholder is the WHERE row id, taken from the same model, so a model whose
        // id is not in the table updates nothing.
        stmt.bindLong(7, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteALastHeardBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the given book and user pair; parameter 1 is the book id and
        // parameter 2 the user id.
        return "DELETE FROM table_heard_audio_books WHERE audio_book_id = (?) AND audio_book_user_id = ?";
      }
    };
  }

  @Override
  public HeardAudioBookModel getLastHeardAudioBook(int lastHeardAudioBookUserId,
      int lastHeardAudioBookId) {
    // Binds the user id to the first placeholder and the book id to the second, matching this
    // method's parameter order.
    final String _sql = "SELECT * FROM table_heard_audio_books WHERE audio_book_user_id = ? AND audio_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastHeardAudioBookUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastHeardAudioBookId);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name, so the result does not depend on column order in
      // the table; a missing column throws.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_heard_audio_books_row_id");
      final int _cursorIndexOfLastHeardAudioBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_id");
      final int _cursorIndexOfLastHeardAudioBookUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_user_id");
      final int _cursorIndexOfLastHeardChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_heard_chapter_index");
      final int _cursorIndexOfLastHeardAudioIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_heard_audio_index");
      final int _cursorIndexOfLastHeardAudioPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_heard_audio_position");
      final HeardAudioBookModel _result;
      // Returns null when no row matches; if several rows match, only the first one the cursor
      // yields is mapped.
      if(_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpLastHeardAudioBookId;
        _tmpLastHeardAudioBookId = _cursor.getInt(_cursorIndexOfLastHeardAudioBookId);
        final int _tmpLastHeardAudioBookUserId;
        _tmpLastHeardAudioBookUserId = _cursor.getInt(_cursorIndexOfLastHeardAudioBookUserId);
        final int _tmpLastHeardChapterIndex;
        _tmpLastHeardChapterIndex = _cursor.getInt(_cursorIndexOfLastHeardChapterIndex);
        final int _tmpLastHeardAudioIndex;
        _tmpLastHeardAudioIndex = _cursor.getInt(_cursorIndexOfLastHeardAudioIndex);
        final int _tmpLastHeardAudioPosition;
        _tmpLastHeardAudioPosition = _cursor.getInt(_cursorIndexOfLastHeardAudioPosition);
        _result = new HeardAudioBookModel(_tmpRowId,_tmpLastHeardAudioBookId,_tmpLastHeardAudioBookUserId,_tmpLastHeardChapterIndex,_tmpLastHeardAudioIndex,_tmpLastHeardAudioPosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasAudioBookPreviouslyHeard(int lastHeardAudioBookId,
      int lastHeardAudioBookUserId) {
    // EXISTS yields exactly one row holding 1 or 0, so the else branch returning false only covers
    // an empty cursor.
    final String _sql = "SELECT EXISTS(SELECT * FROM table_heard_audio_books WHERE audio_book_id = ? AND audio_book_user_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastHeardAudioBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastHeardAudioBookUserId);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertWithReplace(final HeardAudioBookModel heardAudioBookModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that the insert adapter reports for this insert.
      long _result = __insertionAdapterOfHeardAudioBookModel.insertAndReturnId(heardAudioBookModel);
      // If the insert throws, this line is skipped and endTransaction rolls the insert back, so a
      // failed insert is never committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastHeardAudioBookModel(final HeardAudioBookModel lastHeardAudioBookModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the model and runs the UPDATE once; the count of changed rows is discarded.
      __updateAdapterOfHeardAudioBookModel.handle(lastHeardAudioBookModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteALastHeardBook(final int lastHeardAudioBookId,
      final int lastHeardAudioBookUserId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and it is released
    // in finally so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALastHeardBook.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastHeardAudioBookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastHeardAudioBookUserId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALastHeardBook.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column is bound and read as a plain number, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
