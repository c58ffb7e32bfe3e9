// Stand-in for the media player's Player.Events (the set of events that happened) as the Mobile Ads SDK copy names it.
package app.ads.core;

public class EventFlags {
    public static final EventFlags EMPTY = new EventFlags();

    public int size;
}
