// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served): only the members the app calls.
// It decodes and plays nothing: it keeps the play/pause state, position and speed, and reports
// BUFFERING then READY to its listeners on the calling thread's looper after prepare(), as the real one does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private boolean released;

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored here; ExoPlayer pauses when audio becomes noisy, such as headphones being unplugged,
     * if this is true.
     */
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
    }

    /**
     * Ignored here; ExoPlayer applies the attributes and manages audio focus when handleAudioFocus
     * is true.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        position = 0;
    }

    public void prepare() {
        if (mediaSource == null) return;
        changeState(STATE_BUFFERING);
        handler.post(() -> {
            if (!released && playbackState == STATE_BUFFERING) changeState(STATE_READY);
        });
    }

    private void changeState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    /**
     * Never advances during playback here, unlike ExoPlayer.
     */
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always unset here; ExoPlayer returns the media's duration once known.
     */
    public long getDuration() {
        return C.TIME_UNSET;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void stop() {
        stop(false);
    }

    public void stop(boolean reset) {
        playWhenReady = false;
        if (reset) {
            mediaSource = null;
            position = 0;
        }
        if (playbackState != STATE_IDLE) changeState(STATE_IDLE);
    }

    public void release() {
        released = true;
        listeners.clear();
        playbackState = STATE_IDLE;
    }
}
