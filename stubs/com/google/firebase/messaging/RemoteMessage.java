// Stands in for Firebase Cloud Messaging's RemoteMessage: the sender, the data map and the
// optional notification part of one push.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Unlike the Firebase class, which is built from a Bundle, this one takes its sender, data map and
 * notification directly, and each getter returns the value passed in, null included.
 */
public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String channelId;
        private final String clickAction;

        public Notification(String channelId, String clickAction) {
            this.channelId = channelId;
            this.clickAction = clickAction;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
