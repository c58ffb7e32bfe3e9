// Stand-in for android.support.v4.media (androidx.media:media, not served): only the members the app calls.
package android.support.v4.media.session;

public final class MediaControllerCompat {

    private final MediaSessionCompat session;
    private final TransportControls transportControls;

    MediaControllerCompat(MediaSessionCompat session) {
        this.session = session;
        this.transportControls = new TransportControls();
    }

    public TransportControls getTransportControls() {
        return transportControls;
    }

    /**
     * Each control calls the session's callback at once on the calling thread, or does nothing
     * when none is set, whereas the library delivers commands through the session's callback
     * handler.
     */
    public final class TransportControls {
        public void play() {
            if (session.getCallback() != null) session.getCallback().onPlay();
        }

        public void pause() {
            if (session.getCallback() != null) session.getCallback().onPause();
        }

        public void stop() {
            if (session.getCallback() != null) session.getCallback().onStop();
        }

        public void seekTo(long pos) {
            if (session.getCallback() != null) session.getCallback().onSeekTo(pos);
        }

        public void skipToNext() {
            if (session.getCallback() != null) session.getCallback().onSkipToNext();
        }

        public void skipToPrevious() {
            if (session.getCallback() != null) session.getCallback().onSkipToPrevious();
        }
    }
}
