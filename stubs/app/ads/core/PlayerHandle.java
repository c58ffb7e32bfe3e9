// Stand-in for the media player's Player as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface PlayerHandle {
}
