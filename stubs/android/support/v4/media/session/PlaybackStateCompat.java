// Stand-in for android.support.v4.media (androidx.media:media, not served): only the members the app calls.
package android.support.v4.media.session;

public final class PlaybackStateCompat {
    public static final long ACTION_SEEK_TO = 1 << 8;
    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;

    private final int state;
    private final long position;
    private final float speed;
    private final long actions;

    PlaybackStateCompat(int state, long position, float speed, long actions) {
        this.state = state;
        this.position = position;
        this.speed = speed;
        this.actions = actions;
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return position;
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public long getActions() {
        return actions;
    }

    public static final class Builder {
        private int state;
        private long position;
        private float speed;
        private long actions;

        /**
         * Only state, position and speed are kept; the library's builder also records the
         * elapsed-realtime update time with them.
         */
        public Builder setState(int state, long position, float playbackSpeed) {
            this.state = state;
            this.position = position;
            this.speed = playbackSpeed;
            return this;
        }

        public Builder setActions(long actions) {
            this.actions = actions;
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(state, position, speed, actions);
        }
    }
}
