// Stand-in for the media player's ExoPlayer interface as the Mobile Ads SDK copy names it: the calls the player
// facade answers.
package app.ads.core;

public interface ExtendedPlayer {
    int getCurrentAdIndexInAdGroup();

    long getContentPosition();

    MediaTimeline getCurrentTimeline();

    int getRendererCount();

    int getPlaybackState();

    void setPlaying(boolean playWhenReady);

    void seekTo(int windowIndex, long positionMs);

    void stop(boolean reset);

    void release();

    int getCurrentWindowIndex();

    int getCurrentPeriodIndex();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    long getTotalBufferedDuration();

    boolean isPlayingAd();

    int getCurrentAdGroupIndex();

    @Deprecated
    void prepareSource(com.google.android.gms.internal.ads.o_2 source);

    com.google.android.gms.internal.ads.ix createMessage(com.google.android.gms.internal.ads.hx target);

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);
}
