package notification;

import app.model.PushNotification;

import com.normeno.app.epub.ui.firebasenotification.FirebaseNotificationService;

/**
 * The two steps around a book push: kind 0 stores the shown push (off the main thread), kind 1
 * shows the push only when the same book was not pushed before (the stored item is null).
 */
public final class PushedItemHandler implements Runnable {
    public final FirebaseNotificationService service;
    public final PushNotification pushedItem;
    public final int kind;

    public PushedItemHandler(FirebaseNotificationService service, PushNotification pushedItem, int kind) {
        this.service = service;
        this.pushedItem = pushedItem;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.pushedBookDao.insert(pushedItem);
        } else if (pushedItem == null) {
            service.loadImageThenNotify();
        }
    }
}
