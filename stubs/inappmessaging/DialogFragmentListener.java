// Stand-in for Firebase In-App Messaging's impression-logging success listener (firebase-inappmessaging
// is not served on Maven Central), under the name the code uses.
package inappmessaging;

import com.google.android.gms.tasks.OnSuccessListener;

import inappmessaging.decode.InAppMessage;

public final class DialogFragmentListener implements OnSuccessListener<Object> {
    private final DriveWarningListener logger;
    private final InAppMessage inAppMessage;
    private final int kind;

    public DialogFragmentListener(DriveWarningListener logger, InAppMessage inAppMessage, int kind) {
        this.logger = logger;
        this.inAppMessage = inAppMessage;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object installationId) {
        logger.logEvent(inAppMessage, "fiam_impression_logged", false);
    }
}
