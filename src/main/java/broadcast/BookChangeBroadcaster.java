package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the shelf and the other book lists that the stored books changed.
 */
public final class BookChangeBroadcaster {

    public static final String ACTION_BOOK_CHANGED = "com.dalralia.reader.action.BOOK_CHANGED";

    private BookChangeBroadcaster() {
    }

    public static void sendBookChangedBroadcast(Context context) {
        BroadcastSender.send(ACTION_BOOK_CHANGED, LocalBroadcastManager.getInstance(context));
    }
}
