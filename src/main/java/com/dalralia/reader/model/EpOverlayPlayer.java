/*
 * Plays one time segment of an audio file at a time and reports state changes to a listener and to
 * the JS bridge. play() pauses any current playback and rebuilds the MediaPlayer when the URL
 * changes. It converts the segment bounds from seconds to milliseconds. It starts at once if
 * enough has buffered, or else waits for buffering updates. While a segment with an end bound
 * plays, the object posts itself to a Handler. run() polls every 25 ms and, once the position
 * passes segmentEnd, pauses and calls segmentFinished. The no-argument Handler binds to the
 * constructing thread's Looper, so callbacks run on that thread.
 */
package com.dalralia.reader.model;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;

import logging.Logger;

public class EpOverlayPlayer implements Runnable {
    public MediaPlayer player;
    public String url;
    private Handler handler;
    public ReadiumJSApi jsApi;
    /**
     * Both bounds are in milliseconds. A segmentEnd of -1 means no end bound: play to completion
     * without polling.
     */
    public int segmentStart, segmentEnd;
    public EpOverlayStatusChangedListener epOverlayStatusListener;
    public boolean paused;
    /**
     * Milliseconds buffered for the current URL. It is reset to 0 whenever a new URL is loaded.
     */
    public int bufferedPosition = 0;
    /**
     * Makes sure seekAndPlay runs only once per play() call, whether it is triggered at once or
     * later by a buffering update.
     */
    public boolean playedAfterBuffered = false;

    public interface EpOverlayStatusChangedListener {
        void hide();

        void played();

        void paused();
    }

    public EpOverlayPlayer(ReadiumJSApi jsApi, EpOverlayStatusChangedListener listener) {
        player = new MediaPlayer();
        this.handler = new Handler();
        this.jsApi = jsApi;
        epOverlayStatusListener = listener;
    }

    /**
     * Posts the polling runnable only when an end bound exists. With no bound, the completion
     * listener ends the segment.
     */
    private void seekAndPlay() {
        player.start();
        player.seekTo(segmentStart);
        epOverlayStatusListener.played();
        playedAfterBuffered = true;
        if (segmentEnd != -1)
            handler.post(this);
    }

    public void pausePlaying() {
        if (player != null && player.isPlaying()) {
            handler.removeCallbacks(this);
            try {
                player.pause();
            } catch (IllegalStateException ignored) {
            }
        }
        epOverlayStatusListener.hide();
    }

    /**
     * startTime and endTime are seconds, and an endTime of -1 means no end.
     */
    public void play(String url, float startTime, float endTime) {
        Logger.log("LL : S: " + startTime + ", E:" + endTime + ", url: " + url);
        try {
            if (player.isPlaying()) {
                player.pause();
                epOverlayStatusListener.paused();
                paused = true;
            }
        } catch (IllegalStateException e) {
            Logger.log(e, "LL : epPlayer: " + e.getMessage());
        }
        handler.removeCallbacks(this);
        // The same URL reuses the prepared player and its bufferedPosition. A different URL
        // releases the old player first, but only if one was loaded before.
        if (!url.equals(this.url)) {
            Logger.log("LL : Re init");
            if (this.url != null) {
                try {
                    player.stop();
                    player.reset();
                    player.release();
                } catch (IllegalStateException ignored) {
                }
            }
            this.url = url;
            bufferedPosition = 0;
            try {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(this.url);
                // prepare() blocks until the source is ready. Any failure is only printed, and
                // execution continues with the unprepared player.
                player.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // For example, startTime 1.5 and endTime 3.25 give 1500 and 3250. An endTime of -1 stays
        // -1 rather than being scaled.
        segmentStart = (int) (startTime * 1000f);
        segmentEnd = (int) (endTime != -1 ? endTime * 1000f : endTime);
        playedAfterBuffered = false;
        // After a new URL, bufferedPosition is 0, so only a segment starting at 0 plays at once.
        // Later segments wait for a buffering update.
        if (bufferedPosition >= segmentStart) {
            Logger.log("LL : Played");
            seekAndPlay();
        } else {
            // Leaves the player paused until the buffering listener below reports enough data to
            // reach segmentStart.
            player.start();
            player.pause();
        }

        // Natural completion of the file ends the segment the same way the end bound does.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                segmentFinished();
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // The first update only marks buffering as started (1). Later ones scale duration
                // by percent, e.g. 200000 ms at 30% gives 60000.
                if (bufferedPosition == 0)
                    bufferedPosition = 1;
                else bufferedPosition = mp.getDuration() * percent / 100;
                Logger.log("LL : Duration: " + mp.getDuration() + ", buffered: " + bufferedPosition + ", percent: " + percent);
                if (!playedAfterBuffered && bufferedPosition >= segmentStart) {
                    Logger.log("LL : Segment Start: " + segmentStart);
                    seekAndPlay();
                }
            }
        });
    }

    @Override
    public void run() {
        // Polls the position. Past the end bound it pauses and finishes, otherwise it re-posts
        // itself 25 ms later.
        if (segmentEnd != -1 && player.getCurrentPosition() > segmentEnd) {
            player.pause();
            paused = true;
            segmentFinished();
        } else
            handler.postDelayed(this, 25);
    }

    /**
     * Called both from run() and from the completion listener. It removes pending polls so no
     * further checks run.
     */
    public void segmentFinished() {
        epOverlayStatusListener.paused();
        jsApi.epOverlaySegmentFinished();
        handler.removeCallbacks(this);
    }

    /**
     * Releases the player, so it must not be used again unless play() is called with a new URL,
     * which creates a fresh player.
     */
    public void stop() {
        if (player != null) {
            handler.removeCallbacks(this);
            try {
                player.stop();
                player.release();
            } catch (IllegalStateException ignored) {
            }
        }
        epOverlayStatusListener.hide();
    }

    public void toggle() {
        if (player != null && player.isPlaying()) {
            handler.removeCallbacks(this);
            player.pause();
            epOverlayStatusListener.paused();
        } else {
            // Resuming posts the poll even when segmentEnd is -1. In that case run() keeps
            // re-posting every 25 ms until paused or stopped.
            handler.post(this);
            player.start();
            epOverlayStatusListener.played();
        }
    }
}
