// Stand-in for the media player's Player.EventListener as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface PlayerListener {
}
