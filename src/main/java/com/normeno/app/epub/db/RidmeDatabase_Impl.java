/*
 * Sets up and opens the app's local SQLite store through Room. It declares nineteen tables with
 * their indexes, checks the schema of an existing file against that expected layout when the file
 * is created or migrated, and hands out one lazily built data-access object per DAO accessor.
 * Room's open helper drives the delegate: createAllTables on a fresh file, dropAllTables on
 * destructive migration, onValidateSchema after creation or migration, and onOpen each time a
 * connection is ready. The invalidation tracker, clearAllTables, the CREATE statements and the
 * validation blocks all name the same tables, so a table change has to touch all four. Every DAO
 * implementation receives this instance as its database handle, and getRequiredTypeConverters
 * tells Room which converter classes each DAO expects.
 */
package com.normeno.app.epub.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.audiobook.dao.AudioBookDao;
import app.audiobook.dao.AudioBookDaoImpl;
import app.audiobook.dao.HeardAudioBookDao;
import app.audiobook.dao.HeardAudioBookDaoImpl;
import app.dao.BookDetailDao;
import app.dao.BookDetailDaoImpl;
import app.dao.BookGroupDao;
import app.dao.BookGroupDaoImpl;
import app.dao.BookGroupIdDao;
import app.dao.BookGroupIdDaoImpl;
import app.dao.CartDao;
import app.dao.CartDaoImpl;
import app.dao.DaoBase;
import app.dao.GroupDetailsDao;
import app.dao.GroupDetailsDaoImpl;
import app.dao.HomeContentDaoImpl;
import app.dao.HomeDao;
import app.dao.PendingPurchaseDao;
import app.dao.PendingPurchaseDaoImpl;
import app.dao.PurchasedItemDao;
import app.dao.PurchasedItemDaoImpl;
import app.dao.PushedBookDaoImpl;
import app.dao.PushedItemDao;
import app.dao.RequiredConvertersHolder;
import app.dao.SecurityDataDao;
import app.dao.SecurityDataDaoImpl;
import app.dao.ShortStoryHomeDao;
import app.dao.ShortStoryHomeDaoImpl;
import app.dao.StoryDraftDao;
import app.dao.StoryDraftDaoImpl;
import app.dao.SubscriptionDao;
import app.dao.SubscriptionDaoImpl;
import app.dao.WishListDao;
import app.dao.WishListDaoImpl;

