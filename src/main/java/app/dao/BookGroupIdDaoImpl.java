/*
 * Manages rows of table_book_group_id_with_book_id, each pairing a group id with a book id, and
 * reads the table_book_detail rows those pairs point to. Inserts go through an
 * EntityInsertionAdapter built in the constructor. Deletes reuse one SharedSQLiteStatement. The
 * read joins the two tables and maps each cursor row into a BookInfo. Writes run inside a
 * transaction, and each method calls assertNotSuspendingTransaction (the read does so after
 * binding). A group id is matched with SQL equality, so a null group id matches no row.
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

import app.model.BookGroupEntry;
import app.model.BookInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookGroupIdDaoImpl implements BookGroupIdDao {
	public final RoomDatabase database;

	// Created once and reused by insertList; bind fills the three placeholders of createQuery by
	// position.
	public final EntityInsertionAdapter<BookGroupEntry> insertionAdapter;

	// Compiled DELETE shared across calls; acquire and release bracket each use in
	// deleteListOfGroupId.
	public final SharedSQLiteStatement deleteStatement;

	public BookGroupIdDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<BookGroupEntry>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, BookGroupEntry entity) {
				// nullif(?, 0) in the SQL turns a row id of 0 into NULL, so 0 is never written as
				// the key.
				statement.bindLong(1, entity.getRowId());
				if (entity.getBookGroupId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getBookGroupId());
				}
				if (entity.getBookId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getBookId());
				}
			}

			@Override
			public String createQuery() {
				// With OR REPLACE, an entry that collides on the row key or another unique
				// constraint replaces the stored row instead of aborting the batch.
				return "INSERT OR REPLACE INTO `table_book_group_id_with_book_id` (`table_book_group_id_with_book_id_row_id`,`book_group_id`,`book_id`) VALUES (nullif(?, 0),?,?)";
			}
		};
		this.deleteStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Removes every pairing for one group id; the parentheses around the placeholder
				// do not change what matches.
				return "DELETE FROM table_book_group_id_with_book_id WHERE book_group_id = (?)";
			}
		};
	}

	// Empty because the columns map to strings, ints and booleans without type converters.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	// Deletes all links for groupId; when groupId is null, the bound NULL makes book_group_id =
	// NULL never true, so nothing is deleted.
	@Override
	public void deleteListOfGroupId(String groupId) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
		if (groupId == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, groupId);
		}
		// Binding happens before the transaction opens and only executeUpdateDelete runs inside
		// it; a throw skips setTransactionSuccessful, so the delete is rolled back.
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			// Release follows endTransaction, so the statement is handed back for reuse only after
			// the transaction closes, even when the delete throws.
			this.deleteStatement.release(_stmt);
		}
	}

	// Returns one BookInfo per joined row, meaning each link row for groupId whose book_id equals
	// a book_id in table_book_detail. A link whose book is absent from table_book_detail yields
	// nothing, and two link rows for the same group and book yield that book twice. An unknown or
	// null groupId gives an empty list, never null.
	@Override
	public List<BookInfo> getBooksByBookGroupId(String groupId) {
		// The 1 tells RoomSQLiteQuery how many arguments to expect; release in the finally block
		// hands the pooled query object back.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_book_detail INNER JOIN table_book_group_id_with_book_id ON table_book_detail.book_id = table_book_group_id_with_book_id.book_id WHERE table_book_group_id_with_book_id.book_group_id = ?", 1);
		if (groupId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, groupId);
		}
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			// Each lookup throws if its column is missing from the result, so renaming a column in
			// table_book_detail makes this read fail instead of silently producing nulls.
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_book_detail_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
			final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
			final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "book_desc");
			final int _cursorIndexOfCommaSeparatedAuthorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "comma_separated_author_names");
			final int _cursorIndexOfCommaSeparatedAuthorNamesBn = CursorUtil.getColumnIndexOrThrow(_cursor, "comma_separated_author_names_bn");
			final int _cursorIndexOfIsNewBook = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_book");
			final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "old_price");
			final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
			final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
			final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
			final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
			final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
			final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
			final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
			final int _cursorIndexOfIsPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_order");
			final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_date");
			// the join yields book_id from both tables
			final int _cursorIndexOfBookId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			// Sized from the cursor's row count, so the list does not regrow as rows are added.
			final List<BookInfo> _result = new ArrayList<BookInfo>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final BookInfo _item;
				// Only table_book_detail columns are mapped; the link table's own row id and
				// book_group_id in the same result row are not read.
				_item = new BookInfo();
				final int _tmpRowId;
				_tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
				_item.setRowId(_tmpRowId);
				final String _tmpBookId;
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
				final String _tmpBookDesc;
				if (_cursor.isNull(_cursorIndexOfBookDesc)) {
					_tmpBookDesc = null;
				} else {
					_tmpBookDesc = _cursor.getString(_cursorIndexOfBookDesc);
				}
				_item.setBookDesc(_tmpBookDesc);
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
				final boolean _tmpIsNewBook;
				// Booleans come back from stored integers, and any nonzero value counts as true: 1
				// gives true, 0 gives false.
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfIsNewBook);
				_tmpIsNewBook = _tmp != 0;
				_item.setNewBook(_tmpIsNewBook);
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
				final String _tmpCategory;
				if (_cursor.isNull(_cursorIndexOfCategory)) {
					_tmpCategory = null;
				} else {
					_tmpCategory = _cursor.getString(_cursorIndexOfCategory);
				}
				_item.setCategory(_tmpCategory);
				final String _tmpIsbn;
				if (_cursor.isNull(_cursorIndexOfIsbn)) {
					_tmpIsbn = null;
				} else {
					_tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
				}
				_item.setIsbn(_tmpIsbn);
				final String _tmpPublishDate;
				if (_cursor.isNull(_cursorIndexOfPublishDate)) {
					_tmpPublishDate = null;
				} else {
					_tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
				}
				_item.setPublishDate(_tmpPublishDate);
				final String _tmpLanguage;
				if (_cursor.isNull(_cursorIndexOfLanguage)) {
					_tmpLanguage = null;
				} else {
					_tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
				}
				_item.setLanguage(_tmpLanguage);
				final String _tmpDiscount;
				if (_cursor.isNull(_cursorIndexOfDiscount)) {
					_tmpDiscount = null;
				} else {
					_tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
				}
				_item.setDiscount(_tmpDiscount);
				final boolean _tmpIsPaid;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfIsPaid);
				_tmpIsPaid = _tmp_1 != 0;
				_item.setPaid(_tmpIsPaid);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.setType(_tmpType);
				final int _tmpReviews;
				_tmpReviews = _cursor.getInt(_cursorIndexOfReviews);
				_item.setReviews(_tmpReviews);
				final boolean _tmpIsPreOrder;
				final int _tmp_2;
				_tmp_2 = _cursor.getInt(_cursorIndexOfIsPreOrder);
				_tmpIsPreOrder = _tmp_2 != 0;
				_item.setPreOrder(_tmpIsPreOrder);
				final String _tmpAvailabilityDate;
				if (_cursor.isNull(_cursorIndexOfAvailabilityDate)) {
					_tmpAvailabilityDate = null;
				} else {
					_tmpAvailabilityDate = _cursor.getString(_cursorIndexOfAvailabilityDate);
				}
				_item.setAvailabilityDate(_tmpAvailabilityDate);
				// book_id is set a second time here, so the item keeps the value read through
				// _cursorIndexOfBookId_1; both lookups pass the same column name.
				final String _tmpBookId_1;
				if (_cursor.isNull(_cursorIndexOfBookId_1)) {
					_tmpBookId_1 = null;
				} else {
					_tmpBookId_1 = _cursor.getString(_cursorIndexOfBookId_1);
				}
				_item.setBookId(_tmpBookId_1);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed and the query released even if mapping throws, so neither stays
			// open.
			_cursor.close();
			_statement.release();
		}
	}

	// All entries go in one transaction: every entry is kept or, if any insert throws, none is; an
	// empty list only opens and commits the transaction.
	@Override
	public void insertList(List<BookGroupEntry> bookGroupEntries) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			this.insertionAdapter.insert(bookGroupEntries);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}
}
