/*
 * Receives error messages from the book SDK while a loading task runs. It writes each one to a
 * shared static field and to the log. For two specific messages it posts a closing step to the UI
 * thread and cancels the owning task.
 */
package org.readium.sdk.android.launcher;

import android.text.TextUtils;

import org.readium.sdk.android.SdkErrorHandler;

import app.common.AppConstants;
import logging.Logger;

/**
 * Errors met while a book is opened: an expired book or a decryption failure closes the reader
 * (ErrorHandlingRunnable); any other message is only logged.
 */
public final class WebViewErrorHandler implements SdkErrorHandler {
    public final WebViewActivity.SdkLoadingTask owner;

    public WebViewErrorHandler(WebViewActivity.SdkLoadingTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleSdkError(String message, boolean isSevereEpubError) {
        // AppConstants.searchQuery is overwritten on every call, so other readers of that static
        // see only the most recent error text.
        AppConstants.searchQuery = "error msg : " + message + " , isSevereEpubError : " + isSevereEpubError;
        Logger.e(AppConstants.searchQuery);
        if (TextUtils.isEmpty(message)) {
            return true;
        }
        // The two branches differ only in the int given to ErrorHandlingRunnable: 0 here, 1 for a
        // decryption failure. Each returns false; every other message returns true.
        if (message.equals("ERROR_BOOK_EXPIRY_DATE_EXCEEDED")) {
            owner.activity.runOnUiThread(new ErrorHandlingRunnable(this, 0));
            owner.cancel(true);
            return false;
        }
        if (message.equals("ERROR_DECRYPTION_FAILURE")) {
            owner.activity.runOnUiThread(new ErrorHandlingRunnable(this, 1));
            owner.cancel(true);
            return false;
        }
        return true;
    }
}
