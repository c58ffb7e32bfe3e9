package notification;

import com.google.firebase.messaging.FirebaseMessaging;

import ui.TopicSubscriptionListener;

/**
 * Subscribes this install to the push topics of the notification settings; the listener hears
 * only of a subscription change that went through.
 */
public final class NotificationTopics {

    private NotificationTopics() {
    }

    public static void subscribeToATopicForNotification(String topic, TopicSubscriptionListener listener) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onTopicSubscribedSuccess();
            }
        });
    }

    public static void unSubscribeFromATopicForNotification(String topic, TopicSubscriptionListener listener) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onTopicSubscribedSuccess();
            }
        });
    }
}
