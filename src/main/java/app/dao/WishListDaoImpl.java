/*
 * Stores wish-list entries as rows of book ids in the `book` table through Room. The constructor
 * builds one insertion adapter and two shared delete statements, which the write methods reuse;
 * getBookId and the multi-id delete compile a new query on each call. Every write method first
 * asserts that no suspending transaction is open. It then runs inside its own beginTransaction,
 * setTransactionSuccessful and endTransaction block, so an exception ends the transaction without
 * marking it successful. The lookup reads only the first matching row.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookIdRef;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the wish list table `book`, with cached insert and delete statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WishListDaoImpl implements WishListDao {
	public final RoomDatabase database;

	// INSERT OR REPLACE means a row that conflicts on a key or unique constraint is replaced
	// rather than rejected; both insert methods go through this adapter.
	public final EntityInsertionAdapter<BookIdRef> insertionAdapter;

	// Shared statements are fetched with acquire and must be handed back with release, so one
	// compiled statement can be reused across calls.
	public final SharedSQLiteStatement deleteStatement;

	public final SharedSQLiteStatement deleteAllStatement;

	public WishListDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<BookIdRef>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, BookIdRef entity) {
				// A row id of 0 turns into NULL through nullif, so SQLite assigns a new id.
				statement.bindLong(1, entity.getRowId());
				statement.bindLong(2, entity.getBookId());
			}

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `book` (`book_row_id`,`book_id`) VALUES (nullif(?, 0),?)";
			}
		};
		this.deleteStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM book WHERE book_id = ?";
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM book";
			}
		};
	}

	// The DAO uses no type converters, so the list is empty.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public BookIdRef getBookId(int bookId) {
		// The query comes from a pool sized for one argument; the finally block below releases it
		// back to that pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM book WHERE book_id = ?", 1);
		_statement.bindLong(1, bookId);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			// Columns are found by name and a missing column throws, so the column order of SELECT
			// * does not matter.
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			final BookIdRef _result;
			// Only the first row is read. If no row has the book id, for example getBookId(42) on
			// an empty table, null is returned.
			if (_cursor.moveToFirst()) {
				_result = new BookIdRef();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_result.setRowId(_tmpRowId);
				final int _tmpBookId;
				_tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
				_result.setBookId(_tmpBookId);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Closing and releasing in finally runs on a normal return as well as on an exception.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void insertListWithReplace(List<BookIdRef> list) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// All items share one transaction, so an exception on any item leaves none of the list
			// marked successful.
			this.insertionAdapter.insert(list);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public long insertWithReplace(BookIdRef book) {
		this.database.assertNotSuspendingTransaction();
		long _result;
		this.database.beginTransaction();
		try {
			// The returned value is the SQLite row id of the written row, which is newly assigned
			// when the entity's row id was 0.
			_result = this.insertionAdapter.insertAndReturnId(book);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
		return _result;
	}

	@Override
	public void deleteBookId(int bookId) {
		this.database.assertNotSuspendingTransaction();
		// The statement is acquired before binding and released only after the transaction ends,
		// so no other call reuses it mid-delete.
		final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
		_stmt.bindLong(1, bookId);
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteStatement.release(_stmt);
		}
	}

	@Override
	public void deleteMultipleBooksFromWishListInDb(List<Integer> bookId) {
		this.database.assertNotSuspendingTransaction();
		// One placeholder for each id in the list, bound below.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("DELETE FROM book WHERE book_id IN (");
		// With the list [3, 7], this builds "DELETE FROM book WHERE book_id IN (?,?)" and binds 3
		// at index 1 and 7 at index 2.
		final int _inputSize = bookId.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// The statement is compiled on each call because the number of placeholders changes with
		// the list size, so it cannot be cached like the other deletes.
		final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
		int _argIndex = 1;
		for (Integer _item : bookId) {
			// A null element binds NULL, which matches no row, because comparisons with NULL are
			// never true in SQL.
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindLong(_argIndex, _item);
			}
			_argIndex++;
		}
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void deleteAllWishListItem() {
		this.database.assertNotSuspendingTransaction();
		// This statement has no parameters, so nothing is bound before it runs.
		final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteAllStatement.release(_stmt);
		}
	}
}
