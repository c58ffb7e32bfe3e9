/*
 * Predicate for filtering bookshelf entries by a search string. Each entry is cast to
 * GenericBookShelfModel, and the text fields for its concrete type are lower-cased and checked
 * with contains.
 */
package ui;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.ui.BookShelfFragment;

import app.book.OfflineBook;

import java.util.function.Predicate;

/** Matches bookshelf items whose title contains the lower-case query. */
public final class BookSearchFilter implements Predicate<Object> {
    /**
     * The query is not lower-cased here, so callers must pass it in lower case; an upper-case
     * letter in it can never match.
     */
    public final String query;

    public BookSearchFilter(String str) {
        this.query = str;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object model) {
        String query = this.query;
        GenericBookShelfModel genericBookShelfModel = (GenericBookShelfModel) model;
        int i = BookShelfFragment.ADD_BOOK_POSITION;
        if (genericBookShelfModel instanceof OfflineBook) {
            OfflineBook offlineBook = (OfflineBook) genericBookShelfModel;
            // Offline books match on either their title or their subtitle.
            return offlineBook.title.toLowerCase().contains(query) || offlineBook.subtitle.toLowerCase().contains(query);
        } else if (genericBookShelfModel instanceof EachNotDownloadedBookInBookShelf) {
            return ((EachNotDownloadedBookInBookShelf) genericBookShelfModel).getTitle().toLowerCase().contains(query);
        } else {
            if (genericBookShelfModel instanceof AudioBookInDb) {
                return ((AudioBookInDb) genericBookShelfModel).getBookName().toLowerCase().contains(query);
            }
            // Any other model type never matches.
            return false;
        }
    }
}
