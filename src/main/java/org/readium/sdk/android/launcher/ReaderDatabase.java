/*
 * Keeps the reader app's local SQLite store: shelf books, bookmarks, highlights and notes,
 * per-spine page counts, exercise answers, download records, reading-time statistics, and shelf
 * entries for books not yet downloaded. A single shared instance opens the writable database in
 * its constructor, and every query and update method outside the upgrade path runs on that one
 * handle. The schema comes from DDL text files in assets, read through stringFromAssets. onCreate
 * runs all of those files, and onUpgrade runs numbered steps in order, passing flags so later
 * steps skip column additions that an earlier step already got by recreating a table from the
 * current DDL. Many reads and writes are scoped to the user id from UserSessionManager, which is
 * stored in the Book table's UserId column.
 */
package org.readium.sdk.android.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.book.OfflineBook;
import app.common.AppConstants;
import app.session.UserSessionManager;

import com.dalralia.reader.model.Answer;
import com.dalralia.reader.model.Bookmark;
import com.dalralia.reader.model.Highlight;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.model.BookTimeSpentWithImageTitle;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.TimeSpentInDay;
import com.normeno.app.epub.model.TimeSpentInMonth;
import com.normeno.app.epub.model.TimeSpentInYear;
import com.normeno.app.epub.model.TimeSpentOnBook;
import com.normeno.app.epub.util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import reader2.ReaderSettings;

import ui.AppPreferences;

/**
 * SQLiteOpenHelper calls onCreate or onUpgrade from inside getWritableDatabase when the file is
 * new or its stored version is below DATABASE_VERSION, so that work happens during construction.
 */
