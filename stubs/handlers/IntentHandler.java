// Stand-in for Firebase Messaging's intent service base (firebase-messaging is not served on Maven
// Central), under the name the code uses: handles each intent delivered to the service.
package handlers;

import android.content.Intent;

public abstract class IntentHandler {
    public static int defaultFlags;

    public abstract void handleIntent(Intent intent);
}
