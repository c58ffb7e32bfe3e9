// Stand-in for the media player's ListenerSet.Event as the Mobile Ads SDK copy names it: applied to each listener.
package app.ads.core;

public interface TextResourceBinder {
    void accept(Object listener);
}
