/*
 * Reacts to a successful topic subscription by setting both the first-time promo flag and the
 * promo notification flag to true in the activity's appSettings, then logging the event.
 */
package ui;

import com.normeno.app.epub.ui.AppMainActivity;
import logging.Logger;

public class PromoTopicSubscriptionListener implements TopicSubscriptionListener {

    public final AppMainActivity activity;

    public PromoTopicSubscriptionListener(AppMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTopicSubscribedSuccess() {
        activity.appSettings.setPromoNotificationForTheFirstTime(true);
        activity.appSettings.setPromoNotification(true);

        Logger.d("Promo notification subscribed for the first time");
    }
}
