// Stand-in for the media player's ExoPlayerImpl as the Mobile Ads SDK copy names it. The playback engine is not part
// of the app: this keeps the player's state (media sources, play-when-ready, idle/buffering/ended) and its
// listeners, and renders nothing; positions read 0 and the duration is unset.
package app.ads.core;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InternalPlayer {
    public final com.google.android.gms.internal.ads.jx[] renderers;
    public final Looper applicationLooper;
    public final CopyOnWriteArraySet<ComponentListener> listeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<ComponentListener> offloadListeners = new CopyOnWriteArraySet<>();
    public final List<com.google.android.gms.internal.ads.o_2> mediaSources = new ArrayList<>();
    public int playbackState = 1;
    public boolean playWhenReady;
    public int playbackSuppressionReason;
    public com.google.android.gms.internal.ads.zzio playbackError;
    public int windowIndex;

    public InternalPlayer(com.google.android.gms.internal.ads.jx[] renderers, Object trackSelector,
            Object mediaSourceFactory, Object loadControl, Object bandwidthMeter,
            com.google.android.gms.internal.ads.mx analyticsCollector, boolean useLazyPreparation,
            Object seekParameters, Object speedControl, long releaseTimeoutMs, boolean pauseAtEndOfMediaItems,
            SystemClockSource clock, Looper applicationLooper, SimplePlayer wrappingPlayer,
            CommandSet additionalCommands, Object unused) {
        this.renderers = renderers;
        this.applicationLooper = applicationLooper;
    }

    /**
     * Listeners are only stored; no state change below calls them, whereas ExoPlayerImpl notifies
     * its listeners.
     */
    public void addListener(ComponentListener listener) {
        listeners.add(listener);
    }

    public void addOffloadListener(ComponentListener listener) {
        offloadListeners.add(listener);
    }

    public boolean isSleepingForOffload() {
        return false;
    }

    public com.google.android.gms.internal.ads.ix createMessage(com.google.android.gms.internal.ads.hx target) {
        return new com.google.android.gms.internal.ads.ix(target);
    }

    public Looper getApplicationLooper() {
        return applicationLooper;
    }

    public void setPlayWhenReady(boolean playWhenReady, int suppressionReason, int reason) {
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = suppressionReason;
    }

    public void setMediaSources(List<com.google.android.gms.internal.ads.o_2> sources, boolean resetPosition) {
        mediaSources.clear();
        mediaSources.addAll(sources);
        if (resetPosition) {
            windowIndex = 0;
        }
    }

    public void prepare() {
        if (playbackState != 1) {
            return;
        }
        playbackError = null;
        playbackState = mediaSources.isEmpty() ? 4 : 2;
    }

    /**
     * The reset flag is ignored and the media sources stay; ExoPlayerImpl clears them when asked
     * to reset.
     */
    public void stopWithError(boolean reset, com.google.android.gms.internal.ads.zzio error) {
        playbackError = error;
        playbackState = 1;
    }

    public void release() {
        listeners.clear();
        offloadListeners.clear();
        playbackState = 1;
    }

    /**
     * Any window index is stored and the position is dropped; ExoPlayerImpl rejects an index
     * outside a non-empty timeline.
     */
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * playbackState is only ever set to 1, 2 or 4, so isPlaying always returns false here.
     */
    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }

    public MediaTimeline getCurrentTimeline() {
        return MediaTimeline.EMPTY;
    }

    public int getRendererCount() {
        return renderers.length;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public int getCurrentPeriodIndex() {
        return 0;
    }

    public long getDuration() {
        return MediaConstants.TIME_UNSET;
    }

    public long getCurrentPosition() {
        return 0L;
    }

    public long getContentPosition() {
        return 0L;
    }

    public long getBufferedPosition() {
        return 0L;
    }

    public long getTotalBufferedDuration() {
        return 0L;
    }

    public boolean isPlayingAd() {
        return false;
    }

    public int getCurrentAdGroupIndex() {
        return -1;
    }

    public int getCurrentAdIndexInAdGroup() {
        return -1;
    }
}
