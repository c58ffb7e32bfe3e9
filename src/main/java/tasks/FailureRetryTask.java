package tasks;

import android.content.Context;

import org.readium.sdk.android.launcher.ReaderDatabase;

import app.common.AppConstants;

/**
 * After a failed download, the book's download records are cleared so it can be requested again.
 */
public final class FailureRetryTask implements Runnable {
    public final Context context;
    public final int bookId;

    public FailureRetryTask(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        ReaderDatabase.getInstance(context).deleteAllDownloads(String.valueOf(bookId), 1);
        AppConstants.lastUpdateTimes.remove(bookId);
    }
}
