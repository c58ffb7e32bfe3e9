/*
 * Stores and reads audiobook rows and downloaded chapter rows in two SQLite tables through a
 * RoomDatabase, with most lookups and updates scoped to a user id. The constructor compiles the
 * insert, delete and update statements once, and each method then binds its arguments, runs its
 * writes inside a transaction, and maps cursor columns back into AudioBookInDb or
 * DownloadedAudioBookChapter objects. Blocking methods run on the caller's thread, while methods
 * taking a Continuation hand their work to CoroutinesRoom.execute. getAudioBookFromDb instead
 * returns LiveData that re-queries whenever the audiobook table changes. Every cursor opened here
 * is closed in a finally block.
 */
package app.audiobook.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.audio_book.model.DownloadedAudioBookChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AudioBookDaoImpl implements AudioBookDao {

  /**
   * Shared database handle; every adapter and shared statement below is bound to it, and all
   * transactions and queries go through it.
   */
  public final RoomDatabase  __db;
  /**
   * Upserts complete audiobook rows; used only by insert.
   */
  public final EntityInsertionAdapter<AudioBookInDb>  insertionAdapterOfAudioBookInDb;
  /**
   * Upserts a single chapter row; used only by insertDownloadedAudioBookChapter.
   */
  public final EntityInsertionAdapter<DownloadedAudioBookChapter>  insertionAdapterOfDownloadedAudioBookChapter;
  /**
   * Deletes an audiobook by its row id alone; every other field of the passed entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<AudioBookInDb>  deletionAdapterOfAudioBookInDb;

  /**
   * Compiled once and reused; each use acquires it and releases it after the transaction ends.
   */
  public final SharedSQLiteStatement updateClosingTimeStatement;
  /**
   * Reused by deleteAllDownloadedChaptersOfABook, with the same acquire and release pairing.
   */
  public final SharedSQLiteStatement deleteChaptersStatement;
  /**
   * Reused by updateHeardPercentage, with the same acquire and release pairing.
   */
  public final SharedSQLiteStatement updateHeardPercentageStatement;

  public AudioBookDaoImpl(final RoomDatabase database) {
    this.__db = database;
    this.insertionAdapterOfAudioBookInDb = new EntityInsertionAdapter<AudioBookInDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so an entity with row id 0 is inserted
        // without an explicit id. A nonzero id such as 5 is written as 5 and, under OR REPLACE,
        // overwrites the row that already holds it.
        return "INSERT OR REPLACE INTO `table_audio_book` (`table_audio_book_row_id`,`audio_book_id`,`audio_book_name`,`stream_path`,`book_path`,`cover_image_path`,`stream`,`audio_book_data`,`user_id`,`last_closing_time`,`is_preview`,`heard_percentage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AudioBookInDb entity) {
        // Parameter indexes 1 to 12 follow the column list in the query above; changing the order
        // on one side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getBookId());
        if (entity.getBookName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBookName());
        }
        if (entity.getStreamPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStreamPath());
        }
        if (entity.getBookPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBookPath());
        }
        if (entity.getCoverImagePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCoverImagePath());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // nonzero value back into true.
        final int _tmp = entity.getStream() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getAudioBookData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAudioBookData());
        }
        statement.bindLong(9, entity.getUserId());
        if (entity.getLastClosingTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastClosingTime());
        }
        final int _tmp_1 = entity.isPreview() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getHeardPercentage());
      }
    };
    this.insertionAdapterOfDownloadedAudioBookChapter = new EntityInsertionAdapter<DownloadedAudioBookChapter>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the audiobook insert: chapter row id 0 becomes NULL, and any other
        // id replaces an existing row with that id.
        return "INSERT OR REPLACE INTO `table_audio_book_chapter` (`table_downloaded_book_chapter_row_id`,`chapter_id`,`book_id`,`user_id`,`audio_file_path`,`secret_key`,`initialization_vector`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DownloadedAudioBookChapter entity) {
        // Indexes 1 to 7 match the column order in the chapter insert query.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getChapterId());
        statement.bindLong(3, entity.getBookId());
        statement.bindLong(4, entity.getUserId());
        if (entity.getAudioFilePathInStorage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAudioFilePathInStorage());
        }
        if (entity.getSecretKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSecretKey());
        }
        if (entity.getInitializationVector() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getInitializationVector());
        }
      }
    };
    this.deletionAdapterOfAudioBookInDb = new EntityDeletionOrUpdateAdapter<AudioBookInDb>(__db) {
      @Override
      public String createQuery() {
        // Only the row id is matched, so an entity whose row id matches no stored row deletes
        // nothing and raises no error.
        return "DELETE FROM `table_audio_book` WHERE `table_audio_book_row_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AudioBookInDb entity) {
        statement.bindLong(1, entity.getRowId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_audio_book";
        return _query;
      }
    };
    this.updateClosingTimeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding order is the closing time first, then the book id, then the user id, which is
        // the order updateBookClosingTime follows.
        final String _query = "UPDATE table_audio_book SET last_closing_time = ? WHERE audio_book_id = ? AND user_id = ?";
        return _query;
      }
    };
    this.deleteChaptersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every chapter row of one book for one user; chapters of the same book stored
        // under other user ids remain.
        final String _query = "DELETE FROM table_audio_book_chapter WHERE book_id = ? AND user_id = ?";
        return _query;
      }
    };
    this.updateHeardPercentageStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding order is the percentage, then the book id, then the user id, as in
        // updateHeardPercentage.
        final String _query = "UPDATE table_audio_book SET heard_percentage = ? WHERE audio_book_id = ? AND user_id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteABook(final AudioBookInDb book) {
    // Room's guard against running this blocking method inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the row id; because endTransaction in the finally block commits only
      // after setTransactionSuccessful, an exception here rolls the delete back.
      deletionAdapterOfAudioBookInDb.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDownloadedChaptersOfABook(final int audioBookId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it goes back in the finally block only
    // after the transaction has ended, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = deleteChaptersStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, audioBookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Deleting zero rows, for example when no chapters were downloaded, is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteChaptersStatement.release(_stmt);
    }
  }

  @Override
  public DownloadedAudioBookChapter getAChapter(final int audioBookId, final int userId,
      final String initVector, final int chapterNo) {
    // Goes through AudioBookDaoDefaults, which rejects a null initVector first; calling
    // getAudioBookChapter directly skips that check.
    return AudioBookDao.AudioBookDaoDefaults.getAChapter(AudioBookDaoImpl.this, audioBookId, userId, initVector, chapterNo);
  }

  @Override
  public DownloadedAudioBookChapter getAudioBookChapter(final int audioBookId, final int userId,
      final String initVector, final int chapterNo) {
    // All four values must match. Because '= NULL' is never true in SQL, a null initVector returns
    // null even when a row's vector column is NULL.
    final String _sql = "SELECT * FROM table_audio_book_chapter WHERE book_id = ? AND user_id = ? AND initialization_vector = ? AND chapter_id = ?";
    // 4 is the number of placeholders in the query; the pooled query object is given back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (initVector == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, initVector);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, chapterNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails straight away if the table lacks any column this mapping
      // expects.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_downloaded_book_chapter_row_id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAudioFilePathInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_file_path");
      final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_key");
      final int _cursorIndexOfInitializationVector = CursorUtil.getColumnIndexOrThrow(_cursor, "initialization_vector");
      final DownloadedAudioBookChapter _result;
      // Only the first matching row is mapped; when nothing matches, the method returns null
      // rather than throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpAudioFilePathInStorage;
        if (_cursor.isNull(_cursorIndexOfAudioFilePathInStorage)) {
          _tmpAudioFilePathInStorage = null;
        } else {
          _tmpAudioFilePathInStorage = _cursor.getString(_cursorIndexOfAudioFilePathInStorage);
        }
        final String _tmpSecretKey;
        if (_cursor.isNull(_cursorIndexOfSecretKey)) {
          _tmpSecretKey = null;
        } else {
          _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
        }
        final String _tmpInitializationVector;
        if (_cursor.isNull(_cursorIndexOfInitializationVector)) {
          _tmpInitializationVector = null;
        } else {
          _tmpInitializationVector = _cursor.getString(_cursorIndexOfInitializationVector);
        }
        // Arguments are passed in the entity constructor's order, the same order the columns are
        // read above.
        _result = new DownloadedAudioBookChapter(_tmpRowId,_tmpChapterId,_tmpBookId,_tmpUserId,_tmpAudioFilePathInStorage,_tmpSecretKey,_tmpInitializationVector);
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
  public LiveData<AudioBookInDb> getAudioBookFromDb(final int audioBookId, final int userId) {
    // Looks up one book for one user; the statement is bound once here and reused by every later
    // re-run.
    final String _sql = "SELECT * FROM table_audio_book WHERE audio_book_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // The invalidation tracker re-runs call() after each write to table_audio_book, including
    // writes to other books or users, and posts the new result. false means the query runs outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_audio_book"}, false, new Callable<AudioBookInDb>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public AudioBookInDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_audio_book_row_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_id");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_name");
          final int _cursorIndexOfStreamPath = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_path");
          final int _cursorIndexOfBookPath = CursorUtil.getColumnIndexOrThrow(_cursor, "book_path");
          final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_path");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfAudioBookData = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_data");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLastClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_closing_time");
          final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
          final int _cursorIndexOfHeardPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "heard_percentage");
          final AudioBookInDb _result;
          // An absent row produces null, so observers get null after the book is deleted, for
          // example by deleteABook.
          if (_cursor.moveToFirst()) {
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookName;
            if (_cursor.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            }
            final String _tmpStreamPath;
            if (_cursor.isNull(_cursorIndexOfStreamPath)) {
              _tmpStreamPath = null;
            } else {
              _tmpStreamPath = _cursor.getString(_cursorIndexOfStreamPath);
            }
            final String _tmpBookPath;
            if (_cursor.isNull(_cursorIndexOfBookPath)) {
              _tmpBookPath = null;
            } else {
              _tmpBookPath = _cursor.getString(_cursorIndexOfBookPath);
            }
            final String _tmpCoverImagePath;
            if (_cursor.isNull(_cursorIndexOfCoverImagePath)) {
              _tmpCoverImagePath = null;
            } else {
              _tmpCoverImagePath = _cursor.getString(_cursorIndexOfCoverImagePath);
            }
            final boolean _tmpStream;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStream);
            // Any nonzero stored value reads as true; a stored 2 would also become true.
            _tmpStream = _tmp != 0;
            final String _tmpAudioBookData;
            if (_cursor.isNull(_cursorIndexOfAudioBookData)) {
              _tmpAudioBookData = null;
            } else {
              _tmpAudioBookData = _cursor.getString(_cursorIndexOfAudioBookData);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpLastClosingTime;
            if (_cursor.isNull(_cursorIndexOfLastClosingTime)) {
              _tmpLastClosingTime = null;
            } else {
              _tmpLastClosingTime = _cursor.getString(_cursorIndexOfLastClosingTime);
            }
            final boolean _tmpIsPreview;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreview);
            _tmpIsPreview = _tmp_1 != 0;
            final int _tmpHeardPercentage;
            _tmpHeardPercentage = _cursor.getInt(_cursorIndexOfHeardPercentage);
            _result = new AudioBookInDb(_tmpRowId,_tmpBookId,_tmpBookName,_tmpStreamPath,_tmpBookPath,_tmpCoverImagePath,_tmpStream,_tmpAudioBookData,_tmpUserId,_tmpLastClosingTime,_tmpIsPreview,_tmpHeardPercentage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<AudioBookInDb> getAudioBooksForBookShelf(final int userId) {
    // Leaves out rows with is_preview set and orders by closing time, highest first; rows with a
    // NULL closing time come last because SQLite sorts NULL below every other value.
    final String _sql = "SELECT * FROM table_audio_book WHERE is_preview = 0 AND user_id = ? ORDER BY last_closing_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_audio_book_row_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_id");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_name");
      final int _cursorIndexOfStreamPath = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_path");
      final int _cursorIndexOfBookPath = CursorUtil.getColumnIndexOrThrow(_cursor, "book_path");
      final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_path");
      final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
      final int _cursorIndexOfAudioBookData = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_data");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLastClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_closing_time");
      final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
      final int _cursorIndexOfHeardPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "heard_percentage");
      // getCount presizes the list; an empty result gives an empty list, never null.
      final List<AudioBookInDb> _result = new ArrayList<AudioBookInDb>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final AudioBookInDb _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpStreamPath;
        if (_cursor.isNull(_cursorIndexOfStreamPath)) {
          _tmpStreamPath = null;
        } else {
          _tmpStreamPath = _cursor.getString(_cursorIndexOfStreamPath);
        }
        final String _tmpBookPath;
        if (_cursor.isNull(_cursorIndexOfBookPath)) {
          _tmpBookPath = null;
        } else {
          _tmpBookPath = _cursor.getString(_cursorIndexOfBookPath);
        }
        final String _tmpCoverImagePath;
        if (_cursor.isNull(_cursorIndexOfCoverImagePath)) {
          _tmpCoverImagePath = null;
        } else {
          _tmpCoverImagePath = _cursor.getString(_cursorIndexOfCoverImagePath);
        }
        final boolean _tmpStream;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStream);
        _tmpStream = _tmp != 0;
        final String _tmpAudioBookData;
        if (_cursor.isNull(_cursorIndexOfAudioBookData)) {
          _tmpAudioBookData = null;
        } else {
          _tmpAudioBookData = _cursor.getString(_cursorIndexOfAudioBookData);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpLastClosingTime;
        if (_cursor.isNull(_cursorIndexOfLastClosingTime)) {
          _tmpLastClosingTime = null;
        } else {
          _tmpLastClosingTime = _cursor.getString(_cursorIndexOfLastClosingTime);
        }
        final boolean _tmpIsPreview;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreview);
        _tmpIsPreview = _tmp_1 != 0;
        final int _tmpHeardPercentage;
        _tmpHeardPercentage = _cursor.getInt(_cursorIndexOfHeardPercentage);
        _item = new AudioBookInDb(_tmpRowId,_tmpBookId,_tmpBookName,_tmpStreamPath,_tmpBookPath,_tmpCoverImagePath,_tmpStream,_tmpAudioBookData,_tmpUserId,_tmpLastClosingTime,_tmpIsPreview,_tmpHeardPercentage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AudioBookInDb getLastListenedAudioBook(final int userId) {
    // The subquery takes the largest closing time among this user's rows and ignores NULLs, and
    // the outer query keeps rows with exactly that value. If the user has no rows, or only NULL
    // times, MAX yields NULL, '=' matches nothing, and the method returns null.
    final String _sql = "SELECT * FROM table_audio_book WHERE last_closing_time = (SELECT MAX(last_closing_time) FROM table_audio_book WHERE user_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_audio_book_row_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_id");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_name");
      final int _cursorIndexOfStreamPath = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_path");
      final int _cursorIndexOfBookPath = CursorUtil.getColumnIndexOrThrow(_cursor, "book_path");
      final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_path");
      final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
      final int _cursorIndexOfAudioBookData = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_book_data");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLastClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_closing_time");
      final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
      final int _cursorIndexOfHeardPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "heard_percentage");
      final AudioBookInDb _result;
      // When several rows share the top closing time, only the first row the cursor returns is
      // used.
      if (_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpStreamPath;
        if (_cursor.isNull(_cursorIndexOfStreamPath)) {
          _tmpStreamPath = null;
        } else {
          _tmpStreamPath = _cursor.getString(_cursorIndexOfStreamPath);
        }
        final String _tmpBookPath;
        if (_cursor.isNull(_cursorIndexOfBookPath)) {
          _tmpBookPath = null;
        } else {
          _tmpBookPath = _cursor.getString(_cursorIndexOfBookPath);
        }
        final String _tmpCoverImagePath;
        if (_cursor.isNull(_cursorIndexOfCoverImagePath)) {
          _tmpCoverImagePath = null;
        } else {
          _tmpCoverImagePath = _cursor.getString(_cursorIndexOfCoverImagePath);
        }
        final boolean _tmpStream;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStream);
        _tmpStream = _tmp != 0;
        final String _tmpAudioBookData;
        if (_cursor.isNull(_cursorIndexOfAudioBookData)) {
          _tmpAudioBookData = null;
        } else {
          _tmpAudioBookData = _cursor.getString(_cursorIndexOfAudioBookData);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpLastClosingTime;
        if (_cursor.isNull(_cursorIndexOfLastClosingTime)) {
          _tmpLastClosingTime = null;
        } else {
          _tmpLastClosingTime = _cursor.getString(_cursorIndexOfLastClosingTime);
        }
        final boolean _tmpIsPreview;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreview);
        _tmpIsPreview = _tmp_1 != 0;
        final int _tmpHeardPercentage;
        _tmpHeardPercentage = _cursor.getInt(_cursorIndexOfHeardPercentage);
        _result = new AudioBookInDb(_tmpRowId,_tmpBookId,_tmpBookName,_tmpStreamPath,_tmpBookPath,_tmpCoverImagePath,_tmpStream,_tmpAudioBookData,_tmpUserId,_tmpLastClosingTime,_tmpIsPreview,_tmpHeardPercentage);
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
  public int getTotalAudioBookOfAUser(final int userId) {
    // COUNT(*) always returns one row, so a user with no books gets 0 from the count itself; the
    // fallback below only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM table_audio_book WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the single count column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertDownloadedAudioBookChapter(
      final DownloadedAudioBookChapter downloadedAudioBookChapter,
      final Continuation<? super Unit> continuation) {
    // true makes Room run the callable in a transaction context away from the caller. The returned
    // Object is either Unit or the coroutine suspension marker, following Kotlin's suspend calling
    // convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Written as INSERT OR REPLACE, so a chapter whose nonzero row id is already stored
          // replaces that row.
          insertionAdapterOfDownloadedAudioBookChapter.insert(downloadedAudioBookChapter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public boolean isAudioBookExistsInDb(final int audioBookId) {
    // EXISTS yields 1 or 0. Unlike most queries in this class, this check ignores the user id and
    // looks across every user's rows.
    final String _sql = "SELECT EXISTS(SELECT * FROM table_audio_book WHERE audio_book_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioBookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any nonzero value counts as present.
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
  public Object updateBookClosingTime(final int audioBookId, final String lastClosingTime,
      final int userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside call(), on whichever thread runs the callable, and
        // released after the transaction ends.
        final SupportSQLiteStatement _stmt = updateClosingTimeStatement.acquire();
        int _argIndex = 1;
        // A null closing time is stored as NULL, which makes MAX in getLastListenedAudioBook skip
        // this book.
        if (lastClosingTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastClosingTime);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audioBookId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          // Only rows matching both the book id and the user id change; a pair with no stored row
          // updates nothing, with no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          updateClosingTimeStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateHeardPercentage(final int audioBookId, final int heardPercentage,
      final int userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateHeardPercentageStatement.acquire();
        int _argIndex = 1;
        // The percentage is stored exactly as passed in; this method does not clamp it.
        _stmt.bindLong(_argIndex, heardPercentage);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audioBookId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          updateHeardPercentageStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Implements BaseDao.insert. The whole array is written in one transaction, so a failure on any
   * element rolls back every element inserted before it.
   */
  @Override
  public Object insert(final AudioBookInDb[] audioBooks,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite reports for each insert, in array order.
          List<Long> _result = insertionAdapterOfAudioBookInDb.insertAndReturnIdsList(audioBooks);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
