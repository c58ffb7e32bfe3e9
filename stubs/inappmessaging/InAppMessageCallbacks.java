// Stand-in for Firebase In-App Messaging's display callbacks (firebase-inappmessaging is not served on
// Maven Central), under the name the code uses: the message shown and its metrics logger.
package inappmessaging;

import inappmessaging.decode.InAppMessage;

public class InAppMessageCallbacks {
    public final DriveWarningListener driveWarning;
    public final InAppMessage inAppMessage;

    public InAppMessageCallbacks(DriveWarningListener driveWarning, InAppMessage inAppMessage) {
        this.driveWarning = driveWarning;
        this.inAppMessage = inAppMessage;
    }
}
