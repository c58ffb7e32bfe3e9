// Stand-in for the media player's Assertions as the Mobile Ads SDK copy names it.
package app.ads.core;

public final class StateChecks {
    private StateChecks() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
