/*
 * Keeps locally written short-story material in two tables through Room: chapter drafts in
 * table_story_draft as PublishItem objects, and unpublished books in table_unpublished_short_story
 * as UnpublishedShortStoryBookInfoModel objects. Each table has an insert-or-replace adapter and
 * an update adapter keyed by row id. Four reusable statements move drafts to another book id and
 * handle the deletes. Every write runs in its own transaction, binds its values before the
 * transaction begins and releases any shared statement in finally. Reads map cursor columns onto
 * new objects, and the two single-draft lookups share querySingle, which also releases their
 * query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;

import app.model.PublishItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for table_story_draft and table_unpublished_short_story.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDraftDaoImpl implements StoryDraftDao {
	public final RoomDatabase database;

	// Writes the five unpublished-book columns; used only by insertUnpublishedBookWithReplace.
	public final EntityInsertionAdapter<UnpublishedShortStoryBookInfoModel> unpublishedInsertionAdapter;

	// Writes the nine draft columns; used only by insertWithReplace.
	public final EntityInsertionAdapter<PublishItem> insertionAdapter;

	// Rewrites an existing unpublished-book row found by its row id.
	public final EntityDeletionOrUpdateAdapter<UnpublishedShortStoryBookInfoModel> unpublishedUpdateAdapter;

	// Rewrites an existing draft row found by its row id.
	public final EntityDeletionOrUpdateAdapter<PublishItem> updateAdapter;

	// Changes the book id of drafts; acquired and released by
	// updateUnpublishedChaptersBookIdAfterBookPublishing.
	public final SharedSQLiteStatement moveChaptersStatement;

	public final SharedSQLiteStatement deleteUnpublishedStatement;

	// Deletes by both book id and user id, so drafts of the same book under another user remain.
	public final SharedSQLiteStatement deleteDraftsOfBookStatement;

	public final SharedSQLiteStatement deleteSingleDraftStatement;

	public StoryDraftDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		this.unpublishedInsertionAdapter = new EntityInsertionAdapter<UnpublishedShortStoryBookInfoModel>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, UnpublishedShortStoryBookInfoModel entity) {
				// The row id is bound raw, but createQuery wraps it in nullif, so row id 0 inserts
				// a new row with a fresh id.
				statement.bindLong(1, entity.getRowId());
				statement.bindLong(2, entity.getBookId());
				statement.bindString(3, entity.getBookName());
				statement.bindString(4, entity.getCoverImagePath());
				statement.bindLong(5, entity.getUserId());
			}

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `table_unpublished_short_story` (`table_unpublished_short_story_row_id`,`short_story_book_id`,`short_story_book_name`,`cover_image_path`,`user_id`) VALUES (nullif(?, 0),?,?,?,?)";
			}
		};
		this.insertionAdapter = new EntityInsertionAdapter<PublishItem>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, PublishItem entity) {
				// A row id of 0 turns into NULL through nullif, so SQLite assigns a new id.
				statement.bindLong(1, entity.getRowId());
				statement.bindLong(2, entity.getBookId());
				if (entity.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getTitle());
				}
				if (entity.getData() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getData());
				}
				statement.bindLong(5, entity.getWeight());
				statement.bindLong(6, entity.getType());
				statement.bindLong(7, entity.getUserId());
				statement.bindLong(8, entity.getPublishStatus());
				// api_id is a nullable Integer: null binds NULL, otherwise its int value is bound
				// as a long.
				if (entity.getApiId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindLong(9, entity.getApiId());
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `table_story_draft` (`table_story_draft_row_id`,`book_id`,`chapter_title`,`data`,`weight`,`type`,`user_id`,`publish_status`,`api_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
			}
		};
		this.unpublishedUpdateAdapter = new EntityDeletionOrUpdateAdapter<UnpublishedShortStoryBookInfoModel>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, UnpublishedShortStoryBookInfoModel entity) {
				// The row id is bound twice, as the new value at 1 and in the WHERE at 6, so the
				// row is rewritten in place; a row id not in the table updates nothing.
				statement.bindLong(1, entity.getRowId());
				statement.bindLong(2, entity.getBookId());
				statement.bindString(3, entity.getBookName());
				statement.bindString(4, entity.getCoverImagePath());
				statement.bindLong(5, entity.getUserId());
				statement.bindLong(6, entity.getRowId());
			}

			@Override
			public String createQuery() {
				// OR ABORT makes a constraint conflict throw, which leaves the transaction
				// unmarked so endTransaction rolls it back.
				return "UPDATE OR ABORT `table_unpublished_short_story` SET `table_unpublished_short_story_row_id` = ?,`short_story_book_id` = ?,`short_story_book_name` = ?,`cover_image_path` = ?,`user_id` = ? WHERE `table_unpublished_short_story_row_id` = ?";
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<PublishItem>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, PublishItem entity) {
				statement.bindLong(1, entity.getRowId());
				statement.bindLong(2, entity.getBookId());
				if (entity.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getTitle());
				}
				if (entity.getData() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getData());
				}
				statement.bindLong(5, entity.getWeight());
				statement.bindLong(6, entity.getType());
				statement.bindLong(7, entity.getUserId());
				statement.bindLong(8, entity.getPublishStatus());
				if (entity.getApiId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindLong(9, entity.getApiId());
				}
				// The tenth placeholder is the WHERE row id, the same value bound at 1, so only
				// the draft with this row id changes.
				statement.bindLong(10, entity.getRowId());
			}

			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `table_story_draft` SET `table_story_draft_row_id` = ?,`book_id` = ?,`chapter_title` = ?,`data` = ?,`weight` = ?,`type` = ?,`user_id` = ?,`publish_status` = ?,`api_id` = ? WHERE `table_story_draft_row_id` = ?";
			}
		};
		this.moveChaptersStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// The first placeholder is the new book id and the second the old one, matching
				// the bind order below; every draft of the old book moves, whatever its user.
				return "UPDATE table_story_draft SET book_id = ? WHERE book_id = ? ";
			}
		};
		this.deleteUnpublishedStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Removes only the unpublished-book row; its drafts in table_story_draft are not
				// touched by this statement.
				return "DELETE FROM table_unpublished_short_story WHERE short_story_book_id = ?";
			}
		};
		this.deleteDraftsOfBookStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM table_story_draft WHERE book_id = ? AND user_id = ?";
			}
		};
		this.deleteSingleDraftStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Targets one draft by primary key, independent of book or user.
				return "DELETE FROM table_story_draft WHERE table_story_draft_row_id = ?";
			}
		};
	}

	// No type converters are needed because every mapped field is a plain type.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public long insertUnpublishedBookWithReplace(UnpublishedShortStoryBookInfoModel unpublishedShortStoryBookInfoModel) {
		this.database.assertNotSuspendingTransaction();
		long _result;
		this.database.beginTransaction();
		try {
			// Returns the row id SQLite holds for the written row: a new id for row id 0, or the
			// same id when an existing row is replaced.
			_result = this.unpublishedInsertionAdapter.insertAndReturnId(unpublishedShortStoryBookInfoModel);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
		return _result;
	}

	@Override
	public long insertWithReplace(PublishItem publishItem) {
		this.database.assertNotSuspendingTransaction();
		long _result;
		this.database.beginTransaction();
		try {
			// Same contract as the unpublished insert: the row id of the inserted or replaced
			// draft comes back, and a throw rolls the insert back.
			_result = this.insertionAdapter.insertAndReturnId(publishItem);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
		return _result;
	}

	@Override
	public void updateUnpublishedShortStory(UnpublishedShortStoryBookInfoModel unpublishedShortStoryBookInfoModels) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// handle runs the UPDATE for this one entity; the affected row count it returns is
			// discarded, so the caller cannot tell whether a row matched.
			this.unpublishedUpdateAdapter.handle(unpublishedShortStoryBookInfoModels);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void updateStoryDraftItem(PublishItem publishItem) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// Updates by row id only; a PublishItem with row id 0 matches no stored row.
			this.updateAdapter.handle(publishItem);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void updateUnpublishedChaptersBookIdAfterBookPublishing(int oldBookId, int newBookId) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.moveChaptersStatement.acquire();
		// Example: oldBookId 7 and newBookId 120 bind 120 then 7, turning every draft with book_id
		// 7 into book_id 120.
		_stmt.bindLong(1, newBookId);
		_stmt.bindLong(2, oldBookId);
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.moveChaptersStatement.release(_stmt);
		}
	}

	@Override
	public void deleteUnpublishedBookAfterPublishing(long draftedBookId) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteUnpublishedStatement.acquire();
		// Removes every unpublished book whose short_story_book_id equals draftedBookId.
		_stmt.bindLong(1, draftedBookId);
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteUnpublishedStatement.release(_stmt);
		}
	}

	@Override
	public void deleteMultipleDraftItemOfABookOfAUser(int bookId, int userId) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteDraftsOfBookStatement.acquire();
		// The book id fills the first placeholder and the user id the second, in the order of the
		// query text.
		_stmt.bindLong(1, bookId);
		_stmt.bindLong(2, userId);
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteDraftsOfBookStatement.release(_stmt);
		}
	}

	@Override
	public void deleteASingleDraftItemOfAUser(long rowId) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteSingleDraftStatement.acquire();
		// Deletes at most one row, since the row id is the table's primary key.
		_stmt.bindLong(1, rowId);
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteSingleDraftStatement.release(_stmt);
		}
	}

	@Override
	public List<PublishItem> getAllDraftOfABookOfAUser(int bookId, int userId) {
		// Returns every draft of the book for that user, or an empty list when none, in no set
		// order because the query has no ORDER BY.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_story_draft WHERE book_id = ? AND user_id = ?", 2);
		_statement.bindLong(1, bookId);
		_statement.bindLong(2, userId);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_story_draft_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
			final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
			final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
			final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_status");
			final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
			// Sized from the row count; an empty result gives an empty list, not null.
			final List<PublishItem> _result = new ArrayList<PublishItem>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final PublishItem _item;
				_item = new PublishItem();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_item.setRowId(_tmpRowId);
				final int _tmpBookId;
				// book_id is read as an int while the row id is read as a long, matching the types
				// bound on insert.
				_tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
				_item.setBookId(_tmpBookId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				_item.setTitle(_tmpTitle);
				final String _tmpData;
				if (_cursor.isNull(_cursorIndexOfData)) {
					_tmpData = null;
				} else {
					_tmpData = _cursor.getString(_cursorIndexOfData);
				}
				_item.setData(_tmpData);
				final int _tmpWeight;
				_tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
				_item.setWeight(_tmpWeight);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.setType(_tmpType);
				final int _tmpUserId;
				_tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
				_item.setUserId(_tmpUserId);
				final int _tmpPublishStatus;
				_tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
				_item.setPublishStatus(_tmpPublishStatus);
				final Integer _tmpApiId;
				// isNull is checked first, so a stored NULL comes back as a null Integer instead
				// of 0.
				if (_cursor.isNull(_cursorIndexOfApiId)) {
					_tmpApiId = null;
				} else {
					_tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
				}
				_item.setApiId(_tmpApiId);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<UnpublishedShortStoryBookInfoModel> getAllUnpublishedBooksOfAUser(int userId) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_unpublished_short_story WHERE user_id = ?", 1);
		_statement.bindLong(1, userId);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_unpublished_short_story_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_story_book_id");
			final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_story_book_name");
			final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_path");
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
			final List<UnpublishedShortStoryBookInfoModel> _result = new ArrayList<UnpublishedShortStoryBookInfoModel>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final UnpublishedShortStoryBookInfoModel _item;
				// Built through the constructor in column order: row id, book id, name, cover path
				// and user id; name and path are read without an isNull check.
				_item = new UnpublishedShortStoryBookInfoModel(_cursor.getLong(_cursorIndexOfRowId), _cursor.getInt(_cursorIndexOfBookId),
						_cursor.getString(_cursorIndexOfBookName), _cursor.getString(_cursorIndexOfCoverImagePath), _cursor.getInt(_cursorIndexOfUserId));
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public UnpublishedShortStoryBookInfoModel getUnpublishedBookByBookId(int bookId) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_unpublished_short_story WHERE short_story_book_id = ?", 1);
		_statement.bindLong(1, bookId);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_unpublished_short_story_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_story_book_id");
			final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_story_book_name");
			final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_path");
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
			final UnpublishedShortStoryBookInfoModel _result;
			// Only the first match is used; null when no unpublished book has this id.
			if (_cursor.moveToFirst()) {
				_result = new UnpublishedShortStoryBookInfoModel(_cursor.getLong(_cursorIndexOfRowId), _cursor.getInt(_cursorIndexOfBookId),
						_cursor.getString(_cursorIndexOfBookName), _cursor.getString(_cursorIndexOfCoverImagePath), _cursor.getInt(_cursorIndexOfUserId));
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
	public PublishItem getChapterForPublishedDraft(int userId, int chapterId, int bookId) {
		// Unlike getChapterByApiId, only rows whose publish_status is NULL match.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_story_draft WHERE user_id = ? AND book_id = ? AND api_id = ? AND publish_status IS NULL", 3);
		_statement.bindLong(1, userId);
		_statement.bindLong(2, bookId);
		// chapterId fills the api_id slot and is bound third, although it is the method's second
		// parameter.
		_statement.bindLong(3, chapterId);
		return this.querySingle(_statement);
	}

	@Override
	public PublishItem getChapterByApiId(int userId, int bookId, int apiId) {
		// Same lookup as getChapterForPublishedDraft without the publish_status filter, so a draft
		// of any status can match.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_story_draft WHERE user_id = ? AND book_id = ? AND api_id = ?", 3);
		_statement.bindLong(1, userId);
		_statement.bindLong(2, bookId);
		_statement.bindLong(3, apiId);
		return this.querySingle(_statement);
	}

	/**
	 * Reads the first row of the query, or null when none matches, and releases the query.
	 */
	private PublishItem querySingle(RoomSQLiteQuery _statement) {
		// The caller acquires and binds the query, and this method runs it and releases it in
		// finally, so the caller must not release or reuse it afterwards.
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_story_draft_row_id");
			final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
			final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
			final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
			final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_status");
			final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
			final PublishItem _result;
			// Only the first matching row is mapped; null when none matches.
			if (_cursor.moveToFirst()) {
				_result = new PublishItem();
				final long _tmpRowId;
				_tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
				_result.setRowId(_tmpRowId);
				final int _tmpBookId;
				_tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
				_result.setBookId(_tmpBookId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				_result.setTitle(_tmpTitle);
				final String _tmpData;
				if (_cursor.isNull(_cursorIndexOfData)) {
					_tmpData = null;
				} else {
					_tmpData = _cursor.getString(_cursorIndexOfData);
				}
				_result.setData(_tmpData);
				final int _tmpWeight;
				_tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
				_result.setWeight(_tmpWeight);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_result.setType(_tmpType);
				final int _tmpUserId;
				_tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
				_result.setUserId(_tmpUserId);
				final int _tmpPublishStatus;
				_tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
				_result.setPublishStatus(_tmpPublishStatus);
				final Integer _tmpApiId;
				if (_cursor.isNull(_cursorIndexOfApiId)) {
					_tmpApiId = null;
				} else {
					_tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
				}
				_result.setApiId(_tmpApiId);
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
	public int getLastBookId() {
		// Ascending order with LIMIT 1 picks the smallest short_story_book_id: ids 3, 7 and 12
		// give 3, and an empty table gives 0.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT short_story_book_id FROM table_unpublished_short_story ORDER BY short_story_book_id ASC LIMIT 1", 0);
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
}
