/*
 * Works through the given files in order on a background thread, building an OfflineBook for each
 * and storing it through a new BookImporter per file. A bad file does not stop the loop: its
 * reason is kept and the next file is tried. The fields set there are read by onPostExecute on the
 * main thread, which reports success whenever any file was stored.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalralia.importer.BookImporter;
import com.dalralia.importer.EpubInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.book.OfflineBook;
import bookimport.Importer2Listener;
import logging.Logger;

import org.readium.sdk.android.launcher.ReaderDatabase;

/**
 * Imports downloaded or picked book files into the shelf database: an EPUB (or comic/manga EPUB)
 * is read through EpubInfo, a PDF is stored under its file name. The listener hears the outcome on
 * the main thread.
 */
public class BookDownloadTask extends AsyncTask<File, Integer, Long> {

    public final Importer2Listener listener;
    public final Context context;
    public final boolean isSyncing;
    public final String bookId;
    public final String downloadUrl;
    public final String coverUrl;
    public final boolean isPreview;
    public boolean fromFileExplorerFragment;

    public String offlineBookId;
    public final List<String> warnings = new ArrayList<>();
    /**
     * Holds only the latest failure: a later failure overwrites an earlier one, and a later
     * success does not clear it.
     */
    public String failureReason;

    public BookDownloadTask(Importer2Listener listener, Context context, boolean isSyncing, String bookId,
                            String downloadUrl, String coverUrl, boolean isPreview) {
        this.listener = listener;
        this.context = context;
        this.isSyncing = isSyncing;
        this.bookId = bookId;
        this.downloadUrl = downloadUrl;
        this.coverUrl = coverUrl;
        this.isPreview = isPreview;
    }

    public void setFromFileExplorerFragment(boolean fromFileExplorerFragment) {
        this.fromFileExplorerFragment = fromFileExplorerFragment;
    }

    @Override
    protected Long doInBackground(File... files) {
        // A value of -1 means nothing was stored. Example: a.pdf stored as id 5 and then b.epub
        // failing returns 5, with failureReason set.
        long lastId = -1;
        for (int i = 0; i < files.length; i++) {
            // The second and third values are the 1-based file index and the file count, e.g. (2,
            // 2, 3) for the second of three files.
            publishProgress(2, i + 1, files.length);
            File file = files[i];
            if (file == null || !file.exists()) {
                failureReason = "File not found: " + file;
                continue;
            }
            try {
                OfflineBook book = new OfflineBook();
                if (!TextUtils.isEmpty(bookId)) {
                    book.bookId = bookId;
                }
                String coverImagePath = null;
                // Lowercasing first lets "Notes.PDF" match; every other name goes down the EPUB
                // branch.
                if (file.getName().toLowerCase().endsWith(".pdf")) {
                    book.filePath = file.getAbsolutePath();
                    // Drops the four-character extension, so "notes.pdf" gives the title "notes".
                    book.title = file.getName().substring(0, file.getName().length() - 4);
                    book.publisherName = "pdf_book";
                    book.isPreview = isPreview;
                    book.addedTimestamp = System.currentTimeMillis();
                    book.uniqueIdentifier = book.getUniqueIdentifier();
                } else {
                    EpubInfo info = new EpubInfo(file.getAbsolutePath());
                    info.setPreview(isPreview);
                    book.loadFromEpubInfo(info);
                    // A null title after loading marks the file as unreadable, and it is skipped
                    // before any cover path or store.
                    if (book.title == null) {
                        failureReason = "Not a readable EPUB: " + file.getName();
                        continue;
                    }
                    // PDFs leave this null, so only EPUBs get a cover file beside the book, named
                    // after its unique identifier.
                    coverImagePath = file.getParent() + "/" + book.uniqueIdentifier + ".jpg";
                }
                if (TextUtils.isEmpty(book.bookId)) {
                    // A book from the device names no store id: it gets the device-book id the shelf knows.
                    book.bookId = "OFFLINE_DEVICE_BOOK_ID_" + book.uniqueIdentifier;
                }
                // A non-empty download URL replaces the book's fileUrl; otherwise whatever fileUrl
                // already held is kept.
                book.fileUrl = TextUtils.isEmpty(downloadUrl) ? book.fileUrl : downloadUrl;
                book.coverPath = coverUrl;
                BookImporter importer = new BookImporter(ReaderDatabase.getInstance(context), false, file.getParent());
                lastId = importer.storeBook(book, coverImagePath);
                offlineBookId = book.bookId;
            } catch (Exception e) {
                Logger.e(e, "Import Task : import failed");
                failureReason = e.getMessage();
            }
        }
        return lastId;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.importStatusUpdate(!isSyncing, values);
        }
    }

    @Override
    protected void onPostExecute(Long id) {
        if (listener == null) {
            return;
        }
        // A run where some file stored still completes, and failureReason != null tells the
        // listener that another file failed.
        if (id >= 0) {
            listener.importComplete(id, warnings, failureReason != null, true, offlineBookId);
        } else {
            listener.importFailed(failureReason, false);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.importCancelled(-1, warnings, true, false);
        }
    }
}
