// Stands in for Firebase In-App Messaging's FirebaseInAppMessaging: holds the app's display
// component; there is no campaign service, so no message is ever handed to it.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    private FirebaseInAppMessagingDisplay displayComponent;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay messageDisplay) {
        displayComponent = messageDisplay;
    }
}
