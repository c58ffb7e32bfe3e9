/*
 * On a successful topic subscription, turns on both new-book notification settings in the
 * activity's appSettings (the first-time flag and the ongoing one) and logs the change.
 */
package ui;

import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;

public class NewBookNotificationSubscriber implements TopicSubscriptionListener {
    public final AppMainActivity activity;

    public NewBookNotificationSubscriber (AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicSubscribedSuccess() {
        activity.appSettings.setNewBookNotificationForTheFirstTime(true);
        activity.appSettings.setNewBookNotification(true);
        Logger.d("New book notification subscribed for the first time");
    }
}