public class ReaderDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Readerdb.db";
    /**
     * Context from the first getInstance call. It is held for the life of the singleton and is
     * used for assets and for the preference helpers.
     */
    public Context mContext;
    /**
     * Writable handle shared by the query methods. It is assigned only after getWritableDatabase
     * returns, so it is still null while onCreate and onUpgrade run; those paths must use their db
     * parameter.
     */
    private SQLiteDatabase db;

    /**
     * Private so that instances come only through getInstance.
     */
    private ReaderDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        // mContext is set on the line above because this call can run onCreate, and onCreate reads
        // DDL text through stringFromAssets, which uses mContext.
        db = this.getWritableDatabase();
    }

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static ReaderDatabase sInstance;

    /**
     * Later calls return the same object and ignore their context argument. Whatever context the
     * first caller passes stays referenced by the instance.
     */
    public static ReaderDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ReaderDatabase.class) {
                sInstance = new ReaderDatabase(context);
            }
        }
        return sInstance;
    }

    /**
     * Raising this makes the helper call onUpgrade with the stored version. Each new step is added
     * as another oldVersion-below-N block in onUpgrade.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * Runs every table DDL in sequence inside one try block, so an SQLException from one file
     * skips all the files after it and is only printed. upgradeVersion2 also calls this to create
     * tables that are missing. SQLiteDatabase.execSQL runs a single statement, so each asset is
     * expected to hold one statement.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {

            db.execSQL(stringFromAssets("sql/book.ddl"));
            db.execSQL(stringFromAssets("sql/bookmark.ddl"));
            db.execSQL(stringFromAssets("sql/highlight.ddl"));
            db.execSQL(stringFromAssets("sql/paging.ddl"));
            db.execSQL(stringFromAssets("sql/answers.ddl"));
            db.execSQL(stringFromAssets("sql/downloads"));
            db.execSQL(stringFromAssets("sql/bookReadingTime.ddl"));
            db.execSQL(stringFromAssets("sql/dayReadingTime.ddl"));
            db.execSQL(stringFromAssets("sql/notDownloadedBookInBookShelf.ddl"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the Book rows. deleteAllPreviewBook reads the preview codes and file names
     * first, because after this runs they can no longer be looked up.
     */
    private void deleteAllPreviewBookFromBookTable() {
        String sql = "DELETE FROM Book where IsPreview = 1";
        db.execSQL(sql);
    }

    /**
     * Steps run cumulatively from oldVersion. For example, oldVersion 5 runs steps 6 through 11,
     * and oldVersion 10 runs only step 11. Order matters, because later steps assume the columns
     * and tables left by earlier ones.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These flags record which steps recreated a table from the current DDL. Steps 7, 8, 10
        // and 11 check them to avoid ALTER TABLE adding a column that the fresh table already has.
        boolean version4Complete = false;
        boolean version6Complete = false;
        boolean version7Complete = false;

        if (oldVersion < 2) {
            upgradeVersion2(db, oldVersion, newVersion);
        }
        if (oldVersion < 3) {
            upgradeVersion3(db, oldVersion, newVersion);
        }
        // Step 4 creates bookReadingTime, dayReadingTime and the not-downloaded table from current
        // DDL, which is why steps 8, 10 and 11 skip their ALTERs when it ran.
        if (oldVersion < 4) {
            upgradeVersion4(db, oldVersion, newVersion);
            version4Complete = true;
        }
        if (oldVersion < 5) {
            upgradeVersion5(db, oldVersion, newVersion);
        }
        if (oldVersion < 6) {
            upgradeVersion6(db, oldVersion, newVersion);
            version6Complete = true;
        }
        if (oldVersion < 7) {
            upgradeVersion7(db, oldVersion, newVersion, version6Complete);
            version7Complete = true;
        }
        if (oldVersion < 8) {
            /**
             * upgrade version 8:
             */
            upgradeVersion8(db, oldVersion, newVersion, version4Complete, version7Complete);
        }
        if (oldVersion < 9) {
            /**
             * upgrade version 9:
             */
            upgradeVersion9(db, oldVersion, newVersion);
        }
        if (oldVersion < 10) {
            /**
             * upgrade version 10:
             */
            upgradeVersion10(db, oldVersion, newVersion, version4Complete, version7Complete);
        }
        if (oldVersion < 11) {
            /**
             * upgrade version 11:
             */
            upgradeVersion11(db, oldVersion, newVersion, version4Complete);
        }

    }

    /**
     * Adds the cover and BookType columns, then runs onCreate. Any DDL that fails there, for
     * example on a table that already exists, is caught and printed inside onCreate, and the files
     * after it are skipped.
     */
    private void upgradeVersion2(SQLiteDatabase db, int oldVersion, int newVersion) {
        /**
         * upgrade version 2:
         * add $cover column in downloads table
         * add BookType column in book table
         * create missing tables
         */
        db.execSQL("ALTER TABLE downloads ADD COLUMN cover TEXT");
        db.execSQL("ALTER TABLE book ADD COLUMN BookType TEXT");
        // Creates the tables that older schemas lack. The ALTERs above must come first so that the
        // book and downloads tables already have their new columns.
        onCreate(db);

        Logger.d("upgrading reader database from version " + oldVersion + " to "
                + newVersion);
    }

    /**
     * Empties the whole paging table so page counts are rebuilt later, then drops the per-language
     * font index preferences.
     */
    private void upgradeVersion3(SQLiteDatabase db, int oldVersion, int newVersion) {
        /**
         * upgrade version 3:
         * delete all existing data from paging table and remove old font index settings
         */
        db.execSQL("DELETE FROM paging");
        // Runs against ReaderSettings rather than the database, so it does not depend on the db
        // parameter.
        setAlreadyFontNameFromReaderSettingsToBookDb();


        Logger.d("upgrading reader database from version " + oldVersion + " to " + newVersion);
    }

    /**
     * Removes each of the two font index preference keys only when ReaderSettings reports that the
     * key exists. Nothing else in settings is touched.
     */
    private void setAlreadyFontNameFromReaderSettingsToBookDb() {
        ReaderSettings readerSettings = new ReaderSettings(ReaderApplication.getApplicationInstance());
        boolean canRemoveFontIndexBn = readerSettings.ifKeyExistsForFonIndexBn();
        boolean canRemoveFontIndexEn = readerSettings.ifKeyExistsForFonIndexEn();

        // If neither key exists this does nothing.
        if (canRemoveFontIndexBn || canRemoveFontIndexEn) {
            if (canRemoveFontIndexBn) {
                readerSettings.removeFontIndexBn();
            }
            if (canRemoveFontIndexEn) {
                readerSettings.removeFontIndexEn();
            }
        }
    }

    /**
     * Creates the three statistics and shelf tables, then walks every existing Book row. For each
     * row it rewrites LastClosedTime through AppUtils.getEnglishNumberFromBangla and adds one
     * BookReadingTime row for that BookId.
     */
    private void upgradeVersion4(SQLiteDatabase db, int oldVersion, int newVersion) {
        /**
         * upgrade version 4:
         * create bookReadingTime, dayReadingTime and not downloaded book tables
         * convert lastClosedTime of every book to english
         * insert a bookReadingTime row for every book
         */

        db.execSQL(stringFromAssets("sql/bookReadingTime.ddl"));
        // The three DDLs run here, before the row walk, so the BookReadingTime inserts below have
        // a table to go into.
        db.execSQL(stringFromAssets("sql/dayReadingTime.ddl"));
        db.execSQL(stringFromAssets("sql/notDownloadedBookInBookShelf.ddl"));
        // Reads through the db parameter, because the shared db field is not assigned yet during
        // an upgrade.
        ArrayList<OfflineBook> bookArrayList = getBooksForMigrationForVersion4(db);
        /**
         * convert lastClosedTime in books to english and create on bookReadingTime table
         */
        for (OfflineBook book : bookArrayList) {
            // In the OfflineBook filled by getBooksForMigrationForVersion4, coverPath holds the
            // row's LastClosedTime string, and that string is what gets converted here.
            String lastClosedTimeEn = AppUtils.getEnglishNumberFromBangla(book.coverPath);
            // status holds the row's BookCode, which is the key for the update.
            updateBookLastClosedTimeFromBnToEn(db, book.status, lastClosedTimeEn);
            // Reading time is later only added to existing rows by updateOnBookReadingTimeTable,
            // whose UPDATE changes nothing when no row exists. This seeds one row per book that
            // was already on the shelf.
            insertOnBookReadingTimeTableForVersion4(db, book.bookId);
        }

        Logger.d("upgrading reader database from version " + oldVersion + " to " + newVersion);
    }

    /**
     * Overwrites LastClosedTime on the single Book row whose BookCode matches. A code with no
     * matching row changes nothing.
     */
    private void updateBookLastClosedTimeFromBnToEn(SQLiteDatabase db, int bookCode, String lastClosedTimeEn) {
        ContentValues values = new ContentValues();

        values.put("LastClosedTime", lastClosedTimeEn);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * Inserts a row with only book_id set. time_spent and any other columns take whatever defaults
     * the DDL declares.
     */
    private void insertOnBookReadingTimeTableForVersion4(SQLiteDatabase db, String bookId) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        db.insert("BookReadingTime", null, values);
    }

    /**
     * upgrade version 7:
     * recreate not downloaded book table with the current user id
     * add HasExpired column in book table
     */
    public void upgradeVersion7(SQLiteDatabase db, int oldVersion, int newVersion,
                                boolean version6Complete) {

        // Clears two AppPreferences flags as part of this step. They are independent of the table
        // work that follows.
        AppPreferences appPreferences = new AppPreferences(mContext);
        appPreferences.removeRegisterDeviceWithSecureAndroidIdComplete();
        appPreferences.removeUserLinkToReferWithUserId();


        /**
         * insertion_time column keep insertion_time data because order will by insertion_time DESC
         */
        List<EachNotDownloadedBookInBookShelf> eachNotDownloadedBookInBookShelfList =
                getBooksNotDownloadedForVersion7(db, "insertion_time");
        // The old rows were read into memory just above, before this DROP. The table is then
        // recreated from the current DDL, which has a user_id column, and the saved rows are
        // re-inserted newest-first by insertion_time.
        db.execSQL("DROP TABLE IF EXISTS NotDownloadedBookInBookShelf");
        db.execSQL(stringFromAssets("sql/notDownloadedBookInBookShelf.ddl"));

        for (EachNotDownloadedBookInBookShelf book : eachNotDownloadedBookInBookShelfList) {
            // Every migrated row is assigned to the user id of the session at upgrade time.
            // getBooksNotDownloaded treats -1 as no user, so rows migrated without a session end
            // up stored under that value.
            book.setUserId(UserSessionManager.getInstance().getUserID());
            insertOnNotDownloadedBookInBookShelfForVersion7(db, book);
        }

        if (!version6Complete) {
            /**
             * only needed when the Book table was not recreated by version 6
             */
            db.execSQL("ALTER TABLE Book ADD COLUMN HasExpired INTEGER");
        }

        Logger.d("upgrading reader database from version " + oldVersion + " to " + newVersion);
    }


    /**
     * Migration code
     */
    private ArrayList<OfflineBook> getBooksForMigrationForVersion4(SQLiteDatabase db2) {
        ArrayList<OfflineBook> items = new ArrayList<OfflineBook>();
        // Uses the db2 parameter for the same reason as the other upgrade readers. The column list
        // matches the Book schema before step 5, so LastClosedCfi is not read here.
        Cursor c = db2.rawQuery("SELECT * from Book", null);

        while (c.moveToNext()) {
            OfflineBook info = new OfflineBook();
            info.status = c.getInt(c.getColumnIndex("BookCode"));
            info.bookId = c.getString(c.getColumnIndex("BookId"));
            info.title = c.getString(c.getColumnIndex("Title"));
            info.subtitle = c.getString(c.getColumnIndex("Author"));
            info.isbn = c.getString(c.getColumnIndex("Publisher"));
            info.authorName = c.getString(c.getColumnIndex("Description"));
            info.categories = c.getString(c.getColumnIndex("Subject"));
            info.addedTimestamp = c.getLong(c.getColumnIndex("Date"));
            info.fileUrl = c.getString(c.getColumnIndex("Language"));
            info.filePath = c.getString(c.getColumnIndex("FileName"));
            info.version = c.getInt(c.getColumnIndex("Position"));
            info.displayName = c.getString(c.getColumnIndex("CoverPath"));
            info.isHidden = c.getInt(c.getColumnIndex("IsFixedLayout")) != 0;
            info.isVisible = c.getInt(c.getColumnIndex("IsGlobalPagination")) != 0;
            info.readCount = c.getInt(c.getColumnIndex("CustomOrder"));
            info.lastReadTime = c.getLong(c.getColumnIndex("LastRead"));
            info.isFavorite = c.getInt(c.getColumnIndex("IsRTL")) != 0;
            info.isArchived = c.getInt(c.getColumnIndex("IsVerticalWriting")) != 0;
            info.lastPageIndex = c.getInt(c.getColumnIndex("LineSpacing"));
            info.publisher = c.getString(c.getColumnIndex("BookFont"));
            info.language = c.getString(c.getColumnIndex("ISBN"));
            info.isLocked = c.getInt(c.getColumnIndex("Inshelf")) != 0;
            info.uniqueIdentifier = c.getString(c.getColumnIndex("Identifier"));
            c.getInt(c.getColumnIndex("Favourite"));
            info.fileSize = c.getLong(c.getColumnIndex("Timespent"));
            info.pages = c.getInt(c.getColumnIndex("FontIndex"));
            info.readingProgress = c.getInt(c.getColumnIndex("FontSize"));
            info.totalPages = c.getInt(c.getColumnIndex("Type"));
            info.bookVersion = c.getInt(c.getColumnIndex("Version"));
            info.downloadState = c.getInt(c.getColumnIndex("RemoteCode"));
            info.rating = c.getInt(c.getColumnIndex("PercentRead"));
            info.isSample = c.getInt(c.getColumnIndex("IsEncrypted")) == 1;
            info.isPurchased = c.getInt(c.getColumnIndex("IsRemote")) == 1;
            info.sourceTag = c.getString(c.getColumnIndex("RemoteUrl"));
            info.author = c.getString(c.getColumnIndex("Revision"));
            info.publisherName = c.getString(c.getColumnIndex("BookType"));
            // LastClosedTime is carried in coverPath. upgradeVersion4 relies on exactly this
            // field.
            info.coverPath = c.getString(c.getColumnIndex("LastClosedTime"));

            items.add(info);
        }
        c.close();
        return items;
    }

    /**
     * Re-inserts one snapshotted book into the freshly recreated Book table. The UserId value is
     * chosen first and kept in lastOpenedPosition. Device-imported books (bookId containing
     * OFFLINE_DEVICE_BOOK_ID_) and logged-out sessions get 0. Otherwise the current user id is
     * used, so with user 42 logged in, a store book gets UserId 42.
     */
    private synchronized long insertBookOnVersion6Upgrade(SQLiteDatabase db, OfflineBook book) {
        /**
         * for device book lastOpenedPosition is 0
         */
        if (book.bookId.contains("OFFLINE_DEVICE_BOOK_ID_")) {
            // Device books are stored under UserId 0, which getTotalBookCountOfAUser counts for
            // both logged-in and logged-out sessions.
            book.lastOpenedPosition = 0;
        } else if (UserSessionManager.getInstance().isLoggedIn()) {
            int userId = UserSessionManager.getInstance().getUserID();
            book.lastOpenedPosition = userId;
        } else {
            book.lastOpenedPosition = 0;
        }

        // BookCode is not among these values, so each re-inserted row gets whatever key the
        // recreated table assigns. Apart from the UserId value, the field-to-column pairs mirror
        // insertBook.
        ContentValues values = new ContentValues();
        values.put("BookId", book.bookId);
        values.put("Title", book.title);
        values.put("Author", book.subtitle);
        values.put("Publisher", book.isbn);
        values.put("Subject", book.categories);
        values.put("Description", book.authorName);
        values.put("Date", book.addedTimestamp);
        values.put("Language", book.fileUrl);
        values.put("Filename", book.filePath);
        values.put("ISBN", book.language);
        values.put("Position", book.version);
        values.put("IsFixedLayout", book.isHidden ? 1 : 0);
        values.put("IsGlobalPagination", book.isVisible ? 1 : 0);
        values.put("CustomOrder", book.readCount);
        values.put("LastRead", book.lastReadTime);
        values.put("CoverPath", book.displayName);
        values.put("IsRTL", book.isFavorite ? 1 : 0);
        values.put("IsVerticalWriting", book.isArchived ? 1 : 0);
        values.put("LineSpacing", book.lastPageIndex);
        values.put("BookFont", book.publisher);
        values.put("Category", 0);
        values.put("Identifier", book.uniqueIdentifier);
        values.put("Inshelf", book.isLocked ? 1 : 0);
        values.put("Version", book.bookVersion);
        values.put("Type", book.totalPages);
        values.put("RemoteCode", book.downloadState);
        values.put("PercentRead", book.rating);
        values.put("IsEncrypted", book.isSample);
        values.put("IsRemote", book.isPurchased);
        values.put("RemoteUrl", book.sourceTag);
        values.put("Revision", book.author);
        values.put("BookType", book.publisherName);
        values.put("FontIndex", book.pages);
        values.put("IsPreview", book.isPreview);
        values.put("LastClosedTime", book.coverPath);
        // lastOpenedPosition carries the UserId chosen above.
        values.put("UserId", book.lastOpenedPosition);

        // Stays 0 when insertOrThrow throws. The error is logged and that book is not restored.
        long rowId = 0;
        try {
            rowId = db.insertOrThrow("Book", null, values);
        } catch (Exception e) {
            Logger.e(e, "Import Task : db book import create throw inside version 6 upgrade");
        }

        return rowId;
    }

    /**
     * Reads the not-downloaded table as it existed before step 7, so only the five original
     * columns are mapped. orderBy is a column name; non-empty values are appended as a descending
     * ORDER BY clause.
     */
    private List<EachNotDownloadedBookInBookShelf> getBooksNotDownloadedForVersion7(SQLiteDatabase db,
                                                                                    String orderBy) {

        List<EachNotDownloadedBookInBookShelf> items = new ArrayList<>();

        // An argument of "insertion_time" produces " ORDER BY insertion_time DESC". Null or empty
        // gives no ordering clause.
        if (orderBy != null && !orderBy.isEmpty()) {
            orderBy = " ORDER BY " + orderBy + " DESC";
        } else orderBy = "";


        String query = "SELECT * from NotDownloadedBookInBookShelf " + orderBy;
        Cursor c = db.rawQuery(query, null);

        while (c.moveToNext()) {
            EachNotDownloadedBookInBookShelf book = new EachNotDownloadedBookInBookShelf();

            book.setBookId(c.getString(c.getColumnIndex("book_id")));

            book.setTitle(c.getString(c.getColumnIndex("title")));
            book.setImage(c.getString(c.getColumnIndex("cover")));
            int isDownloaded = c.getInt(c.getColumnIndex("is_downloaded"));
            book.setDownloaded(isDownloaded == 1);
            book.setInsertionTime(c.getString(c.getColumnIndex("insertion_time")));

            items.add(book);
        }
        c.close();

        return items;
    }

    /**
     * Snapshot reader for upgradeVersion6. It is the same mapping as the step 4 reader plus
     * LastClosedCfi. That column always exists here: step 5 adds it when oldVersion is below 5,
     * and a version-5 database already has it.
     */
    private synchronized ArrayList<OfflineBook> getBooksForUpgradeToVersion6(SQLiteDatabase db) {
        ArrayList<OfflineBook> items = new ArrayList<OfflineBook>();
        Cursor c = db.rawQuery("SELECT * from Book", null);

        while (c.moveToNext()) {
            OfflineBook info = new OfflineBook();
            info.status = c.getInt(c.getColumnIndex("BookCode"));
            info.bookId = c.getString(c.getColumnIndex("BookId"));
            info.title = c.getString(c.getColumnIndex("Title"));
            info.subtitle = c.getString(c.getColumnIndex("Author"));
            info.isbn = c.getString(c.getColumnIndex("Publisher"));
            info.authorName = c.getString(c.getColumnIndex("Description"));
            info.categories = c.getString(c.getColumnIndex("Subject"));
            info.addedTimestamp = c.getLong(c.getColumnIndex("Date"));
            info.fileUrl = c.getString(c.getColumnIndex("Language"));
            info.filePath = c.getString(c.getColumnIndex("FileName"));
            info.version = c.getInt(c.getColumnIndex("Position"));
            info.displayName = c.getString(c.getColumnIndex("CoverPath"));
            info.isHidden = c.getInt(c.getColumnIndex("IsFixedLayout")) != 0;
            info.isVisible = c.getInt(c.getColumnIndex("IsGlobalPagination")) != 0;
            info.readCount = c.getInt(c.getColumnIndex("CustomOrder"));
            info.lastReadTime = c.getLong(c.getColumnIndex("LastRead"));
            info.isFavorite = c.getInt(c.getColumnIndex("IsRTL")) != 0;
            info.isArchived = c.getInt(c.getColumnIndex("IsVerticalWriting")) != 0;
            info.lastPageIndex = c.getInt(c.getColumnIndex("LineSpacing"));
            info.publisher = c.getString(c.getColumnIndex("BookFont"));
            info.language = c.getString(c.getColumnIndex("ISBN"));
            info.isLocked = c.getInt(c.getColumnIndex("Inshelf")) != 0;
            info.uniqueIdentifier = c.getString(c.getColumnIndex("Identifier"));
            c.getInt(c.getColumnIndex("Favourite"));
            info.fileSize = c.getLong(c.getColumnIndex("Timespent"));
            info.pages = c.getInt(c.getColumnIndex("FontIndex"));
            info.readingProgress = c.getInt(c.getColumnIndex("FontSize"));
            info.totalPages = c.getInt(c.getColumnIndex("Type"));
            info.bookVersion = c.getInt(c.getColumnIndex("Version"));
            info.downloadState = c.getInt(c.getColumnIndex("RemoteCode"));
            info.rating = c.getInt(c.getColumnIndex("PercentRead"));
            info.isSample = c.getInt(c.getColumnIndex("IsEncrypted")) == 1;
            info.isPurchased = c.getInt(c.getColumnIndex("IsRemote")) == 1;
            info.sourceTag = c.getString(c.getColumnIndex("RemoteUrl"));
            info.author = c.getString(c.getColumnIndex("Revision"));
            info.publisherName = c.getString(c.getColumnIndex("BookType"));
            info.coverPath = c.getString(c.getColumnIndex("LastClosedTime"));
            // The last CFI goes into description, which is also where getBooks puts it.
            info.description = c.getString(c.getColumnIndex("LastClosedCfi"));

            items.add(info);
        }
        c.close();
        return items;
    }

    /**
     * Writes the five columns the pre-step-7 rows had, plus user_id set by the caller's loop.
     * Columns added in later versions take their DDL defaults.
     */
    private void insertOnNotDownloadedBookInBookShelfForVersion7(SQLiteDatabase db, EachNotDownloadedBookInBookShelf book) {

        ContentValues values = new ContentValues();
        values.put("book_id", book.getBookId());
        values.put("title", book.getTitle());
        values.put("cover", book.getImage());
        values.put("is_downloaded", book.isDownloaded());
        values.put("user_id", book.getUserId());

        db.insert("NotDownloadedBookInBookShelf", null, values);
    }

    /**
     * end migration code
     */

    /**
     * upgrade version 8 :
     * add book_type column in not downloaded book in bookshelf table
     */
    private void upgradeVersion8(SQLiteDatabase db, int oldVersion, int newVersion, boolean version4Complete, boolean version7Complete) {
        // Runs only when neither step 4 nor step 7 rebuilt the table during this upgrade. For
        // example, oldVersion 7 leaves both flags false, so the column is added, while oldVersion
        // 6 runs step 7 and skips it. SQLite table names are case-insensitive, so this lowercase
        // spelling names the same table.
        if (!version4Complete && !version7Complete) {
            db.execSQL("ALTER TABLE notDownloadedBookInBookShelf ADD COLUMN book_type INTEGER DEFAULT 0");

            Logger.d("upgrading reader database from version " + oldVersion + " to "
                    + newVersion);
        }
    }

    /**
     * upgrade version 9:
     * line spacing is now stored per book, so the stored setting is copied to all books
     */
    private void upgradeVersion9(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moves line spacing from the global ReaderSettings value into every Book row's
        // LineSpacing column.
        ReaderSettings readerSettings = new ReaderSettings(ReaderApplication.getApplicationInstance());
        int lineSpacing = readerSettings.getLineSpacing();
        // When a spacing was stored (not -1), existing page counts may depend on it, so the whole
        // paging table is emptied for recalculation.
        if (lineSpacing != -1) {
            db.execSQL("DELETE FROM paging");
        }
        readerSettings.removeLineSpacing();
        // Runs even when the setting was -1, so every book then gets -1. A stored value of 2 gives
        // every row LineSpacing 2. getBooks reads this column into lastPageIndex.
        db.execSQL("UPDATE Book SET LineSpacing = " + lineSpacing);

        Logger.d("upgrading reader database from version " + oldVersion + " to " + newVersion);
    }

    /**
     * upgrade version 10 :
     * add two new column in not downloaded book in bookshelf : pre_order & availability_date;
     */
    private void upgradeVersion10(SQLiteDatabase db, int oldVersion, int newVersion, boolean version4Complete, boolean version7Complete) {
        // Same gating as step 8: if step 4 or step 7 built the table from the current DDL, both
        // columns already exist and ALTER would fail on a duplicate column.
        if (!version4Complete && !version7Complete) {
            db.execSQL("ALTER TABLE notDownloadedBookInBookShelf ADD COLUMN pre_order INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE notDownloadedBookInBookShelf ADD COLUMN availability_date TEXT");

            Logger.d("upgrading reader database from version " + oldVersion + " to "
                    + newVersion);
        }
    }

    /**
     * upgrade version 11:
     * add pages read column in day reading time table
     */
    private void upgradeVersion11(SQLiteDatabase db, int oldVersion, int newVersion, boolean version4Complete) {
        // Only the step 4 flag matters, because dayReadingTime is created only by step 4 and
        // onCreate, never by step 7.
        if (!version4Complete) {
            db.execSQL("ALTER TABLE dayReadingTime ADD COLUMN pages_read INTEGER DEFAULT 0");
            Logger.d("upgrading reader database from version " + oldVersion + " to "
                    + newVersion);
        }
    }

    /**
     * Adds LastClosedCfi to Book, then permanently removes highlight and bookmark rows that were
     * soft-deleted (deleted = 1). Reads elsewhere filter on deleted = 0, so those rows were
     * already hidden.
     */
    public void upgradeVersion5(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("ALTER TABLE Book ADD COLUMN LastClosedCfi TEXT");

        db.execSQL("DELETE FROM highlight WHERE deleted = 1");

        db.execSQL("DELETE FROM bookmark WHERE deleted = 1");

        Logger.d("upgrading reader database from version " + oldVersion + " to " + newVersion);
    }

    /**
     * Rebuilds the Book table from current book.ddl. It clears a screenshot preference if one is
     * set, snapshots all rows, drops and recreates the table, re-inserts each row with a UserId,
     * and clears paging when scroll mode is on.
     */
    public void upgradeVersion6(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This ReaderSettings is built from mContext's application context; steps 3 and 9 use
        // ReaderApplication's instance instead.
        ReaderSettings readerSettings = new ReaderSettings(mContext.getApplicationContext());
        if (!readerSettings.getPrefScreenshotCountWithDate().equals("")) {
            readerSettings.removeScreenShotPrevPref();
        }

        // The snapshot must be taken before the DROP below, since the rows exist only in this list
        // afterwards.
        ArrayList<OfflineBook> bookArrayList = getBooksForUpgradeToVersion6(db);
        db.execSQL("DROP TABLE IF EXISTS Book");
        db.execSQL(stringFromAssets("sql/book.ddl"));
        for (OfflineBook book : bookArrayList) {
            insertBookOnVersion6Upgrade(db, book);
        }
        /**
         * for scroll mode clear paging info
         */
        if (readerSettings.isScrollMode()) {
            // Scroll mode uses no stored page counts, so paging rows are dropped for every book.
            db.execSQL("DELETE FROM paging");
        }

        Logger.d("upgrading reader database from version " + oldVersion + " to " + newVersion);


    }

    /**
     * Only writes aggregates from BookReadingTime to the log, including the total for the book id
     * "2". It returns nothing and changes no rows.
     */
    public void getSummaryForBookReadingTimeTable() {
        /**
         * test for get total reading time from BookReadingTime table
         */
        Logger.d("ReadingTime : total time spent on books: " + getTotalReadingTimeFromBookReadingTimeTable());

        /**
         * test for get Average reading time from bookReadingTime table
         */
        Logger.d("ReadingTime : avg time spent per day on books: " + getAverageReadingTimeFromBookReadingTimeTable());

        /**
         * test for get total reading time in a Book from bookReadingTime table
         */
        List<TimeSpentOnBook> listTotalReadingTimeOnABook = getListTotalReadingTimeOnABookFromBookReadingTimeTable();

        for (TimeSpentOnBook timeSpentOnBook : listTotalReadingTimeOnABook) {
            Logger.d("ReadingTime : total time spent in book : " + timeSpentOnBook.getBookId() + " : " + timeSpentOnBook.getTimeSpent());
        }


        /**
         * test for get total reading time in a Book from bookReadingTime table
         */
        TimeSpentOnBook totalReadingTimeOnABook = getTotalReadingTimeOnABookFromBookReadingTimeTable("2");

        if (totalReadingTimeOnABook != null) {
            Logger.d("ReadingTime : total time spent in a book : " + totalReadingTimeOnABook.getBookId() + " : " + totalReadingTimeOnABook.getTimeSpent());

        } else {
            Logger.d("ReadingTime : no reading in the book : " + "2");
        }
    }

    /**
     * Only logs aggregates from DayReadingTime: totals, averages, per-day, per-month and per-year
     * lists, plus one fixed day, month and year. It returns nothing and changes no rows.
     */
    public void getSummaryForDayReadingTimeTable() {
        /**
         * test for getting total reading time from day reading time table
         */
        Logger.d("ReadingTime : total time spent on books: " + getTotalReadingTimeFromDayReadingTimeTable());

        /**
         * test for get Average reading time from dayReadingTime table
         */
        Logger.d("ReadingTime : avg time spent per day on books: " + getAverageReadingTimeFromDayReadingTimeTable());

        /**
         * test for get total reading time in a day from dayReadingTime table
         */
        List<TimeSpentInDay> listTotalReadingTimeInADay = getListTotalReadingTimeInADayFromDayReadingTimeTable();

        for (TimeSpentInDay timeSpentInDay : listTotalReadingTimeInADay) {
            Logger.d("ReadingTime : total time spent in day : " + timeSpentInDay.getDay() + " : " + timeSpentInDay.getTimeSpent());
        }

        /**
         * test for get total reading time in a particular day
         */
        TimeSpentInDay totalReadingTimeInADay = getTotalReadingTimeInADayFromDayReadingTimeTable("2017-08-19");

        if (totalReadingTimeInADay != null) {
            Logger.d("ReadingTime : total time spent in a day : " + totalReadingTimeInADay.getDay() + " : " + totalReadingTimeInADay.getTimeSpent());
        } else {
            Logger.d("ReadingTime :  no reading in the day : " + "2017-08-19");
        }

        /**
         * test for get total reading time per month and in a particular month
         */
        List<TimeSpentInMonth> listTotalReadingTimeInAMonth = getListTotalReadingTimeInAMonthFromDayReadingTimeTable();
        for (TimeSpentInMonth timeSpentInMonth : listTotalReadingTimeInAMonth) {
            Logger.d("ReadingTime : total time spent in month : " + timeSpentInMonth.getMonth() + " : " + timeSpentInMonth.getTimeSpent());
        }

        TimeSpentInMonth totalReadingTimeInAMonth = getTotalReadingTimeInAMonthFromDayReadingTimeTable("2017-07");
        if (totalReadingTimeInAMonth != null) {
            Logger.d("ReadingTime : total time spent in a month : " + totalReadingTimeInAMonth.getMonth() + " : " + totalReadingTimeInAMonth.getTimeSpent());

        } else {
            Logger.d("ReadingTime :  no reading in the month : " + "2017-07");
        }

        List<TimeSpentInYear> listTotalReadingTimeInAYear = getListTotalReadingTimeInAYearFromDayReadingTimeTable();
        for (TimeSpentInYear timeSpentInYear : listTotalReadingTimeInAYear) {
            Logger.d("ReadingTime : total time spent in year : " + timeSpentInYear.getYear() + " : " + timeSpentInYear.getTimeSpent());
        }

        TimeSpentInYear totalReadingTimeInAYear = getTotalReadingTimeInAYearFromDayReadingTimeTable("2017");
        if (totalReadingTimeInAYear != null) {
            Logger.d("ReadingTime : total time spent in a year : " + totalReadingTimeInAYear.getYear() + " : " + totalReadingTimeInAYear.getTimeSpent());
        } else {
            Logger.d("ReadingTime :  no reading in the year : " + "2017");
        }
    }

    /**
     * Returns the answers of one exercise keyed by question id and serial. Any exception is
     * printed and whatever was collected so far is returned, so a failing read can yield a partial
     * or empty map.
     */
    public HashMap<String, Answer> getAnswerByExercise(int bookId, int exid) {
        Cursor c;
        HashMap<String, Answer> items = new HashMap<>();
        try {
            c = db.rawQuery("SELECT * FROM answers WHERE book_id = ? AND exid = ?",
                    new String[]{String.valueOf(bookId), String.valueOf(exid)});

            while (c.moveToNext()) {
                Answer answer = getAnswer(c);
                // For example, qid 3 with serial 1 gives the key "3|1". If two rows share a key,
                // the later row replaces the earlier one.
                String key = answer.qid + "|" + answer.serial;
                items.put(key, answer);
            }
            closeCursor(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Maps one cursor row to an Answer. The stored column names typee and indexx are used as they
     * stand.
     */
    private Answer getAnswer(Cursor c) {
        Answer a = new Answer();
        a.id = c.getInt(c.getColumnIndex("id"));
        a.bookId = c.getInt(c.getColumnIndex("book_id"));
        a.exid = c.getInt(c.getColumnIndex("exid"));
        a.qid = c.getInt(c.getColumnIndex("qid"));
        // The stored text must be an exact QType constant name; valueOf throws
        // IllegalArgumentException otherwise, which the callers' catch blocks absorb.
        a.type = Answer.QType.valueOf(c.getString(c.getColumnIndex("typee")));
        a.serial = c.getInt(c.getColumnIndex("serial"));
        a.index = c.getInt(c.getColumnIndex("indexx"));
        a.label = c.getString(c.getColumnIndex("label"));
        a.answer = c.getString(c.getColumnIndex("answer"));
        a.audioPath = c.getString(c.getColumnIndex("audio"));
        return a;
    }

    /**
     * Looks up one answer by its four-part key. It returns the first matching row, or null when
     * none matches or a read error is caught.
     */
    public Answer getAnswerById(int bookId, int exid, int qid, int serial) {
        Answer answer = null;
        Cursor c;
        try {
            c = db.rawQuery("SELECT * FROM answers WHERE book_id = ? AND exid = ? AND qid = ? AND serial = ?",
                    new String[]{String.valueOf(bookId), String.valueOf(exid), String.valueOf(qid), String.valueOf(serial)});

            if (c.moveToFirst()) {
                answer = getAnswer(c);

            }
            closeCursor(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Saves an answer. An id of -1 inserts a new row; any other id updates that row. Both paths
     * set updated to the current time in milliseconds.
     */
    public void insertUpdate(Answer answer) {
        ContentValues values = new ContentValues();
        values.put("book_id", answer.bookId);
        values.put("exid", answer.exid);
        values.put("qid", answer.qid);
        values.put("typee", answer.type.name());
        values.put("serial", answer.serial);
        values.put("indexx", answer.index);
        values.put("label", answer.label);
        values.put("answer", answer.answer);
        values.put("audio", answer.audioPath);
        values.put("updated", System.currentTimeMillis());

        // The update path leaves created untouched, so it keeps the time of the first insert.
        int id = answer.id;
        if (id != -1) {
            db.update("answers", values, "id = ?", new String[]{String.valueOf(id)});
        } else {
            // created is added only on the insert path.
            values.put("created", System.currentTimeMillis());
            db.insert("answers", null, values);
        }
    }

    /**
     * An aggregate without GROUP BY always yields exactly one row, so the count check passes.
     * getInt reads the average as an integer.
     */
    public int getAverageReadingTimeFromBookReadingTimeTable() {
        int averageReadingTime = 0;

        Cursor cursor = db.rawQuery("SELECT AVG(time_spent) FROM BookReadingTime;", null);

        // Moving to the first row is required before getInt; the count check that follows does not
        // depend on it.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            averageReadingTime = cursor.getInt(0);
        }

        cursor.close();
        return averageReadingTime;
    }


    /**
     * Same as the BookReadingTime average, but over per-day rows, so it is an average per recorded
     * day.
     */
    public int getAverageReadingTimeFromDayReadingTimeTable() {
        int averageReadingTime = 0;
        Cursor cursor = db.rawQuery("SELECT AVG(time_spent) FROM DayReadingTime;", null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            averageReadingTime = cursor.getInt(0);
        }

        cursor.close();

        return averageReadingTime;
    }

    /**
     * Uses the shared getBooks mapper with a BookCode filter. It returns the first match or null.
     */
    public OfflineBook getBookByBookCode(long bookCode) {
        String where = "BookCode = ?";
        String[] selectionArgs = {String.valueOf(bookCode)};
        ArrayList<OfflineBook> bookList;
        bookList = getBooks(null, null, where, selectionArgs);
        if (bookList.size() > 0) {
            return bookList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the stored FontIndex, or 0 when no Book row has the code. SQLite column names are
     * case-insensitive, so Bookcode matches BookCode.
     */
    public int getBookFontIndex(int bookCode) {
        Cursor cursor;
        int fontIndex = 0;
        String q = "SELECT FontIndex FROM Book WHERE Bookcode = ?";
        cursor = db.rawQuery(q, new String[]{String.valueOf(bookCode)});

        if (cursor.moveToFirst()) {
            fontIndex = cursor.getInt(cursor
                    .getColumnIndex("FontIndex"));
            closeCursor(cursor);
            return fontIndex;
        }

        closeCursor(cursor);

        return fontIndex;
    }

    /**
     * Returns PercentRead for the row, or 0 when no row matches.
     */
    public int getBookReadPercent(int id) {
        Logger.i("LL : book id : " + id);
        String sql = "SELECT * FROM Book WHERE Bookcode = ?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(id)});
        int percentRead;

        if (c.moveToFirst()) {
            percentRead = c.getInt(c.getColumnIndex("PercentRead"));
            closeCursor(c);
            return percentRead;
        } else {
            closeCursor(c);
            return 0;
        }
    }


    /**
     * Lists only live bookmarks (deleted = 0) for one book. The constructor receives title, idref,
     * spine index, page index and element CFI in that order.
     */
    public List<Bookmark> getBookmarks(int bookId) {
        List<Bookmark> items = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT * FROM bookmark WHERE book_id = ? AND deleted = 0",
                new String[]{String.valueOf(bookId)});

        while (c.moveToNext()) {
            Bookmark bookmark = new Bookmark(
                    c.getString(c.getColumnIndex("title")),
                    c.getString(c.getColumnIndex("idref")),
                    c.getInt(c.getColumnIndex("spine_index")),
                    c.getInt(c.getColumnIndex("page_index")),
                    c.getString(c.getColumnIndex("element_cfi")));

            items.add(bookmark);
        }

        closeCursor(c);

        return items;
    }

    /**
     * Returns just the CFI strings of live bookmarks in one spine item, e.g. to mark bookmarks
     * inside the chapter being shown.
     */
    public List<String> getBookmarksCfiInSpineItem(int bookId, int spine) {
        List<String> items = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT element_cfi FROM bookmark WHERE book_id = ? AND spine_index = ? AND deleted = 0",
                new String[]{String.valueOf(bookId), String.valueOf(spine)});

        while (c.moveToNext()) {
            items.add(c.getString(c.getColumnIndex("element_cfi")));
        }

        closeCursor(c);

        return items;
    }

    /**
     * Central Book reader that most lookups go through. It builds the query from three optional
     * parts, and the where clause with selectionArgs takes priority over search. For example,
     * order "LastRead" with where "BookId = ?" and args {"x"} runs SELECT * from Book WHERE BookId
     * = ? ORDER BY LastRead DESC. selectionArgs must supply one value per ? in where, and may be
     * null when there are none.
     */
    public synchronized ArrayList<OfflineBook> getBooks(String order, String search, String where,
                                                        String[] selectionArgs) {
        ArrayList<OfflineBook> items = new ArrayList<OfflineBook>();
        // order is a column name pasted into SQL and always sorted descending.
        if (order != null && !order.isEmpty()) {
            order = " ORDER BY " + order + " DESC";
        } else
            order = "";

        if (search != null && !search.isEmpty()) {
            // quotes in the search text are escaped for the SQL literal
            String escapedSearch = search.replace("'", "''");
            // The doubled percent signs become literal LIKE wildcards, so "cat" gives WHERE Title
            // like '%cat%' OR Author like '%cat%'.
            search = String
                    .format("WHERE Title like '%%%s%%' OR Author like '%%%s%%'",
                            escapedSearch, escapedSearch);
        } else
            search = "";

        // A non-empty where replaces the search clause completely, so passing both ignores search.
        if (where != null && !where.isEmpty()) {
            search = "WHERE " + where;
        }

        // With no search, no where and no order, this selects every Book row of every user.
        String query = "SELECT * from Book " + search + order;
        Cursor c = db.rawQuery(query, selectionArgs);

        while (c.moveToNext()) {
            OfflineBook info = new OfflineBook();
            // status holds BookCode. BookCode is the key that the update, delete and paging
            // methods expect from callers.
            info.status = c.getInt(c.getColumnIndex("BookCode"));
            info.bookId = c.getString(c.getColumnIndex("BookId"));
            info.title = c.getString(c.getColumnIndex("Title"));
            info.subtitle = c.getString(c.getColumnIndex("Author"));
            info.isbn = c.getString(c.getColumnIndex("Publisher"));
            info.authorName = c
                    .getString(c.getColumnIndex("Description"));
            info.categories = c
                    .getString(c.getColumnIndex("Subject"));
            info.addedTimestamp = c.getLong(c.getColumnIndex("Date"));
            info.fileUrl = c
                    .getString(c.getColumnIndex("Language"));
            info.filePath = c.getString(c.getColumnIndex("FileName"));
            info.version = c.getInt(c.getColumnIndex("Position"));
            info.displayName = c.getString(c
                    .getColumnIndex("CoverPath"));
            info.isHidden = c.getInt(c
                    .getColumnIndex("IsFixedLayout")) != 0;
            info.isVisible = c.getInt(c
                    .getColumnIndex("IsGlobalPagination")) != 0;
            info.readCount = c.getInt(c
                    .getColumnIndex("CustomOrder"));
            info.lastReadTime = c.getLong(c.getColumnIndex("LastRead"));
            info.isFavorite = c.getInt(c.getColumnIndex("IsRTL")) != 0;
            info.isArchived = c.getInt(c
                    .getColumnIndex("IsVerticalWriting")) != 0;
            info.lastPageIndex = c.getInt(c
                    .getColumnIndex("LineSpacing"));
            info.publisher = c
                    .getString(c.getColumnIndex("BookFont"));
            info.language = c
                    .getString(c.getColumnIndex("ISBN"));


            info.isLocked = c.getInt(c
                    .getColumnIndex("Inshelf")) != 0;

            info.uniqueIdentifier = c
                    .getString(c.getColumnIndex("Identifier"));

            c.getInt(c.getColumnIndex("Favourite"));

            info.fileSize = c.getLong( c.getColumnIndex("Timespent"));
            info.pages = c.getInt( c.getColumnIndex("FontIndex"));
            info.readingProgress = c.getInt(c.getColumnIndex("FontSize"));
            info.totalPages = c.getInt(c.getColumnIndex("Type"));
            info.bookVersion = c
                    .getInt( c.getColumnIndex("Version"));
            info.downloadState = c
                    .getInt( c.getColumnIndex("RemoteCode"));
            info.rating = c
                    .getInt( c.getColumnIndex("PercentRead"));

            info.isSample = c.getInt( c
                    .getColumnIndex("IsEncrypted")) == 1;
            info.isPurchased = c.getInt( c
                    .getColumnIndex("IsRemote")) == 1;
            info.sourceTag = c.getString( c
                    .getColumnIndex("RemoteUrl"));
            info.author = c
                    .getString( c.getColumnIndex("Revision"));

            info.publisherName = c.getString( c
                    .getColumnIndex("BookType"));

            // The Book table's LastClosedTime is carried in coverPath and LastClosedCfi in
            // description; the insert and update methods follow the same convention.
            info.coverPath = c
                    .getString( c.getColumnIndex("LastClosedTime"));
            info.description = c
                    .getString( c.getColumnIndex("LastClosedCfi"));

            // lastOpenedPosition carries the row's UserId.
            info.lastOpenedPosition = c.getInt( c.getColumnIndex("UserId"));

            // HasExpired is exposed through isSynced; only the value 1 counts as true.
            int hasExpiredInt = c.getInt( c
                    .getColumnIndex("HasExpired"));
            info.isSynced = hasExpiredInt == 1;

            // If reading IsPreview throws, the book is treated as not a preview instead of
            // aborting the whole list.
            try {
                info.isPreview = c.getInt( c
                        .getColumnIndex("IsPreview")) == 1;
            } catch (Exception e) {
                e.printStackTrace();
                info.isPreview = false;
            }

            items.add(info);
        }
        c.close();
        return items;
    }

    /**
     * Finds a book by the FileName column; returns the first match or null.
     */
    public OfflineBook getBooksFromFilePath(String filePath) {
        String where = "FileName = ?";
        String[] selectionArgs = {filePath};
        ArrayList<OfflineBook> bookList;
        bookList = getBooks(null, null, where, selectionArgs);
        if (bookList.size() > 0) {
            return bookList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Lists the current user's not-downloaded shelf entries. With no session user (id -1) it
     * returns an empty list without querying.
     */
    public List<EachNotDownloadedBookInBookShelf> getBooksNotDownloaded(String order) {
        List<EachNotDownloadedBookInBookShelf> items = new ArrayList<>();

        int userId = UserSessionManager.getInstance().getUserID();
        // -1 is the value treated as no signed-in user.
        if (userId == -1) {
            return items;
        }

        if (order != null && !order.isEmpty()) {
            order = " ORDER BY " + order + " DESC";
        } else
            order = "";


        // Locale.US keeps the formatted id in ASCII digits. order, when given, is appended as a
        // descending sort on that column.
        String query = String.format(Locale.US,"SELECT * from NotDownloadedBookInBookShelf where user_id = %d"
                + order, userId);
        Cursor c = db.rawQuery(query, null);

        while (c.moveToNext()) {
            EachNotDownloadedBookInBookShelf book = new EachNotDownloadedBookInBookShelf();

            book.setBookId(c.getString(c.getColumnIndex("book_id")));

            book.setTitle(c.getString(c.getColumnIndex("title")));
            book.setImage(c.getString(c.getColumnIndex("cover")));
            int isDownloaded = c.getInt(c.getColumnIndex("is_downloaded"));
            book.setDownloaded(isDownloaded == 1);
            book.setInsertionTime(c.getString(c.getColumnIndex("insertion_time")));

            book.setUserId(c.getInt(c.getColumnIndex("user_id")));
            book.setBookType(c.getInt(c.getColumnIndex("book_type")));

            int isPreOrder = c.getInt(c.getColumnIndex("pre_order"));
            book.setPreOrder(isPreOrder == 1);

            book.setAvailabilityDate(c.getString(c.getColumnIndex("availability_date")));

            items.add(book);
        }
        c.close();

        return items;
    }


    /**
     * Collects the BookCode, BookId and FileName of every preview row, for any user, so
     * deleteAllPreviewBook can clean up after deleting the rows.
     */
    public synchronized ArrayList<PreviewBook> getAllTempPreview() {

        ArrayList<PreviewBook> previewBooks = new ArrayList<>();

        String query = "SELECT BookCode, BookId, FileName from Book WHERE IsPreview = 1";

        Cursor c = db.rawQuery(query, null);

        while (c.moveToNext()) {
            // Positional indexes follow the SELECT list: 0 BookCode, 1 BookId, 2 FileName.
            int bookCode = c.getInt( 0);
            String bookId = c.getString(1);
            String fileName = c.getString(2);
            PreviewBook previewBook = new PreviewBook(bookCode, bookId, fileName);
            previewBooks.add(previewBook);
        }
        c.close();

        return previewBooks;
    }

    /**
     * Returns the download_id of the first downloads row for this book, or -1 when none exists.
     */
    public long getDownloadId(int bookCode) {
        long downloadId = -1;

        Cursor cursor = db.rawQuery("SELECT * FROM downloads WHERE book_id = ?",
                new String[]{String.valueOf(bookCode)});

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                downloadId = cursor.getLong(cursor.getColumnIndex("download_id"));
            }

            cursor.close();
        }

        return downloadId;
    }

    /**
     * Maps the downloads row with this download_id, or returns null when none matches. The name
     * field of DownloadInfo is not filled here.
     */
    public DownloadInfo getDownloadInfo(long downloadId) {
        DownloadInfo info = null;
        Cursor c = db.rawQuery("SELECT * FROM downloads WHERE download_id = ?",
                new String[]{String.valueOf(downloadId)});

        if (c != null && c.moveToFirst()) {
            info = new DownloadInfo();

            info.bookId = c.getLong(c.getColumnIndex("book_id"));
            info.identifier = c.getString(c.getColumnIndex("identifier"));
            info.url = c.getString(c.getColumnIndex("url"));

            // The downloaded column is a small integer code; deleteBookFromLibrary matches it
            // against 0 for purchased, 2 for preview and 1 otherwise.
            info.isDownloadedBook = c.getInt(c.getColumnIndex("downloaded"));
            info.cover = c.getString(c.getColumnIndex("cover"));
        }

        closeCursor(c);

        return info;
    }

    /**
     * Finds the current user's locally downloaded copy, meaning neither remote nor preview. With
     * several matches it records a warning and returns the first.
     */
    public OfflineBook getDownloadedBookById(String bookId) {
        String where = "BookId = ? AND IsRemote = 0 AND IsPreview = 0 AND UserId = ?";
        String[] selectionArgs = {bookId, String.valueOf(UserSessionManager.getInstance().getUserID())};
        ArrayList<OfflineBook> bookList;
        bookList = getBooks(null, null, where, selectionArgs);
        if (bookList.size() > 1) {
            AppConstants.searchQuery = "Multiple books was found with same (bookId,isRemote) row";
            AppConstants.searchQuery += " , bookId : " + bookId;
            // The assignment inside the argument also leaves the full warning text in
            // AppConstants.searchQuery.
            Logger.w(AppConstants.searchQuery = AppConstants.searchQuery + " , returning the first one for now.");
        }

        if (bookList.size() > 0) {
            return bookList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Matches BookId alone, across all users and all of remote, preview and downloaded. When
     * several rows match, the first is returned after a warning.
     */
    public OfflineBook getOfflineBookById(String bookId) {
        String where = "BookId = ?";
        String[] selectionArgs = {bookId};
        ArrayList<OfflineBook> bookList;
        bookList = getBooks(null, null, where, selectionArgs);
        if (bookList.size() > 1) {
            AppConstants.searchQuery = "Multiple books was found with same (bookId,isRemote) row";
            AppConstants.searchQuery += " , bookId : " + bookId;
            Logger.w(AppConstants.searchQuery = AppConstants.searchQuery + " , returning the first one for now.");
        }

        if (bookList.size() > 0) {
            return bookList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Looks up a highlight by _id; returns null when none matches.
     */
    public Highlight getHighlight(int id) {
        Highlight highlight = null;
        String q = "SELECT * FROM highlight WHERE _id = ?";

        Logger.i("LL : high id : " + id);

        Cursor c = db.rawQuery(q, new String[]{String.valueOf(id)});
        if (c.moveToFirst()) {
            highlight = getHighlightFromCursor(c);
            closeCursor(c);
            return highlight;
        }
        closeCursor(c);
        return highlight;
    }

    /**
     * Passing -1 for spine returns live highlights and notes from every spine item of the book.
     */
    public List<Highlight> getHighlights(int bookId, int spine) {
        List<Highlight> items = new ArrayList<>();
        String q = " WHERE book_id = ? AND deleted = 0";
        String args[] = {String.valueOf(bookId)};
        // The argument array is replaced so it has two values for the two placeholders. For book 5
        // and spine 3 the arguments are {"5","3"}.
        if (spine != -1) {
            q += " AND spine_index = ?";
            args = new String[]{String.valueOf(bookId), String.valueOf(spine)};
        }
        q = "SELECT * FROM highlight" + q;

        Cursor c = db.rawQuery(q, args);
        while (c.moveToNext()) {
            items.add(getHighlightFromCursor(c));
        }

        closeCursor(c);

        return items;
    }

    /**
     * Same as getHighlights but limited to plain highlights (is_note = 0).
     */
    public List<Highlight> getHighlightsNew(int bookId, int spine) {
        List<Highlight> items = new ArrayList<>();
        String q = " WHERE book_id = ? AND deleted = 0";
        String args[] = {String.valueOf(bookId)};

        // The note flag is a literal in the SQL, so the argument count only depends on the spine
        // filter.
        q += " AND is_note = 0";
        if (spine != -1) {
            q += " AND spine_index = ?";
            args = new String[]{String.valueOf(bookId), String.valueOf(spine)};
        }
        q = "SELECT * FROM highlight" + q;

        Cursor c = db.rawQuery(q, args);
        while (c.moveToNext()) {
            items.add(getHighlightFromCursor(c));
        }

        closeCursor(c);

        return items;
    }

    /**
     * Same filtering as getHighlightsNew but returns only notes (is_note = 1).
     */
    public List<Highlight> getNotesNew(int bookId, int spine) {
        List<Highlight> items = new ArrayList<>();
        String q = " WHERE book_id = ? AND deleted = 0";
        String args[] = {String.valueOf(bookId)};

        q += " AND is_note = 1";
        if (spine != -1) {
            q += " AND spine_index = ?";
            args = new String[]{String.valueOf(bookId), String.valueOf(spine)};
        }
        q = "SELECT * FROM highlight" + q;

        Cursor c = db.rawQuery(q, args);
        while (c.moveToNext()) {
            items.add(getHighlightFromCursor(c));
        }

        closeCursor(c);

        return items;
    }


    /**
     * Finds the current user's most recently closed regular book, excluding story books and
     * previews. Only the fields the caller needs are filled; the rest keep OfflineBook defaults.
     */
    public OfflineBook getLastReadEbook() {
        OfflineBook latestBook = null;
        // LastClosedTime is written as zero-padded year-month-day hour:minute:second text, so MAX
        // on the strings picks the latest time. The outer query matches on that value alone, so
        // when several rows share it the cursor's first row is used.
        String query = "SELECT * FROM Book WHERE LastClosedTime = " +
                "(" +
                "SELECT MAX(LastClosedTime) FROM Book WHERE UserId = ? " +
                "AND BookType != 'story_book' " +
                "AND IsPreview != 1" +
                ")";
        // Logged-out sessions query with whatever id getUserID returns.
        int userId = UserSessionManager.getInstance().getUserID();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userId)});

        // A null result leaves latestBook null; MAX over no rows returns NULL, which matches no
        // row.
        if (cursor != null && cursor.moveToFirst()) {
            latestBook = new OfflineBook();
            latestBook.status = cursor.getInt(cursor.getColumnIndex("BookCode"));
            latestBook.bookId = cursor.getString(cursor.getColumnIndex("BookId"));
            latestBook.title = cursor.getString(cursor.getColumnIndex("Title"));
            latestBook.displayName = cursor.getString(cursor.getColumnIndex("CoverPath"));
            latestBook.coverPath = cursor.getString(cursor.getColumnIndex("LastClosedTime"));
            latestBook.lastOpenedPosition = cursor.getInt(cursor.getColumnIndex("UserId"));
            latestBook.uniqueIdentifier = cursor.getString(cursor.getColumnIndex("Identifier"));
            latestBook.publisherName = cursor.getString(cursor.getColumnIndex("BookType"));

            latestBook.isPurchased = cursor.getInt(cursor.getColumnIndex("IsRemote")) == 1;
        }

        closeCursor(cursor);

        return latestBook;
    }

    /**
     * One entry per stored day, in ascending date order, with that day's time and pages.
     */
    public List<TimeSpentInDay> getListTotalReadingTimeInADayFromDayReadingTimeTable() {
        List<TimeSpentInDay> listTotalReadingTimeInADay = new ArrayList<>();

        String query = "SELECT date_of_the_day, time_spent, pages_read\n" +
                "FROM DayReadingTime\n" +
                "ORDER BY date_of_the_day ASC;";

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            TimeSpentInDay timeSpentInDay = new TimeSpentInDay();
            timeSpentInDay.setDay(cursor.getString(0));
            timeSpentInDay.setTimeSpent(cursor.getInt(1));
            timeSpentInDay.setPagesRead(cursor.getInt(2));

            listTotalReadingTimeInADay.add(timeSpentInDay);
        }
        cursor.close();

        return listTotalReadingTimeInADay;
    }


    /**
     * Totals time and pages per calendar month.
     */
    public List<TimeSpentInMonth> getListTotalReadingTimeInAMonthFromDayReadingTimeTable() {
        List<TimeSpentInMonth> listTotalReadingTimeInAMonth = new ArrayList<>();

        // substr(date, 1, 7) takes the year-month prefix of the yyyy-MM-dd text written by
        // insertOrUpdateOnDayReadingTimeTable.
        String query = "SELECT substr(date_of_the_day, 1, 7) as month, SUM(time_spent), SUM(pages_read)\n" +
                "FROM DayReadingTime\n" +
                "GROUP BY month\n" +
                "ORDER BY month ASC;";

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            TimeSpentInMonth timeSpentInMonth = new TimeSpentInMonth();
            timeSpentInMonth.setMonth(cursor.getString(0));
            timeSpentInMonth.setTimeSpent(cursor.getInt(1));
            timeSpentInMonth.setPagesRead(cursor.getInt(2));

            listTotalReadingTimeInAMonth.add(timeSpentInMonth);
        }
        cursor.close();

        return listTotalReadingTimeInAMonth;
    }


    /**
     * Totals time per year from the first four characters of each date; pages are not summed here.
     */
    public List<TimeSpentInYear> getListTotalReadingTimeInAYearFromDayReadingTimeTable() {
        List<TimeSpentInYear> listTotalReadingTimeInAYear = new ArrayList<>();

        String query = "SELECT substr(date_of_the_day, 1, 4) as year, SUM(time_spent)\n" +
                "FROM DayReadingTime\n" +
                "GROUP BY year\n" +
                "ORDER BY year ASC;";

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            TimeSpentInYear timeSpentInYear = new TimeSpentInYear();
            timeSpentInYear.setYear(cursor.getString(0));
            timeSpentInYear.setTimeSpent(cursor.getInt(1));

            listTotalReadingTimeInAYear.add(timeSpentInYear);
        }
        cursor.close();

        return listTotalReadingTimeInAYear;
    }


    /**
     * Lists each BookReadingTime row in ascending book_id order; these are text ids, so the sort
     * is textual.
     */
    public List<TimeSpentOnBook> getListTotalReadingTimeOnABookFromBookReadingTimeTable() {
        List<TimeSpentOnBook> listTotalReadingTimeOnABook = new ArrayList<>();

        String query = "SELECT book_id, time_spent\n" +
                "FROM BookReadingTime\n" +
                "ORDER BY book_id ASC;";

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            TimeSpentOnBook timeSpentOnBook = new TimeSpentOnBook();
            timeSpentOnBook.setBookId(cursor.getString(0));
            timeSpentOnBook.setTimeSpent(cursor.getInt(1));

            listTotalReadingTimeOnABook.add(timeSpentOnBook);
        }
        cursor.close();

        return listTotalReadingTimeOnABook;
    }


    /**
     * Returns books with at least 60 units of recorded time, together with the title and cover
     * from Book.
     */
    public List<BookTimeSpentWithImageTitle> getListTotalReadingTimeOnABookWithTitleAndImage() {
        List<BookTimeSpentWithImageTitle> listTotalReadingTimeOnABookWithTitleAndImage = new ArrayList<>();

        // BookId is not unique in Book (one book can have rows for several users or both preview
        // and download), so GROUP BY collapses those joins to one result per book_id with title
        // and cover taken from one of the rows.
        String query = "SELECT book_id, time_spent, Title, CoverPath\n"
                + "FROM BookReadingTime INNER JOIN Book \n"
                + "ON BookReadingTime.book_id = Book.BookId\n"
                + "WHERE time_spent >= 60\n"
                + "GROUP BY BookReadingTime.book_id;";

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            BookTimeSpentWithImageTitle bookTimeSpentWithImageTitle = new BookTimeSpentWithImageTitle();
            bookTimeSpentWithImageTitle.setBookId(cursor.getString(0));
            bookTimeSpentWithImageTitle.setTimeSpent(cursor.getInt(1));
            bookTimeSpentWithImageTitle.setTitle(cursor.getString(2));
            bookTimeSpentWithImageTitle.setCover(cursor.getString(3));

            listTotalReadingTimeOnABookWithTitleAndImage.add(bookTimeSpentWithImageTitle);
        }
        cursor.close();

        return listTotalReadingTimeOnABookWithTitleAndImage;
    }

    /**
     * Returns the row for one yyyy-MM-dd date, or null when that day has no row.
     */
    public TimeSpentInDay getTotalReadingTimeInADayFromDayReadingTimeTable(String date) {
        TimeSpentInDay totalReadingTimeInADay;

        String query = "SELECT date_of_the_day, time_spent, pages_read\n" +
                "FROM DayReadingTime\n" +
                "WHERE date_of_the_day = ?;";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(date)});

        cursor.moveToFirst();
        // A plain WHERE query yields no rows when nothing matches, so the count check carries the
        // not-found case here.
        if (cursor.getCount() > 0) {
            // A non-null day value means the row really matched.
            if (cursor.getString(0) != null) {
                TimeSpentInDay timeSpentInDay = new TimeSpentInDay();

                timeSpentInDay.setDay(cursor.getString(0));
                timeSpentInDay.setTimeSpent(cursor.getInt(1));
                timeSpentInDay.setPagesRead(cursor.getInt(2));

                totalReadingTimeInADay = timeSpentInDay;

                cursor.close();
                return totalReadingTimeInADay;
            } else {
                cursor.close();
                return null;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * Sums one month given as yyyy-MM. An aggregate without GROUP BY always returns one row even
     * when nothing matches, so the null month value in column 0 is what signals an empty month and
     * yields null.
     */
    public TimeSpentInMonth getTotalReadingTimeInAMonthFromDayReadingTimeTable(String month) {
        TimeSpentInMonth totalReadingTimeInAMonth;

        // SQLite lets the WHERE clause use the month alias defined in the SELECT list.
        String query = "SELECT substr(date_of_the_day, 1, 7) as month, SUM(time_spent), SUM(pages_read)\n" +
                "FROM DayReadingTime\n" +
                "WHERE month = ?;";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(month)});

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            // For a month with no days, the one row has NULL month and NULL sums, so this takes
            // the null branch.
            if (cursor.getString(0) != null) {
                TimeSpentInMonth timeSpentInMonth = new TimeSpentInMonth();

                timeSpentInMonth.setMonth(cursor.getString(0));
                timeSpentInMonth.setTimeSpent(cursor.getInt(1));
                timeSpentInMonth.setPagesRead(cursor.getInt(2));

                totalReadingTimeInAMonth = timeSpentInMonth;

                cursor.close();

                return totalReadingTimeInAMonth;
            } else {
                cursor.close();
                return null;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * Same pattern as the month total, keyed by a four-character year; a year with no rows returns
     * null.
     */
    public TimeSpentInYear getTotalReadingTimeInAYearFromDayReadingTimeTable(String year) {
        TimeSpentInYear totalReadingTimeInAYear;

        String query = "SELECT substr(date_of_the_day, 1, 4) as year, SUM(time_spent)\n" +
                "FROM DayReadingTime\n" +
                "WHERE year = ?;";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(year)});

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            if (cursor.getString(0) != null) {
                TimeSpentInYear timeSpentInYear = new TimeSpentInYear();

                timeSpentInYear.setYear(cursor.getString(0));
                timeSpentInYear.setTimeSpent(cursor.getInt(1));

                totalReadingTimeInAYear = timeSpentInYear;

                cursor.close();

                return totalReadingTimeInAYear;
            } else {

                cursor.close();
                return null;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * Sum of time over every stored day. It comes from the per-day table, not the per-book one.
     */
    public int getTotalReadingTimeFromDayReadingTimeTable() {
        int totalReadingTime = 0;

        Cursor cursor = db.rawQuery("SELECT SUM(time_spent) FROM DayReadingTime;", null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            totalReadingTime = cursor.getInt(0);
        }

        cursor.close();

        return totalReadingTime;
    }

    /**
     * Returns the one BookReadingTime row for a book id, or null when the book has no row.
     */
    public TimeSpentOnBook getTotalReadingTimeOnABookFromBookReadingTimeTable(String bookId) {
        TimeSpentOnBook resultTimeSpentOnBook;
        String query = "SELECT book_id, time_spent\n" +
                "FROM BookReadingTime\n" +
                "WHERE book_id = ?;";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(bookId)});

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            if (cursor.getString(0) != null) {
                TimeSpentOnBook timeSpentOnBook = new TimeSpentOnBook();

                timeSpentOnBook.setBookId(cursor.getString(0));
                timeSpentOnBook.setTimeSpent(cursor.getInt(1));

                resultTimeSpentOnBook = timeSpentOnBook;

                cursor.close();
                return resultTimeSpentOnBook;
            } else {
                cursor.close();
                return null;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * Sum of time over all books in BookReadingTime.
     */
    public int getTotalReadingTimeFromBookReadingTimeTable() {
        int totalReadingTime = 0;

        Cursor cursor = db.rawQuery("SELECT SUM(time_spent) FROM BookReadingTime;", null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            totalReadingTime = cursor.getInt(0);
        }

        cursor.close();
        return totalReadingTime;
    }

    /**
     * Finds the current user's preview copy of a book. With several matches it logs a warning and
     * returns the first.
     */
    public OfflineBook getPreviewBookById(String bookId) {
        String where = "BookId = ? AND IsPreview = 1 AND UserId = ?";
        String[] selectionArgs = {bookId, String.valueOf(UserSessionManager.getInstance().getUserID())};
        ArrayList<OfflineBook> bookList;
        bookList = getBooks(null, null, where, selectionArgs);
        if (bookList.size() > 1) {
            AppConstants.searchQuery = "Multiple books was found with same (bookId,isPreview) row";
            AppConstants.searchQuery += " , bookId : " + bookId;
            Logger.w(AppConstants.searchQuery = AppConstants.searchQuery + " , returning the first one for now.");
        }

        if (bookList.size() > 0) {
            return bookList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Page counts per spine item, ordered by spine ascending. List position i holds the i-th
     * stored spine, so missing spines shift later entries down.
     */
    public List<Integer> getPagingList(int bookCode) {
        Cursor cursor = db.rawQuery("SELECT pages FROM paging WHERE book_id = ? ORDER BY spine ASC",
                new String[]{String.valueOf(bookCode)});
        List<Integer> pagingList = new ArrayList<>();

        while (cursor.moveToNext()) {
            int pages = cursor.getInt(0);
            pagingList.add(pages);
        }

        closeCursor(cursor);

        return pagingList;
    }

    /**
     * The first parameter is matched against paging.book_id. It returns 0 when no row exists for
     * that book and spine.
     */
    public int getRecalculateBookmarkPageIndex(int pageCode, int spineIndex) {
        Cursor cursor = db.rawQuery("SELECT recalculate_bookmark_index FROM paging WHERE book_id = ? AND spine = ?",
                new String[]{String.valueOf(pageCode), String.valueOf(spineIndex)});

        if (cursor.moveToFirst()) {
            int value = cursor.getInt(cursor.getColumnIndex("recalculate_bookmark_index"));
            closeCursor(cursor);
            return value;
        }

        closeCursor(cursor);

        return 0;
    }

    /**
     * Fetches any one Book row with this BookId for the current user and fills only the fields a
     * short story needs; it returns null when none exists.
     */
    public OfflineBook getShortStoryBookById(String bookId) {
        Cursor cursor = db.rawQuery("SELECT * FROM Book WHERE BookId = ? AND UserId = ? LIMIT 1",
                new String[]{bookId, String.valueOf(UserSessionManager.getInstance().getUserID())});

        OfflineBook shortStoryBook = null;

        if (cursor != null && cursor.moveToFirst()) {
            shortStoryBook = new OfflineBook();
            shortStoryBook.status = cursor.getInt(cursor.getColumnIndex("BookCode"));
            shortStoryBook.bookId = cursor.getString(cursor.getColumnIndex("BookId"));
            shortStoryBook.title = cursor.getString(cursor.getColumnIndex("Title"));
            shortStoryBook.displayName = cursor.getString(cursor.getColumnIndex("CoverPath"));
            shortStoryBook.coverPath = cursor.getString(cursor.getColumnIndex("LastClosedTime"));
            shortStoryBook.lastOpenedPosition = cursor.getInt(cursor.getColumnIndex("UserId"));
            shortStoryBook.uniqueIdentifier = cursor.getString(cursor.getColumnIndex("Identifier"));
            shortStoryBook.publisherName = cursor.getString(cursor.getColumnIndex("BookType"));
        }

        closeCursor(cursor);

        return shortStoryBook;
    }

    /**
     * Counts stored paging rows for a book, for example to compare with the number of spine items
     * when deciding whether paging is complete.
     */
    public int getSpineItemCountInPagingTable(int bookCode) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM  paging WHERE book_id = ?",
                new String[]{String.valueOf(bookCode)});
        cursor.moveToFirst();
        int itemCount = cursor.getInt(0);

        closeCursor(cursor);

        return itemCount;
    }

    public OfflineBook getStreamingBookById(String bookId) {
        String where = "BookId = ? AND IsRemote = 1 AND UserId = ?";
        String[] selectionArgs = {bookId, String.valueOf(UserSessionManager.getInstance().getUserID())};
        ArrayList<OfflineBook> bookList;
        bookList = getBooks(null, null, where, selectionArgs);
        if (bookList.size() > 1) {
            AppConstants.searchQuery = "Multiple books was found with same (bookId,isRemote) row";
            AppConstants.searchQuery += " , bookId : " + bookId;
            Logger.w(AppConstants.searchQuery = AppConstants.searchQuery + " , returning the first one for now.");
        }

        if (bookList.size() > 0) {
            return bookList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Null-tolerant close used by most readers in this class.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Records a download without url or cover, which take their DDL defaults. A null identifier is
     * stored as an empty string.
     */
    public void storeDownloadInfo(
            int bookId, long downloadId, String identifier, int isDownload) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("download_id", downloadId);
        values.put("identifier", identifier == null ? "" : identifier);
        values.put("downloaded", isDownload);
        Logger.i("LL : Store bookID : " + bookId);
        db.insert("downloads", null, values);
    }

    /**
     * Full variant. Null identifier and url become empty strings, but cover is stored as given,
     * including null.
     */
    public void storeDownloadInfo(int bookId, long downloadId,
                                  String identifier, String url, int isDownload, String cover) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("download_id", downloadId);
        values.put("identifier", identifier == null ? "" : identifier);
        values.put("url", url == null ? "" : url);
        values.put("downloaded", isDownload);
        values.put("cover", cover);
        Logger.i("LL : Store bookID : " + bookId);
        db.insert("downloads", null, values);
    }

    /**
     * Reads an asset file and returns its lines joined with no separator. A DDL line ending in
     * INTEGER followed by a line starting DEFAULT would therefore become INTEGERDEFAULT, so each
     * line must end or begin with whitespace or punctuation. A read failure is swallowed, and the
     * text read so far is returned.
     */
    public String stringFromAssets(String fileName) {
        StringBuilder builder = new StringBuilder();
        InputStream stream = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // mContext must already be set, which the constructor ensures before opening the
            // database.
            stream = mContext.getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
            reader = new InputStreamReader(stream);
            bufferedReader = new BufferedReader(reader);
            String line;
            // readLine strips line endings, which is where the separators are lost.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Every failure path still returns the builder's content, so callers cannot tell a partial
        // read from a full one.
        return builder.toString();
    }

    /**
     * Permanently removes every highlight and note of the book, deleted or not. Locale.US keeps
     * the formatted code in ASCII digits.
     */
    public void deleteAllHighlights(int bookCode) {
        String query = String.format(Locale.US,
                "DELETE FROM highlight where book_id = %d", bookCode);
        db.execSQL(query);
    }

    /**
     * Permanently removes only plain highlights (is_note = 0) of the book.
     */
    public void deleteAllHighlightsNew(int bookCode) {
        String query = String.format(Locale.US,
                "DELETE FROM highlight where book_id = %d AND is_note = %d", bookCode, 0);
        db.execSQL(query);
    }

    /**
     * Permanently removes only notes (is_note = 1) of the book.
     */
    public void deleteAllNotessNew(int bookCode) {
        String query = String.format(Locale.US,
                "DELETE FROM highlight where book_id = %d AND is_note = %d", bookCode, 1);
        db.execSQL(query);
    }

    /**
     * Adds a book to the shelf and returns the new row id. It first picks the UserId (0 for device
     * books and logged-out sessions, else the current user), then stamps LastClosedTime with the
     * current time. If the insert throws, for example on a constraint violation when the book is
     * already stored, it falls back to updating the existing row through
     * updateLibraryBookOnDownloadAgain, which returns that row's BookCode or -1.
     */
    public synchronized long insertBook(OfflineBook offlineBook) {
        /**
         * for device book lastOpenedPosition is 0
         */
        if (offlineBook.bookId.contains("OFFLINE_DEVICE_BOOK_ID_")) {
            // Device-imported books stay under UserId 0 regardless of session.
            offlineBook.lastOpenedPosition = 0;
        } else if (UserSessionManager.getInstance().isLoggedIn()) {
            int userId = UserSessionManager.getInstance().getUserID();
            offlineBook.lastOpenedPosition = userId;
        } else {
            offlineBook.lastOpenedPosition = 0;
        }

        // Apart from LastClosedTime and HasExpired, the field-to-column pairs are the ones
        // getBooks reads back.
        ContentValues values = new ContentValues();
        values.put("BookId", offlineBook.bookId);
        values.put("Title", offlineBook.title);
        values.put("Author", offlineBook.subtitle);
        values.put("Publisher", offlineBook.isbn);
        values.put("Subject", offlineBook.categories);
        values.put("Description", offlineBook.authorName);
        values.put("Date", offlineBook.addedTimestamp);
        values.put("Language", offlineBook.fileUrl);
        values.put("Filename", offlineBook.filePath);
        values.put("ISBN", offlineBook.language);
        values.put("Position", offlineBook.version);
        values.put("IsFixedLayout", offlineBook.isHidden ? 1 : 0);
        values.put("IsGlobalPagination", offlineBook.isVisible ? 1 : 0);
        values.put("CustomOrder", offlineBook.readCount);
        values.put("LastRead", offlineBook.lastReadTime);
        values.put("CoverPath", offlineBook.displayName);
        values.put("IsRTL", offlineBook.isFavorite ? 1 : 0);
        values.put("IsVerticalWriting", offlineBook.isArchived ? 1 : 0);
        values.put("LineSpacing", offlineBook.lastPageIndex);
        values.put("BookFont", offlineBook.publisher);
        values.put("Category", 0);
        values.put("Identifier", offlineBook.uniqueIdentifier);
        values.put("Inshelf", offlineBook.isLocked ? 1 : 0);
        values.put("Version", offlineBook.bookVersion);
        values.put("Type", offlineBook.totalPages);
        values.put("RemoteCode", offlineBook.downloadState);
        values.put("PercentRead", offlineBook.rating);
        values.put("IsEncrypted", offlineBook.isSample);
        values.put("IsRemote", offlineBook.isPurchased);
        values.put("RemoteUrl", offlineBook.sourceTag);
        values.put("Revision", offlineBook.author);
        values.put("BookType", offlineBook.publisherName);
        values.put("FontIndex", offlineBook.pages);
        values.put("IsPreview", offlineBook.isPreview);
        // The new time is also written back into offlineBook.coverPath, so the caller's object
        // matches the stored row.
        String lastClosedTime = AppUtils.setBookLastClosedTime();
        offlineBook.coverPath = lastClosedTime;
        values.put("LastClosedTime", offlineBook.coverPath);
        /**
         * new column -- user id (current user id)
         */
        values.put("UserId", offlineBook.lastOpenedPosition);

        // isSynced is stored in HasExpired, which getBooks reads back into isSynced.
        values.put("HasExpired", offlineBook.isSynced);

        // Stays 0 only on paths that do not reach the return below; a failed insert returns from
        // the catch instead.
        long rowId = 0;
        try {
            rowId = db.insertOrThrow("Book", null, values);
            // Previews get no BookReadingTime row, so reading time added for them by
            // updateOnBookReadingTimeTable changes nothing.
            if (!offlineBook.isPreview) {
                insertOnBookReadingTimeTable(offlineBook.bookId);
            }
        } catch (Exception e) {
            Logger.e(e, "Import Task : db book import create throw");
            // The same values, including the new LastClosedTime, are applied to the existing row.
            return updateLibraryBookOnDownloadAgain(offlineBook, values);
        }

        return rowId;
    }

    /**
     * Adds a not-downloaded shelf entry with every current column. The caller supplies user_id; no
     * session lookup happens here.
     */
    public void insertOnNotDownloadedBookInBookShelf(EachNotDownloadedBookInBookShelf book) {
        ContentValues values = new ContentValues();
        values.put("book_id", book.getBookId());
        values.put("title", book.getTitle());
        values.put("cover", book.getImage());
        values.put("is_downloaded", book.isDownloaded());
        values.put("user_id", book.getUserId());
        values.put("book_type", book.getBookType());
        values.put("pre_order", book.isPreOrder());
        values.put("availability_date", book.getAvailabilityDate());

        db.insert("NotDownloadedBookInBookShelf", null, values);
    }


    /**
     * Adds a story book with only the few columns stories use; the rest take their DDL defaults.
     * It returns the row id, or 0 when the insert throws.
     */
    public long insertShortStoryBook(OfflineBook shortStoryBook) {

        ContentValues values = new ContentValues();

        values.put("BookId", shortStoryBook.bookId);
        values.put("BookType", shortStoryBook.publisherName);
        values.put("Title", shortStoryBook.title);
        values.put("CoverPath", shortStoryBook.displayName);
        values.put("LastClosedTime", shortStoryBook.coverPath);

        // UserId comes from the caller's lastOpenedPosition as given, unlike insertBook, which
        // derives it from the session.
        values.put("UserId", shortStoryBook.lastOpenedPosition);

        // The identifier is computed by AppUtils and written back into the passed book before
        // being stored.
        String bookIdentifier = AppUtils.getUniqueIdentifierForShortStory(shortStoryBook);
        shortStoryBook.uniqueIdentifier = bookIdentifier;
        values.put("Identifier", shortStoryBook.uniqueIdentifier);


        // Unlike insertBook, a failed insert has no update fallback.
        long rowId = 0;
        try {
            rowId = db.insertOrThrow("Book", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowId;
    }


    /**
     * Saves a highlight or note. An id of 0 inserts a new row and returns its row id
     * (SQLiteDatabase.insert returns -1 on failure). Any other id updates that row, keeping its
     * created time, and returns the id.
     */
    public long insert(Highlight highlight) {
        ContentValues values = new ContentValues();
        values.put("book_id", highlight.bookId);
        values.put("cfi", highlight.cfi);
        values.put("idref", highlight.idref);
        values.put("fill_color", highlight.fillColor);
        values.put("text", highlight.text);
        values.put("spine_index", highlight.spineIndex);
        values.put("is_note", highlight.isNote);
        values.put("note", highlight.note);
        values.put("created", System.currentTimeMillis());
        values.put("updated", System.currentTimeMillis());
        values.put("type", highlight.type);
        values.put("title", highlight.title);
        values.put("page_cfi", highlight.pageCFI);

        // Zero is the marker for a highlight that has not been stored yet.
        if (highlight.id == 0) {
            return db.insert("highlight", null, values);
        } else {
            // Removed so an edit does not reset the creation time that getHighlightFromCursor
            // exposes as time.
            values.remove("created");
            db.update("highlight", values, "_id = ?",
                    new String[]{String.valueOf(highlight.id)});
            return highlight.id;
        }
    }

    /**
     * Maps one highlight row. The row's created column becomes time, and is_note is true only when
     * stored as 1.
     */
    private Highlight getHighlightFromCursor(Cursor c) {
        Highlight h = new Highlight();
        h.id = c.getLong(c.getColumnIndex("_id"));
        Logger.i("LL : HIG: " + h.id);
        h.cfi = c.getString(c.getColumnIndex("cfi"));
        Logger.i("LL : HIG: " + h.cfi);
        h.idref = c.getString(c.getColumnIndex("idref"));
        h.note = c.getString(c.getColumnIndex("note"));
        h.type = c.getString(c.getColumnIndex("type"));
        h.spineIndex = c.getInt(c.getColumnIndex("spine_index"));
        h.text = c.getString(c.getColumnIndex("text"));
        h.fillColor = c.getString(c.getColumnIndex("fill_color"));
        // created is the insertion time in milliseconds set by insert(Highlight).
        h.time = c.getLong(c.getColumnIndex("created"));
        h.isNote = c.getInt(c.getColumnIndex("is_note")) == 1;
        h.bookId = c.getInt(c.getColumnIndex("book_id"));
        h.title = c.getString(c.getColumnIndex("title"));
        h.pageCFI = c.getString(c.getColumnIndex("page_cfi"));

        return h;
    }

    /**
     * insert bookmark and check bookmark is already exists at given position
     */
    public void insert(Bookmark bookmark, int bookId) {
        // The same ContentValues serves both the undelete attempt and the insert, so a new row
        // also starts with deleted false.
        ContentValues values = new ContentValues();
        values.put("deleted", false);
        // A bookmark is identified by book, spine index and page index. If a row already exists
        // there, even a soft-deleted one, it is revived instead of duplicated.
        int result = db.update(
                "bookmark",
                values,
                "book_id = ? AND spine_index = ? AND page_index = ?",
                new String[]{String.valueOf(bookId),
                        String.valueOf(bookmark.getSpineIndex()),
                        String.valueOf(bookmark.getPageIndex())});

        // Zero updated rows means no bookmark existed at that position, so a full row is inserted.
        // For example, book 7, spine 2, page 4 with no row becomes a new row.
        if ((result <= 0)) {
            values.put("title", bookmark.getTitle());
            values.put("book_id", bookId);
            values.put("idref", bookmark.getIdref());
            values.put("spine_index", bookmark.getSpineIndex());
            values.put("page_index", bookmark.getPageIndex());
            values.put("element_cfi", bookmark.getElementCfi());
            values.put("created", System.currentTimeMillis());

            db.insert("bookmark", null, values);
        }
    }

    /**
     * Hard-deletes the bookmark at this book, spine and page. The CFI is not part of the match.
     */
    public void delete(Bookmark bookmark, int bookId) {
        db.delete("bookmark", "book_id = ? AND spine_index = ? AND page_index = ?",
                new String[]{String.valueOf(bookId),
                        String.valueOf(bookmark.getSpineIndex()),
                        String.valueOf(bookmark.getPageIndex())});
    }

    /**
     * Removes every paging row for a book code, using parameter binding.
     */
    public void deleteAllPaging(int bookCode) {
        db.delete("paging", "book_id = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * Same effect as deleteAllPaging, built as formatted SQL with ASCII digits.
     */
    public void deleteAllPagings(int bookCode) {
        String query = String.format(Locale.US,
                "DELETE FROM paging where book_id = %d", bookCode);
        db.execSQL(query);
    }

    /**
     * Clears every stored preview, for any user. The list is read before the rows are deleted,
     * then each preview's downloads rows, paging, page-calculation preference and file are
     * removed.
     */
    public void deleteAllPreviewBook() {
        // clear book from db shelf
        ArrayList<PreviewBook> previewBooks = getAllTempPreview();
        // Must run after getAllTempPreview above, because the list cannot be rebuilt once these
        // rows are gone.
        deleteAllPreviewBookFromBookTable();

        BookPageCalculationSharedPref bookPageCalculationSharedPref =
                new BookPageCalculationSharedPref(mContext);

        int size = previewBooks.size();
        for (int i = 0; i < size; i++) {
            PreviewBook book = previewBooks.get(i);

            // 2 is the downloads code for previews, the same value deleteBookFromLibrary chooses
            // for a preview.
            deleteAllDownloads(book.bookId, 2);
            deleteAllPagings(book.bookCode);
            // The page-calculation preference is keyed by the BookCode as text.
            bookPageCalculationSharedPref.removeFromBookSharedPref(String.valueOf(book.bookCode));
            // fileName comes from the Book row's FileName column.
            AppUtils.deleteFile(book.fileName);
        }
    }

    /**
     * delete a book by deleting entry from book table
     */
    public void deleteBook(int id) {
        // Removes only the Book row; deleteBookFromLibrary also clears the related data.
        String query = String.format(Locale.US,
                "DELETE FROM Book where BookCode = %d", id);
        db.execSQL(query);
    }

    /**
     * delete a book from the library
     * delete data from bookmarks, highlights, paging
     * delete downloaded file
     */
    public void deleteBookFromLibrary(OfflineBook ebook) {

        // clear book from db shelf
        deleteBook(ebook.status);
        // ebook.status holds the BookCode, the key shared by Book, bookmark, highlight and paging
        // rows.
        deleteAllBookmarks(ebook.status);
        deleteAllHighlights(ebook.status);
        deleteAllPagings(ebook.status);
        // Download type codes: purchased (streamed) books 0, previews 2, others 1. A non-purchased
        // preview gives 2.
        int downloadType = ebook.isPurchased ? 0 : (ebook.isPreview ? 2 : 1);
        try {
            deleteAllDownloads(ebook.bookId, downloadType);
        } catch (Exception e) {
            Logger.e(e, "download info in db is null");
        }

        // Streamed books and story books may have a stream dialog preference keyed by BookCode.
        if (ebook.isPurchased || (ebook.publisherName!=null && ebook.publisherName.equals(AppConstants.storyBookType))){
            new StreamBookSharedPref(mContext).removeFromStreamBookDialogPref(String.valueOf(ebook.status));
        }
        new BookPageCalculationSharedPref(mContext).removeFromBookSharedPref(String.valueOf(ebook.status));

        // Device-imported books return before file deletion, so their files are left in place.
        if (ebook.bookId.contains("OFFLINE_DEVICE_BOOK_ID_"))
            return;

        // Deletes the book's file at filePath, which getBooks fills from the FileName column.
        AppUtils.deleteFile(ebook.filePath);
    }

    /**
     * Permanently removes all bookmarks of a book, including soft-deleted ones.
     */
    public void deleteAllBookmarks(int bookCode) {
        String query = String.format(Locale.US,
                "DELETE FROM bookmark where book_id = %d", bookCode);
        db.execSQL(query);
    }

    /**
     * Empties paging for every book, forcing all page counts to be recalculated.
     */
    public void deleteAllDataFromPagingTable() {
        db.execSQL("DELETE FROM paging");
    }

    /**
     * Removes downloads rows for a book id with a given downloaded code (0, 1 or 2, as chosen in
     * deleteBookFromLibrary). Any SQL error is swallowed.
     */
    public void deleteAllDownloads(String bookId, int isFromStream) {
        try {
            String query = "DELETE FROM downloads where book_id = ? AND downloaded = ?";
            // Arguments are bound positionally in the order book_id, downloaded.
            db.execSQL(query, new Object[]{bookId, isFromStream});
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes every downloads row for the code, whatever its downloaded value.
     */
    public void deleteDownloads(int bookCode) {
        db.delete("downloads", "book_id = ?", new String[]{String.valueOf(bookCode)});
    }

    /**
     * Scoped to the current session user, so other users' entries for the same book stay.
     */
    public void deleteFromNotDownloadedBookInBookShelf(String bookId) {
        int userId = UserSessionManager.getInstance().getUserID();
        String query = "DELETE FROM NotDownloadedBookInBookShelf where book_id = ? AND user_id = ?";

        db.execSQL(query, new Object[]{bookId, userId});
    }

    /**
     * SQLite column names are case-insensitive, so _ID matches the _id column used elsewhere.
     */
    public void deleteHighlight(long id) {
        db.delete("highlight", "_ID = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Clears paging for every local (IsRemote = 0) book except the given one. With codes 1, 2 and
     * 3 local and bookCode 2, paging for 1 and 3 is removed.
     */
    public void deletePagingForPageCalculation(int bookCode) {
        Cursor cursor = db.rawQuery("SELECT BookCode from Book WHERE IsRemote == 0",
                null);
        while (cursor.moveToNext()) {
            int entryCode = cursor.getInt(cursor.getColumnIndex("BookCode"));

            // The book being read keeps its paging.
            if (entryCode == bookCode) {
                continue;
            }

            deleteAllPaging(entryCode);
            Logger.d("clearing book paging list for page recalculation. BookCode : " + entryCode);
        }

        cursor.close();
    }

    /**
     * Matches on book_id only, so entries of every user with that book are updated.
     */
    public void updatePreOrderStatusInNotDownloadedBookInBookShelf(String bookId, boolean isPreOrder) {
        ContentValues values = new ContentValues();
        values.put("pre_order", isPreOrder);

        db.update("NotDownloadedBookInBookShelf", values,
                "book_id = ?", new String[]{bookId});
    }

    /**
     * Matches on book_id only, across users, like the pre-order update.
     */
    public void updateAvailabilityDateInNotDownloadedBookInBookShelf(String bookId, String availabilityDate) {
        ContentValues values = new ContentValues();
        values.put("availability_date", availabilityDate);
        db.update("NotDownloadedBookInBookShelf", values,
                "book_id = ?", new String[]{bookId});
    }

    /**
     * Sets HasExpired to 1, which getBooks reports as isSynced true.
     */
    public void updateBookHasExpired(int bookCode) {
        ContentValues values = new ContentValues();
        values.put("HasExpired", 1);
        db.update("Book", values,
                "BookCode = ?", new String[]{String.valueOf(bookCode)});
    }

    /**
     * Matches on book_id only, across users.
     */
    public void updateDownloadStatusInNotDownloadedBookInBookShelf(String bookId, boolean isDownloaded) {
        ContentValues values = new ContentValues();
        values.put("is_downloaded", isDownloaded);
        db.update("NotDownloadedBookInBookShelf", values,
                "book_id = ?", new String[]{bookId});
    }

    /**
     * Matches by book and element CFI, so every bookmark at that element gets the new page index.
     */
    public void updateBookMarkPageIndexOnFontSizeChange(int pageIndex, String cif, int bookId) {
        ContentValues values = new ContentValues();
        values.put("page_index", pageIndex);
        db.update("bookmark", values, "book_id = ? AND element_cfi = ?",
                new String[]{String.valueOf(bookId), cif});
    }

    /**
     * Writes the per-book line spacing, the column that upgradeVersion9 filled from the old global
     * setting.
     */
    public void updateBookLineSpacing(int bookCode, int lineSpacing) {
        ContentValues values = new ContentValues();
        values.put("LineSpacing", lineSpacing);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    public void updateBookFontIndex(int bookCode, int fontIndex) {
        ContentValues values = new ContentValues();
        values.put("FontIndex", fontIndex);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    public void updateBookLastClosedCfi(int bookCode, String cfi) {
        ContentValues values = new ContentValues();
        values.put("LastClosedCfi", cfi);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * Stamps LastClosedTime with the current local time as yyyy-MM-dd HH:mm:ss text, the format
     * whose string order getLastReadEbook relies on.
     */
    public void updateBookLastClosedTime(int bookCode, boolean isPreScenario) {
        ContentValues values = new ContentValues();
        // Locale.US keeps digits ASCII so the text compares correctly in MAX.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = new Date();
        values.put("LastClosedTime", dateFormat.format(date));

        /**
         * the closing time of the last read book is stored unless in preview scenario
         */
        if(!isPreScenario)
            new AppPreferences(mContext).setClosingTimeOfLastReadBook(date.getTime());

        // If the code matches no row, the preference above is still updated.
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * Overwrites the Position column for one book.
     */
    public void updateBookPosition(int bookCode, int position) {
        ContentValues values = new ContentValues();
        values.put("Position", position);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * Overwrites PercentRead, which getBookReadPercent reads and getBooks maps to rating.
     */
    public void updateBookReadPercent(int bookCode, int percent) {
        ContentValues values = new ContentValues();
        values.put("PercentRead", percent);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * update book font size
     */
    public void updateBookFontSize(int bookCode, int fontSize) {
        // Overwrites FontSize, which getBooks maps to readingProgress.
        ContentValues values = new ContentValues();
        values.put("FontSize", fontSize);
        db.update("Book", values, "BookCode = ?",
                new String[]{String.valueOf(bookCode)});
    }

    /**
     * Moves an existing shelf row to a new copy of the book. It copies selected fields from
     * bookDetails onto the row of downloadedBook.status and returns that code. A null
     * downloadedBook returns -1 without touching bookDetails.
     */
    public long updateLibraryBookInDb(OfflineBook downloadedBook, OfflineBook bookDetails) {
        if (downloadedBook == null) {
            return -1;
        }

        // Only these columns change; title, position, fonts and reading progress stay as stored.
        ContentValues values = new ContentValues();
        values.put("Language", bookDetails.fileUrl);
        values.put("FileName", bookDetails.filePath);
        values.put("CoverPath", bookDetails.displayName);
        values.put("Identifier", bookDetails.uniqueIdentifier);
        values.put("IsEncrypted", bookDetails.isSample);
        values.put("IsRemote", bookDetails.isPurchased);
        values.put("RemoteUrl", bookDetails.sourceTag);
        values.put("Revision", bookDetails.author);
        // A fresh close time is written back into bookDetails.coverPath and stored.
        String lastClosedTime = AppUtils.setBookLastClosedTime();
        bookDetails.coverPath = lastClosedTime;
        values.put("LastClosedTime", bookDetails.coverPath);
        values.put("BookType", bookDetails.publisherName);
        values.put("IsPreview", bookDetails.isPreview);
        values.put("HasExpired", bookDetails.isSynced);

        /**
         * if the update fails the old book is removed from the shelf
         */

        try {
            // ContentValues holds Java booleans for the flag columns, and SQLite stores them as
            // integers.
            db.update("Book", values, "BookCode = ?",
                    new String[]{String.valueOf(downloadedBook.status)});
            // Going from streamed to not streamed removes the stream dialog preference for this
            // code.
            if (downloadedBook.isPurchased && !bookDetails.isPurchased) {
                new StreamBookSharedPref(mContext).removeFromStreamBookDialogPref(String.valueOf(downloadedBook.status));
            }
            // Going from not streamed to streamed drops the stored page calculation for this code.
            if (!downloadedBook.isPurchased && bookDetails.isPurchased) {
                new BookPageCalculationSharedPref(mContext).removeFromBookSharedPref(String.valueOf(downloadedBook.status));
            }
        } catch (Exception e) {
            Logger.e("Inside catch() in updateLibraryBookInDb() function. book already exists. So removing old book from shelf.");

            // On failure the whole old entry is removed through deleteBookFromLibrary, including
            // its file unless it is a device book, yet the old code is still returned.
            deleteBookFromLibrary(downloadedBook);
        }
        return downloadedBook.status;
    }

    /**
     * update the existing library row of a book that is inserted again
     */
    public long updateLibraryBookOnDownloadAgain(OfflineBook newPreviewBook,
                                                 ContentValues previewBookContentValues) {
        // Called when insertBook's insert throws. It finds the existing row in the same category
        // as the new book, applies the full insert values to it and clears its paging. It returns
        // that row's BookCode, or -1 when none is found or the update throws.
        List<OfflineBook> downloadedBook;

        // insertBook has already put the chosen UserId into lastOpenedPosition before calling
        // this.
        String userId = String.valueOf(newPreviewBook.lastOpenedPosition);

        // Category checks run in order, so a book flagged both purchased and preview is matched as
        // purchased.
        if (newPreviewBook.isPurchased) {
            String where = "BookId = ? AND IsRemote = 1 AND UserId = ?";
            String[] selectionArgs = {newPreviewBook.bookId, userId};
            downloadedBook = getBooks(null, null, where, selectionArgs);
        } else if (newPreviewBook.isPreview) {
            String where = "BookId = ? AND IsPreview = 1 AND UserId = ?";
            String[] selectionArgs = {newPreviewBook.bookId, userId};
            downloadedBook = getBooks(null, null, where, selectionArgs);
        } else {
            String where = "BookId = ? AND IsRemote = 0 AND IsPreview = 0 AND UserId = ?";
            String[] selectionArgs = {newPreviewBook.bookId, userId};
            downloadedBook = getBooks(null, null, where, selectionArgs);
        }
        // getBooks never returns null, so only the empty case occurs here.
        if (downloadedBook == null || downloadedBook.size() == 0) {
            AppConstants.searchQuery = " no book found in library to update";
            Logger.e(" no book found in library to update");
            return -1;
        }
        try {
            db.update("Book",
                    previewBookContentValues, "BookCode = ? ",
                    new String[]{String.valueOf(downloadedBook.get(0).status)});
            // Paging is cleared because the stored page counts may not match the replacement file.
            deleteAllPagings(downloadedBook.get(0).status);
        } catch (Exception e) {
            AppConstants.searchQuery = "cannot update library book in insert again";
            Logger.e("cannot update library book in insert again");
            return -1;
        }
        AppConstants.searchQuery = "updating library book info on download again on the book";
        Logger.i("updating library book info on download again on the book");

        // With several matching rows, only the first one was updated, and its code is returned.
        return downloadedBook.get(0).status;
    }

    /**
     * Seeds the per-book time row when a non-preview book is inserted; later time is added by
     * updateOnBookReadingTimeTable.
     */
    private void insertOnBookReadingTimeTable(String bookId) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        db.insert("BookReadingTime", null, values);
    }

    /**
     * Adds reading time and pages to today's DayReadingTime row, creating that row first if
     * needed. If today's row holds 120 and 5, a call with 30 and 2 leaves 150 and 7.
     */
    public void insertOrUpdateOnDayReadingTimeTable(int bookReadingTime, int pagesRead) {

        // inserting the value for current day

        // getting date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US yields ASCII yyyy-MM-dd, the format the month and year queries slice with
        // substr.
        String currentDate = simpleDateFormat.format(new Date());

        // inserting ignore row value
        String queryIgnore = "INSERT OR IGNORE INTO DayReadingTime (date_of_the_day)\n"
                + "  VALUES('" + currentDate + "');";
        // INSERT OR IGNORE avoids a second row for the day only if the DDL makes date_of_the_day
        // unique or a key.
        db.execSQL(queryIgnore);

        // now updating the value
        String queryUpdate = "UPDATE DayReadingTime SET time_spent = time_spent + " + bookReadingTime + "\n"
                + " WHERE date_of_the_day = '" + currentDate + "';";
        // In SQL, NULL plus a number is NULL, so the increments depend on the DDL giving
        // time_spent and pages_read non-null defaults.
        db.execSQL(queryUpdate);

        // now updating the value
        String queryUpdate1 = "UPDATE DayReadingTime SET pages_read = pages_read + " + pagesRead + "\n"
                + " WHERE date_of_the_day = '" + currentDate + "';";
        db.execSQL(queryUpdate1);
    }

    /**
     * Adds readingTime to the book's existing row. When the book has no row, as with previews, the
     * UPDATE changes nothing.
     */
    public void updateOnBookReadingTimeTable(String bookId, int readingTime) {
        String query = "UPDATE BookReadingTime SET time_spent = time_spent + ? WHERE book_id = ?";
        db.execSQL(query, new String[]{String.valueOf(readingTime), bookId});
    }

    /**
     * Adds one page-count row for one spine item; nothing here checks for an existing row for that
     * book and spine.
     */
    public void insertPagingInfo(int bookCode, int spine, int pages) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookCode);
        values.put("spine", spine);
        values.put("pages", pages);
        db.insert("paging", null, values);
    }

    /**
     * save bookmark index value based on font size and bookId
     */
    public void updateRecalculatePageIndexForBookmarkForSpineItem(int recalculateBookmarkIndex,
                                                                  int spineIndex, int bookCode) {
        // Matches the paging row for this spine and book; if none exists nothing is stored, and
        // getRecalculateBookmarkPageIndex then returns 0.
        ContentValues values = new ContentValues();
        values.put("recalculate_bookmark_index", recalculateBookmarkIndex);
        db.update("paging", values, "spine = ? AND book_id = ?",
                new String[]{String.valueOf(spineIndex), String.valueOf(bookCode)});
    }

    /**
     * check book exists in db or not
     */
    public boolean isBookExistsOnBookTable(String bookId, int userId) {
        // EXISTS returns exactly one row holding 0 or 1, so the cursor always has a value to read.
        Cursor cursor = db.rawQuery("SELECT EXISTS (SELECT * FROM Book WHERE BookId = ? AND UserId = ? LIMIT 1)",
                new String[]{String.valueOf(bookId), String.valueOf(userId)});

        cursor.moveToFirst();

        int count = cursor.getInt(0);
        if (count == 1) {
            closeCursor(cursor);
            return true;
        } else {
            closeCursor(cursor);
            return false;
        }
    }

    /**
     * check book exists in notDownloadedBookInBookShelf db or not
     */
    public boolean isBookExistsOnNotDownloadedBookTable(String bookId, int userId) {
        // Same EXISTS check against the not-downloaded table, for one book and user.
        Cursor cursor = db.rawQuery("SELECT EXISTS (SELECT * FROM NotDownloadedBookInBookShelf WHERE book_id = ? AND user_id = ? LIMIT 1)",
                new String[]{String.valueOf(bookId), String.valueOf(userId)});

        cursor.moveToFirst();

        int count = cursor.getInt(0);
        if (count == 1) {
            closeCursor(cursor);
            return true;
        } else {
            closeCursor(cursor);
            return false;
        }
    }

    /**
     * True when the book already has a reading-time row, regardless of user.
     */
    public boolean isBookExistsOnBookReadingTimeTable(String bookId) {
        Cursor cursor = db.rawQuery("SELECT EXISTS (SELECT * FROM BookReadingTime WHERE book_id = ? LIMIT 1)",
                new String[]{bookId});

        cursor.moveToFirst();

        int count = cursor.getInt(0);
        if (count == 1) {
            closeCursor(cursor);
            return true;
        } else {
            closeCursor(cursor);
            return false;
        }
    }

    /**
     * True when a live bookmark sits at the bookmark's spine and page; the CFI is not compared.
     */
    public boolean isBookmarked(int bookId, Bookmark bookmark) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM bookmark WHERE book_id = ?"
                        + " AND spine_index = ? AND page_index = ? AND deleted = 0",
                new String[]{String.valueOf(bookId),
                        String.valueOf(bookmark.getSpineIndex()),
                        String.valueOf(bookmark.getPageIndex())});

        c.moveToFirst();
        boolean bookmarked = c.getInt(0) > 0;

        closeCursor(c);

        return bookmarked;
    }

    /**
     * Counts distinct books, so a book stored both streamed and downloaded counts once.
     */
    public Integer getTotalBookCountOfAUser() {
        Integer totalBookCountOfAUser = 0;

        Cursor cursor;

        // Logged in: previews and story books are excluded, and books under UserId 0 or the
        // current user count.
        boolean isLoggedIn = UserSessionManager.getInstance().isLoggedIn();
        if (isLoggedIn) {
            String userId = String.valueOf(UserSessionManager.getInstance().getUserID());
            cursor = db.rawQuery("SELECT COUNT(DISTINCT BookId)\n"
                    + "FROM Book WHERE IsPreview = 0 AND BookType != 'story_book'"
                    + " AND UserId IN(0, ?);", new String[]{userId});
        } else {
            // Logged out: only UserId 0 rows count, excluding previews; story books are not
            // excluded in this branch.
            cursor = db.rawQuery("SELECT COUNT(DISTINCT BookId)\n"
                    + "FROM Book WHERE IsPreview = 0 AND UserId = 0;", null);
        }

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            totalBookCountOfAUser = cursor.getInt(0);
        }

        cursor.close();

        return totalBookCountOfAUser;
    }

    /**
     * Distinct not-downloaded books under user_id 0 or the current user; 0 when logged out.
     */
    public Integer getTotalNotDownloadedBookCountOfAUser() {
        Integer totalBookCountOfAUser = 0;
        if (UserSessionManager.getInstance().isLoggedIn()) {
            String userId = String.valueOf(UserSessionManager.getInstance().getUserID());
            Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT book_id)\n"
                    + "FROM NotDownloadedBookInBookShelf WHERE user_id IN(0, ?);", new String[]{userId});

            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                totalBookCountOfAUser = cursor.getInt(0);
            }

            cursor.close();
        }

        return totalBookCountOfAUser;
    }

    /**
     * Distinct non-preview books across every user.
     */
    public Integer getTotalBookCountInBookShelf() {
        Integer totalBookCount = 0;

        Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT BookId)\n"
                + "FROM Book WHERE IsPreview = 0;", null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            totalBookCount = cursor.getInt(0);
        }

        cursor.close();

        return totalBookCount;
    }

    /**
     * Counts live rows with non-null text; COUNT(text) skips NULLs, and notes are included because
     * is_note is not filtered.
     */
    public int getTotalHighlights() {
        Cursor cursor = db.rawQuery("SELECT COUNT(text) FROM highlight WHERE deleted = 0", null);

        int totalHighlights = 0;

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            totalHighlights = cursor.getInt(0);
        }

        cursor.close();

        return totalHighlights;
    }

    /**
     * Same count limited to notes.
     */
    public int getTotalNotes() {
        Cursor cursor = db.rawQuery("SELECT COUNT(text) FROM highlight WHERE deleted = 0 AND is_note = 1", null);

        int totalNotes = 0;

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            totalNotes = cursor.getInt(0);
        }

        cursor.close();

        return totalNotes;
    }

    /**
     * Builds one entry per day for the last days days, newest first, starting with today. Days
     * without a stored row get an empty TimeSpentInDay with only the label, so for days 3 the list
     * always has three entries as long as the date stays non-null.
     */
    public List<TimeSpentInDay> getTotalReadingTimeForSomeDaysFromDayReadingTimeTableFormCurrentDateUsingDayName(int days, WeakReference<Context> contextWeakReference) {
        List<TimeSpentInDay> totalReadingTimeForSomeDaysFromCurrentDateUsingDayName = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = simpleDateFormat.format(new Date());

        // A non-positive days gives an empty list.
        for (int i = 0; i < days; i++) {
            if (date != null) {

                TimeSpentInDay totalReadingTimeInADayFromDayReadingTimeTable =
                        getTotalReadingTimeInADayFromDayReadingTimeTable(date);

                String dayName = AppUtils.getStringDayFromDate(date, contextWeakReference);

                if (totalReadingTimeInADayFromDayReadingTimeTable != null) {
                    totalReadingTimeInADayFromDayReadingTimeTable.setDayName(dayName);
                } else {
                    totalReadingTimeInADayFromDayReadingTimeTable = new TimeSpentInDay();
                    totalReadingTimeInADayFromDayReadingTimeTable.setDayName(dayName);
                }

                totalReadingTimeForSomeDaysFromCurrentDateUsingDayName
                        .add(totalReadingTimeInADayFromDayReadingTimeTable);
            }

            // Steps back one calendar day through AppUtils; a null date skips that iteration.
            date = AppUtils.getPreviousDateFromGivenDate(date);
        }

        return totalReadingTimeForSomeDaysFromCurrentDateUsingDayName;
    }

    /**
     * Same walk as the day-name variant, but labels each entry with the text from
     * AppUtils.getDateOfTodayFromDate.
     */
    public List<TimeSpentInDay> getTotalReadingTimeForSomeDaysFromDayReadingTimeTableFormCurrentDateUsingDate(int days, Context context) {
        List<TimeSpentInDay> totalReadingTimeForSomeDaysFromCurrentDateUsingDate = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = simpleDateFormat.format(new Date());

        for (int i = 0; i < days; i++) {
            if (date != null) {

                TimeSpentInDay totalReadingTimeInADayFromDayReadingTimeTable =
                        getTotalReadingTimeInADayFromDayReadingTimeTable(date);

                String dayOfToday = AppUtils.getDateOfTodayFromDate(date);

                if (totalReadingTimeInADayFromDayReadingTimeTable != null) {
                    totalReadingTimeInADayFromDayReadingTimeTable.setDayName(dayOfToday);
                } else {
                    totalReadingTimeInADayFromDayReadingTimeTable = new TimeSpentInDay();
                    totalReadingTimeInADayFromDayReadingTimeTable.setDayName(dayOfToday);
                }

                totalReadingTimeForSomeDaysFromCurrentDateUsingDate
                        .add(totalReadingTimeInADayFromDayReadingTimeTable);
            }

            date = AppUtils.getPreviousDateFromGivenDate(date);
        }

        return totalReadingTimeForSomeDaysFromCurrentDateUsingDate;
    }

    /**
     * Builds one entry per month for the last months months, newest first, using the yyyy-MM
     * prefix as the lookup key. Months without data get an empty entry with only the label.
     */
    public List<TimeSpentInMonth> getTotalReadingTimeForSomeMonthsFromDayReadingTimeTableFormCurrentDate(int months, Context context) {
        List<TimeSpentInMonth> timeSpentInMonthList = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = simpleDateFormat.format(new Date());

        // The first seven characters of yyyy-MM-dd are the year-month key used by
        // getTotalReadingTimeInAMonthFromDayReadingTimeTable.
        String month = date.substring(0, 7);
        String monthOfToday;

        for (int i = 0; i < months; i++) {

            TimeSpentInMonth totalReadingTimeInAMonthFromDayReadingTimeTable =
                    getTotalReadingTimeInAMonthFromDayReadingTimeTable(month);

            // The label comes from the full date, while the lookup above uses only the month
            // prefix.
            monthOfToday = AppUtils.getStringMonthFromDate(date, context);

            if (totalReadingTimeInAMonthFromDayReadingTimeTable != null) {
                totalReadingTimeInAMonthFromDayReadingTimeTable.setDayName(monthOfToday);
            } else {
                totalReadingTimeInAMonthFromDayReadingTimeTable = new TimeSpentInMonth();
                totalReadingTimeInAMonthFromDayReadingTimeTable.setDayName(monthOfToday);
            }

            timeSpentInMonthList.add(totalReadingTimeInAMonthFromDayReadingTimeTable);

            // The new date must keep the yyyy-MM-dd shape, since the next line cuts the month key
            // from it.
            date = AppUtils.getPreviousMonthFromGivenDate(date);
            month = date.substring(0, 7);
        }

        return timeSpentInMonthList;
    }

    /**
     * Row holder filled by getDownloadInfo; name is not set there.
     */
    public static class DownloadInfo {
        public long bookId;
        public String name;
        public String cover;
        public String identifier;
        public String url;
        public int isDownloadedBook;
    }

    /**
     * Holds the three Book columns getAllTempPreview selects. As an inner class, each instance
     * keeps a reference to the enclosing database helper.
     */
    public class PreviewBook {
        public int bookCode;
        public String bookId;
        public String fileName;

        public PreviewBook(int bookCode, String bookId, String fileName) {
            this.bookCode = bookCode;
            this.bookId = bookId;
            this.fileName = fileName;
        }
    }
}
