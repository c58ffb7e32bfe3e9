/*
 * Turns one integer action code into an error response for the reader screen it is given. For a
 * book that expired or a book that failed to decrypt, it records the error name in the shared
 * search query, logs it and raises a flag on the activity. It then queues a second instance of
 * itself in the background to update the book's security data, and finishes the activity. That
 * follow-up instance reaches the activity through the same handler's owner chain.
 */
package org.readium.sdk.android.launcher;

import android.os.AsyncTask;

import app.common.AppConstants;

import logging.Logger;

public final class ErrorHandlingRunnable implements Runnable {

    // 0: book expired, 1: decryption failure, 2: delete security data, otherwise: mark book as expired
    public final int action;
    public final WebViewErrorHandler errorHandler;

    public ErrorHandlingRunnable(WebViewErrorHandler errorHandler, int action) {
        this.action = action;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WebViewErrorHandler handler = this.errorHandler;
                AppConstants.searchQuery = "BOOK_EXPIRED";
                Logger.e("BOOK_EXPIRED");
                handler.owner.activity.bookExpiredHappened = true;
                // Code 3 falls to the default branch and stores the expired key. AsyncTask runs it
                // on its own executor, so finish() does not wait for it.
                AsyncTask.execute(new ErrorHandlingRunnable(handler, 3));
                handler.owner.activity.finish();
                return;
            }
            case 1: {
                WebViewErrorHandler handler = this.errorHandler;
                AppConstants.searchQuery = "ERROR_DECRYPTION_FAILURE";
                Logger.e("ERROR_DECRYPTION_FAILURE");
                handler.owner.activity.decryptionFailureOccured = true;
                // Code 2 deletes the book's security data, not marks it expired.
                AsyncTask.execute(new ErrorHandlingRunnable(handler, 2));
                handler.owner.activity.finish();
                return;
            }
            case 2: {
                WebViewActivity activity = this.errorHandler.owner.activity;
                activity.mainViewModel.deleteBookSecurityData(activity.bookIdString);
                return;
            }
            // Any code other than 0, 1 or 2 lands here, such as the 3 queued by case 0.
            default: {
                WebViewActivity activity = this.errorHandler.owner.activity;
                activity.mainViewModel.setSecurityDataByBookId(activity.bookIdString, "book_expired_key", activity.useMediaDRM);
            }
        }
    }
}
