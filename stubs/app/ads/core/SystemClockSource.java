// Stand-in for the media player's Clock as the Mobile Ads SDK copy names it: the system clock.
package app.ads.core;

public final class SystemClockSource {
    public static final SystemClockSource DEFAULT = new SystemClockSource();
}
