/*
 * Drives one book import from an intent and sends the user to a reader when it finishes. onCreate
 * reads the file path and extras into fields, builds a BookDownloadTask with this activity as
 * listener and runs it on the file. importCancelled and importFailed only send the local
 * "com.dalralia.reader.bookimport" broadcast. importComplete updates the shelf database,
 * broadcasts the change and starts cleanup, then uses downloadedType together with bookId or
 * filePath to look up the book and start the reader for its type. Any case that finds no book it
 * can open ends by closing the screen without animation.
 */
package com.dalralia.importer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.pdf.PDFViewActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.download.BookDownloadTask;
import bookimport.Importer2Listener;

import app.book.OfflineBook;

import app.common.AppConstants;

import broadcast.BookChangeBroadcaster;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.List;

import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import ui.ToastHelper;

import logging.Logger;

/**
 * Screen shown while a book file is imported. It starts the import in onCreate and acts on the
 * Importer2Listener callbacks. Once the import completes, it either opens the right reader or just
 * closes.
 */
public class ImportActivity extends AppCompatActivity implements Importer2Listener {

    /**
     * Path of the imported file; set only when the intent carries extras, and used to look up the
     * book when shouldOpenBookFromIntent is true.
     */
    public String filePath = "";
    public boolean shouldOpenBookFromIntent = false;
    public boolean isFromFileExplorer = false;

    /**
     * Read from the "is_downloaded_book" extra: 0 is a purchased download, 2 is a preview, and any
     * other value, including the default -1, is a local file.
     */
    public int downloadedType;
    public String bookId;
    public String downloadedBooksUrl;
    public String coverUrl;
    public String openFragmentKey;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Price forwarded to the reader for preview books; 0 when the extra is absent.
     */
    public int previewPrice;


    @Override
    public void importCancelled(long toRemove, List<String> allReturned, boolean cancelled, boolean error) {
        Intent myIntent = new Intent("com.dalralia.reader.bookimport");
        LocalBroadcastManager.getInstance(this).sendBroadcast(myIntent);
    }

    @Override
    public void importComplete(long toRemove, List<String> allWarningsToShow, boolean errorsOccured, boolean isCompleted, final String offlineBookId) {


        Logger.d("book imported");

        ReaderDatabase.getInstance(getApplicationContext()).deleteFromNotDownloadedBookInBookShelf(bookId);


        // Preview imports send no broadcast, so shelf listeners are not told about them.
        if (downloadedType != 2) { //preview books will not broadcast
            Intent intentBookChanged = new Intent();
            intentBookChanged.setAction("com.dalralia.reader.bookimport");
            intentBookChanged.putExtra("offlineBookId", offlineBookId);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentBookChanged);
            BookChangeBroadcaster.sendBookChangedBroadcast(getApplicationContext());
        }

        AsyncTask.execute(new ImportCleanupTask(this));

