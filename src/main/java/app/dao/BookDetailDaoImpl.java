/*
 * Writes lists of BookInfo rows into table_book_detail inside one database transaction. The
 * constructor builds an EntityInsertionAdapter: createQuery supplies an INSERT OR REPLACE
 * statement with twenty placeholders, and bind fills them from one entity. insertListOfBookDetail
 * passes the whole list to that adapter. The column order in the SQL and the parameter indexes in
 * bind must stay in step, because each bind call targets its placeholder by position.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDetailDaoImpl implements BookDetailDao {
	public final RoomDatabase database;

	// Built once per DAO and reused for every insert; it prepares the statement from createQuery
	// and calls bind once for each entity.
	public final EntityInsertionAdapter<BookInfo> insertionAdapter;

	public BookDetailDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<BookInfo>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, BookInfo entity) {
				// Index 1 feeds nullif(?, 0) in the SQL, so an entity whose row id is 0 is written
				// with NULL instead of 0 as its key.
				statement.bindLong(1, entity.getRowId());
				// Each nullable string is bound as SQL NULL when its getter returns null; the same
				// check repeats for every string column below.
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
				if (entity.getBookDesc() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getBookDesc());
				}
				if (entity.getCommaSeparatedAuthorNames() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, entity.getCommaSeparatedAuthorNames());
				}
				if (entity.getCommaSeparatedAuthorNamesBn() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getCommaSeparatedAuthorNamesBn());
				}
				// Booleans are stored as integers, true as 1 and false as 0, which matches the !=
				// 0 check used when BookInfo rows are read back.
				final int _tmp;
				_tmp = entity.isNewBook() ? 1 : 0;
				statement.bindLong(8, _tmp);
				if (entity.getOldPrice() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getOldPrice());
				}
				if (entity.getRating() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, entity.getRating());
				}
				if (entity.getCategory() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getCategory());
				}
				if (entity.getIsbn() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getIsbn());
				}
				if (entity.getPublishDate() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, entity.getPublishDate());
				}
				if (entity.getLanguage() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getLanguage());
				}
				if (entity.getDiscount() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, entity.getDiscount());
				}
				final int _tmp_1;
				_tmp_1 = entity.isPaid() ? 1 : 0;
				statement.bindLong(16, _tmp_1);
				// type and reviews are plain ints bound directly, so they are never written as
				// NULL.
				statement.bindLong(17, entity.getType());
				statement.bindLong(18, entity.getReviews());
				final int _tmp_2;
				_tmp_2 = entity.isPreOrder() ? 1 : 0;
				statement.bindLong(19, _tmp_2);
				if (entity.getAvailabilityDate() == null) {
					statement.bindNull(20);
				} else {
					statement.bindString(20, entity.getAvailabilityDate());
				}
			}

			// With OR REPLACE, a row that clashes with an existing key or unique constraint
			// replaces the stored row instead of failing the batch.
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `table_book_detail` (`table_book_detail_row_id`,`book_id`,`img_url`,`book_name`,`book_desc`,`comma_separated_author_names`,`comma_separated_author_names_bn`,`is_new_book`,`old_price`,`rating`,`category`,`isbn`,`publish_date`,`language`,`discount`,`is_paid`,`type`,`reviews`,`pre_order`,`availability_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
		};
	}

	// Empty because every bound value is a string, int or boolean, so no type converters are
	// needed.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	// One transaction covers the whole list, so every row is kept or, if any insert throws,
	// endTransaction rolls all of them back; an empty list just commits an empty transaction.
	@Override
	public void insertListOfBookDetail(List<BookInfo> book) {
		// Room check that throws if a suspending transaction is in progress, before any work
		// starts.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			this.insertionAdapter.insert(book);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}
}
