/*
 * Reacts to a successful topic subscription for one notification row: it turns the row's icon
 * green, shows a toast naming the item and sends a topic event with that name.
 */
package ui;

import android.os.AsyncTask;
import android.widget.Toast;

import normeno.boitoi.R;

public class TopicSubscribeCallback implements TopicSubscriptionListener {
  public final NotificationListFragment.NotificationAdapter.NotificationViewHolder holder;

  public TopicSubscribeCallback(NotificationListFragment.NotificationAdapter.NotificationViewHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onTopicSubscribedSuccess() {
    // All of the row feedback is skipped when the view or its context is missing.
    if (holder.itemView != null && holder.itemView.getContext() != null) {
      holder.notifyIcon.setTextColor(
          holder.itemView
              .getResources()
              .getColor(
                  R.color.app_color_secondary_green_for_text
              )
      );

      String packageName;

      packageName =
          NotificationListFragment.NotificationAdapter.NotificationViewHolder.displayNameOf(
              holder,
              holder.item
          );

      String str =
          holder.itemView
              .getResources()
              .getString(
                  R.string.turn_on_notification,
                  packageName
              );

      ToastHelper.showCustomToastMessage(holder.itemView.getContext(), str, Toast.LENGTH_SHORT)
          .show();

      NotificationListFragment.sendTopicEvent(true, packageName);
    }
    // Runs on AsyncTask's serial executor after every success, whether or not the branch above
    // ran.
    AsyncTask.execute(new com.facebook.bolts.f_2(this));
  }
}
