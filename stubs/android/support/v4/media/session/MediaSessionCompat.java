// Stand-in for android.support.v4.media (androidx.media:media, not served): only the members the app calls.
// The session is local: its controller's transport controls call the session's callback directly.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    public static final int FLAG_HANDLES_MEDIA_BUTTONS = 1;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 2;

    public static final class Token {
        private final String tag;

        Token(String tag) {
            this.tag = tag;
        }
    }

    public abstract static class Callback {
        public void onPlay() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onSeekTo(long pos) {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }
    }

    private final Token token;
    private final MediaControllerCompat controller;
    private Callback callback;
    private boolean active;
    private int flags;
    private PlaybackStateCompat playbackState;
    private MediaMetadataCompat metadata;

    public MediaSessionCompat(Context context, String tag) {
        this(context, tag, null, null);
    }

    /**
     * Context, media button component and intent are ignored and an empty tag is accepted, whereas
     * the library rejects an empty tag and registers the session with the system.
     */
    public MediaSessionCompat(Context context, String tag, ComponentName mbrComponent, PendingIntent mbrIntent) {
        this.token = new Token(tag);
        this.controller = new MediaControllerCompat(this);
    }

    public MediaControllerCompat getController() {
        return controller;
    }

    public Token getSessionToken() {
        return token;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    Callback getCallback() {
        return callback;
    }

    /**
     * Playback state and metadata are only stored; the library also passes them to the session's
     * controllers.
     */
    public void setPlaybackState(PlaybackStateCompat state) {
        this.playbackState = state;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }

    public void release() {
        active = false;
        callback = null;
    }
}
