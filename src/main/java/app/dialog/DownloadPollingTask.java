/*
 * Polls Android's DownloadManager for one download until it succeeds or fails, and shows its
 * progress on a progress bar and text view. Each pass queries by id, posts a
 * DownloadProgressUpdater (variant 0) through runOnUiThread and then checks the status. Success
 * posts a DownloadCompleteUpdater. Failure posts a CallbackRunnable built from the cover, progress
 * bar and text, then deletes the book's download entries from ReaderDatabase. The loop runs until
 * a final status, so the task belongs on a background thread.
 */
package app.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeno.app.epub.ui.AppMainActivity;

import org.readium.sdk.android.launcher.ReaderDatabase;

import app.observers.CallbackRunnable;

import logging.Logger;

public final class DownloadPollingTask implements Runnable {
    public final long downloadId;
    public final DownloadManager downloadManager;
    public final AppMainActivity activity;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final Context context;
    public final ImageView imageView;
    public final int bookId; // used to clear the book's download entries

    public DownloadPollingTask(long downloadId, DownloadManager downloadManager, AppMainActivity activity, TextView progressText,
                        ProgressBar progressBar, Context ctx, ImageView imgView, int bookId) {
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
        this.activity = activity;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.context = ctx;
        this.imageView = imgView;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        long id = downloadId;
        DownloadManager dm = downloadManager;
        TextView txt = progressText;
        Activity act = activity;
        Context ctx = context;
        ImageView iv = imageView;
        ProgressBar pb = progressBar;
        int currentBookId  = bookId;
        // Cleared only on success or failure; any other status sends the loop round for another
        // query.
        boolean running = true;
        while (running) {
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(id);

            Cursor cursor = dm.query(q);
            cursor.moveToFirst();
            // The total is -1 until DownloadManager knows the size; the progress updater ignores
            // such passes.
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int soFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

            act.runOnUiThread(new DownloadProgressUpdater(total, soFar, txt, pb, 0));

            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                running = false;
                try {
                    // Brief pause before the completion update; if interrupted, the trace is
                    // printed and the completion update still runs.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger.d("Book download complete");
                act.runOnUiThread(new DownloadCompleteUpdater(ctx, iv, pb, txt, 0));
            }
            else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                running = false;
                act.runOnUiThread(new CallbackRunnable(iv, pb, txt));
                // Closed before the return, which bypasses the close at the bottom of the loop.
                cursor.close();
                //clear the entry from local reader database.
                ReaderDatabase.getInstance(ctx.getApplicationContext()).deleteAllDownloads(String.valueOf(currentBookId), 1);
                Logger.d("book download failed by download manager");
                return;
            }

            cursor.close();
        }
    }
}
