/*
 * Single constant int identifier for a slide-down animation resource, set statically.
 */
package res;

public final class SlideAnimRes {
    public static final int com_mixpanel_android_slide_down;

    static {
        com_mixpanel_android_slide_down = 2130837504;
    }
}
