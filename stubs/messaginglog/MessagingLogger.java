// Stand-in for Firebase In-App Messaging's internal Logging: debug lines under the FIAM tag.
package messaginglog;

import android.util.Log;

public final class MessagingLogger {
    private MessagingLogger() {}

    public static void logd(String message) {
        Log.d("FIAM.Headless", message);
    }
}
