/*
 * Runs one action on a ReadingActivity's book security data, chosen by kind. Kinds 0 and 1 log an
 * error, set a flag on the activity, start a follow-up BookKeyRunnable on AsyncTask's executor and
 * finish the activity. Kind 0's follow-up uses kind 3, which falls to the default branch and
 * stores the expired marker; kind 1's follow-up uses kind 2, which deletes the security data.
 */
package reader;

import android.os.AsyncTask;

import app.common.AppConstants;

import com.normeno.app.comic.ReadingActivity;

import logging.Logger;

public final class BookKeyRunnable implements Runnable {
    public final ReadingActivity activity;
    // 0: book expired, 1: decryption failed, 2: delete security data, other: mark key expired
    public final int kind;

    public BookKeyRunnable(final ReadingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind)
        {
            case 2:
                this.activity.viewModel.deleteBookSecurityData(this.activity.deviceKey);
                break;
            default:
                // The "book_expired_key" marker stored here is what BookOpenRunnable checks on the
                // next open to close the reader at once.
                this.activity.viewModel.setSecurityDataByBookId(this.activity.deviceKey, "book_expired_key", this.activity.decryptionOffset);
                break;
            case 0: {
                ReadingActivity activity = this.activity;
                String error = "BOOK_EXPIRED";
                AppConstants.searchQuery = error;
                Logger.e(error);
                // handle an expired book

                activity.bookExpired = true;
                // Kind 3 is not a listed case, so this follow-up runs the default branch.
                AsyncTask.execute(new BookKeyRunnable(activity, 3));
                activity.finish();
                break;
            }
            case 1:
                ReadingActivity activity = this.activity;
                String error = "ERROR_DECRYPTION_FAILURE";
                AppConstants.searchQuery = error;
                Logger.e(error);
                // handle decryption failure

                activity.decryptionFailed = true;
                AsyncTask.execute(new BookKeyRunnable(activity, 2));
                activity.finish();
                break;
        }
    }

}
