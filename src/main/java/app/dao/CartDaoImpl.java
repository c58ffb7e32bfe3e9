/*
 * Stores and reads shopping-cart rows of table_cart as BookSummary objects through Room. The
 * constructor compiles one insert adapter and two reusable delete statements against the given
 * database. Each write method wraps its statement in a transaction that commits only if the
 * statement returns without throwing. Reads acquire a RoomSQLiteQuery, run it through DBUtil and
 * copy each row column by column onto a new BookSummary, then close the cursor and release the
 * query in finally. The item count is offered as a one-off read and as LiveData that the
 * invalidation tracker refreshes whenever table_cart changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for table_cart, with cached insert and delete statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDaoImpl implements CartDao {
	// Shared by every method and by the anonymous adapters and statements built in the
	// constructor, so all of them run against this one database.
	public final RoomDatabase database;

	// Binds all thirteen table_cart columns from a BookSummary in column order; both insert and
	// insertAllItem write through it, so a new column must be added here and in createQuery
	// together.
	public final EntityInsertionAdapter<BookSummary> insertionAdapter;

	// Compiled once and handed out by acquire; each acquire must be matched by a release, which
	// deleteSingleBookFromCartTable does in its finally block.
	public final SharedSQLiteStatement deleteSingleStatement;

	// Follows the same acquire and release rule as deleteSingleStatement, for the unfiltered
	// delete.
	public final SharedSQLiteStatement deleteAllStatement;

	public CartDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		// The thirteen placeholders in createQuery are filled by position, so the bind indexes 1
		// to 13 here must keep the column order of that query.
		this.insertionAdapter = new EntityInsertionAdapter<BookSummary>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, BookSummary entity) {
				// A row id of 0 turns into NULL through nullif, so SQLite assigns a new id.
				statement.bindLong(1, entity.getRowId());
				// Each nullable text field gets bindNull instead of bindString, so a null getter
				// stores SQL NULL, which the readers turn back into null.
				if (entity.getBookId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getBookId());
				}
				if (entity.getImgUrl() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getImgUrl());
				}
				if (entity.getBookName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getBookName());
				}
				if (entity.getCommaSeparatedAuthorNames() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getCommaSeparatedAuthorNames());
				}
				if (entity.getCommaSeparatedAuthorNamesBn() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, entity.getCommaSeparatedAuthorNamesBn());
				}
				if (entity.getOldPrice() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getOldPrice());
				}
				if (entity.getRating() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, entity.getRating());
				}
				if (entity.getDiscount() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getDiscount());
				}
				final int _tmpPaid;
				// Booleans are stored as 1 or 0; the readers treat any non-zero value as true.
				_tmpPaid = entity.isPaid() ? 1 : 0;
				statement.bindLong(10, _tmpPaid);
				// The type field is a plain int and is bound unconditionally, with no null branch.
				statement.bindLong(11, entity.getType());
				final int _tmpPreOrder;
				_tmpPreOrder = entity.isPreOrder() ? 1 : 0;
				statement.bindLong(12, _tmpPreOrder);
				if (entity.getAvailabilityDate() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, entity.getAvailabilityDate());
				}
			}

			@Override
			public String createQuery() {
				// Because of OR REPLACE, an entity whose row id already exists overwrites that
				// row: row id 5 rewrites row 5, while row id 0 becomes NULL through nullif and
				// gets a fresh id.
				return "INSERT OR REPLACE INTO `table_cart` (`table_cart_row_id`,`book_id`,`img_url`,`book_name`,`comma_separated_author_names`,`comma_separated_author_names_bn`,`old_price`,`rating`,`discount`,`is_paid`,`type`,`pre_order`,`availability_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}
		};
		// The bound book id is the only filter, so every cart row with that book_id is removed,
		// not just one.
		this.deleteSingleStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM table_cart WHERE book_id = ?";
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM table_cart";
			}
		};
	}

	// Room asks each DAO for the type converters it needs; this one maps only plain types, so the
	// list is empty.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public long insert(BookSummary item) {
		// Room's guard against running this blocking call inside a suspending transaction on the
		// same thread.
		this.database.assertNotSuspendingTransaction();
		long _result;
		this.database.beginTransaction();
		try {
			// Returns the SQLite row id of the written row: for an entity with row id 5 this is 5,
			// and for row id 0 it is the newly assigned id.
			_result = this.insertionAdapter.insertAndReturnId(item);
			this.database.setTransactionSuccessful();
		} finally {
			// If setTransactionSuccessful has not run, endTransaction rolls back, so a throwing
			// insert leaves the table unchanged and the exception reaches the caller.
			this.database.endTransaction();
		}
		return _result;
	}

	@Override
	public void insertAllItem(List<BookSummary> items) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// The whole list goes in one transaction, so if any item throws, the items already
			// written by the same call roll back too; an empty list commits nothing.
			this.insertionAdapter.insert(items);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void deleteSingleBookFromCartTable(String bookId) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteSingleStatement.acquire();
		// A null id binds NULL, and book_id = NULL is never true in SQL, so such a call deletes no
		// rows.
		if (bookId == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, bookId);
		}
		// Binding happens before the transaction begins, and the statement is released in finally
		// whether or not the delete throws, so the shared statement is free for the next caller.
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteSingleStatement.release(_stmt);
		}
	}

	@Override
	public void deleteAllCartItem() {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
		this.database.beginTransaction();
		try {
			// Deletes every cart row in one statement; the affected row count it returns is not
			// used.
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteAllStatement.release(_stmt);
		}
	}

	@Override
	public List<BookSummary> getAllCartItems() {
		// The query object comes from Room's pool and must be released exactly once, which the
		// finally block does after closing the cursor.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_cart", 0);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			// Column positions are looked up by name once, before the loop; a column missing from
			// the result throws instead of reading the wrong field.
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_cart_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
			final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
			final int _cursorIndexOfCommaSeparatedAuthorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "comma_separated_author_names");
			final int _cursorIndexOfCommaSeparatedAuthorNamesBn = CursorUtil.getColumnIndexOrThrow(_cursor, "comma_separated_author_names_bn");
			final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "old_price");
			final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
			final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
			final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_order");
			final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_date");
			// Capacity comes from the row count, so an empty table yields an empty list, not null.
			final List<BookSummary> _result = new ArrayList<BookSummary>(_cursor.getCount());
			// Each row becomes a new BookSummary, filled through setters in the same column order
			// the insert binding uses.
			while (_cursor.moveToNext()) {
				final BookSummary _item;
				_item = new BookSummary();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_item.setRowId(_tmpRowId);
				final String _tmpBookId;
				// isNull is checked first so a stored NULL stays null instead of being read as
				// text.
				if (_cursor.isNull(_cursorIndexOfBookId)) {
					_tmpBookId = null;
				} else {
					_tmpBookId = _cursor.getString(_cursorIndexOfBookId);
				}
				_item.setBookId(_tmpBookId);
				final String _tmpImgUrl;
				if (_cursor.isNull(_cursorIndexOfImgUrl)) {
					_tmpImgUrl = null;
				} else {
					_tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
				}
				_item.setImgUrl(_tmpImgUrl);
				final String _tmpBookName;
				if (_cursor.isNull(_cursorIndexOfBookName)) {
					_tmpBookName = null;
				} else {
					_tmpBookName = _cursor.getString(_cursorIndexOfBookName);
				}
				_item.setBookName(_tmpBookName);
				final String _tmpCommaSeparatedAuthorNames;
				if (_cursor.isNull(_cursorIndexOfCommaSeparatedAuthorNames)) {
					_tmpCommaSeparatedAuthorNames = null;
				} else {
					_tmpCommaSeparatedAuthorNames = _cursor.getString(_cursorIndexOfCommaSeparatedAuthorNames);
				}
				_item.setCommaSeparatedAuthorNames(_tmpCommaSeparatedAuthorNames);
				final String _tmpCommaSeparatedAuthorNamesBn;
				if (_cursor.isNull(_cursorIndexOfCommaSeparatedAuthorNamesBn)) {
					_tmpCommaSeparatedAuthorNamesBn = null;
				} else {
					_tmpCommaSeparatedAuthorNamesBn = _cursor.getString(_cursorIndexOfCommaSeparatedAuthorNamesBn);
				}
				_item.setCommaSeparatedAuthorNamesBn(_tmpCommaSeparatedAuthorNamesBn);
				final String _tmpOldPrice;
				if (_cursor.isNull(_cursorIndexOfOldPrice)) {
					_tmpOldPrice = null;
				} else {
					_tmpOldPrice = _cursor.getString(_cursorIndexOfOldPrice);
				}
				_item.setOldPrice(_tmpOldPrice);
				final String _tmpRating;
				if (_cursor.isNull(_cursorIndexOfRating)) {
					_tmpRating = null;
				} else {
					_tmpRating = _cursor.getString(_cursorIndexOfRating);
				}
				_item.setRating(_tmpRating);
				final String _tmpDiscount;
				if (_cursor.isNull(_cursorIndexOfDiscount)) {
					_tmpDiscount = null;
				} else {
					_tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
				}
				_item.setDiscount(_tmpDiscount);
				final boolean _tmpPaid;
				final int _tmp_Paid;
				_tmp_Paid = _cursor.getInt(_cursorIndexOfPaid);
				// Example: a stored is_paid of 1 or 2 gives true, and 0 gives false.
				_tmpPaid = _tmp_Paid != 0;
				_item.setPaid(_tmpPaid);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.setType(_tmpType);
				final boolean _tmpPreOrder;
				final int _tmp_PreOrder;
				_tmp_PreOrder = _cursor.getInt(_cursorIndexOfPreOrder);
				_tmpPreOrder = _tmp_PreOrder != 0;
				_item.setPreOrder(_tmpPreOrder);
				final String _tmpAvailabilityDate;
				if (_cursor.isNull(_cursorIndexOfAvailabilityDate)) {
					_tmpAvailabilityDate = null;
				} else {
					_tmpAvailabilityDate = _cursor.getString(_cursorIndexOfAvailabilityDate);
				}
				_item.setAvailabilityDate(_tmpAvailabilityDate);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public BookSummary getSingleCartItem(int bookId) {
		// book_id is a TEXT column, so SQLite compares the bound number as text.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_cart WHERE book_id = ?", 1);
		// The int is bound as a number; per the comment above, bookId 42 matches a row whose
		// book_id holds the text 42.
		_statement.bindLong(1, bookId);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_cart_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
			final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
			final int _cursorIndexOfCommaSeparatedAuthorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "comma_separated_author_names");
			final int _cursorIndexOfCommaSeparatedAuthorNamesBn = CursorUtil.getColumnIndexOrThrow(_cursor, "comma_separated_author_names_bn");
			final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "old_price");
			final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
			final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
			final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_order");
			final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_date");
			final BookSummary _result;
			// Only the first matching row is mapped; further matches are ignored, and no match
			// returns null.
			if (_cursor.moveToFirst()) {
				_result = new BookSummary();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_result.setRowId(_tmpRowId);
				final String _tmpBookId;
				if (_cursor.isNull(_cursorIndexOfBookId)) {
					_tmpBookId = null;
				} else {
					_tmpBookId = _cursor.getString(_cursorIndexOfBookId);
				}
				_result.setBookId(_tmpBookId);
				final String _tmpImgUrl;
				if (_cursor.isNull(_cursorIndexOfImgUrl)) {
					_tmpImgUrl = null;
				} else {
					_tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
				}
				_result.setImgUrl(_tmpImgUrl);
				final String _tmpBookName;
				if (_cursor.isNull(_cursorIndexOfBookName)) {
					_tmpBookName = null;
				} else {
					_tmpBookName = _cursor.getString(_cursorIndexOfBookName);
				}
				_result.setBookName(_tmpBookName);
				final String _tmpCommaSeparatedAuthorNames;
				if (_cursor.isNull(_cursorIndexOfCommaSeparatedAuthorNames)) {
					_tmpCommaSeparatedAuthorNames = null;
				} else {
					_tmpCommaSeparatedAuthorNames = _cursor.getString(_cursorIndexOfCommaSeparatedAuthorNames);
				}
				_result.setCommaSeparatedAuthorNames(_tmpCommaSeparatedAuthorNames);
				final String _tmpCommaSeparatedAuthorNamesBn;
				if (_cursor.isNull(_cursorIndexOfCommaSeparatedAuthorNamesBn)) {
					_tmpCommaSeparatedAuthorNamesBn = null;
				} else {
					_tmpCommaSeparatedAuthorNamesBn = _cursor.getString(_cursorIndexOfCommaSeparatedAuthorNamesBn);
				}
				_result.setCommaSeparatedAuthorNamesBn(_tmpCommaSeparatedAuthorNamesBn);
				final String _tmpOldPrice;
				if (_cursor.isNull(_cursorIndexOfOldPrice)) {
					_tmpOldPrice = null;
				} else {
					_tmpOldPrice = _cursor.getString(_cursorIndexOfOldPrice);
				}
				_result.setOldPrice(_tmpOldPrice);
				final String _tmpRating;
				if (_cursor.isNull(_cursorIndexOfRating)) {
					_tmpRating = null;
				} else {
					_tmpRating = _cursor.getString(_cursorIndexOfRating);
				}
				_result.setRating(_tmpRating);
				final String _tmpDiscount;
				if (_cursor.isNull(_cursorIndexOfDiscount)) {
					_tmpDiscount = null;
				} else {
					_tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
				}
				_result.setDiscount(_tmpDiscount);
				final boolean _tmpPaid;
				final int _tmp_Paid;
				_tmp_Paid = _cursor.getInt(_cursorIndexOfPaid);
				_tmpPaid = _tmp_Paid != 0;
				_result.setPaid(_tmpPaid);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_result.setType(_tmpType);
				final boolean _tmpPreOrder;
				final int _tmp_PreOrder;
				_tmp_PreOrder = _cursor.getInt(_cursorIndexOfPreOrder);
				_tmpPreOrder = _tmp_PreOrder != 0;
				_result.setPreOrder(_tmpPreOrder);
				final String _tmpAvailabilityDate;
				if (_cursor.isNull(_cursorIndexOfAvailabilityDate)) {
					_tmpAvailabilityDate = null;
				} else {
					_tmpAvailabilityDate = _cursor.getString(_cursorIndexOfAvailabilityDate);
				}
				_result.setAvailabilityDate(_tmpAvailabilityDate);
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
	public int getCartItemCount() {
		// COUNT(*) always yields exactly one row, so the else branch that returns 0 is only a
		// fallback.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_cart", 0);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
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
	public LiveData<Integer> getCartItemsCountLive() {
		// This one query object serves every run of the callable below, so it is released in
		// finalize instead of after each run.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_cart", 0);
		// The invalidation tracker runs the query again on its own executor whenever table_cart
		// changes while the LiveData is observed.
		return this.database.getInvalidationTracker().createLiveData(new String[]{"table_cart"}, false, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				// Runs on the tracker's executor, not on the caller's thread; the cursor is closed
				// after every run, but the query stays bound and ready for the next run.
				final Cursor _cursor = DBUtil.query(CartDaoImpl.this.database, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						_result = _cursor.getInt(0);
					} else {
						// A null here would reach observers as a null Integer, but COUNT(*) always
						// returns a row.
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Releasing only when the callable is garbage-collected keeps the query valid for
				// as long as the LiveData can run it again.
				_statement.release();
			}
		});
	}
}
