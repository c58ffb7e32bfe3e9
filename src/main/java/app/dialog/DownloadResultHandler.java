/*
 * Handles the outcome of a file-saving download task. On failure it logs the result text, posts a
 * DownloadStatusUpdater with status 0 to the main thread, and queues a FailureRetryTask. On
 * success it looks up the download record by id. For any importType other than 1, it posts status
 * 1 and starts the import screen with the saved file as the intent's data. For importType 1, it
 * reads a heading from the saved audiobook file, builds an AudioBookInDb row and hands it to
 * AudioBookInsertTask on the main thread.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalralia.importer.ImportActivity;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.model.api.download.DownloadTaskInfo;
import com.normeno.app.epub.model.api.download.FileSavingTaskCallback;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import app.common.AppConstants;
import app.session.UserSessionManager;

import bitmap.NumberLocalizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.readium.sdk.android.launcher.ReaderDatabase;
import tasks.FailureRetryTask;
import logging.Logger;

public class DownloadResultHandler implements FileSavingTaskCallback {

    public final Context context;
    public final int downloadId;
    /**
     * The value 1 selects the audiobook branch of fileSavingSuccess; any other value opens the
     * import screen.
     */
    public final int importType;
    public final String coverPath;
    public final DownloadTaskInfo taskInfo;
    public final int bookId;
    public final String author;
    public final String bookTitle;
    public final String audioBookPath;
    public final AppMainActivity activity;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView authorNameTv;
    public final TextView bookNameTv;

    public DownloadResultHandler(Context context, int downloadId, int importType, String coverPath,
                                 DownloadTaskInfo taskInfo, AppMainActivity activity, ImageView imageView, ProgressBar progressBar,
                                 TextView authorNameTv, TextView bookNameTv, String audioBookPath, String bookTitle, int bookId, String author) {
        this.context = context;
        this.downloadId = downloadId;
        this.importType = importType;
        this.coverPath = coverPath;
        this.taskInfo = taskInfo;
        this.activity = activity;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.authorNameTv = authorNameTv;
        this.bookNameTv = bookNameTv;
        this.audioBookPath = audioBookPath;
        this.bookTitle = bookTitle;
        this.bookId = bookId;
        this.author = author;
    }

    @Override
    public void fileSavingFailed(Object result) {
        // The failure text is written to the static AppConstants.searchQuery, replacing its
        // previous value, and is logged from there.
        AppConstants.searchQuery = result.toString();
        Logger.e(AppConstants.searchQuery);
        // View changes are posted with runOnUiThread so they run on the main thread whichever
        // thread reports the result; status 0 is passed here and 1 on success.
        activity.runOnUiThread(new DownloadStatusUpdater(imageView, progressBar, authorNameTv, bookNameTv, 0));
        // AsyncTask.execute runs the retry on AsyncTask's shared serial executor, off the main
        // thread.
        AsyncTask.execute(new FailureRetryTask(context, bookId));
    }

    @Override
    public void fileSavingSuccess(Object result) {
        ReaderDatabase.DownloadInfo downloadInfo = ReaderDatabase.getInstance(context).getDownloadInfo(downloadId);
        if (importType != 1) {
            Intent I = new Intent(context, ImportActivity.class);
            String normenoBookIdOfDownloadedBook = String.valueOf(downloadInfo.bookId);
            String downloadUrlOfDownloadedBook = String.valueOf(downloadInfo.url);
            I.putExtra("normeno_bookId_of_downloaded_book", normenoBookIdOfDownloadedBook);
            I.putExtra("DOWNLOADED_BOOKS_URL_KEY", downloadUrlOfDownloadedBook);
            I.putExtra("is_downloaded_book", 0);
            I.putExtra("DOWNLOADED_BOOKS_COVER", coverPath);
            I.putExtra("book_open_fragment_key_in_import_activity", "book_open_from_book_shelf_value");

            String bookPath = taskInfo.getSavingLocation();
            File bookLocation = new File(bookPath);
            String fileUriString = Uri.fromFile(bookLocation).toString();
            Logger.i("fileUriString : " + fileUriString);

            activity.runOnUiThread(new DownloadStatusUpdater(imageView, progressBar, authorNameTv, bookNameTv, 1));
            I.setData(Uri.parse(fileUriString));
            // The flag is required because context need not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            I.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(I);
        } else {
            String audioBookPathLoc = audioBookPath;
            String bookTitleLoc = bookTitle;
            int bookIdLoc = bookId;
            String authorLoc = author;
            String coverPathLoc = coverPath;
            AppMainActivity activityLoc = activity;
            // firstHeading stays null when no path was given, and becomes "" when the file cannot
            // be opened.
            String firstHeading = null;
            if (audioBookPathLoc != null) {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(audioBookPathLoc);
                    firstHeading = NumberLocalizer.Companion.getResultString(new BufferedReader(new InputStreamReader(fileInputStream)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    firstHeading = "";
                } finally {
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.e("File not found");
            }

            // The row takes the book's id, author, title, path and cover, the heading read above,
            // the session's user id and the time from AppUtils.setBookLastClosedTime; the literals
            // 0, true, false and 0 are stored as given.
            AudioBookInDb audioBookInDb = new AudioBookInDb(
                    0,
                    bookIdLoc,
                    authorLoc,
                    bookTitleLoc,
                    audioBookPathLoc,
                    coverPathLoc,
                    true,
                    firstHeading,
                    UserSessionManager.getInstance().getUserID(),
                    AppUtils.setBookLastClosedTime(),
                    false,
                    0
            );

            Logger.i("audioBookInDb: %s", audioBookInDb.toString());
            AudioViewModelFactory audioViewModelFactory = new AudioViewModelFactory(activityLoc);
            // The row, factory, book id and cover go to AudioBookInsertTask, which is posted to
            // the main thread like the status updates.
            activity.runOnUiThread(new AudioBookInsertTask(activity, audioViewModelFactory, audioBookInDb, bookIdLoc, coverPathLoc));
        }
    }
}
