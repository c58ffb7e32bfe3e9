/*
 * Handles taps on a dialog offered for a bookshelf book that is not yet downloaded. Each tap
 * dismisses the dialog and sends an analytics event built from the book's details. It then starts
 * one of two downloads: a streaming download or a full download. Either one drives the given cover
 * image, the two text views and the progress bar. The integer given at construction picks the
 * path: 0 streams the book, and any other value downloads it in full.
 */
package ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.ui.BookShelfFragment;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import completion.CompletionCallbacks;
import app.dialog.BookDownloader;
import download.DownloadCallbacks;

public final class BookDownloadClickListener implements View.OnClickListener {
    public final int type;
    public final BookShelfFragment fragment;
    public final Dialog dialog;
    public final EachNotDownloadedBookInBookShelf book;
    public final ImageView imageView;
    public final TextView primaryTextView;
    public final ProgressBar progressBar;
    public final TextView secondaryTextView;

    public BookDownloadClickListener(BookShelfFragment fragment, Dialog dialog, EachNotDownloadedBookInBookShelf book, ImageView imageView, TextView primaryTextView, ProgressBar progressBar, TextView secondaryTextView, int i) {
        this.type = i;
        this.fragment = fragment;
        this.dialog = dialog;
        this.book = book;
        this.imageView = imageView;
        this.primaryTextView = primaryTextView;
        this.progressBar = progressBar;
        this.secondaryTextView = secondaryTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                // The boolean in the event payload is true for the streaming read and false for
                // the full download, so the two actions can be told apart in analytics.
                AnalyticsManager.getInstance(fragment.getContext())
                        .sendEvent("action_read_book",
                        EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(book, "book_shelf", true));
                // The streaming path also receives the fragment and the book type, neither of
                // which the full download gets.
                BookDownloader.doAllTaskForStreamBookDownload(book.getBookId(), book.getImage(), imageView, primaryTextView,
                        progressBar, secondaryTextView, fragment.rootView.getContext(), fragment,
                        book.getBookType(), book.getTitle() != null ? book.getTitle() : "");
                return;
            default:
                dialog.dismiss();
                AnalyticsManager.getInstance(fragment.getContext())
                        .sendEvent("action_download_book",
                        EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(book, "book_shelf", false));
                // The full download passes false along with the default download and completion
                // callbacks, and it uses the root view's context rather than the fragment.
                BookDownloader.doAllTaskForBookDownload(book.getBookId(), book.getImage(), imageView, primaryTextView,
                        progressBar, secondaryTextView, fragment.rootView.getContext(), false,
                        DownloadCallbacks.defaultCallback, CompletionCallbacks.defaultCallback);
                return;
        }
    }
}
