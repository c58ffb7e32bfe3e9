package app.util.callbacks;

import android.app.DownloadManager;
import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;

import app.bookdetails.BookDetailsViewHolder2;

import com.normeno.app.epub.ReaderApplication;

import logging.Logger;

import org.readium.sdk.android.launcher.ReaderDatabase;

/**
 * Shares fields between two jobs picked by kind: polling a book download, or forwarding a
 * capture-sequence completion.
 */
public final class DownloadPollRunnable implements Runnable {
    public final int kind;
    public final long downloadId;
    public final Object target;
    public final Object payload;
    public final int bookId;

    public DownloadPollRunnable(androidx.camera.camera2.internal.compat.a_2.b_2 target, CameraCaptureSession payload, int bookId, long downloadId) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.bookId = bookId;
        this.downloadId = downloadId;
    }

    public DownloadPollRunnable(BookDetailsViewHolder2 target, long downloadId, DownloadManager payload, int bookId) {
        this.kind = 1;
        this.target = target;
        this.downloadId = downloadId;
        this.payload = payload;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1 -> {
                BookDetailsViewHolder2 details = (BookDetailsViewHolder2) this.target;
                long downloadId = this.downloadId;
                Object manager = this.payload;
                int bookId = this.bookId;
                int polling = 1;
                // Loops until the download ends or the fragment is cancelled; it does not sleep
                // between polls, so it queries repeatedly while the download runs.
                while (polling != 0 && !details.isFragmentCancelled) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    try {
                        DownloadManager downloadManager = (DownloadManager) manager;
                        Cursor cursor = downloadManager.query(query);
                        cursor.moveToFirst();
                        // Sizes are read with getInt, so byte counts past the int range do not
                        // fit.
                        details.totalDownloadBytes = cursor.getInt(cursor.getColumnIndex("total_size"));
                        details.downloadedBytes = cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
                        details.progressHandler.sendEmptyMessage(1);
                        // Status 8 is DownloadManager.STATUS_SUCCESSFUL; clearing polling ends the
                        // loop at the next check.
                        if (cursor.getInt(cursor.getColumnIndex("status")) == 8) {
                            // polling ends here even if reporting the completion fails
                            polling = 0;
                            try {
                                Thread.sleep(100L);
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Logger.d((String)"Book download complete");
                            details.progressHandler.sendEmptyMessage(0);
                            cursor.close();
                            continue;
                        }
                        // Status 16 is DownloadManager.STATUS_FAILED; any other status just polls
                        // again.
                        if (cursor.getInt(cursor.getColumnIndex("status")) != 16) {
                            cursor.close();
                            continue;
                        }
                        details.progressHandler.sendEmptyMessage(2);
                        cursor.close();
                        // On failure the stored download records for this book are removed before
                        // returning.
                        ReaderDatabase.getInstance(ReaderApplication.getApplicationInstance()).deleteAllDownloads(String.valueOf(bookId), 1);
                        Logger.d((String)"book download failed by download manager");
                        return;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
            }
            // The polling case has no break, so once the loop ends it also runs this branch and
            // casts target to the camera wrapper.
            default -> {
                androidx.camera.camera2.internal.compat.a_2.b_2 wrapper = (androidx.camera.camera2.internal.compat.a_2.b_2) this.target;
                Object session = this.payload;
                int sequenceId = this.bookId;
                long frameNumber = this.downloadId;
                wrapper.a.onCaptureSequenceCompleted((CameraCaptureSession) session, sequenceId, frameNumber);
            }
        }
    }
}
