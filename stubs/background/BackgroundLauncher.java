// Stand-in for Firebase Messaging's wakeful-intent completion (firebase-messaging is not served on Maven
// Central). No wake lock is taken here, so completing the intent has nothing to release.
package background;

import android.content.Intent;

public final class BackgroundLauncher {
    public static void launch(Intent intent) {
    }
}
