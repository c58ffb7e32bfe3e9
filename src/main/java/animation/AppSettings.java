/*
 * Process-wide settings shared through static fields. The static block sets defaults, and
 * AnimationActivity overwrites the fonts, start sequence, base path and screen scale.
 */
package animation;

import android.graphics.Typeface;

public class AppSettings {
	public static Typeface defaultTypeface, arabicTypeface, bengaliTypeface;
	public static float strokeWidth, defaultTextSize, defaultScale, defaultPercent, defaultZoomScale;
	public static float designWidth, designHeight, screenScale;
	public static int startSequence;
	public static String basePath;
	public static boolean stopped;
	
	static {
		defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		arabicTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		bengaliTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		strokeWidth = 3f;
		defaultTextSize = 10f;
		defaultScale = 1.f;
		defaultPercent = 1.f;
		defaultZoomScale = 1f;
		// Design size in dp, which screenScale maps onto the real screen.
		designWidth = 360f;
		designHeight = 640f;
		screenScale = 1f;
		startSequence = 2;
		basePath = "";
		// Set by AnimationManager2.destroy_animation and checked by step threads and by the load
		// wait.
		stopped = false;
	}
}
