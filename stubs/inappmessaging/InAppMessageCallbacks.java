// Stand-in for Firebase In-App Messaging's display callbacks (firebase-inappmessaging is not served on
// Maven Central), under the name the code uses: the message shown and its metrics logger.
package inappmessaging;

import app.normeno.callback.GpayProductDetailsListener;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

import inappmessaging.decode.InAppAction;
import inappmessaging.decode.InAppMessage;

public class InAppMessageCallbacks implements FirebaseInAppMessagingDisplayCallbacks {
    public final DriveWarningListener driveWarning;
    public final InAppMessage inAppMessage;

    public InAppMessageCallbacks(DriveWarningListener driveWarning, InAppMessage inAppMessage) {
        this.driveWarning = driveWarning;
        this.inAppMessage = inAppMessage;
    }

    /** Logs the impression (the app's runnable does the metrics part) once the message shows. */
    public void impressionDetected() {
        new GpayProductDetailsListener(this).run();
    }

    /** A click on an action is logged (as a conversion) unless the message is a test message. */
    public void messageClicked(InAppAction action) {
        if (!driveWarning.shouldSkipLogging(inAppMessage)) {
            driveWarning.logEvent(inAppMessage, "fiam_action", true);
        }
    }
}
