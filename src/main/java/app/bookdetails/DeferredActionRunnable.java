/*
 * A Runnable that carries a context and an action code and performs one of two actions when it
 * runs: code 0 shows a short "something went wrong" toast, and any other code deletes every
 * preview book from the reader database and then records the time of the deletion.
 */
package app.bookdetails;

import android.content.Context;
import android.widget.Toast;

import org.readium.sdk.android.launcher.ReaderDatabase;

import normeno.boitoi.R;

import logging.Logger;
import ui.AppPreferences;
import ui.ToastHelper;

public final class DeferredActionRunnable implements Runnable {

    // 0 shows an error toast, anything else deletes the preview books
    public final int i;

    public final Context context;

    public DeferredActionRunnable(
            Context context,
            int i) {
        this.i = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Both branches read the same stored context; only the action code differs.
        Context context;
        switch (this.i) {
            case 0:
                context = this.context;
                ToastHelper.showCustomToastMessage(context,
                        context.getString(R.string.something_wrong_try_again_later),
                        Toast.LENGTH_SHORT)
                        .show();

                break;
            default:
                context = this.context;
                AppPreferences appPrefs = new AppPreferences((Context) context);
                // The deletion time in milliseconds since the epoch is saved only after
                // deleteAllPreviewBook returns, so the stored time follows the deletion.
                ReaderDatabase.getInstance((Context) context)
                        .deleteAllPreviewBook();
                appPrefs.setPreviewBookDeleteTimeStamp(System.currentTimeMillis());
                Logger.d("All preview books have been deleted on log out");
        }
    }
};
