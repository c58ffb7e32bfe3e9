package app.notifications;

import app.dao.SubscriptionDao;

/**
 * Drops the stored subscription of an author (0), publisher (1) or category (2) after the user
 * unsubscribed its topic from a notification; runs off the main thread.
 */
public final class SubscriptionUpdateTask implements Runnable {
    public final SubscriptionDao subscriptionDao;
    public final int actionId;
    public final int kind;

    public SubscriptionUpdateTask(SubscriptionDao subscriptionDao, int actionId, int kind) {
        this.subscriptionDao = subscriptionDao;
        this.actionId = actionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                subscriptionDao.deleteSingleUserSubscribedItem(actionId, "author");
                break;
            case 1:
                subscriptionDao.deleteSingleUserSubscribedItem(actionId, "publisher");
                break;
            default:
                subscriptionDao.deleteSingleUserSubscribedItem(actionId, "category");
                break;
        }
    }
}
