/*
 * Runs subscription work for one notification item, with the action code choosing the step. Action
 * 0 looks the item up in the subscription DAO and posts action 1 or 2 to the UI thread. Action 1
 * subscribes to the item's topic and action 2 unsubscribes, each with its own callback.
 */
package ui;

import notification.NotificationTopics;

public final class TopicSubscriptionTask implements Runnable {
    public final int action;
    public final NotificationListFragment.NotificationAdapter.NotificationViewHolder viewHolder;

    public TopicSubscriptionTask(NotificationListFragment.NotificationAdapter.NotificationViewHolder viewHolder, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // subscribe when nothing is stored for this item yet, unsubscribe otherwise
                if (viewHolder.subscriptionDao.getUserSingleSubscribedItem(viewHolder.item.getSubscribedId(), viewHolder.item.getType()) == null) {
                    // A null lookup means no subscription is stored for this id and type, so the
                    // next step subscribes; a stored item leads to unsubscribing.
                    viewHolder.mainActivity.runOnUiThread(new TopicSubscriptionTask(viewHolder, 1));
                } else {
                    viewHolder.mainActivity.runOnUiThread(new TopicSubscriptionTask(viewHolder, 2));
                }
                return;
            }
            case 1: {
                // The topic comes from the item's type, so items of the same type share one topic.
                NotificationTopics.subscribeToATopicForNotification(viewHolder.topicFor(viewHolder.item.getType()), new TopicSubscribeCallback(viewHolder));
                return;
            }
            default: {
                // Any action other than 0 or 1 unsubscribes, using a different callback class from
                // the subscribe path.
                NotificationTopics.unSubscribeFromATopicForNotification(viewHolder.topicFor(viewHolder.item.getType()), new TopicSubscriptionCallback(viewHolder));
                return;
            }
        }
    }
}
