/*
 * Passes a book's id and key, along with the media-DRM setting read from AppPreferences, to the
 * reader view model's setSecurityDataByBookId. The preferences are opened on the application
 * context rather than on the context passed in.
 */
package app.dialog;

import android.content.Context;

import ui.AppPreferences;
import ui.ReaderViewModel;

public final class SecurityDataTask implements Runnable {

    public final int variant;
    public final String bookId;
    public final String bookKey;
    public final Context context;
    public final ReaderViewModel securityManager;
    public SecurityDataTask(ReaderViewModel securityManager, String bookId, String bookKey, Context context, int variant) {
        this.variant = variant;
        this.securityManager = securityManager;
        this.bookId = bookId;
        this.bookKey = bookKey;
        this.context = context;
    }

    @Override
    public void run() {
        securityManager.setSecurityDataByBookId(bookId, bookKey, new AppPreferences(context.getApplicationContext()).useMediaDRM());
    }
}
