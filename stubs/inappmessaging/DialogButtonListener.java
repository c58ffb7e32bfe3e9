// Stand-in for Firebase In-App Messaging's logging helper (firebase-inappmessaging is not served on Maven
// Central), under the name the code uses.
package inappmessaging;

import android.util.Log;

public final class DialogButtonListener {
    public static void loge(String message) {
        Log.e("FIAM.Headless", message);
    }
}
