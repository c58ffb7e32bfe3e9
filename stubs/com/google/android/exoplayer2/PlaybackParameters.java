// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served): only the members the app calls.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
