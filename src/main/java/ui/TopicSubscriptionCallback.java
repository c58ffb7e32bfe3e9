/*
 * Handles a subscription callback for one notification row. It greys the row's icon, shows a
 * turn-off toast naming the topic, sends a topic event with false, and deletes the row's stored
 * subscription on a background thread.
 */
package ui;

import android.os.AsyncTask;
import android.view.View;

import normeno.boitoi.R;

public class TopicSubscriptionCallback implements TopicSubscriptionListener {

    public final NotificationListFragment.NotificationAdapter.NotificationViewHolder holder;

    public TopicSubscriptionCallback(NotificationListFragment.NotificationAdapter.NotificationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTopicSubscribedSuccess() {
        View view = holder.itemView;
        // The icon, toast and event need the item view's context, but the database deletion below
        // runs even without it.
        if (view != null && view.getContext() != null) {
            this.holder.notifyIcon.setTextColor(holder.itemView.getResources().getColor(R.color.app_color_secondary_grey_for_text));
            String topic = NotificationListFragment.NotificationAdapter.NotificationViewHolder.displayNameOf(holder, holder.item);
            ToastHelper.showCustomToastMessage(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.turn_off_notification, topic), 0).show();
            NotificationListFragment.sendTopicEvent(false, topic);
        }
        AsyncTask.execute(this::putDataInHolderToDatabase);
    }

   private void putDataInHolderToDatabase() {
       // The stored subscription of this row is removed, so the saved state matches the
       // unsubscription that just succeeded (the next click subscribes again).
       holder.subscriptionDao.deleteSingleUserSubscribedItem(holder.item.getSubscribedId(), holder.item.getType());
   }

}
