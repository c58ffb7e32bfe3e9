/*
 * Defines the app's Room database: a lazily built, process-wide singleton, the chain of schema
 * migrations from version 1 up to 19, and abstract accessors through which Room hands out its
 * generated DAO implementations. getDatabase builds the instance once and registers every
 * migration, so Room can step an older on-disk database forward one migration at a time. When no
 * chain of registered migrations covers the stored version, the destructive fallback recreates the
 * tables instead. Several migrations read UserSessionManager and
 * AppUtils.shouldUseIMEIInDeviceData during the upgrade, so what the security-data table holds
 * afterwards depends on login state and that setting at the moment the upgrade runs. Each
 * migration ends by writing a debug log line.
 */
package com.normeno.app.epub.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import app.dao.SubscriptionDao;
import app.dao.WishListDao;
import app.dao.GroupDetailsDao;
import app.dao.HomeDao;
import app.dao.ShortStoryHomeDao;
import app.dao.PurchasedItemDao;
import app.dao.PendingPurchaseDao;
import app.dao.PushedItemDao;
import app.dao.SecurityDataDao;
import app.dao.StoryDraftDao;
import app.dao.BookDetailDao;
import app.dao.BookGroupDao;
import app.dao.BookGroupIdDao;
import app.dao.CartDao;
import app.audiobook.dao.AudioBookDao;
import app.audiobook.dao.HeardAudioBookDao;
import app.model.BookKeyRecord;
import app.session.UserSessionManager;
import com.normeno.app.epub.util.AppUtils;
import dbhelper.MigrationSqlExecutor;
import logging.Logger;

/**
 * Room generates the concrete subclass of this abstract class, and callers get it through
 * getDatabase rather than constructing it themselves.
 */
public abstract class RidmeDatabase extends RoomDatabase {
    
    /**
     * Holds the single built database. Being volatile, a fully built instance assigned by one
     * thread becomes visible to the others, which the double-checked locking in getDatabase
     * depends on.
     */
    public static volatile RidmeDatabase instance;

