/*
 * Stores and reads SubscribedItem rows in table_user_subscription, where an item is addressed by
 * its subscribed id together with its type. insert writes one item through an INSERT OR REPLACE
 * adapter and returns its row id. deleteSingleUserSubscribedItem reuses one shared DELETE
 * statement. The two reads map cursor rows into SubscribedItem objects from the same six columns.
 * Writes run in their own transaction; reads run without one. Type is matched with SQL equality,
 * so a null type matches no row in the delete or the single lookup.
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

import app.model.SubscribedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDaoImpl implements SubscriptionDao {
	public final RoomDatabase database;

	// Reused by insert; bind fills the six placeholders in the column order of createQuery.
	public final EntityInsertionAdapter<SubscribedItem> insertionAdapter;

	// Shared compiled DELETE, taken with acquire and handed back with release in
	// deleteSingleUserSubscribedItem.
	public final SharedSQLiteStatement deleteStatement;

	public SubscriptionDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<SubscribedItem>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, SubscribedItem entity) {
				// Index 1 goes through nullif(?, 0), so a row id of 0 is written as NULL, while
				// the subscribed id at index 2 is bound as given, 0 included.
				statement.bindLong(1, entity.getRowId());
				statement.bindLong(2, entity.getSubscribedId());
				if (entity.getType() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getType());
				}
				if (entity.getImage() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getImage());
				}
				if (entity.getName() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getName());
				}
				if (entity.getName_bn() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, entity.getName_bn());
				}
			}

			@Override
			public String createQuery() {
				// With OR REPLACE, an insert that conflicts with an existing row key or unique
				// constraint overwrites that row instead of failing.
				return "INSERT OR REPLACE INTO `table_user_subscription` (`table_user_subscription_row_id`,`table_user_subscription_subscribed_id`,`table_user_subscription_type`,`table_user_subscription_image`,`table_user_subscription_name`,`table_user_subscription_name_bn`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}
		};
		this.deleteStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM table_user_subscription WHERE table_user_subscription_subscribed_id = ? AND table_user_subscription_type = ?";
			}
		};
	}

	// Empty because every column is a string or a number, so no type converters are needed.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	// Deletes rows matching both id and type inside one transaction. For example, id 7 with a null
	// type deletes nothing, because type = NULL is never true in SQL.
	@Override
	public void deleteSingleUserSubscribedItem(int id, String type) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
		_stmt.bindLong(1, id);
		if (type == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindString(2, type);
		}
		// A throw from executeUpdateDelete skips setTransactionSuccessful, so endTransaction rolls
		// the delete back, and release still runs in the finally block.
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteStatement.release(_stmt);
		}
	}

	// Returns every stored item with no filter and no ORDER BY, so the order is whatever SQLite
	// yields; an empty table gives an empty list, not null.
	@Override
	public List<SubscribedItem> getUserAllSubscriptions() {
		// The argument count is 0 because this query has no placeholders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_user_subscription", 0);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_row_id");
			final int _cursorIndexOfSubscribedId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_subscribed_id");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_type");
			final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_image");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_name");
			final int _cursorIndexOfNameBn = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_name_bn");
			// Sized from the cursor's row count, so the list does not regrow while filling.
			final List<SubscribedItem> _result = new ArrayList<SubscribedItem>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final SubscribedItem _item;
				_item = new SubscribedItem();
				final long _tmpRowId;
				// The row id is read as a long, matching the bindLong used on insert.
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_item.setRowId(_tmpRowId);
				final int _tmpSubscribedId;
				_tmpSubscribedId = _cursor.getInt(_cursorIndexOfSubscribedId);
				_item.setSubscribedId(_tmpSubscribedId);
				final String _tmpType;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmpType = null;
				} else {
					_tmpType = _cursor.getString(_cursorIndexOfType);
				}
				_item.setType(_tmpType);
				final String _tmpImage;
				if (_cursor.isNull(_cursorIndexOfImage)) {
					_tmpImage = null;
				} else {
					_tmpImage = _cursor.getString(_cursorIndexOfImage);
				}
				_item.setImage(_tmpImage);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				_item.setName(_tmpName);
				final String _tmpName_bn;
				if (_cursor.isNull(_cursorIndexOfNameBn)) {
					_tmpName_bn = null;
				} else {
					_tmpName_bn = _cursor.getString(_cursorIndexOfNameBn);
				}
				_item.setName_bn(_tmpName_bn);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	// Returns the first row matching both id and type, or null when none matches. If several rows
	// match, only the first one the cursor yields is mapped and the rest are ignored.
	@Override
	public SubscribedItem getUserSingleSubscribedItem(int id, String type) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_user_subscription WHERE table_user_subscription_subscribed_id = ? AND table_user_subscription_type = ?", 2);
		// Arguments are bound before the query runs; a null type binds NULL, which guarantees a
		// null result.
		_statement.bindLong(1, id);
		if (type == null) {
			_statement.bindNull(2);
		} else {
			_statement.bindString(2, type);
		}
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_row_id");
			final int _cursorIndexOfSubscribedId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_subscribed_id");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_type");
			final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_image");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_name");
			final int _cursorIndexOfNameBn = CursorUtil.getColumnIndexOrThrow(_cursor, "table_user_subscription_name_bn");
			final SubscribedItem _result;
			// moveToFirst returns false on an empty cursor, which leads to the null branch below.
			if (_cursor.moveToFirst()) {
				_result = new SubscribedItem();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_result.setRowId(_tmpRowId);
				final int _tmpSubscribedId;
				_tmpSubscribedId = _cursor.getInt(_cursorIndexOfSubscribedId);
				_result.setSubscribedId(_tmpSubscribedId);
				final String _tmpType;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmpType = null;
				} else {
					_tmpType = _cursor.getString(_cursorIndexOfType);
				}
				_result.setType(_tmpType);
				final String _tmpImage;
				if (_cursor.isNull(_cursorIndexOfImage)) {
					_tmpImage = null;
				} else {
					_tmpImage = _cursor.getString(_cursorIndexOfImage);
				}
				_result.setImage(_tmpImage);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				_result.setName(_tmpName);
				final String _tmpName_bn;
				if (_cursor.isNull(_cursorIndexOfNameBn)) {
					_tmpName_bn = null;
				} else {
					_tmpName_bn = _cursor.getString(_cursorIndexOfNameBn);
				}
				_result.setName_bn(_tmpName_bn);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	// Writes one item in its own transaction and returns the id from insertAndReturnId; if the
	// insert throws, the transaction rolls back and no value is returned.
	@Override
	public long insert(SubscribedItem item) {
		this.database.assertNotSuspendingTransaction();
		long _result;
		this.database.beginTransaction();
		try {
			_result = this.insertionAdapter.insertAndReturnId(item);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
		return _result;
	}
}
