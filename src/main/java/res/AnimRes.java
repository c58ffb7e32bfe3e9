/*
 * Constant int identifiers for the fade-in and fade-out animation resources.
 */
package res;

public final class AnimRes {
    public static final int com_mixpanel_android_fade_in;
    public static final int com_mixpanel_android_fade_out = 2130771999;

    static {
        com_mixpanel_android_fade_in = 2130771998;
    }
}
