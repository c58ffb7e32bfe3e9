/*
 * Stores one BookGroupCount row in table_book_group and reports its row id. The constructor's
 * EntityInsertionAdapter binds the row id, group id and count to an INSERT OR REPLACE statement,
 * and insertWithReplace runs it in its own transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookGroupCount;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookGroupDaoImpl implements BookGroupDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter<BookGroupCount> insertionAdapter;

	public BookGroupDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<BookGroupCount>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, BookGroupCount entity) {
				// Through nullif(?, 0) in the SQL, a row id of 0 is written as NULL, not 0.
				statement.bindLong(1, entity.getRowId());
				if (entity.getBookGroupId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getBookGroupId());
				}
				statement.bindLong(3, entity.getCount());
			}

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `table_book_group` (`table_book_group_row_id`,`book_group_id`,`size`) VALUES (nullif(?, 0),?,?)";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	// _result is assigned only when insertAndReturnId returns; a throw skips
	// setTransactionSuccessful, so endTransaction rolls back and the exception propagates with no
	// id.
	@Override
	public long insertWithReplace(BookGroupCount count) {
		this.database.assertNotSuspendingTransaction();
		long _result;
		this.database.beginTransaction();
		try {
			_result = this.insertionAdapter.insertAndReturnId(count);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
		return _result;
	}
}
