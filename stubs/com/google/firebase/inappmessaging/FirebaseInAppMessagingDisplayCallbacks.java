// Stands in for Firebase In-App Messaging's display callbacks type (passed to the app's display
// component, which casts it to the callbacks it reports to).
package com.google.firebase.inappmessaging;

import inappmessaging.decode.InAppAction;

public interface FirebaseInAppMessagingDisplayCallbacks {
    void messageClicked(InAppAction action);
}
