package reader;

import android.os.AsyncTask;

import app.common.AppConstants;

import com.normeno.app.comic.ReadingActivity.DecryptTask.DecryptErrorHandler;

import logging.Logger;

public final class BookKeyRunnable implements Runnable {
    public final DecryptErrorHandler holder;
    // 0: book expired, 1: decryption failed, 2: delete security data, other: mark key expired
    public final int kind;

    public BookKeyRunnable(final DecryptErrorHandler holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch(this.kind)
        {
            case 2:
                // Keyed by deviceKey, which BookOpenRunnable sets to the book id.
                this.holder.decryptTask.activity.viewModel.deleteBookSecurityData(this.holder.decryptTask.activity.deviceKey);
                break;
            // This default branch handles kind 3. It stores the expired marker that
            // BookOpenRunnable checks and keeps the current offset.
            default:
                this.holder.decryptTask.activity.viewModel.setSecurityDataByBookId(this.holder
                        .decryptTask.activity.deviceKey, "book_expired_key", this.holder
                        .decryptTask.activity.decryptionOffset);
                break;
            case 0: {
                DecryptErrorHandler holder = this.holder;
                String error = "BOOK_EXPIRED";
                AppConstants.searchQuery = error;
                Logger.e(error);
                // handle an expired book

                holder.decryptTask.activity.bookExpired = true;
                // The storage write runs on AsyncTask's executor, so finish() is not held up by
                // it.
                AsyncTask.execute(new BookKeyRunnable(holder, 3));
                holder.decryptTask.activity.finish();
                break;
            }
            case 1:
                DecryptErrorHandler holder = this.holder;
                String error = "ERROR_DECRYPTION_FAILURE";
                AppConstants.searchQuery = error;
                Logger.e(error);
                // handle decryption failure

                holder.decryptTask.activity.decryptionFailed = true;
                // The stored record is dropped, so a later open finds no key and takes the remote
                // fetch path.
                AsyncTask.execute(new BookKeyRunnable(holder, 2));
                holder.decryptTask.activity.finish();
                break;
        }
    }

}