/**
 * Concrete database behind RidmeDatabase. Each abstract DAO getter is answered by an
 * implementation created on first use and cached in a volatile field. The overridden Room hooks
 * below supply schema creation, validation, clearing and change tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RidmeDatabase_Impl extends RidmeDatabase {
  // Volatile, so a thread that reads the field without holding the lock in bookDetailDao() sees
  // either null or a fully built BookDetailDaoImpl. The same applies to every DAO field below,
  // each of which is null until its accessor first runs.
  public volatile BookDetailDao bookDetailDao;

  // Null until bookGroupDao() first runs; after that it holds the BookGroupDaoImpl that call
  // built.
  public volatile BookGroupDao bookGroupDao;

  // Filled by bookGroupIdWithBookIdDao() with a BookGroupIdDaoImpl. The field is named after the
  // accessor it caches for, not after its interface type.
  public volatile BookGroupIdDao bookGroupIdWithBookIdDao;

  // Cached CartDaoImpl, created on the first call to cartItemDao().
  public volatile CartDao cartItemDao;

  // Declared as HomeDao but filled with a HomeContentDaoImpl by homeContentDao().
  public volatile HomeDao homeContentDao;

  // Holds the WishListDaoImpl built by bookLikeReactDao().
  public volatile WishListDao bookLikeReactDao;

  // Cached SecurityDataDaoImpl, set by securityDataDao().
  public volatile SecurityDataDao securityDataDao;

  // Holds the GroupDetailsDaoImpl built by groupOtherThanBookDao().
  public volatile GroupDetailsDao groupOtherThanBookDao;

  // Holds the PurchasedItemDaoImpl built by purchasedObjectNotConsumedDao().
  public volatile PurchasedItemDao purchasedObjectNotConsumedDao;

  // Holds the PendingPurchaseDaoImpl built by purchasedObjectPendingFromBackendDao().
  public volatile PendingPurchaseDao purchasedObjectPendingFromBackendDao;

  // Holds the SubscriptionDaoImpl built by userSubscriptionDao().
  public volatile SubscriptionDao userSubscriptionDao;

  // Typed as PushedItemDao; pushedBookDao() fills it with a PushedBookDaoImpl.
  public volatile PushedItemDao pushedBookDao;

  // Holds the StoryDraftDaoImpl built by storyDraftItemDao().
  public volatile StoryDraftDao storyDraftItemDao;

  // Holds the ShortStoryHomeDaoImpl built by homeContentForShortStoryDao().
  public volatile ShortStoryHomeDao homeContentForShortStoryDao;

  // Cached AudioBookDaoImpl from the app.audiobook.dao package.
  public volatile AudioBookDao audioBookDao;

  // Cached HeardAudioBookDaoImpl, also from the app.audiobook.dao package.
  public volatile HeardAudioBookDao heardAudioBookDao;

  // Returns the shared AudioBookDao and builds it on first use with double-checked locking. A
  // lock-free read handles the common case, and a locked re-check ensures that two racing threads
  // end up with one instance.
  @Override
  public AudioBookDao audioBookDao() {
    // Fast path: once the field is set, no lock is taken.
    if (audioBookDao != null) {
      return audioBookDao;
    } else {
      // Locks on the database object itself. Every accessor here uses this same monitor, so
      // first-time construction of different DAOs is serialized as well.
      synchronized(this) {
        // Re-checks inside the lock, because another thread may have created the instance while
        // this one waited. Skipping this test would build a second instance and overwrite the
        // first.
        if(audioBookDao == null) {
          // The implementation is given this database, so its queries run through the same open
          // helper and invalidation tracker.
          audioBookDao = new AudioBookDaoImpl(this);
        }
        // Returns the field as it stands under the lock, whether this thread or an earlier one
        // created it.
        return audioBookDao;
      }
    }
  }

  // Same lazy pattern as audioBookDao(). The first call builds a BookDetailDaoImpl over this
  // database, and later calls return the stored instance.
  @Override
  public BookDetailDao bookDetailDao() {
    if (bookDetailDao != null) {
      return bookDetailDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, for the same reason as in audioBookDao().
        if(bookDetailDao == null) {
          bookDetailDao = new BookDetailDaoImpl(this);
        }
        return bookDetailDao;
      }
    }
  }

  // Lazily builds and caches the BookGroupDaoImpl. Concurrent first calls are resolved by the lock
  // on this.
  @Override
  public BookGroupDao bookGroupDao() {
    if (bookGroupDao != null) {
      return bookGroupDao;
    } else {
      synchronized(this) {
        if(bookGroupDao == null) {
          bookGroupDao = new BookGroupDaoImpl(this);
        }
        return bookGroupDao;
      }
    }
  }

  // Returns the BookGroupIdDao, stored in a field named after this accessor rather than its
  // interface. Construction happens once, under the lock on this.
  @Override
  public BookGroupIdDao bookGroupIdWithBookIdDao() {
    if (bookGroupIdWithBookIdDao != null) {
      return bookGroupIdWithBookIdDao;
    } else {
      synchronized(this) {
        if(bookGroupIdWithBookIdDao == null) {
          bookGroupIdWithBookIdDao = new BookGroupIdDaoImpl(this);
        }
        return bookGroupIdWithBookIdDao;
      }
    }
  }

  // Returns a WishListDao implementation through the accessor named bookLikeReactDao. The instance
  // is created on the first call and cached for later calls.
  @Override
  public WishListDao bookLikeReactDao() {
    if (bookLikeReactDao != null) {
      return bookLikeReactDao;
    } else {
      synchronized(this) {
        if(bookLikeReactDao == null) {
          bookLikeReactDao = new WishListDaoImpl(this);
        }
        return bookLikeReactDao;
      }
    }
  }

  // Lazily creates the CartDaoImpl and returns the cached instance on any later call that finds
  // the field set.
  @Override
  public CartDao cartItemDao() {
    if (cartItemDao != null) {
      return cartItemDao;
    } else {
      synchronized(this) {
        if(cartItemDao == null) {
          cartItemDao = new CartDaoImpl(this);
        }
        return cartItemDao;
      }
    }
  }

  // Deletes every row from all nineteen entity tables in one transaction, then checkpoints the
  // write-ahead log and compacts the file. Table structure, indexes and room_master_table stay in
  // place, so the stored identity hash still matches on the next open.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, because the deletes and VACUUM block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Foreign keys are checked only at commit, so the join table may be emptied after the tables
    // it references.
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Tables are emptied one at a time. If any DELETE throws, setTransactionSuccessful is
      // skipped, and endTransaction rolls back every earlier delete, leaving all tables as they
      // were.
      _db.execSQL("DELETE FROM `table_user`");
      _db.execSQL("DELETE FROM `table_book_detail`");
      _db.execSQL("DELETE FROM `table_book_group`");
      _db.execSQL("DELETE FROM `table_book_group_id_with_book_id`");
      _db.execSQL("DELETE FROM `table_cart`");
      _db.execSQL("DELETE FROM `table_home_content`");
      _db.execSQL("DELETE FROM `table_security_data`");
      _db.execSQL("DELETE FROM `book`");
      _db.execSQL("DELETE FROM `table_details_other_than_book`");
      _db.execSQL("DELETE FROM `purchased_object_not_consumed`");
      _db.execSQL("DELETE FROM `purchased_object_pending_from_backend`");
      _db.execSQL("DELETE FROM `table_user_subscription`");
      _db.execSQL("DELETE FROM `table_user_pushed_book`");
      _db.execSQL("DELETE FROM `table_story_draft`");
      _db.execSQL("DELETE FROM `table_home_content_short_story`");
      _db.execSQL("DELETE FROM `table_audio_book`");
      _db.execSQL("DELETE FROM `table_unpublished_short_story`");
      _db.execSQL("DELETE FROM `table_audio_book_chapter`");
      _db.execSQL("DELETE FROM `table_heard_audio_books`");
      // Marks the transaction for commit; without this call, endTransaction would undo all the
      // deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, committing or rolling back the transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one; in that case the file keeps its freed pages.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which tables to watch for changes. A write to any of them marks the queries and
  // observers that read that table as stale.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty, because no table here has an FTS shadow table that needs mapping to its content
    // table.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // Empty, because the schema declares no views and so needs no view-to-table links.
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly. A table left out here could still be
    // written to, but observers of it would not be notified.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "table_user","table_book_detail","table_book_group","table_book_group_id_with_book_id","table_cart","table_home_content","table_security_data","book","table_details_other_than_book","purchased_object_not_consumed","purchased_object_pending_from_backend","table_user_subscription","table_user_pushed_book","table_story_draft","table_home_content_short_story","table_audio_book","table_unpublished_short_story","table_audio_book_chapter","table_heard_audio_books");
  }

  // Builds the SQLite open helper. Its callback, a RoomOpenHelper, creates, validates and opens
  // the schema described by the delegate below. The configuration supplies the context, file name
  // and helper factory chosen when the database was built.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 19. RoomOpenHelper compares it with the version stored
    // in the file to choose between create, migrate and plain open. The two strings after the
    // delegate are the identity hash and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs on a fresh database file: builds every table and index, then records the identity
      // hash. Each statement uses IF NOT EXISTS, so running over a partly built file does not fail
      // on objects already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Apart from the row id, every column of table_user is nullable; the counters are INTEGER
        // without NOT NULL, so a row can hold null counts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_user` (`table_user_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `name` TEXT, `name_bn` TEXT, `email` TEXT, `mobile` TEXT, `image` TEXT, `image_ver` TEXT, `following_count` INTEGER, `follower_count` INTEGER, `books_count` INTEGER, `completed_count` INTEGER)");
        // user_id is unique, but SQLite treats nulls as distinct. Two rows with a null user_id are
        // both accepted, while a second row with user_id '7' violates the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_user_user_id` ON `table_user` (`user_id`)");
        // The NOT NULL INTEGER columns (is_new_book, is_paid, type, reviews, pre_order) need a
        // value on every insert. The TEXT columns, including price, rating and discount, may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_book_detail` (`table_book_detail_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `img_url` TEXT, `book_name` TEXT, `book_desc` TEXT, `comma_separated_author_names` TEXT, `comma_separated_author_names_bn` TEXT, `is_new_book` INTEGER NOT NULL, `old_price` TEXT, `rating` TEXT, `category` TEXT, `isbn` TEXT, `publish_date` TEXT, `language` TEXT, `discount` TEXT, `is_paid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reviews` INTEGER NOT NULL, `pre_order` INTEGER NOT NULL, `availability_date` TEXT)");
        // Besides keeping one row per book, this unique index lets the join table use
        // table_book_detail(book_id) as a foreign-key parent.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_book_detail_book_id` ON `table_book_detail` (`book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_book_group` (`table_book_group_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_group_id` TEXT, `size` INTEGER NOT NULL)");
        // Serves the same purpose for book_group_id. SQLite requires a unique index on a foreign
        // key's parent columns; without it, inserts into the join table fail with a foreign key
        // mismatch.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_book_group_book_group_id` ON `table_book_group` (`book_group_id`)");
        // Links groups to books. With foreign_keys switched on in onOpen, an insert whose
        // book_group_id or book_id has no matching parent row is rejected, while a null in either
        // column is not checked. NO ACTION means that deleting or changing a referenced parent is
        // refused rather than cascaded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_book_group_id_with_book_id` (`table_book_group_id_with_book_id_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_group_id` TEXT, `book_id` TEXT, FOREIGN KEY(`book_group_id`) REFERENCES `table_book_group`(`book_group_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`book_id`) REFERENCES `table_book_detail`(`book_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Two unique indexes cover the same pair in opposite orders. Each serves lookups that
        // filter on its leading column alone, and both reject a duplicate pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_book_group_id_with_book_id_book_group_id_book_id` ON `table_book_group_id_with_book_id` (`book_group_id`, `book_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_book_group_id_with_book_id_book_id_book_group_id` ON `table_book_group_id_with_book_id` (`book_id`, `book_group_id`)");
        // Cart rows copy a book's display fields instead of referencing table_book_detail. With no
        // foreign key, a cart row stays when the matching detail row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_cart` (`table_cart_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `img_url` TEXT, `book_name` TEXT, `comma_separated_author_names` TEXT, `comma_separated_author_names_bn` TEXT, `old_price` TEXT, `rating` TEXT, `discount` TEXT, `is_paid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pre_order` INTEGER NOT NULL, `availability_date` TEXT)");
        // Allows one cart row per book_id, so adding the same book twice conflicts here.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_cart_book_id` ON `table_cart` (`book_id`)");
        // Holds raw home-page JSON text. There is no key beyond the row id, so nothing in the
        // schema limits the table to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_home_content` (`table_home_content_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `home_json_string` TEXT)");
        // Stores key data per book and user. Note that user_id is an INTEGER while book_id is
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_security_data` (`table_security_data_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `book_key_data` TEXT, `user_id` INTEGER NOT NULL, `use_media_drm` INTEGER NOT NULL)");
        // Unique on the pair: book '10' may have rows for users 1 and 2, but a second row for
        // ('10', 1) conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_security_data_book_id_user_id` ON `table_security_data` (`book_id`, `user_id`)");
        // Unlike the TEXT book_id columns elsewhere, book_id here is a NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`book_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_book_book_id` ON `book` (`book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_details_other_than_book` (`table_details_other_than_book_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_details_id` TEXT, `group_image` TEXT, `group_title` TEXT, `group_title_bn` TEXT, `group_count` INTEGER NOT NULL, `group_type` TEXT)");
        // group_details_id and group_type together identify a row. The reversed index that follows
        // enforces the same uniqueness with group_type as the leading lookup column.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_details_other_than_book_group_details_id_group_type` ON `table_details_other_than_book` (`group_details_id`, `group_type`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_details_other_than_book_group_type_group_details_id` ON `table_details_other_than_book` (`group_type`, `group_details_id`)");
        // Stores purchases with their token; current_time_stamp is TEXT, not a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_object_not_consumed` (`purchased_object_not_consumed_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `book_name` TEXT, `current_time_stamp` TEXT, `purchased_token` TEXT, `product_id` TEXT, `gift_phone` TEXT, `gift_email` TEXT)");
        // The purchase token is unique, so repeating a token conflicts, while any number of rows
        // with a null token are accepted.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchased_object_not_consumed_purchased_token` ON `purchased_object_not_consumed` (`purchased_token`)");
        // Same shape as purchased_object_not_consumed, minus the current_time_stamp column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_object_pending_from_backend` (`purchased_object_pending_from_backend_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `book_name` TEXT, `purchased_token` TEXT, `product_id` TEXT, `gift_phone` TEXT, `gift_email` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchased_object_pending_from_backend_purchased_token` ON `purchased_object_pending_from_backend` (`purchased_token`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_user_subscription` (`table_user_subscription_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_user_subscription_subscribed_id` INTEGER NOT NULL, `table_user_subscription_type` TEXT, `table_user_subscription_image` TEXT, `table_user_subscription_name` TEXT, `table_user_subscription_name_bn` TEXT)");
        // The pair (subscribed_id, type) is unique, so the same id may appear once for each type.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_user_subscription_table_user_subscription_subscribed_id_table_user_subscription_type` ON `table_user_subscription` (`table_user_subscription_subscribed_id`, `table_user_subscription_type`)");
        // pushed_time is a NOT NULL INTEGER, so every insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_user_pushed_book` (`table_user_pushed_book_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_user_pushed_book_book_id` INTEGER NOT NULL, `table_user_pushed_book_type` TEXT, `table_user_pushed_book_pushed_time` INTEGER NOT NULL)");
        // Allows one row per (book id, type) pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_user_pushed_book_table_user_pushed_book_book_id_table_user_pushed_book_type` ON `table_user_pushed_book` (`table_user_pushed_book_book_id`, `table_user_pushed_book_type`)");
        // book_id, weight, type, user_id and publish_status are NOT NULL integers; api_id is the
        // only nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_story_draft` (`table_story_draft_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `chapter_title` TEXT, `data` TEXT, `weight` INTEGER NOT NULL, `type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `publish_status` INTEGER NOT NULL, `api_id` INTEGER)");
        // A unique api_id still allows many drafts with a null api_id, because nulls never collide
        // in a SQLite unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_story_draft_api_id` ON `table_story_draft` (`api_id`)");
        // Short-story counterpart of table_home_content, again with a single JSON text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_home_content_short_story` (`table_home_content_short_story_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `home_json_string_short_story` TEXT)");
        // Every column of table_audio_book is NOT NULL, including the path and data TEXT columns,
        // so an insert with any null value fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_audio_book` (`table_audio_book_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_book_id` INTEGER NOT NULL, `audio_book_name` TEXT NOT NULL, `stream_path` TEXT NOT NULL, `book_path` TEXT NOT NULL, `cover_image_path` TEXT NOT NULL, `stream` INTEGER NOT NULL, `audio_book_data` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `last_closing_time` TEXT NOT NULL, `is_preview` INTEGER NOT NULL, `heard_percentage` INTEGER NOT NULL)");
        // An audio book is stored once per user: the pair (audio_book_id, user_id) is unique.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_audio_book_audio_book_id_user_id` ON `table_audio_book` (`audio_book_id`, `user_id`)");
        // Has no index besides the row id, so the same short_story_book_id can be stored more than
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_unpublished_short_story` (`table_unpublished_short_story_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `short_story_book_id` INTEGER NOT NULL, `short_story_book_name` TEXT NOT NULL, `cover_image_path` TEXT NOT NULL, `user_id` INTEGER NOT NULL)");
        // The row id column is named table_downloaded_book_chapter_row_id, and onValidateSchema
        // expects that name. secret_key may be null but initialization_vector may not. No index
        // constrains chapter_id, book_id or user_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_audio_book_chapter` (`table_downloaded_book_chapter_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapter_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `audio_file_path` TEXT NOT NULL, `secret_key` TEXT, `initialization_vector` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_heard_audio_books` (`table_heard_audio_books_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_book_id` INTEGER NOT NULL, `audio_book_user_id` INTEGER NOT NULL, `last_heard_chapter_index` INTEGER NOT NULL, `last_heard_audio_index` INTEGER NOT NULL, `last_heard_audio_position` INTEGER NOT NULL)");
        // Keeps one listening position per (audio book, user) pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_heard_audio_books_audio_book_id_audio_book_user_id` ON `table_heard_audio_books` (`audio_book_id`, `audio_book_user_id`)");
        // Room's own bookkeeping table. It is not among the entity tables, so clearAllTables and
        // dropAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under a fixed id. This string must equal the first hash passed
        // to RoomOpenHelper after the delegate, because Room compares the two on open to detect a
        // schema that no longer matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61bb3aeae64567bc7a639336e05ad24d')");
      }

      // Used for destructive migration: drops every entity table, then notifies the registered
      // callbacks. RoomOpenHelper rebuilds the tables afterwards with createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop working on a file that lacks some of the tables.
        _db.execSQL("DROP TABLE IF EXISTS `table_user`");
        _db.execSQL("DROP TABLE IF EXISTS `table_book_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `table_book_group`");
        _db.execSQL("DROP TABLE IF EXISTS `table_book_group_id_with_book_id`");
        _db.execSQL("DROP TABLE IF EXISTS `table_cart`");
        _db.execSQL("DROP TABLE IF EXISTS `table_home_content`");
        _db.execSQL("DROP TABLE IF EXISTS `table_security_data`");
        _db.execSQL("DROP TABLE IF EXISTS `book`");
        _db.execSQL("DROP TABLE IF EXISTS `table_details_other_than_book`");
        _db.execSQL("DROP TABLE IF EXISTS `purchased_object_not_consumed`");
        _db.execSQL("DROP TABLE IF EXISTS `purchased_object_pending_from_backend`");
        _db.execSQL("DROP TABLE IF EXISTS `table_user_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `table_user_pushed_book`");
        _db.execSQL("DROP TABLE IF EXISTS `table_story_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `table_home_content_short_story`");
        _db.execSQL("DROP TABLE IF EXISTS `table_audio_book`");
        _db.execSQL("DROP TABLE IF EXISTS `table_unpublished_short_story`");
        _db.execSQL("DROP TABLE IF EXISTS `table_audio_book_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `table_heard_audio_books`");
        // mCallbacks is null when no callback was added to the builder, which is why this guard
        // exists; otherwise each callback is notified in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards the event to registered
      // callbacks, which can seed the freshly built tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation, migration or validation, and
      // sets per-connection state before queries run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Saves the connection in the base class field so its transaction and query helpers act on
        // it.
        mDatabase = _db;
        // SQLite starts each new connection with foreign-key checks off, so they are turned on
        // here on every open; the join table's constraints depend on this.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection before the callbacks run, so queries issued
        // from an onOpen callback are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers before migration steps run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the schema on disk with the one this class expects, table by table. For each
      // table it builds a TableInfo from hard-coded columns, foreign keys and indexes, reads the
      // actual definition, and returns an invalid result at the first mismatch; Room then throws
      // instead of opening the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map's capacity hint equals the table's column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsTableUser = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are: name, declared type, not-null flag, primary-key position (1 for
        // the row id, 0 for other columns), default value and origin.
        _columnsTableUser.put("table_user_row_id", new TableInfo.Column("table_user_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable TEXT, matching user_id TEXT without NOT NULL in createAllTables; the two
        // definitions must be changed together.
        _columnsTableUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("name_bn", new TableInfo.Column("name_bn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("image_ver", new TableInfo.Column("image_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("following_count", new TableInfo.Column("following_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("books_count", new TableInfo.Column("books_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUser.put("completed_count", new TableInfo.Column("completed_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // table_user has no foreign keys, so an empty set is expected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableUser = new HashSet<TableInfo.Index>(1);
        // Index entries hold name, uniqueness, columns and sort orders; the name must match the
        // CREATE INDEX statement exactly.
        _indicesTableUser.add(new TableInfo.Index("index_table_user_user_id", true, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoTableUser = new TableInfo("table_user", _columnsTableUser, _foreignKeysTableUser, _indicesTableUser);
        final TableInfo _existingTableUser = TableInfo.read(_db, "table_user");
        // Example: if the file's table_user lacked completed_count, the read definition would have
        // 11 columns against 12 expected, equals would return false, and the message would show
        // both descriptions.
        if (! _infoTableUser.equals(_existingTableUser)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "table_user(com.normeno.app.epub.db.entity.User).\n"
                  + " Expected:\n" + _infoTableUser + "\n"
                  + " Found:\n" + _existingTableUser);
        }
        // table_book_detail has 20 columns. Besides the row id, the only not-null ones are the
        // five INTEGER flags and counts: is_new_book, is_paid, type, reviews and pre_order.
        final HashMap<String, TableInfo.Column> _columnsTableBookDetail = new HashMap<String, TableInfo.Column>(20);
        _columnsTableBookDetail.put("table_book_detail_row_id", new TableInfo.Column("table_book_detail_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("book_desc", new TableInfo.Column("book_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("comma_separated_author_names", new TableInfo.Column("comma_separated_author_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("comma_separated_author_names_bn", new TableInfo.Column("comma_separated_author_names_bn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("is_new_book", new TableInfo.Column("is_new_book", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("old_price", new TableInfo.Column("old_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("reviews", new TableInfo.Column("reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("pre_order", new TableInfo.Column("pre_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookDetail.put("availability_date", new TableInfo.Column("availability_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBookDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBookDetail = new HashSet<TableInfo.Index>(1);
        _indicesTableBookDetail.add(new TableInfo.Index("index_table_book_detail_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoTableBookDetail = new TableInfo("table_book_detail", _columnsTableBookDetail, _foreignKeysTableBookDetail, _indicesTableBookDetail);
        final TableInfo _existingTableBookDetail = TableInfo.read(_db, "table_book_detail");
        if (! _infoTableBookDetail.equals(_existingTableBookDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "table_book_detail(com.normeno.app.epub.db.entity.BookDetail).\n"
                  + " Expected:\n" + _infoTableBookDetail + "\n"
                  + " Found:\n" + _existingTableBookDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsTableBookGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsTableBookGroup.put("table_book_group_row_id", new TableInfo.Column("table_book_group_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookGroup.put("book_group_id", new TableInfo.Column("book_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookGroup.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBookGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBookGroup = new HashSet<TableInfo.Index>(1);
        _indicesTableBookGroup.add(new TableInfo.Index("index_table_book_group_book_group_id", true, Arrays.asList("book_group_id"), Arrays.asList("ASC")));
        final TableInfo _infoTableBookGroup = new TableInfo("table_book_group", _columnsTableBookGroup, _foreignKeysTableBookGroup, _indicesTableBookGroup);
        final TableInfo _existingTableBookGroup = TableInfo.read(_db, "table_book_group");
        if (! _infoTableBookGroup.equals(_existingTableBookGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "table_book_group(com.normeno.app.epub.db.entity.BookGroup).\n"
                  + " Expected:\n" + _infoTableBookGroup + "\n"
                  + " Found:\n" + _existingTableBookGroup);
        }
        // Join-table check: both foreign keys and both composite indexes must be present in the
        // file.
        final HashMap<String, TableInfo.Column> _columnsTableBookGroupIdWithBookId = new HashMap<String, TableInfo.Column>(3);
        _columnsTableBookGroupIdWithBookId.put("table_book_group_id_with_book_id_row_id", new TableInfo.Column("table_book_group_id_with_book_id_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookGroupIdWithBookId.put("book_group_id", new TableInfo.Column("book_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBookGroupIdWithBookId.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBookGroupIdWithBookId = new HashSet<TableInfo.ForeignKey>(2);
        // Foreign-key entries list the referenced table, the on-delete and on-update actions, then
        // the child and parent columns. Here book_group_id points to
        // table_book_group.book_group_id.
        _foreignKeysTableBookGroupIdWithBookId.add(new TableInfo.ForeignKey("table_book_group", "NO ACTION", "NO ACTION", Arrays.asList("book_group_id"), Arrays.asList("book_group_id")));
        _foreignKeysTableBookGroupIdWithBookId.add(new TableInfo.ForeignKey("table_book_detail", "NO ACTION", "NO ACTION", Arrays.asList("book_id"), Arrays.asList("book_id")));
        final HashSet<TableInfo.Index> _indicesTableBookGroupIdWithBookId = new HashSet<TableInfo.Index>(2);
        // Index column lists keep their order, so (book_group_id, book_id) and (book_id,
        // book_group_id) count as different indexes.
        _indicesTableBookGroupIdWithBookId.add(new TableInfo.Index("index_table_book_group_id_with_book_id_book_group_id_book_id", true, Arrays.asList("book_group_id", "book_id"), Arrays.asList("ASC", "ASC")));
        _indicesTableBookGroupIdWithBookId.add(new TableInfo.Index("index_table_book_group_id_with_book_id_book_id_book_group_id", true, Arrays.asList("book_id", "book_group_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableBookGroupIdWithBookId = new TableInfo("table_book_group_id_with_book_id", _columnsTableBookGroupIdWithBookId, _foreignKeysTableBookGroupIdWithBookId, _indicesTableBookGroupIdWithBookId);
        final TableInfo _existingTableBookGroupIdWithBookId = TableInfo.read(_db, "table_book_group_id_with_book_id");
        if (! _infoTableBookGroupIdWithBookId.equals(_existingTableBookGroupIdWithBookId)) {
          return new RoomOpenHelper.ValidationResult(false, "table_book_group_id_with_book_id(com.normeno.app.epub.db.entity.BookGroupIdWithBookId).\n"
                  + " Expected:\n" + _infoTableBookGroupIdWithBookId + "\n"
                  + " Found:\n" + _existingTableBookGroupIdWithBookId);
        }
        // table_cart has 13 columns; besides the row id, only is_paid, type and pre_order are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsTableCart = new HashMap<String, TableInfo.Column>(13);
        _columnsTableCart.put("table_cart_row_id", new TableInfo.Column("table_cart_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("comma_separated_author_names", new TableInfo.Column("comma_separated_author_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("comma_separated_author_names_bn", new TableInfo.Column("comma_separated_author_names_bn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("old_price", new TableInfo.Column("old_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("pre_order", new TableInfo.Column("pre_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCart.put("availability_date", new TableInfo.Column("availability_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableCart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableCart = new HashSet<TableInfo.Index>(1);
        _indicesTableCart.add(new TableInfo.Index("index_table_cart_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoTableCart = new TableInfo("table_cart", _columnsTableCart, _foreignKeysTableCart, _indicesTableCart);
        final TableInfo _existingTableCart = TableInfo.read(_db, "table_cart");
        if (! _infoTableCart.equals(_existingTableCart)) {
          return new RoomOpenHelper.ValidationResult(false, "table_cart(com.normeno.app.epub.db.entity.CartItem).\n"
                  + " Expected:\n" + _infoTableCart + "\n"
                  + " Found:\n" + _existingTableCart);
        }
        final HashMap<String, TableInfo.Column> _columnsTableHomeContent = new HashMap<String, TableInfo.Column>(2);
        _columnsTableHomeContent.put("table_home_content_row_id", new TableInfo.Column("table_home_content_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHomeContent.put("home_json_string", new TableInfo.Column("home_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableHomeContent = new HashSet<TableInfo.ForeignKey>(0);
        // Expected to be empty, matching createAllTables, which creates no index on this table.
        final HashSet<TableInfo.Index> _indicesTableHomeContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableHomeContent = new TableInfo("table_home_content", _columnsTableHomeContent, _foreignKeysTableHomeContent, _indicesTableHomeContent);
        final TableInfo _existingTableHomeContent = TableInfo.read(_db, "table_home_content");
        if (! _infoTableHomeContent.equals(_existingTableHomeContent)) {
          return new RoomOpenHelper.ValidationResult(false, "table_home_content(com.normeno.app.epub.db.entity.HomeContent).\n"
                  + " Expected:\n" + _infoTableHomeContent + "\n"
                  + " Found:\n" + _existingTableHomeContent);
        }
        // In table_security_data, user_id and use_media_drm are NOT NULL INTEGERs, while book_id
        // and book_key_data are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTableSecurityData = new HashMap<String, TableInfo.Column>(5);
        _columnsTableSecurityData.put("table_security_data_row_id", new TableInfo.Column("table_security_data_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSecurityData.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSecurityData.put("book_key_data", new TableInfo.Column("book_key_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSecurityData.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSecurityData.put("use_media_drm", new TableInfo.Column("use_media_drm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSecurityData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSecurityData = new HashSet<TableInfo.Index>(1);
        _indicesTableSecurityData.add(new TableInfo.Index("index_table_security_data_book_id_user_id", true, Arrays.asList("book_id", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableSecurityData = new TableInfo("table_security_data", _columnsTableSecurityData, _foreignKeysTableSecurityData, _indicesTableSecurityData);
        final TableInfo _existingTableSecurityData = TableInfo.read(_db, "table_security_data");
        if (! _infoTableSecurityData.equals(_existingTableSecurityData)) {
          return new RoomOpenHelper.ValidationResult(false, "table_security_data(com.normeno.app.epub.db.entity.SecurityData).\n"
                  + " Expected:\n" + _infoTableSecurityData + "\n"
                  + " Found:\n" + _existingTableSecurityData);
        }
        // The book table's book_id is expected to be a NOT NULL INTEGER, unlike the TEXT book_id
        // in other tables. Changing its type means updating both this entry and the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(2);
        _columnsBook.put("book_row_id", new TableInfo.Column("book_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(1);
        _indicesBook.add(new TableInfo.Index("index_book_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "book");
        if (! _infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "book(com.normeno.app.epub.db.entity.BookLikeReact).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        // Both orderings of (group_details_id, group_type) are expected as unique indexes.
        final HashMap<String, TableInfo.Column> _columnsTableDetailsOtherThanBook = new HashMap<String, TableInfo.Column>(7);
        _columnsTableDetailsOtherThanBook.put("table_details_other_than_book_row_id", new TableInfo.Column("table_details_other_than_book_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDetailsOtherThanBook.put("group_details_id", new TableInfo.Column("group_details_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDetailsOtherThanBook.put("group_image", new TableInfo.Column("group_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDetailsOtherThanBook.put("group_title", new TableInfo.Column("group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDetailsOtherThanBook.put("group_title_bn", new TableInfo.Column("group_title_bn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDetailsOtherThanBook.put("group_count", new TableInfo.Column("group_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDetailsOtherThanBook.put("group_type", new TableInfo.Column("group_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableDetailsOtherThanBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableDetailsOtherThanBook = new HashSet<TableInfo.Index>(2);
        _indicesTableDetailsOtherThanBook.add(new TableInfo.Index("index_table_details_other_than_book_group_details_id_group_type", true, Arrays.asList("group_details_id", "group_type"), Arrays.asList("ASC", "ASC")));
        _indicesTableDetailsOtherThanBook.add(new TableInfo.Index("index_table_details_other_than_book_group_type_group_details_id", true, Arrays.asList("group_type", "group_details_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableDetailsOtherThanBook = new TableInfo("table_details_other_than_book", _columnsTableDetailsOtherThanBook, _foreignKeysTableDetailsOtherThanBook, _indicesTableDetailsOtherThanBook);
        final TableInfo _existingTableDetailsOtherThanBook = TableInfo.read(_db, "table_details_other_than_book");
        if (! _infoTableDetailsOtherThanBook.equals(_existingTableDetailsOtherThanBook)) {
          return new RoomOpenHelper.ValidationResult(false, "table_details_other_than_book(com.normeno.app.epub.db.entity.GroupOtherThanBook).\n"
                  + " Expected:\n" + _infoTableDetailsOtherThanBook + "\n"
                  + " Found:\n" + _existingTableDetailsOtherThanBook);
        }
        // purchased_object_not_consumed has eight columns, all nullable except the row id.
        final HashMap<String, TableInfo.Column> _columnsPurchasedObjectNotConsumed = new HashMap<String, TableInfo.Column>(8);
        _columnsPurchasedObjectNotConsumed.put("purchased_object_not_consumed_row_id", new TableInfo.Column("purchased_object_not_consumed_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("current_time_stamp", new TableInfo.Column("current_time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("purchased_token", new TableInfo.Column("purchased_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("gift_phone", new TableInfo.Column("gift_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectNotConsumed.put("gift_email", new TableInfo.Column("gift_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedObjectNotConsumed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedObjectNotConsumed = new HashSet<TableInfo.Index>(1);
        _indicesPurchasedObjectNotConsumed.add(new TableInfo.Index("index_purchased_object_not_consumed_purchased_token", true, Arrays.asList("purchased_token"), Arrays.asList("ASC")));
        final TableInfo _infoPurchasedObjectNotConsumed = new TableInfo("purchased_object_not_consumed", _columnsPurchasedObjectNotConsumed, _foreignKeysPurchasedObjectNotConsumed, _indicesPurchasedObjectNotConsumed);
        final TableInfo _existingPurchasedObjectNotConsumed = TableInfo.read(_db, "purchased_object_not_consumed");
        if (! _infoPurchasedObjectNotConsumed.equals(_existingPurchasedObjectNotConsumed)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_object_not_consumed(com.normeno.app.epub.db.entity.PurchasedObjectNotConsumed).\n"
                  + " Expected:\n" + _infoPurchasedObjectNotConsumed + "\n"
                  + " Found:\n" + _existingPurchasedObjectNotConsumed);
        }
        // Same as the previous table without current_time_stamp: seven columns.
        final HashMap<String, TableInfo.Column> _columnsPurchasedObjectPendingFromBackend = new HashMap<String, TableInfo.Column>(7);
        _columnsPurchasedObjectPendingFromBackend.put("purchased_object_pending_from_backend_row_id", new TableInfo.Column("purchased_object_pending_from_backend_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectPendingFromBackend.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectPendingFromBackend.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectPendingFromBackend.put("purchased_token", new TableInfo.Column("purchased_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectPendingFromBackend.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectPendingFromBackend.put("gift_phone", new TableInfo.Column("gift_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedObjectPendingFromBackend.put("gift_email", new TableInfo.Column("gift_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedObjectPendingFromBackend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedObjectPendingFromBackend = new HashSet<TableInfo.Index>(1);
        _indicesPurchasedObjectPendingFromBackend.add(new TableInfo.Index("index_purchased_object_pending_from_backend_purchased_token", true, Arrays.asList("purchased_token"), Arrays.asList("ASC")));
        final TableInfo _infoPurchasedObjectPendingFromBackend = new TableInfo("purchased_object_pending_from_backend", _columnsPurchasedObjectPendingFromBackend, _foreignKeysPurchasedObjectPendingFromBackend, _indicesPurchasedObjectPendingFromBackend);
        final TableInfo _existingPurchasedObjectPendingFromBackend = TableInfo.read(_db, "purchased_object_pending_from_backend");
        if (! _infoPurchasedObjectPendingFromBackend.equals(_existingPurchasedObjectPendingFromBackend)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_object_pending_from_backend(com.normeno.app.epub.db.entity.PurchasedObjectPendingFromBackend).\n"
                  + " Expected:\n" + _infoPurchasedObjectPendingFromBackend + "\n"
                  + " Found:\n" + _existingPurchasedObjectPendingFromBackend);
        }
        // In table_user_subscription, subscribed_id is NOT NULL and the four TEXT columns are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTableUserSubscription = new HashMap<String, TableInfo.Column>(6);
        _columnsTableUserSubscription.put("table_user_subscription_row_id", new TableInfo.Column("table_user_subscription_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserSubscription.put("table_user_subscription_subscribed_id", new TableInfo.Column("table_user_subscription_subscribed_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserSubscription.put("table_user_subscription_type", new TableInfo.Column("table_user_subscription_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserSubscription.put("table_user_subscription_image", new TableInfo.Column("table_user_subscription_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserSubscription.put("table_user_subscription_name", new TableInfo.Column("table_user_subscription_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserSubscription.put("table_user_subscription_name_bn", new TableInfo.Column("table_user_subscription_name_bn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUserSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableUserSubscription = new HashSet<TableInfo.Index>(1);
        _indicesTableUserSubscription.add(new TableInfo.Index("index_table_user_subscription_table_user_subscription_subscribed_id_table_user_subscription_type", true, Arrays.asList("table_user_subscription_subscribed_id", "table_user_subscription_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableUserSubscription = new TableInfo("table_user_subscription", _columnsTableUserSubscription, _foreignKeysTableUserSubscription, _indicesTableUserSubscription);
        final TableInfo _existingTableUserSubscription = TableInfo.read(_db, "table_user_subscription");
        if (! _infoTableUserSubscription.equals(_existingTableUserSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "table_user_subscription(com.normeno.app.epub.db.entity.UserSubscriptionModelForDb).\n"
                  + " Expected:\n" + _infoTableUserSubscription + "\n"
                  + " Found:\n" + _existingTableUserSubscription);
        }
        // table_user_pushed_book has four columns; the book id and pushed time are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTableUserPushedBook = new HashMap<String, TableInfo.Column>(4);
        _columnsTableUserPushedBook.put("table_user_pushed_book_row_id", new TableInfo.Column("table_user_pushed_book_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserPushedBook.put("table_user_pushed_book_book_id", new TableInfo.Column("table_user_pushed_book_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserPushedBook.put("table_user_pushed_book_type", new TableInfo.Column("table_user_pushed_book_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserPushedBook.put("table_user_pushed_book_pushed_time", new TableInfo.Column("table_user_pushed_book_pushed_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUserPushedBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableUserPushedBook = new HashSet<TableInfo.Index>(1);
        _indicesTableUserPushedBook.add(new TableInfo.Index("index_table_user_pushed_book_table_user_pushed_book_book_id_table_user_pushed_book_type", true, Arrays.asList("table_user_pushed_book_book_id", "table_user_pushed_book_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableUserPushedBook = new TableInfo("table_user_pushed_book", _columnsTableUserPushedBook, _foreignKeysTableUserPushedBook, _indicesTableUserPushedBook);
        final TableInfo _existingTableUserPushedBook = TableInfo.read(_db, "table_user_pushed_book");
        if (! _infoTableUserPushedBook.equals(_existingTableUserPushedBook)) {
          return new RoomOpenHelper.ValidationResult(false, "table_user_pushed_book(com.normeno.app.epub.db.entity.PushedBookEntity).\n"
                  + " Expected:\n" + _infoTableUserPushedBook + "\n"
                  + " Found:\n" + _existingTableUserPushedBook);
        }
        // In table_story_draft, api_id is the only nullable INTEGER, and its unique index is
        // expected too.
        final HashMap<String, TableInfo.Column> _columnsTableStoryDraft = new HashMap<String, TableInfo.Column>(9);
        _columnsTableStoryDraft.put("table_story_draft_row_id", new TableInfo.Column("table_story_draft_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("publish_status", new TableInfo.Column("publish_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStoryDraft.put("api_id", new TableInfo.Column("api_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableStoryDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableStoryDraft = new HashSet<TableInfo.Index>(1);
        _indicesTableStoryDraft.add(new TableInfo.Index("index_table_story_draft_api_id", true, Arrays.asList("api_id"), Arrays.asList("ASC")));
        final TableInfo _infoTableStoryDraft = new TableInfo("table_story_draft", _columnsTableStoryDraft, _foreignKeysTableStoryDraft, _indicesTableStoryDraft);
        final TableInfo _existingTableStoryDraft = TableInfo.read(_db, "table_story_draft");
        if (! _infoTableStoryDraft.equals(_existingTableStoryDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "table_story_draft(com.normeno.app.epub.db.entity.StoryDraftItemInDb).\n"
                  + " Expected:\n" + _infoTableStoryDraft + "\n"
                  + " Found:\n" + _existingTableStoryDraft);
        }
        // Two columns and no index are expected, mirroring table_home_content.
        final HashMap<String, TableInfo.Column> _columnsTableHomeContentShortStory = new HashMap<String, TableInfo.Column>(2);
        _columnsTableHomeContentShortStory.put("table_home_content_short_story_row_id", new TableInfo.Column("table_home_content_short_story_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHomeContentShortStory.put("home_json_string_short_story", new TableInfo.Column("home_json_string_short_story", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableHomeContentShortStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableHomeContentShortStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableHomeContentShortStory = new TableInfo("table_home_content_short_story", _columnsTableHomeContentShortStory, _foreignKeysTableHomeContentShortStory, _indicesTableHomeContentShortStory);
        final TableInfo _existingTableHomeContentShortStory = TableInfo.read(_db, "table_home_content_short_story");
        if (! _infoTableHomeContentShortStory.equals(_existingTableHomeContentShortStory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_home_content_short_story(com.normeno.app.epub.db.entity.HomeContentForShortStory).\n"
                  + " Expected:\n" + _infoTableHomeContentShortStory + "\n"
                  + " Found:\n" + _existingTableHomeContentShortStory);
        }
        // All twelve columns of table_audio_book are expected to be NOT NULL, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsTableAudioBook = new HashMap<String, TableInfo.Column>(12);
        _columnsTableAudioBook.put("table_audio_book_row_id", new TableInfo.Column("table_audio_book_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("audio_book_id", new TableInfo.Column("audio_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("audio_book_name", new TableInfo.Column("audio_book_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("stream_path", new TableInfo.Column("stream_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("book_path", new TableInfo.Column("book_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("cover_image_path", new TableInfo.Column("cover_image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("stream", new TableInfo.Column("stream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("audio_book_data", new TableInfo.Column("audio_book_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("last_closing_time", new TableInfo.Column("last_closing_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("is_preview", new TableInfo.Column("is_preview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBook.put("heard_percentage", new TableInfo.Column("heard_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAudioBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAudioBook = new HashSet<TableInfo.Index>(1);
        _indicesTableAudioBook.add(new TableInfo.Index("index_table_audio_book_audio_book_id_user_id", true, Arrays.asList("audio_book_id", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableAudioBook = new TableInfo("table_audio_book", _columnsTableAudioBook, _foreignKeysTableAudioBook, _indicesTableAudioBook);
        final TableInfo _existingTableAudioBook = TableInfo.read(_db, "table_audio_book");
        if (! _infoTableAudioBook.equals(_existingTableAudioBook)) {
          // The entity class named here sits in a different package from most others; it appears
          // only in the message and takes no part in the comparison.
          return new RoomOpenHelper.ValidationResult(false, "table_audio_book(com.normeno.app.audio_book.model.AudioBookInDb).\n"
                  + " Expected:\n" + _infoTableAudioBook + "\n"
                  + " Found:\n" + _existingTableAudioBook);
        }
        // table_unpublished_short_story has five NOT NULL columns and no index.
        final HashMap<String, TableInfo.Column> _columnsTableUnpublishedShortStory = new HashMap<String, TableInfo.Column>(5);
        _columnsTableUnpublishedShortStory.put("table_unpublished_short_story_row_id", new TableInfo.Column("table_unpublished_short_story_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUnpublishedShortStory.put("short_story_book_id", new TableInfo.Column("short_story_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUnpublishedShortStory.put("short_story_book_name", new TableInfo.Column("short_story_book_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUnpublishedShortStory.put("cover_image_path", new TableInfo.Column("cover_image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUnpublishedShortStory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUnpublishedShortStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableUnpublishedShortStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableUnpublishedShortStory = new TableInfo("table_unpublished_short_story", _columnsTableUnpublishedShortStory, _foreignKeysTableUnpublishedShortStory, _indicesTableUnpublishedShortStory);
        final TableInfo _existingTableUnpublishedShortStory = TableInfo.read(_db, "table_unpublished_short_story");
        if (! _infoTableUnpublishedShortStory.equals(_existingTableUnpublishedShortStory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_unpublished_short_story(com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel).\n"
                  + " Expected:\n" + _infoTableUnpublishedShortStory + "\n"
                  + " Found:\n" + _existingTableUnpublishedShortStory);
        }
        // Checked under the row id name table_downloaded_book_chapter_row_id; secret_key is the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsTableAudioBookChapter = new HashMap<String, TableInfo.Column>(7);
        _columnsTableAudioBookChapter.put("table_downloaded_book_chapter_row_id", new TableInfo.Column("table_downloaded_book_chapter_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBookChapter.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBookChapter.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBookChapter.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBookChapter.put("audio_file_path", new TableInfo.Column("audio_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBookChapter.put("secret_key", new TableInfo.Column("secret_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAudioBookChapter.put("initialization_vector", new TableInfo.Column("initialization_vector", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAudioBookChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAudioBookChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAudioBookChapter = new TableInfo("table_audio_book_chapter", _columnsTableAudioBookChapter, _foreignKeysTableAudioBookChapter, _indicesTableAudioBookChapter);
        final TableInfo _existingTableAudioBookChapter = TableInfo.read(_db, "table_audio_book_chapter");
        if (! _infoTableAudioBookChapter.equals(_existingTableAudioBookChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "table_audio_book_chapter(com.normeno.app.audio_book.model.DownloadedAudioBookChapter).\n"
                  + " Expected:\n" + _infoTableAudioBookChapter + "\n"
                  + " Found:\n" + _existingTableAudioBookChapter);
        }
        // table_heard_audio_books has six NOT NULL INTEGER columns and a unique (audio_book_id,
        // audio_book_user_id) index.
        final HashMap<String, TableInfo.Column> _columnsTableHeardAudioBooks = new HashMap<String, TableInfo.Column>(6);
        _columnsTableHeardAudioBooks.put("table_heard_audio_books_row_id", new TableInfo.Column("table_heard_audio_books_row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHeardAudioBooks.put("audio_book_id", new TableInfo.Column("audio_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHeardAudioBooks.put("audio_book_user_id", new TableInfo.Column("audio_book_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHeardAudioBooks.put("last_heard_chapter_index", new TableInfo.Column("last_heard_chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHeardAudioBooks.put("last_heard_audio_index", new TableInfo.Column("last_heard_audio_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHeardAudioBooks.put("last_heard_audio_position", new TableInfo.Column("last_heard_audio_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableHeardAudioBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableHeardAudioBooks = new HashSet<TableInfo.Index>(1);
        _indicesTableHeardAudioBooks.add(new TableInfo.Index("index_table_heard_audio_books_audio_book_id_audio_book_user_id", true, Arrays.asList("audio_book_id", "audio_book_user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTableHeardAudioBooks = new TableInfo("table_heard_audio_books", _columnsTableHeardAudioBooks, _foreignKeysTableHeardAudioBooks, _indicesTableHeardAudioBooks);
        final TableInfo _existingTableHeardAudioBooks = TableInfo.read(_db, "table_heard_audio_books");
        if (! _infoTableHeardAudioBooks.equals(_existingTableHeardAudioBooks)) {
          return new RoomOpenHelper.ValidationResult(false, "table_heard_audio_books(com.normeno.app.audio_book.model.HeardAudioBookModel).\n"
                  + " Expected:\n" + _infoTableHeardAudioBooks + "\n"
                  + " Found:\n" + _existingTableHeardAudioBooks);
        }
        // Reached only when all nineteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to be done once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // no op;
      }
    }, "61bb3aeae64567bc7a639336e05ad24d", "975e896f1724b00aea59ac4081e0794d");
    // Passes the context and file name from the configuration; with the framework helper, a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen at build time creates the concrete helper, which runs the callback above
    // when a connection is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are declared, so the list is empty and the spec map argument goes
  // unused.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns an empty set because no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room uses this
  // map to check that every required converter was supplied when the database was built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DaoBase is keyed to RequiredConvertersHolder's list rather than to a DAO implementation's
    // list.
    _typeConvertersMap.put(DaoBase.class, RequiredConvertersHolder.getRequiredConverters());
    _typeConvertersMap.put(BookDetailDao.class, BookDetailDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookGroupDao.class, BookGroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookGroupIdDao.class, BookGroupIdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CartDao.class, CartDaoImpl.getRequiredConverters());
    // HomeDao's list comes from HomeContentDaoImpl, the class that homeContentDao() builds.
    _typeConvertersMap.put(HomeDao.class, HomeContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WishListDao.class, WishListDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SecurityDataDao.class, SecurityDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDetailsDao.class, GroupDetailsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PurchasedItemDao.class, PurchasedItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PendingPurchaseDao.class, PendingPurchaseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDaoImpl.getRequiredConverters());
    // PushedItemDao's list comes from PushedBookDaoImpl, the class that pushedBookDao()
    // instantiates.
    _typeConvertersMap.put(PushedItemDao.class, PushedBookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoryDraftDao.class, StoryDraftDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShortStoryHomeDao.class, ShortStoryHomeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AudioBookDao.class, AudioBookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HeardAudioBookDao.class, HeardAudioBookDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the GroupDetailsDao under the accessor name groupOtherThanBookDao, created on first
  // use with the same double-checked pattern as the other accessors.
  @Override
  public GroupDetailsDao groupOtherThanBookDao() {
    if (groupOtherThanBookDao != null) {
      return groupOtherThanBookDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that an instance created by a racing thread is not
        // replaced.
        if(groupOtherThanBookDao == null) {
          groupOtherThanBookDao = new GroupDetailsDaoImpl(this);
        }
        return groupOtherThanBookDao;
      }
    }
  }

  // Lazily builds the HeardAudioBookDaoImpl and caches it for later calls.
  @Override
  public HeardAudioBookDao heardAudioBookDao() {
    if (heardAudioBookDao != null) {
      return heardAudioBookDao;
    } else {
      synchronized(this) {
        if(heardAudioBookDao == null) {
          heardAudioBookDao = new HeardAudioBookDaoImpl(this);
        }
        return heardAudioBookDao;
      }
    }
  }

  // Returns the HomeDao, backed by HomeContentDaoImpl, which is built once and then cached.
  @Override
  public HomeDao homeContentDao() {
    if (homeContentDao != null) {
      return homeContentDao;
    } else {
      synchronized(this) {
        if(homeContentDao == null) {
          homeContentDao = new HomeContentDaoImpl(this);
        }
        return homeContentDao;
      }
    }
  }

  // Returns the ShortStoryHomeDao. The first caller to take the lock builds ShortStoryHomeDaoImpl;
  // later callers read the field.
  @Override
  public ShortStoryHomeDao homeContentForShortStoryDao() {
    if (homeContentForShortStoryDao != null) {
      return homeContentForShortStoryDao;
    } else {
      synchronized(this) {
        if(homeContentForShortStoryDao == null) {
          homeContentForShortStoryDao = new ShortStoryHomeDaoImpl(this);
        }
        return homeContentForShortStoryDao;
      }
    }
  }

  // Supplies the PurchasedItemDao, created lazily as a PurchasedItemDaoImpl.
  @Override
  public PurchasedItemDao purchasedObjectNotConsumedDao() {
    if (purchasedObjectNotConsumedDao != null) {
      return purchasedObjectNotConsumedDao;
    } else {
      synchronized(this) {
        if(purchasedObjectNotConsumedDao == null) {
          purchasedObjectNotConsumedDao = new PurchasedItemDaoImpl(this);
        }
        return purchasedObjectNotConsumedDao;
      }
    }
  }

  // Supplies the PendingPurchaseDao through purchasedObjectPendingFromBackendDao(), built once
  // under the lock.
  @Override
  public PendingPurchaseDao purchasedObjectPendingFromBackendDao() {
    if (purchasedObjectPendingFromBackendDao != null) {
      return purchasedObjectPendingFromBackendDao;
    } else {
      synchronized(this) {
        if(purchasedObjectPendingFromBackendDao == null) {
          purchasedObjectPendingFromBackendDao = new PendingPurchaseDaoImpl(this);
        }
        return purchasedObjectPendingFromBackendDao;
      }
    }
  }

  // Returns the PushedItemDao, whose implementation class is PushedBookDaoImpl.
  @Override
  public PushedItemDao pushedBookDao() {
    if (pushedBookDao != null) {
      // Fast path for every call after the first.
      return pushedBookDao;
    } else {
      synchronized(this) {
        if(pushedBookDao == null) {
          pushedBookDao = new PushedBookDaoImpl(this);
        }
        return pushedBookDao;
      }
    }
  }

  // Lazily creates the SecurityDataDaoImpl. The volatile field and the lock on this give all
  // threads the same instance.
  @Override
  public SecurityDataDao securityDataDao() {
    if (securityDataDao != null) {
      return securityDataDao;
    } else {
      synchronized(this) {
        if(securityDataDao == null) {
          securityDataDao = new SecurityDataDaoImpl(this);
        }
        return securityDataDao;
      }
    }
  }

  // Returns the StoryDraftDao, which is built on the first call.
  @Override
  public StoryDraftDao storyDraftItemDao() {
    if (storyDraftItemDao != null) {
      return storyDraftItemDao;
    } else {
      synchronized(this) {
        if(storyDraftItemDao == null) {
          storyDraftItemDao = new StoryDraftDaoImpl(this);
        }
        return storyDraftItemDao;
      }
    }
  }

  // Returns the SubscriptionDao, the last of the sixteen lazily cached DAOs.
  @Override
  public SubscriptionDao userSubscriptionDao() {
    if (userSubscriptionDao != null) {
      return userSubscriptionDao;
    } else {
      synchronized(this) {
        if(userSubscriptionDao == null) {
          userSubscriptionDao = new SubscriptionDaoImpl(this);
        }
        return userSubscriptionDao;
      }
    }
  }
}
