/*
 * Caches grouped entries in table_details_other_than_book as BookGroup objects through Room, keyed
 * by a group type string. Writes go through one insert adapter and one reusable delete statement,
 * and each call runs in its own transaction. Replacing a group takes two commits,
 * deleteAllThisGroupId and then insertListWithReplace, and the caller must order them.
 * getDetailsByGroupType reads back every row of one type and maps the columns onto new BookGroup
 * objects.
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

import app.model.BookGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for table_details_other_than_book; a group is replaced as a whole by deleting its type
 * and inserting the new list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDetailsDaoImpl implements GroupDetailsDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter<BookGroup> insertionAdapter;

	public final SharedSQLiteStatement deleteStatement;

	public GroupDetailsDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		// Binds seven columns in the order of createQuery; the count is a plain int that is always
		// bound, while every text field may be NULL.
		this.insertionAdapter = new EntityInsertionAdapter<BookGroup>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, BookGroup entity) {
				// A row id of 0 turns into NULL through nullif, so SQLite assigns a new id.
				statement.bindLong(1, entity.getRowId());
				if (entity.getGroupId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getGroupId());
				}
				if (entity.getImage() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getImage());
				}
				if (entity.getTitle() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getTitle());
				}
				if (entity.getTitleBn() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getTitleBn());
				}
				statement.bindLong(6, entity.getCount());
				if (entity.getType() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getType());
				}
			}

			@Override
			public String createQuery() {
				// With OR REPLACE, a BookGroup whose row id matches an existing row overwrites it,
				// so row id 9 rewrites row 9.
				return "INSERT OR REPLACE INTO `table_details_other_than_book` (`table_details_other_than_book_row_id`,`group_details_id`,`group_image`,`group_title`,`group_title_bn`,`group_count`,`group_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}
		};
		// Filters only on group_type, so one call removes the whole group of that type.
		this.deleteStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM table_details_other_than_book WHERE group_type = ?";
			}
		};
	}

	// No type converters are needed because every mapped field is a plain type.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insertListWithReplace(List<BookGroup> groups) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// All groups go in one transaction, so a failure on any of them rolls back the whole
			// list; an empty list commits nothing.
			this.insertionAdapter.insert(groups);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void deleteAllThisGroupId(String groupType) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
		// A null type binds NULL, and group_type = NULL matches no rows, so nothing is deleted.
		if (groupType == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, groupType);
		}
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			// Released in finally even when the delete throws, so the shared statement can be
			// acquired again.
			this.deleteStatement.release(_stmt);
		}
	}

	@Override
	public List<BookGroup> getDetailsByGroupType(String groupType) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_details_other_than_book WHERE group_type = ?", 1);
		// Same null rule as the delete: a null type matches nothing and yields an empty list.
		if (groupType == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, groupType);
		}
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_details_other_than_book_row_id");
			final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_details_id");
			final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "group_image");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "group_title");
			final int _cursorIndexOfTitleBn = CursorUtil.getColumnIndexOrThrow(_cursor, "group_title_bn");
			final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "group_count");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
			// The list is sized from the row count and is empty, not null, when no row has this
			// type.
			final List<BookGroup> _result = new ArrayList<BookGroup>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final BookGroup _item;
				_item = new BookGroup();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_item.setRowId(_tmpRowId);
				final String _tmpGroupId;
				if (_cursor.isNull(_cursorIndexOfGroupId)) {
					_tmpGroupId = null;
				} else {
					_tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
				}
				_item.setGroupId(_tmpGroupId);
				final String _tmpImage;
				if (_cursor.isNull(_cursorIndexOfImage)) {
					_tmpImage = null;
				} else {
					_tmpImage = _cursor.getString(_cursorIndexOfImage);
				}
				_item.setImage(_tmpImage);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				_item.setTitle(_tmpTitle);
				final String _tmpTitleBn;
				if (_cursor.isNull(_cursorIndexOfTitleBn)) {
					_tmpTitleBn = null;
				} else {
					_tmpTitleBn = _cursor.getString(_cursorIndexOfTitleBn);
				}
				_item.setTitleBn(_tmpTitleBn);
				final int _tmpCount;
				// group_count is read directly as an int, mirroring the unconditional bindLong in
				// the adapter.
				_tmpCount = _cursor.getInt(_cursorIndexOfCount);
				_item.setCount(_tmpCount);
				final String _tmpType;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmpType = null;
				} else {
					_tmpType = _cursor.getString(_cursorIndexOfType);
				}
				_item.setType(_tmpType);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
