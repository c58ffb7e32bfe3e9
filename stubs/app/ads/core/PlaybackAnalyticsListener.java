// Stand-in for the media player's Player.Listener as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface PlaybackAnalyticsListener {
    void onEvents(PlayerHandle player, EventFlags events);
}
