/*
 * Keeps one process-wide repository that reads the current user's bookshelf lists and caches each
 * list in a public field. Shelf books and short stories come from ReaderDatabase through
 * loadBooks. Audio books come from the RidmeDatabase audio DAO. The get methods return the cached
 * list unless forceFetch is true or nothing is cached yet, and the user id is read only when a
 * query actually runs.
 */
package app.repository;

import android.content.Context;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;

import app.book.OfflineBook;

import java.util.List;

import org.readium.sdk.android.launcher.ReaderDatabase;

import app.session.UserSessionManager;

public class BookShelfRepository {

    /**
     * Set once by getInstance, and volatile so that a thread seeing it non-null also sees the
     * fields the constructor filled.
     */
    public static volatile BookShelfRepository instance;

    public ReaderDatabase readerDatabase;
    public RidmeDatabase ridmeDatabase;
    public Context context;
    public List<OfflineBook> bookShelfBooks;
    public List<OfflineBook> shortStoryBooks;
    public List<AudioBookInDb> audioBooks;
    public List<EachNotDownloadedBookInBookShelf> notDownloadedBooks;

    public BookShelfRepository(Context context) {
        this.context = context;
        if (readerDatabase == null) {
            readerDatabase = ReaderDatabase.getInstance(context);
        }
        if (ridmeDatabase == null) {
            ridmeDatabase = RidmeDatabase.getDatabase(this.context);
        }
    }

    /**
     * Double-checked locking: only the first call builds the repository, and the Context from that
     * call is the one kept, so contexts passed later are ignored.
     */
    public static BookShelfRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (BookShelfRepository.class) {
                if (instance == null) { // second check
                    instance = new BookShelfRepository(context);
                }
            }
        }

        return instance;
    }

    /**
     * Queries non-preview books owned by user 0 or the current user, either every type except
     * 'story_book' or only 'story_book', and stores the result in the matching cache field. For
     * user 42 the bound argument is "42", so rows with UserId 0 or 42 match.
     */
    public final List<OfflineBook> loadBooks(boolean isShortStories) {
        int userId = UserSessionManager.getInstance().getUserID();

        if (!isShortStories) {
            bookShelfBooks = readerDatabase.getBooks("LastClosedTime",
                    null,
                    "IsPreview = 0 AND UserId IN(0, ?) AND BookType != 'story_book'",
                    new String[]{String.valueOf(userId)});

            return bookShelfBooks;
        } else {

            shortStoryBooks = readerDatabase.getBooks("LastClosedTime",
                    null,
                    "IsPreview = 0 AND UserId IN(0, ?) AND BookType = 'story_book'",
                    new String[]{String.valueOf(userId)});

            return shortStoryBooks;
        }

    }

    public List<AudioBookInDb> getAudioBooksForBookShelf(boolean forceFetch) {
        if (forceFetch || audioBooks == null) {
            RidmeDatabase db = RidmeDatabase.getDatabase(context);
            audioBooks = db.audioBookDao().getAudioBooksForBookShelf(UserSessionManager.getInstance().getUserID());
        }

        return audioBooks;
    }

    public List<OfflineBook> getBooksFromBookShelf(boolean forceFetch) {
        if (forceFetch || bookShelfBooks == null) {
            bookShelfBooks = loadBooks(false);
        }

        return bookShelfBooks;
    }

    public List<EachNotDownloadedBookInBookShelf> getBooksNotDownloadedForBookShelf(boolean forceFetch) {
        if (forceFetch || notDownloadedBooks == null) {
            notDownloadedBooks = readerDatabase.getBooksNotDownloaded("insertion_time");
        }

        return notDownloadedBooks;
    }


    /**
     * Unlike loadBooks, this matches only the current user's id (not 0) and applies no BookType
     * filter, yet it overwrites bookShelfBooks. A following getBooksFromBookShelf(false) therefore
     * returns this list, short stories included.
     */
    public List<OfflineBook> getOnlyNormenoBooksForBookShelf() {
        int userId = UserSessionManager.getInstance().getUserID();

        bookShelfBooks = readerDatabase.getBooks("LastClosedTime",
                null,
                "IsPreview = 0 AND UserId = ?",
                new String[]{String.valueOf(userId)});

        return bookShelfBooks;
    }

    public List<OfflineBook> getShortStoriesFromBookShelf(boolean forceFetch) {
        if (forceFetch || shortStoryBooks == null) {
            shortStoryBooks = loadBooks(true);
        }

        return shortStoryBooks;
    }
}