        /*
        specific work based on type of downloaded book
         */
        if (downloadedType == 0) { // books
            if (!TextUtils.isEmpty(bookId)) {
                // Only purchased books found in the streaming table are opened; an unknown or
                // unpurchased id falls through to the plain finish below.
                OfflineBook offlineBook = ReaderDatabase.getInstance(getApplicationContext()).getStreamingBookById(bookId);
                if (offlineBook != null && offlineBook.isPurchased) {
                    // publisherName is compared with the book-type constants, and its value picks
                    // the reader.
                    if (offlineBook.publisherName.equals(AppConstants.normalBookType)) {

                        AppConstants.searchQuery = "AppLog: ";
                        AppConstants.searchQuery += " Going to open streaming epub. ";
                        AppConstants.searchQuery += " bookId : " + bookId;
                        Logger.i(AppConstants.searchQuery);

                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("normeno_specific_string_type_book_id", offlineBook.bookId);
                        intent.putExtra("is_remote_flag", offlineBook.isPurchased);

                        AppUtils.setDarkThemeToIntent(this, intent);

                        if (openFragmentKey != null) {
                            intent.putExtra("book_open_fragment_key", openFragmentKey);
                        }

                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;

                    } else if (offlineBook.publisherName.equals(AppConstants.comicBookType) || offlineBook.publisherName.equals(AppConstants.mangaBookType)) {
                        AppConstants.searchQuery = "AppLog: ";
                        AppConstants.searchQuery += " Going to open streaming comic. ";
                        AppConstants.searchQuery += " bookId : " + bookId;
                        Logger.i(AppConstants.searchQuery);
                        Intent intent = new Intent(getApplicationContext(), ReadingActivity.class);

                        // The comic reader takes the book's status value as its id, while the EPUB
                        // reader above takes bookId.
                        intent.putExtra("book_id_comic", offlineBook.status);


                        if (openFragmentKey != null) {
                            intent.putExtra("book_open_fragment_key", openFragmentKey);
                        }

                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;
                    } else {
                        ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.failed_to_open_book), 0).show();
                        Logger.e("unknown book type. Not epub or comic");
                        finish();
                        return;
                    }
                } // not null

            }

        } else if (downloadedType == 2) { // preview books
            if (!TextUtils.isEmpty(bookId)) {
                OfflineBook offlineBook = ReaderDatabase.getInstance(getApplicationContext()).getPreviewBookById(bookId);
                // Routes the same way as purchased books, but reads from the preview table and
                // requires isPreview; the extras also carry the preview flag and previewPrice.
                if (offlineBook != null && offlineBook.isPreview) {
                    if (offlineBook.publisherName.equals(AppConstants.normalBookType)) {

                        AppConstants.searchQuery = "AppLog: ";
                        AppConstants.searchQuery += " Going to open preview epub. ";
                        AppConstants.searchQuery += " bookId : " + bookId;
                        Logger.i(AppConstants.searchQuery);

                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("normeno_specific_string_type_book_id", offlineBook.bookId);
                        intent.putExtra("is_remote_flag", offlineBook.isPurchased);
                        intent.putExtra("is_preview_flag", offlineBook.isPreview);
                        intent.putExtra("preview_book_price_inside_book", previewPrice);

                        AppUtils.setDarkThemeToIntent(this, intent);

                        if (openFragmentKey != null) {
                            intent.putExtra("book_open_fragment_key", openFragmentKey);
                        }

                        // FLAG_ACTIVITY_FORWARD_RESULT passes any result the reader sets back to
                        // whichever activity started this one for a result, since this screen
                        // finishes right away.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;

                    } else if (offlineBook.publisherName.equals(AppConstants.comicBookType) || offlineBook.publisherName.equals(AppConstants.mangaBookType)) {
                        AppConstants.searchQuery = "AppLog: ";
                        AppConstants.searchQuery += " Going to open streaming comic. ";
                        AppConstants.searchQuery += " bookId : " + bookId;
                        Logger.i(AppConstants.searchQuery);
                        Intent intent = new Intent(getApplicationContext(), ReadingActivity.class);

                        intent.putExtra("book_id_comic", offlineBook.status);
                        intent.putExtra("is_remote_flag", offlineBook.isPurchased);
                        intent.putExtra("is_preview_flag", offlineBook.isPreview);
                        intent.putExtra("preview_book_price_inside_book", previewPrice);
                        if (openFragmentKey != null) {
                            intent.putExtra("book_open_fragment_key", openFragmentKey);
                        }


                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;
                    } else {
                        ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.failed_to_open_book), 0).show();
                        Logger.e("unknown book type. Not epub or comic");
                        finish();
                        return;
                    }
                } // not null

            }

        } else {// uncategorized book

            // Local files are opened only when the intent asked for it, and the book is found by
            // the path stored in onCreate.
            if (shouldOpenBookFromIntent) {

                OfflineBook clickedBook = ReaderDatabase.getInstance(getApplicationContext()).getBooksFromFilePath(filePath);
                if (clickedBook != null) {
                    if (clickedBook.publisherName.equals(AppConstants.normalBookType)) {
                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("book_id", clickedBook.status);
                        intent.putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");

                        AppUtils.setDarkThemeToIntent(this, intent);

                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;
                    } else if (clickedBook.publisherName.equals(AppConstants.comicBookType) || clickedBook.publisherName.equals(AppConstants.mangaBookType)) {
                        Intent intent = new Intent(getApplicationContext(), ReadingActivity.class);
                        intent.putExtra("book_id_comic", clickedBook.status);
                        intent.putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");


                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;
                    } else if(clickedBook.publisherName.equals("pdf_book")) {
                        Intent intent = new Intent(getApplicationContext(), PDFViewActivity.class);
                        intent.putExtra("pdf_book_code",clickedBook.status );
                        intent.putExtra("pdf_file_path", clickedBook.filePath);
                        intent.putExtra("is_boitoi_pdf", false);

                        startActivity(intent);

                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        return;

                    } else {
                        // Any other type shows a failure toast and closes the screen.
                        ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.failed_to_open_book), 0).show();
                        Logger.e("unknown book type. Not epub or comic from opening book from outside epub book cliked");
                        finish();
                        return;
                    }
                }
            }


        }


        // Reached when no reader was started, for example for a type-0 book that is not purchased
        // or a local import that was not asked to open.
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);


    }

    @Override
    public void importFailed(String reason, boolean isHTML) {
        Intent myIntent = new Intent("com.dalralia.reader.bookimport");
        LocalBroadcastManager.getInstance(this).sendBroadcast(myIntent);
    }

    @Override
    public void importStatusUpdate(boolean isInitial, Integer... value) {
        Logger.i("silent: %s, value[0]: %s, value[1]: %s", isInitial, value[0], value[1]);

        if (value[0] == 1) {
            String buildMessage = String.format("Folders scanned: %d", value[1]);
        } else {
            String format = String.format("Importing %1$d of %2$d", value[1], value[2]);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag_importing);

        // Without a data URI no task starts, and the screen stays on the importing layout.
        if (getIntent().getData() == null) {
            return;
        }

        // This local filePath hides the field; the field is copied only in the extras branch
        // below.
        String filePath = getIntent().getData().getPath();
        boolean isSyncing = getIntent().getBooleanExtra("syncing", false);
        File file = new File(filePath);


        // Boolean extras that are missing read as false.
        if (getIntent().getExtras() != null) { // this is used when importing file from explorer fragment
            shouldOpenBookFromIntent = getIntent().getExtras().getBoolean("shouldOpenBookFromIntent");
            this.filePath = filePath;
            isFromFileExplorer = getIntent().getExtras().getBoolean("isFromFileExplorerFragment");
        }

        bookId = getIntent().getStringExtra("normeno_bookId_of_downloaded_book");
        downloadedBooksUrl = getIntent().getStringExtra("DOWNLOADED_BOOKS_URL_KEY");
        downloadedType = getIntent().getIntExtra("is_downloaded_book", -1);
        coverUrl = getIntent().getStringExtra("DOWNLOADED_BOOKS_COVER");
        openFragmentKey = getIntent().getStringExtra("book_open_fragment_key_in_import_activity");


        previewPrice = getIntent().getIntExtra("preview_book_price_inside_import_activity", 0);

        BookDownloadTask task;
        boolean isPreview = false;
        // Preview mode follows from downloadedType being 2 and nothing else.
        if (downloadedType == 2) {
            isPreview = true;
        }
        // A book id means a store download with its URL and cover. Without one, the file is
        // imported locally with an empty id and URL, and the task is flagged when the file came
        // from the file explorer.
        if (!TextUtils.isEmpty(bookId)) {
            task = new BookDownloadTask(this, this, isSyncing, bookId, downloadedBooksUrl, coverUrl,isPreview);
        } else {
            task = new BookDownloadTask(this, this, isSyncing, "", "", null,false);
            if(isFromFileExplorer) {
                task.setFromFileExplorerFragment(isFromFileExplorer);
            }
        }


        // Runs asynchronously. The result comes back through this activity's Importer2Listener
        // methods.
        task.execute(file);


    }



}
