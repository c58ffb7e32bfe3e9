/*
 * Exercises the shelf database singleton against Robolectric's SQLite. The first test stores one
 * book id once as a purchase and once as a preview, then re-inserts the purchase under a new
 * title. It expects the same book code back and three rows in all, and queries by sort column, by
 * search text and by raw selection with arguments. The second test records a not-downloaded
 * purchase for one user and adds two reading times for today, expecting the day's total to be
 * their sum.
 */
package org.readium.sdk.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.book.OfflineBook;

/**
 * The shelf tables of Readerdb.db, created from the app's table definitions.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderDatabaseTest {

    /**
     * The preview and purchased flags are always opposite, so the same id can be stored once as
     * each kind.
     */
    private static OfflineBook book(String bookId, String title, boolean preview) {
        OfflineBook book = new OfflineBook();
        book.bookId = bookId;
        book.title = title;
        book.subtitle = "Anika Rahman";
        book.isPreview = preview;
        book.isPurchased = !preview;
        return book;
    }

    @Test
    public void shelfKeepsOneCopyOfEachKindAndFindsByTitleOrAuthor() {
        ReaderDatabase db = ReaderDatabase.getInstance(RuntimeEnvironment.getApplication());
        long code = db.insertBook(book("101", "The River Road", false));
        db.insertBook(book("101", "The River Road", true));
        db.insertBook(book("102", "Monsoon Letters", false));
        // Re-inserting the purchased copy of 101 returns its existing code instead of adding a
        // row, so the shelf keeps three books and the stored title becomes the revised one.
        assertEquals(code, db.insertBook(book("101", "The River Road (revised)", false)));

        List<OfflineBook> all = db.getBooks("LastClosedTime", null, null, null);
        assertEquals(3, all.size());
        // Lowercase "river" is expected to match both copies of book 101, whose titles are
        // capitalised.
        List<OfflineBook> river = db.getBooks(null, "river", null, null);
        assertEquals(2, river.size());
        // Raw selection with bound arguments; the preview flag is read back as 1 for the preview
        // copy.
        List<OfflineBook> previews = db.getBooks(null, null, "IsPreview = ?", new String[]{"1"});
        assertEquals("101", previews.get(0).bookId);
        assertEquals("The River Road (revised)", db.getBooks(null, null, "BookCode = ?", new String[]{String.valueOf(code)}).get(0).title);
    }

    @Test
    public void notDownloadedBooksAndReadingTimeAreRecorded() {
        ReaderDatabase db = ReaderDatabase.getInstance(RuntimeEnvironment.getApplication());
        EachNotDownloadedBookInBookShelf bought = new EachNotDownloadedBookInBookShelf();
        bought.setBookId("103");
        bought.setTitle("Signals from Titan");
        bought.setUserId(7);
        db.insertOnNotDownloadedBookInBookShelf(bought);
        assertTrue(db.isBookExistsOnNotDownloadedBookTable("103", 7));
        assertFalse(db.isBookExistsOnNotDownloadedBookTable("103", 8));

        // The first arguments, 120 and 60, are expected to add up to 180 in today's row rather
        // than the second call replacing the first.
        db.insertOrUpdateOnDayReadingTimeTable(120, 5);
        db.insertOrUpdateOnDayReadingTimeTable(60, 2);
        // The day key is built as yyyy-MM-dd in the US locale, the form the total lookup is
        // expected to match.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(180, db.getTotalReadingTimeInADayFromDayReadingTimeTable(today).getTimeSpent());
    }
}
