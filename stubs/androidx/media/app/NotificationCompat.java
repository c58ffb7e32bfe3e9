// Stand-in for androidx.media (androidx.media:media, not served): only the members the app calls.
package androidx.media.app;

import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {

    /**
     * Stores the token and compact actions only; the library writes them into the built
     * notification.
     */
    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        MediaSessionCompat.Token token;
        int[] actionsToShowInCompact;

        public MediaStyle() {
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            this.token = token;
            return this;
        }

        public MediaStyle setShowActionsInCompactView(int... actions) {
            this.actionsToShowInCompact = actions;
            return this;
        }
    }
}
