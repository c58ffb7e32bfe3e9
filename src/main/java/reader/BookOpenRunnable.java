/*
 * Opens a book in a ReadingActivity, or closes the reader when its key is expired, chosen by kind.
 * For a book flagged isSample, kind 0 looks up the stored key and offset by book id. An expired
 * marker posts kind 1 back to the UI thread. A missing key either finishes the activity when no
 * user is logged in or requests download info from the API with a DownloadInfoCallback. A present
 * key starts BookOpenTask. Books not flagged isSample start BookOpenTask directly. Each logging
 * branch also leaves its message in AppConstants.searchQuery.
 */
package reader;

import android.text.TextUtils;
import android.util.Pair;

import app.api.EpubApiService;
import app.book.OfflineBook;
import app.common.AppConstants;
import app.session.UserSessionManager;

import com.normeno.app.comic.DownloadInfoCallback;
import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.ReaderApplication;

import logging.Logger;

public final class BookOpenRunnable implements Runnable {
    // 0 opens the book, any other value handles an expired book key
    public final int kind;
    public final ReadingActivity activity;

    public BookOpenRunnable(final ReadingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind)
        {
            case 0:
                ReadingActivity activity = this.activity;
                OfflineBook xbook = activity.book;

                if (xbook.isSample) {
                    String xbookId = xbook.bookId;
                    // deviceKey takes the book id here and serves as the id for the API call and
                    // for later security-data writes.
                    activity.deviceKey = xbookId;
                    // When no data is stored, bookKey and decryptionOffset keep whatever values
                    // the activity already had.
                    Pair<String, Integer> security_data = activity.viewModel.getSecurityDataByBookId(xbookId);
                    if (security_data != null) {
                        activity.bookKey = security_data.first;
                        activity.decryptionOffset = security_data.second;
                    }

                    String bookKey = activity.bookKey;
                    // The marker written by BookKeyRunnable's default branch.
                    if (bookKey != null && bookKey.equals("book_expired_key")) 
                    {
                        // this book id was marked expired earlier
                        activity.runOnUiThread(new BookOpenRunnable(activity, 1));
                    } else {
                        // no decryption key found for this book
                        if (TextUtils.isEmpty(activity.bookKey)) {
                            String logMsg =
                                    "No decryption data found for this encrypted epub. So, trying to see " +
                                            "if " +
                                            "user if logged in. Then we can call remote api to fetch " +
                                            "decryption data.. ";
                            // searchQuery is set twice so that its final value carries the book id
                            // as well.
                            AppConstants.searchQuery = logMsg;
                            logMsg += (" bookId : " + activity.deviceKey);
                            AppConstants.searchQuery = logMsg;
                            if (!UserSessionManager.getInstance().isLoggedIn()) {
                                logMsg =
                                        "User is not logged in. So aborting opening book by " +
                                                "finishing 'ReadingActivity'";
                                AppConstants.searchQuery = logMsg;
                                logMsg += (" bookId : " + activity.deviceKey);
                                AppConstants.searchQuery = logMsg;
                                Logger.w(logMsg);
                                // so user is not logged in currently
                                activity.finish();
                            } else {
                                logMsg = "No decryption data found for this encrypted epub.";
                                logMsg += " . Or maybe, BOOK KEY expired and we are supposed to " +
                                        "re-fetch the latest BOOK KEY";
                                logMsg += " . As user is logged in. So, going to call remote api to " +
                                        "fetch decryption data of this book... ";
                                AppConstants.searchQuery = logMsg;
                                logMsg += (" . bookId : " + activity.deviceKey);
                                AppConstants.searchQuery = logMsg;
                                Logger.w(logMsg);
                                String bookId = activity.deviceKey;
                                final EpubApiService apiService = ((ReaderApplication) activity
                                        .getApplicationContext ()).getApiService();
                                // Preview books send "true" in the second argument and null for
                                // the purchase flag; other books send null there and their
                                // isPurchased value; the last argument is "false" in both cases.
                                OfflineBook currentBook = activity.book;
                                (currentBook.isPreview
                                        ? apiService.getDownloadInfo(bookId,
                                                String.valueOf(true),
                                                null,
                                                String.valueOf(false))
                                        : apiService.getDownloadInfo(bookId,
                                                null,
                                                String.valueOf(currentBook.isPurchased),
                                                String.valueOf(false)))
                                        .enqueue(new DownloadInfoCallback(activity, bookId));
                            }
                        }
                        else {
                            // decryption key found, so start decrypting this book
                            activity.new BookOpenTask().execute();
                        }
                    }

                } else {
                    // start decrypting this book directly
                    activity.new BookOpenTask().execute();
                }
                // Return, not break, so the expired-key branch below is never reached from kind 0.
                return;
            // Kind 1 and any kind other than 0 share this branch.
            case 1:
            default:

                // the stored book key is marked expired, so close the reader
                ReadingActivity readActivity2 = this.activity;
                String logMsg = "BOOK_EXPIRED happened as key is set to BOOK_EXPIRED";
                AppConstants.searchQuery = logMsg;
                Logger.e(logMsg);

                readActivity2.bookExpired = true;
                readActivity2.finish();
                break;
        }
    }

}
