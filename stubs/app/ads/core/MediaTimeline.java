// Stand-in for the media player's Timeline as the Mobile Ads SDK copy names it.
package app.ads.core;

public abstract class MediaTimeline {
    public static final MediaTimeline EMPTY = new MediaTimeline() {
    };
}
