/*
 * Handles the button that showNotification adds to topic notifications. It unsubscribes the device
 * from that notification's topic and, only once the unsubscribe succeeds, turns off the matching
 * local setting. New-book and promo topics update preferences, while author, publisher and
 * category topics update the subscription table.
 */
package com.normeno.app.epub.ui.firebasenotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.notifications.SubscriptionUpdateTask;
import notification.NotificationTopics;

import com.normeno.app.epub.db.RidmeDatabase;

import app.dao.SubscriptionDao;

import ui.AppPreferences;
import ui.TopicSubscriptionListener;

import logging.Logger;

public class NotificationActionService extends BroadcastReceiver {
	/**
	 * The extra holds the full sender, e.g. "/topics/tp-au-42", but the unsubscribe call takes the
	 * bare name. For per-item families the name is rebuilt from the id extra, giving "tp-au-42".
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		String actionType=intent.getStringExtra("action_type_in_notification");
		if(actionType.equals("/topics/tp-new-book")){
			NotificationTopics.unSubscribeFromATopicForNotification("tp-new-book", new TopicSubscriptionListener() {
				@Override
				public void onTopicSubscribedSuccess() {
					// Runs only on success, so a failed unsubscribe leaves the new-book preference
					// on.
					new AppPreferences(context.getApplicationContext()).setNewBookNotification(false);
				}
			});
		}else if(actionType.equals("/topics/tp-pr")){
			NotificationTopics.unSubscribeFromATopicForNotification("tp-pr", new TopicSubscriptionListener() {
				@Override
				public void onTopicSubscribedSuccess() {
					new AppPreferences(context.getApplicationContext()).setPromoNotification(false);

				}
			});
		}else if(actionType.startsWith("/topics/tp-au")){
			// Defaults to 0 when the extra is missing, which yields the name "tp-au-0".
			final int actionId=intent.getIntExtra("action_id_in_notification",0);
			NotificationTopics.unSubscribeFromATopicForNotification("tp-au-"+actionId, new TopicSubscriptionListener() {
				@Override
				public void onTopicSubscribedSuccess() {
					SubscriptionDao subscriptionDao= RidmeDatabase.getDatabase(context.getApplicationContext()).userSubscriptionDao();
					// The last argument picks the kind: 0 for authors, 1 for publishers and 2 for
					// categories. The database update runs off the calling thread.
					AsyncTask.execute(new SubscriptionUpdateTask(subscriptionDao,actionId,0));
				}
			});
		}else if(actionType.startsWith("/topics/tp-pb")){
			final int actionId=intent.getIntExtra("action_id_in_notification",0);
			NotificationTopics.unSubscribeFromATopicForNotification("tp-pb-"+actionId, new TopicSubscriptionListener() {
				@Override
				public void onTopicSubscribedSuccess() {
					SubscriptionDao subscriptionDao= RidmeDatabase.getDatabase(context.getApplicationContext()).userSubscriptionDao();
					AsyncTask.execute(new SubscriptionUpdateTask(subscriptionDao,actionId, 1));

				}
			});
		}else if(actionType.startsWith("/topics/tp-ct")){
			final int actionId=intent.getIntExtra("action_id_in_notification",0);
			NotificationTopics.unSubscribeFromATopicForNotification("tp-ct-"+actionId, new TopicSubscriptionListener() {
				@Override
				public void onTopicSubscribedSuccess() {
					SubscriptionDao subscriptionDao= RidmeDatabase.getDatabase(context.getApplicationContext()).userSubscriptionDao();
					AsyncTask.execute(new SubscriptionUpdateTask(subscriptionDao,actionId,2));
				}
			});
		}else{
			Logger.e("Unknown type in notification action receiver");
		}

	}
}
