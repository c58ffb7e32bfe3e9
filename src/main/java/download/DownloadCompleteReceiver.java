/*
 * Handles a download-complete broadcast for the activity it was created with. It looks up the
 * download id in the reader database to tell whether it is a book download, then queries
 * DownloadManager for that download's status. On success it removes the book's not-downloaded
 * shelf entry and starts a BookDownloadTask on the downloaded file. Success and failure both then
 * clear the book's download rows and its last-update-time entry; any other status returns without
 * touching them.
 */
package download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.normeno.app.epub.ui.AppMainActivity;

import org.readium.sdk.android.launcher.ReaderDatabase;

import java.io.File;

import app.common.AppConstants;
import app.dialog.BookUtils;
import app.download.BookDownloadTask;
import logging.Logger;

/**
 * Finishes a book download while the main screen is open: a successful download is handed to the
 * book import (the activity hears the result), a failed one only clears its download rows.
 * BookDownloadIntentService does the same when the app is in the background.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    private final AppMainActivity activity;

    public DownloadCompleteReceiver(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the broadcast carries no id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        ReaderDatabase.DownloadInfo downloadInfo = ReaderDatabase.getInstance(context).getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            Logger.d("Download " + downloadId + " is not a book download. Ignoring it.");
            return;
        }

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // The query is filtered to this one id, so only its row is read.
        Cursor cursor = manager.query(query);
        if (cursor == null) {
            return;
        }
        try {
            // An empty cursor means DownloadManager has no row for the id, and nothing is cleared.
            if (!cursor.moveToFirst()) {
                return;
            }
            String bookId = String.valueOf(downloadInfo.bookId);
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String downloadedPath = BookUtils.giveFileExtensionWithRDMKorEPUB(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).substring(7);
                ReaderDatabase.getInstance(context).deleteFromNotDownloadedBookInBookShelf(bookId);
                new BookDownloadTask(activity, context, false, bookId, downloadInfo.url, downloadInfo.cover, false).execute(new File(downloadedPath));
                Logger.d("Book download complete while the app is open");
            } else if (status == DownloadManager.STATUS_FAILED) {
                Logger.d("book download failed by download manager");
            } else {
                // Pending, running or paused: return early so the download rows stay for a later
                // broadcast.
                return;
            }
            // Reached on both success and failure.
            ReaderDatabase.getInstance(context).deleteAllDownloads(bookId, 1);
            AppConstants.lastUpdateTimes.remove((int) downloadInfo.bookId);
        } finally {
            // The finally block closes the cursor on every path, including the early returns
            // inside the try.
            cursor.close();
        }
    }
}