    /**
     * Adds a table for group details keyed by group id and type, adds a Bengali author-names
     * column to book detail and cart, and wipes all stored book keys.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // group_count is NOT NULL with no default, so every insert into this table must supply
            // it; the other columns are nullable.
            String CREATE_GROUP_DETAIL_TABLE = "CREATE TABLE IF NOT EXISTS `table_details_other_than_book` (`table_details_other_than_book_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`group_details_id` TEXT, `group_image` TEXT, `group_title` TEXT, `group_title_bn` TEXT, " +
                    "`group_count` INTEGER NOT NULL, `group_type` TEXT)";
            // Both unique indexes cover the same pair of columns, in opposite orders, so either
            // one rejects a second row with the same (group_details_id, group_type).
            String CREATE_GROUP_DETAIL_TABLE_INDEX1 = "CREATE UNIQUE INDEX `index_table_details_other_than_book_group_details_id_group_type` " +
                    "ON `table_details_other_than_book` (`group_details_id`, `group_type`)";
            String CREATE_GROUP_DETAIL_TABLE_INDEX2 = "CREATE UNIQUE INDEX `index_table_details_other_than_book_group_type_group_details_id` " +
                    "ON `table_details_other_than_book` (`group_type`, `group_details_id`)";

            // SQLite matches table names without regard to case, so table_BOOK_DETAIL reaches the
            // same table that later migrations call table_book_detail. The new column is nullable,
            // so existing rows get NULL.
            String ALTER_BOOK_DETAIL_TABLE_ADD_COLUMN = "ALTER TABLE table_BOOK_DETAIL  ADD COLUMN comma_separated_author_names_bn TEXT";
            String ALTER_CART_TABLE_ADD_COLUMN = "ALTER TABLE table_cart  ADD COLUMN comma_separated_author_names_bn TEXT";

            // No WHERE clause, so every row of the security table is removed.
            String DELETE_ALL_BOOK_KEYS_FROM_TABLE_SECURITY_DATA = "DELETE FROM `table_security_data`";
            // The table is listed before its two indexes, since an index can only be built on a
            // table that already exists; the cart change and the key wipe go through direct
            // execSQL calls afterwards.
            MigrationSqlExecutor.execute(database, CREATE_GROUP_DETAIL_TABLE, CREATE_GROUP_DETAIL_TABLE_INDEX1, CREATE_GROUP_DETAIL_TABLE_INDEX2, ALTER_BOOK_DETAIL_TABLE_ADD_COLUMN);
            database.execSQL(ALTER_CART_TABLE_ADD_COLUMN);
            database.execSQL(DELETE_ALL_BOOK_KEYS_FROM_TABLE_SECURITY_DATA);
            Logger.debug("Upgrading Ridme Database from version 1 to 2");
        }
    };

    /**
     * Drops several old tables, rebuilds the book-group table and its join table with book ids,
     * clears cached book details, adds two purchase-tracking tables and wipes stored book keys.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF EXISTS keeps a drop from failing on a device where that table was never created.
            String DROP_BOOK_GROUP_TABLE = "DROP TABLE IF EXISTS table_book_collection";
            String DROP_BOOK_STORE_TABLE = "DROP TABLE IF EXISTS table_book_store";
            String DROP_BOOK_BASED_ON_MOST_BOOK_TYPE_TABLE = "DROP TABLE IF EXISTS table_view_based_book_group";
            String DROP_AUTHOR_TABLE = "DROP TABLE IF EXISTS table_author";
            String DROP_USER_GROUP_TABLE = "DROP TABLE IF EXISTS table_user_group";
            String DROP_USER_GROUP_ID_WITH_USER_ID_TABLE = "DROP TABLE IF EXISTS table_user_group_id_with_user_id";

            // The old table is dropped first because the following CREATE uses IF NOT EXISTS; if
            // the old table were left in place, that CREATE would be skipped and the old column
            // layout would remain.
            String DROP_OLD_BOOK_GROUP_TABLE = "DROP TABLE IF EXISTS table_book_group";
            String CREATE_NEW_BOOK_GROUP_TABLE = "CREATE TABLE IF NOT EXISTS `table_book_group` (`table_book_group_row_id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                    "NOT NULL, `book_group_id` TEXT, `size` INTEGER NOT NULL)";
            String CREATE_NEW_BOOK_GROUP_TABLE_INDEX =
                    "CREATE UNIQUE INDEX `index_table_book_group_book_group_id` ON `table_book_group` (`book_group_id`)";

            String DROP_OLD_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE = "DROP TABLE IF EXISTS table_book_group_id_with_book_id";
            // Its foreign keys point at table_book_group and table_book_detail with NO ACTION on
            // update and delete, so removing a parent row does not cascade to the matching rows
            // here.
            String CREATE_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE = "CREATE TABLE IF NOT EXISTS `table_book_group_id_with_book_id` " +
                    "(`table_book_group_id_with_book_id_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_group_id` TEXT, `book_id` TEXT," +
                    " FOREIGN KEY(`book_group_id`) REFERENCES `table_book_group`(`book_group_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`book_id`)" +
                    " REFERENCES `table_book_detail`(`book_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )";
            // Unique on the pair, so a book can be linked to a given group only once; the second
            // index repeats the rule with the columns in the other order.
            String CREATE_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE_INDEX = "CREATE UNIQUE INDEX `index_table_book_group_id_with_book_id_book_group_id_book_id` " +
                    "ON `table_book_group_id_with_book_id` (`book_group_id`, `book_id`)";

            String CREATE_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE_INDEX2 = "CREATE UNIQUE INDEX `index_table_book_group_id_with_book_id_book_id_book_group_id` " +
                    "ON `table_book_group_id_with_book_id` (`book_id`, `book_group_id`)";

            // Removes all cached book details while leaving the table and its columns in place.
            String DELETE_ALL_BOOKS_FROM_TABLE_BOOK_DETAIL = "DELETE FROM `table_book_detail`";
            // Both purchase tables carry a unique index on purchased_token, so a second row with
            // the same token is rejected. SQLite counts NULLs as distinct, so several rows with a
            // NULL token can still coexist.
            String CREATE_PURCHASED_OBJECT_NOT_CONSUMED_TABLE = "CREATE TABLE IF NOT EXISTS `purchased_object_not_consumed` " +
                    "(`purchased_object_not_consumed_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`book_id` TEXT, `current_time_stamp` TEXT, `purchased_token` TEXT, `product_id` TEXT)";
            String CREATE_PURCHASED_OBJECT_NOT_CONSUMED_TABLE_INDEX = "CREATE UNIQUE INDEX `index_purchased_object_not_consumed_purchased_token` " +
                    "ON `purchased_object_not_consumed` (`purchased_token`)";
            String CREATE_PURCHASED_OBJECT_PENDING_FROM_BACKEND_TABLE = "CREATE TABLE IF NOT EXISTS `purchased_object_pending_from_backend` " +
                    "(`purchased_object_pending_from_backend_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`book_id` TEXT, `purchased_token` TEXT, `product_id` TEXT)";
            String CREATE_PURCHASED_OBJECT_PENDING_FROM_BACKEND_TABLE_INDEX = "CREATE UNIQUE INDEX `index_purchased_object_pending_from_backend_purchased_token` " +
                    "ON `purchased_object_pending_from_backend` (`purchased_token`)";

            String DELETE_ALL_BOOK_KEYS_FROM_TABLE_SECURITY_DATA = "DELETE FROM `table_security_data`";

            // The statements are passed in dependency order: every drop comes before its
            // replacement, and table_book_group and its unique index are created before the join
            // table that references them.
            MigrationSqlExecutor.execute(database, DROP_BOOK_GROUP_TABLE, DROP_BOOK_STORE_TABLE,
                    DROP_BOOK_BASED_ON_MOST_BOOK_TYPE_TABLE, DROP_AUTHOR_TABLE);
            MigrationSqlExecutor.execute(database, DROP_USER_GROUP_TABLE, DROP_USER_GROUP_ID_WITH_USER_ID_TABLE,
                    DROP_OLD_BOOK_GROUP_TABLE, CREATE_NEW_BOOK_GROUP_TABLE);
            MigrationSqlExecutor.execute(database, CREATE_NEW_BOOK_GROUP_TABLE_INDEX, DROP_OLD_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE,
                    CREATE_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE, CREATE_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE_INDEX);
            MigrationSqlExecutor.execute(database, CREATE_BOOK_GROUP_ID_WITH_BOOK_ID_TABLE_INDEX2, DELETE_ALL_BOOKS_FROM_TABLE_BOOK_DETAIL,
                    CREATE_PURCHASED_OBJECT_NOT_CONSUMED_TABLE, CREATE_PURCHASED_OBJECT_NOT_CONSUMED_TABLE_INDEX);
            // The pending-purchase table is created before its index, and the security-table wipe
            // runs last.
            database.execSQL(CREATE_PURCHASED_OBJECT_PENDING_FROM_BACKEND_TABLE);
            database.execSQL(CREATE_PURCHASED_OBJECT_PENDING_FROM_BACKEND_TABLE_INDEX);
            database.execSQL(DELETE_ALL_BOOK_KEYS_FROM_TABLE_SECURITY_DATA);
            Logger.debug("Upgrading Ridme Database from version 2 to 3");
        }

    };

    /**
     * Adds subscription and pushed-item tables, then rebuilds the security table with a user_id
     * column. Where the IMEI setting allows it, the existing keys of the logged-in user are
     * carried over.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unique on (subscribed id, type), so the same id may appear once for each type.
            String CREATE_NEW_USER_SUBSCRIPTION_TABLE = "CREATE TABLE IF NOT EXISTS `table_user_subscription` (`table_user_subscription_row_id` INTEGER PRIMARY KEY" +
                    " AUTOINCREMENT NOT NULL, `table_user_subscription_subscribed_id` INTEGER NOT NULL, `table_user_subscription_type` TEXT, " +
                    "`table_user_subscription_image` TEXT, `table_user_subscription_name` TEXT, `table_user_subscription_name_bn` TEXT)";
            String CREATE_NEW_USER_SUBSCRIPTION_TABLE_INDEX =
                    "CREATE UNIQUE INDEX `index_table_user_subscription_table_user_subscription_subscribed_id_table_user_subscription_type`" +
                            " ON `table_user_subscription` (`table_user_subscription_subscribed_id`, `table_user_subscription_type`)";
            // Unique on (book id, type); pushed_time is NOT NULL, so each insert must give it.
            String CREATE_NEW_PUSHED_BOOK_TABLE = "CREATE TABLE IF NOT EXISTS `table_user_pushed_book` (`table_user_pushed_book_row_id` INTEGER PRIMARY" +
                    " KEY AUTOINCREMENT NOT NULL, `table_user_pushed_book_book_id` INTEGER NOT NULL, `table_user_pushed_book_type` TEXT, " +
                    "`table_user_pushed_book_pushed_time` INTEGER NOT NULL)";
            String CREATE_NEW_PUSHED_BOOK_TABLE_INDEX = "CREATE UNIQUE INDEX `index_table_user_pushed_book_table_user_pushed_book_book_id" +
                    "_table_user_pushed_book_type` ON `table_user_pushed_book` (`table_user_pushed_book_book_id`, `table_user_pushed_book_type`)";

            database.execSQL(CREATE_NEW_USER_SUBSCRIPTION_TABLE);
            database.execSQL(CREATE_NEW_USER_SUBSCRIPTION_TABLE_INDEX);
            database.execSQL(CREATE_NEW_PUSHED_BOOK_TABLE);
            database.execSQL(CREATE_NEW_PUSHED_BOOK_TABLE_INDEX);
            // Collects the security rows before the table is dropped. The list stays empty when no
            // user is logged in or the IMEI setting is off.
            ArrayList<BookKeyRecord> bookKeyRecordList = new ArrayList<>();

            if (UserSessionManager.getInstance().isLoggedIn() && AppUtils.shouldUseIMEIInDeviceData()) {
                // Read once, then stamped on every copied record, so all carried-over keys end up
                // owned by the user who was logged in during the upgrade.
                int user_id = UserSessionManager.getInstance().getUserID();
                //We want the current value of Security table at first
                Cursor undeletedCursor = database.query("SELECT * FROM `table_security_data`");
                //We keep saving the current record's data at first so that we can insert it later after a drop table of it
                while (undeletedCursor.moveToNext()) {
                    BookKeyRecord bookKeyRecord = new BookKeyRecord();
                    // Columns are looked up by name, so the loop does not depend on the column
                    // order of the old table.
                    bookKeyRecord.setRowId(undeletedCursor.getInt(undeletedCursor
                            .getColumnIndex("table_security_data_row_id")));
                    bookKeyRecord.setBookId(undeletedCursor.getString(undeletedCursor
                            .getColumnIndex("book_id")));
                    bookKeyRecord.setBookKeyData(undeletedCursor.getString(undeletedCursor
                            .getColumnIndex("book_key_data")));
                    bookKeyRecord.setUserId(user_id);
                    bookKeyRecordList.add(bookKeyRecord);
                }
                // Released here, before the DROP that follows removes the table it was reading.
                undeletedCursor.close();
            }

            // The table is rebuilt rather than altered because SQLite will not add a NOT NULL
            // column such as user_id without a default value. The drop must come first so that the
            // CREATE IF NOT EXISTS below takes effect.
            String DROP_TABLE_SECURITY_DATA = "DROP TABLE IF EXISTS table_security_data";
            database.execSQL(DROP_TABLE_SECURITY_DATA);
            String CREATE_TABLE_SECURITY_DATA = "CREATE TABLE IF NOT EXISTS `table_security_data` " +
                    "(`table_security_data_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`book_id` TEXT, `book_key_data` TEXT, `user_id` INTEGER NOT NULL)";
            database.execSQL(CREATE_TABLE_SECURITY_DATA);
            // A book's key can be stored once per user: rows with the same book_id but different
            // user_id values both fit.
            String CREATE_TABLE_SECURITY_DATA_INDEX = "CREATE UNIQUE INDEX `index_table_security_data_book_id_user_id` " +
                    "ON `table_security_data` (`book_id`, `user_id`)";
            database.execSQL(CREATE_TABLE_SECURITY_DATA_INDEX);

            // Only the setting is checked again here, not login. A logged-out upgrade reaches this
            // branch with an empty list, so nothing is inserted and the table stays empty.
            if (AppUtils.shouldUseIMEIInDeviceData()) {
                // OR REPLACE means that a record clashing on row id or on (book_id, user_id)
                // overwrites the earlier one. For example, two old rows for book b1 both stamped
                // with user 42 end up as the one row written last.
                String INSERT_OR_REPLACE_SECURITY_DATA = "INSERT OR REPLACE INTO `table_security_data`" +
                        "(`table_security_data_row_id`,`book_id`,`book_key_data`,`user_id`) VALUES (?,?,?,?)";

                int size = bookKeyRecordList.size();
                for (int i = 0; i < size; i++) {
                    BookKeyRecord bookKeyRecord = bookKeyRecordList.get(i);
                    // Every value is bound as a string. The INTEGER affinity of the row id and
                    // user id columns turns, for example, "7" and "42" back into the numbers 7 and
                    // 42.
                    String[] whereArgs = {String.valueOf(bookKeyRecord.getRowId()), bookKeyRecord.getBookId(), bookKeyRecord.getBookKeyData(),
                            String.valueOf(bookKeyRecord.getUserId())};
                    // A record that fails to insert is printed and skipped, so the loop goes on
                    // with the rest and the migration itself still completes.
                    try {
                        database.execSQL(INSERT_OR_REPLACE_SECURITY_DATA, whereArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger.debug("Inside Reader database migration. Replacing all security data with user id.");
            } else {
                //The security table was recreated empty, so no old data is left
                Logger.debug("Inside Reader database migration. Removed all security data.");
            }
            Logger.debug("Upgrading Ridme Database from version 3 to 4");
        }

    };

    /**
     * Keeps the security table as it is when the IMEI setting is on, and empties it when the
     * setting is off.
     */
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!AppUtils.shouldUseIMEIInDeviceData()) {
                //Stored book keys are only kept when device data uses the IMEI
                String DELETE_ALL_BOOK_KEYS_FROM_TABLE_SECURITY_DATA = "DELETE FROM `table_security_data`";
                database.execSQL(DELETE_ALL_BOOK_KEYS_FROM_TABLE_SECURITY_DATA);

            }
            Logger.debug("Upgrading Ridme Database from version 4 to 5");
        }

    };


    //New tables for story drafts and short story home content, and a type column for cart and book detail
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // user_id and the other integer columns are NOT NULL with no default, so inserts into
            // the draft table must supply all of them.
            String CREATE_TABLE_STORY_DRAFT = "CREATE TABLE IF NOT EXISTS `table_story_draft` (`table_story_draft_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`book_id` INTEGER NOT NULL, `chapter_title` TEXT, `data` TEXT, `weight` INTEGER NOT NULL, `type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL)";
            String CREATE_TABLE_HOME_CONTENT_SHORT_STORY = "CREATE TABLE IF NOT EXISTS `table_home_content_short_story` (`table_home_content_short_story_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`home_json_string_short_story` TEXT)";

            // SQLite needs a default value before it will add a NOT NULL column to an existing
            // table, so DEFAULT 0 is required here, and every existing cart and book-detail row is
            // given type 0.
            String ALTER_TABLE_CART_ADD_COLUMN_TYPE = "ALTER TABLE table_cart  ADD COLUMN type INTEGER NOT NULL DEFAULT 0";
            String ALTER_TABLE_BOOK_DETAIL_ADD_COLUMN_TYPE = "ALTER TABLE table_book_detail  ADD COLUMN type INTEGER NOT NULL DEFAULT 0";

            MigrationSqlExecutor.execute(database, CREATE_TABLE_STORY_DRAFT, CREATE_TABLE_HOME_CONTENT_SHORT_STORY, ALTER_TABLE_CART_ADD_COLUMN_TYPE, ALTER_TABLE_BOOK_DETAIL_ADD_COLUMN_TYPE);
            Logger.debug("Upgrading Ridme Database from version 5 to 6");
        }

    };


    /**
     * Goes straight from 6 to 10. Room looks for a migration path from the stored version, so a
     * database stored at 7, 8 or 9 finds none and is recreated by the destructive fallback.
     */
    public static final Migration migration6To10 = new Migration(6, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Every column is NOT NULL, so an audio-book insert must give each value; the unique
            // index allows one row per (audio_book_id, user_id).
            String CREATE_TABLE_AUDIO_BOOK = "CREATE TABLE IF NOT EXISTS `table_audio_book` (`table_audio_book_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`audio_book_id` INTEGER NOT NULL, `audio_book_name` TEXT NOT NULL, `stream_path` TEXT NOT NULL, `book_path` TEXT NOT NULL, " +
                    "`cover_image_path` TEXT NOT NULL, `stream` INTEGER NOT NULL, `audio_book_data` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `last_closing_time` TEXT NOT NULL, `is_preview` INTEGER NOT NULL)";

            String CREATE_TABLE_AUDIO_BOOK_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_table_audio_book_audio_book_id_user_id` " +
                    "ON `table_audio_book` (`audio_book_id`, `user_id`)";

            database.execSQL(CREATE_TABLE_AUDIO_BOOK);
            database.execSQL(CREATE_TABLE_AUDIO_BOOK_INDEX);
            Logger.debug("Upgrading Ridme Database from version 6 to 10");
        }

    };

    /**
     * Adds publish state and an API id to story drafts, and adds a table for unpublished short
     * stories.
     */
    public static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String ALTER_TABLE_STORY_DRAFT = "ALTER TABLE table_story_draft  ADD COLUMN publish_status INTEGER NOT NULL DEFAULT 0";
            // api_id is left nullable, so existing drafts get NULL.
            String ALTER_TABLE_STORY_DRAFT_API_ID = "ALTER TABLE table_story_draft  ADD COLUMN api_id INTEGER";
            // The index can be built straight after the column is added because every existing
            // api_id is NULL, and SQLite counts NULLs as distinct. Two drafts that later share a
            // non-null api_id, say 15, are rejected.
            String MAKE_API_ID_UNIQUE_STORY_WITH_BOOK_ID = "CREATE UNIQUE INDEX IF NOT EXISTS `index_table_story_draft_api_id` ON `table_story_draft` (`api_id`)";
            String CREATE_TABLE_UNPUBLISHED_SHORT_STORY = "CREATE TABLE IF NOT EXISTS `table_unpublished_short_story` " +
                    "(`table_unpublished_short_story_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`short_story_book_id` INTEGER NOT NULL, `short_story_book_name` TEXT NOT NULL, " +
                    "`cover_image_path` TEXT NOT NULL, `user_id` INTEGER NOT NULL)";

            MigrationSqlExecutor.execute(
                    database, ALTER_TABLE_STORY_DRAFT, ALTER_TABLE_STORY_DRAFT_API_ID,
                    MAKE_API_ID_UNIQUE_STORY_WITH_BOOK_ID, CREATE_TABLE_UNPUBLISHED_SHORT_STORY);
            Logger.debug("Upgrading Ridme Database from version 10 to 11");

        }

    };

    public static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // secret_key may be NULL while initialization_vector may not. There is no unique
            // index, so the schema itself does not stop the same chapter from being stored twice
            // for a user.
            String CREATE_TABLE_AUDIO_BOOK_CHAPTER = "CREATE TABLE IF NOT EXISTS `table_audio_book_chapter` " +
                    "(`table_downloaded_book_chapter_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`chapter_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, " +
                    "`audio_file_path` TEXT NOT NULL, `secret_key` TEXT, `initialization_vector` TEXT NOT NULL)";

            database.execSQL(CREATE_TABLE_AUDIO_BOOK_CHAPTER);

            Logger.debug("Upgrading Ridme Database from version 11 to 12");

        }

    };


    public static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing book-detail rows are given a review count of 0.
            String ALTER_TABLE_BOOK_DETAIL_ADD_COLUMN_REVIEWS = "ALTER TABLE table_book_detail  ADD COLUMN reviews INTEGER NOT NULL DEFAULT 0";

            database.execSQL(ALTER_TABLE_BOOK_DETAIL_ADD_COLUMN_REVIEWS);

            Logger.debug("Upgrading Ridme Database from version 12 to 13");

        }

    };

    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing stored keys get use_media_drm set to 0.
            String ALTER_TABLE_TABLE_SECURITY_DATA_ADD_COLUMN_MEDIADRM = "ALTER TABLE table_security_data ADD COLUMN use_media_drm INTEGER NOT NULL DEFAULT 0";

            database.execSQL(ALTER_TABLE_TABLE_SECURITY_DATA_ADD_COLUMN_MEDIADRM);

            Logger.debug("Upgrading Ridme Database from version 13 to 14");

        }

    };

    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The same two nullable gift columns are added to both purchase tables, so purchases
            // already waiting in either table get NULL gift details.
            String ALTER_TABLE_PURCHASE_OBJECT_PENDING_FROM_BACKEND_GIFT_PHONE = "ALTER TABLE purchased_object_pending_from_backend ADD COLUMN gift_phone TEXT";
            String ALTER_TABLE_PURCHASE_OBJECT_PENDING_FROM_BACKEND_GIFT_EMAIL = "ALTER TABLE purchased_object_pending_from_backend ADD COLUMN gift_email TEXT";

            String ALTER_TABLE_PURCHASE_OBJECT_NOT_CONSUMED_GIFT_PHONE = "ALTER TABLE purchased_object_not_consumed ADD COLUMN gift_phone TEXT";
            String ALTER_TABLE_PURCHASE_OBJECT_NOT_CONSUMED_GIFT_EMAIL = "ALTER TABLE purchased_object_not_consumed ADD COLUMN gift_email TEXT";

            MigrationSqlExecutor.execute(
                    database, ALTER_TABLE_PURCHASE_OBJECT_PENDING_FROM_BACKEND_GIFT_PHONE, ALTER_TABLE_PURCHASE_OBJECT_PENDING_FROM_BACKEND_GIFT_EMAIL,
                    ALTER_TABLE_PURCHASE_OBJECT_NOT_CONSUMED_GIFT_PHONE, ALTER_TABLE_PURCHASE_OBJECT_NOT_CONSUMED_GIFT_EMAIL);

            Logger.debug("Upgrading Ridme Database from version 14 to 15");

        }

    };

    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Stores listening progress: chapter index, audio index and position within that
            // audio, with one row per (audio_book_id, audio_book_user_id) enforced by the unique
            // index.
            String CREATE_TABLE_HEARD_AUDIO_BOOKS = "CREATE TABLE IF NOT EXISTS `table_heard_audio_books` (`table_heard_audio_books_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`audio_book_id` INTEGER NOT NULL, `audio_book_user_id` INTEGER NOT NULL, `last_heard_chapter_index` INTEGER NOT NULL," +
                    "`last_heard_audio_index` INTEGER NOT NULL, `last_heard_audio_position` INTEGER NOT NULL)";

            String CREATE_TABLE_HEARD_AUDIO_BOOKS_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_table_read_stories_audio_book_id_audio_book_user_id` ON `table_heard_audio_books` " +
                    "(`audio_book_id`, `audio_book_user_id`)";

            database.execSQL(CREATE_TABLE_HEARD_AUDIO_BOOKS);
            database.execSQL(CREATE_TABLE_HEARD_AUDIO_BOOKS_INDEX);

            Logger.debug("Upgrading Ridme Database from version 15 to 16");

        }

    };

    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Existing audio books start at a heard percentage of 0.
            String ALTER_TABLE_TABLE_AUDIO_BOOKS = "ALTER TABLE table_audio_book ADD COLUMN heard_percentage INTEGER NOT NULL DEFAULT 0";

            database.execSQL(ALTER_TABLE_TABLE_AUDIO_BOOKS);

            Logger.debug("Upgrading Ridme Database from version 16 to 17");

        }

    };

    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Cart and book detail each get the same pair of columns: pre_order, which is 0 for
            // existing rows, and a nullable availability_date.
            String ALTER_TABLE_TABLE_CART_PREORDER = "ALTER TABLE table_cart ADD COLUMN pre_order INTEGER NOT NULL DEFAULT 0";
            String ALTER_TABLE_TABLE_CART_AVAILABILITY_DATE = "ALTER TABLE table_cart ADD COLUMN availability_date TEXT";

            String ALTER_TABLE_TABLE_BOOK_DETAIL_PREORDER = "ALTER TABLE table_book_detail ADD COLUMN pre_order INTEGER NOT NULL DEFAULT 0";
            String ALTER_TABLE_TABLE_BOOK_DETAIL_AVAILABILITY_DATE = "ALTER TABLE table_book_detail ADD COLUMN availability_date TEXT";

            MigrationSqlExecutor.execute(
                    database, ALTER_TABLE_TABLE_CART_PREORDER, ALTER_TABLE_TABLE_CART_AVAILABILITY_DATE,
                    ALTER_TABLE_TABLE_BOOK_DETAIL_PREORDER, ALTER_TABLE_TABLE_BOOK_DETAIL_AVAILABILITY_DATE);

            Logger.debug("Upgrading Ridme Database from version 17 to 18");

        }

    };

    public static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Both purchase tables get a nullable book_name, so rows already present have NULL
            // there.
            String ALTER_PURCHASED_TABLE_BOOK_NAME = "ALTER TABLE purchased_object_not_consumed ADD COLUMN book_name TEXT";
            String ALTER_PENDING_TABLE_BOOK_NAME = "ALTER TABLE purchased_object_pending_from_backend ADD COLUMN book_name TEXT";

            database.execSQL(ALTER_PURCHASED_TABLE_BOOK_NAME);
            database.execSQL(ALTER_PENDING_TABLE_BOOK_NAME);

            Logger.debug("Upgrading Ridme Database from version 18 to 19");

        }

    };



    /**
     * Builds the database on first call and returns the same instance afterwards. The
     * unsynchronized null check skips locking once the instance exists, and the second check
     * inside the lock stops two racing first callers from each building one.
     */
    public static RidmeDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (RidmeDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not keep a
                    // shorter-lived context such as an Activity alive. allowMainThreadQueries lets
                    // DAO calls run on the UI thread, where Room would otherwise throw. Versions
                    // not covered by the registered migrations fall back to recreating the tables,
                    // which discards their data.
                    instance = (RidmeDatabase) Room.databaseBuilder(
                            context.getApplicationContext(),
                            RidmeDatabase.class, "RidmeDatabase")
                            .allowMainThreadQueries()
                            .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5, migration5To6,
                                    migration6To10, migration10To11,migration11To12,migration12To13, migration13To14, migration14To15, migration15To16, migration16To17, migration17To18, migration18To19)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        return instance;
    }

    /**
     * Room generates the body of each abstract accessor, and every DAO it returns works against
     * this one database.
     */
    public abstract BookDetailDao bookDetailDao();

    public abstract SecurityDataDao securityDataDao();

    public abstract CartDao cartItemDao();

    public abstract PendingPurchaseDao purchasedObjectPendingFromBackendDao();

    public abstract PurchasedItemDao purchasedObjectNotConsumedDao();

    public abstract GroupDetailsDao groupOtherThanBookDao();

    public abstract BookGroupDao bookGroupDao();

    public abstract BookGroupIdDao bookGroupIdWithBookIdDao();

    public abstract HomeDao homeContentDao();

    public abstract WishListDao bookLikeReactDao();

    public abstract ShortStoryHomeDao homeContentForShortStoryDao();

    public abstract SubscriptionDao userSubscriptionDao();

    public abstract PushedItemDao pushedBookDao();

    public abstract StoryDraftDao storyDraftItemDao();

    public abstract AudioBookDao audioBookDao();

    public abstract HeardAudioBookDao heardAudioBookDao();


}
