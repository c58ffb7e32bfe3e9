// Stands in for Firebase In-App Messaging's display component type (the app's InAppMessageDisplay
// implements it); the stand-in service has no messages to display.
package com.google.firebase.inappmessaging;

import inappmessaging.decode.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
