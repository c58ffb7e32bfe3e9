package app.observers;

import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;

/**
 * Runs in the background after a logout: the cart and the wish list stored for the user who left
 * are emptied, so the next user starts without them.
 */
public final class LogoutTask implements Runnable {
    public static final LogoutTask INSTANCE = new LogoutTask();

    private LogoutTask() {
    }

    @Override
    public void run() {
        RidmeDatabase database = RidmeDatabase.getDatabase(ReaderApplication.getApplicationInstance());
        database.cartItemDao().deleteAllCartItem();
        database.bookLikeReactDao().deleteAllWishListItem();
    }
}
