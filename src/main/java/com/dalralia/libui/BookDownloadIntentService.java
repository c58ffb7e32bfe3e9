/*
 * Watches one DownloadManager download named in the incoming Intent and, once it succeeds, hands
 * the file to BookDownloadTask for import with this service as the listener. Polling repeats until
 * the download succeeds or fails, or a query throws; a failure clears the download records. The
 * listener callbacks announce the outcome through local broadcasts with action
 * com.dalralia.reader.bookimport.
 */
package com.dalralia.libui;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;

import app.dialog.BookUtils;

import broadcast.BroadcastSender;

import java.io.File;
import java.util.List;

import app.download.BookDownloadTask;
import bookimport.Importer2Listener;

import app.common.AppConstants;

import broadcast.BookChangeBroadcaster;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.readium.sdk.android.launcher.ReaderDatabase;

import logging.Logger;

public class BookDownloadIntentService extends IntentService implements Importer2Listener {

    public BookDownloadIntentService() {
        super("MyService");
    }

    @Override
    public void onHandleIntent(Intent workIntent) {
        // Gets data from the incoming Intent
        int book_id = workIntent.getIntExtra("book_id", -1);
        // Both extras default to -1 when absent.
        Long download_id = workIntent.getLongExtra("download_id", -1);
        DownloadManager.Query q = null;
        DownloadManager manager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
        // The loop runs while this is true; only the success branch clears it, while failure and
        // errors leave by return or break.
        boolean isCompleted = true;
        // Each pass re-queries the download with no pause between passes while it is still pending
        // or running.
        do {
            try {
                q = new DownloadManager.Query();
                q.setFilterById(download_id);
                Cursor cursor = manager.query(q);
                cursor.moveToFirst();

                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {

                    try {
                        // Waits 100 ms before reading the download record and local file.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Logger.d("Book download complete when app is in background");
                    ReaderDatabase.DownloadInfo downloadInfo = ReaderDatabase.getInstance(getApplicationContext()).getDownloadInfo(download_id);
                    // Without a matching downloads-table row there is no book id, URL or cover to
                    // import with, so the service stops.
                    if (downloadInfo == null) {
                        Logger.e("Book info in downloads table is not found. So returning from BookDownloadIntentService....");
                        return;
                    }

                    String downloadedPath = BookUtils.giveFileExtensionWithRDMKorEPUB(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).substring(7);
                    ReaderDatabase.getInstance(getApplicationContext()).deleteFromNotDownloadedBookInBookShelf(String.valueOf(downloadInfo.bookId));
                    new BookDownloadTask(this, getApplicationContext(), false, String.valueOf(downloadInfo.bookId), downloadInfo.url, downloadInfo.cover, false).execute(new File(downloadedPath));
                    // Download rows are cleared by the intent's book_id, while the bookshelf row
                    // and the import use the id stored with the download.
                    ReaderDatabase.getInstance(getApplicationContext()).deleteAllDownloads(String.valueOf(book_id), 1);
                    Logger.d("book has been added to db when app is in background");

                    // Drops the book's entry from the shared update-time map, as the failure
                    // branch also does.
                    AppConstants.lastUpdateTimes.remove(book_id);
                    isCompleted = false;

                } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close();

                    ReaderDatabase.getInstance(getApplicationContext()).deleteAllDownloads(String.valueOf(book_id), 1);
                    Logger.d("book download failed by download manager");

                    AppConstants.lastUpdateTimes.remove(book_id);
                    return;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (isCompleted);
    }


    /**
     * Progress updates are ignored.
     */
    @Override
    public void importStatusUpdate(boolean aForIndeterminateProgress, Integer... values) {

    }

    @Override
    public void importCancelled(long aBookId, List<String> aFilePaths, boolean isSilentImport, boolean aIsStoredLocally) {
        // Cancellation and failure send the bare import action with no extras.
        BroadcastSender.send("com.dalralia.reader.bookimport", LocalBroadcastManager.getInstance(this));
    }

    @Override
    public void importComplete(long aBookId, List<String> aFilePaths, boolean isSilentImport, boolean aIsStoredLocally, String offlineBookId) {

        Logger.d("book imported");

        Intent i = new Intent();
        i.setAction("com.dalralia.reader.bookimport");
        // Completion adds the imported book's offline id to the broadcast, then also sends the
        // general book-changed broadcast.
        i.putExtra("offlineBookId", offlineBookId);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

        //sending book changed broadcast
        BookChangeBroadcaster.sendBookChangedBroadcast(getApplicationContext());
    }

    @Override
    public void importFailed(String aReason, boolean b) {
        BroadcastSender.send("com.dalralia.reader.bookimport", LocalBroadcastManager.getInstance(this));
    }
}
