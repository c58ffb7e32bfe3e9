package app.notifications;

import app.model.PushNotification;

import com.normeno.app.epub.ui.firebasenotification.FirebaseNotificationService;

/**
 * Kind 0 stores a shown book push (off the main thread); kind 1 shows the push only when the book
 * was not pushed before (the stored item looked up for it is null).
 */
public final class PushedItemHandler implements Runnable {
    public final FirebaseNotificationService service;
    public final PushNotification item;
    public final int kind;

    public PushedItemHandler(FirebaseNotificationService service, PushNotification item, int kind) {
        this.service = service;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.pushedBookDao.insert(item);
        } else if (item == null) {
            service.loadImageThenNotify();
        }
    }
}
