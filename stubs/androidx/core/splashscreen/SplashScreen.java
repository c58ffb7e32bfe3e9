// Stand-in for androidx.core.splashscreen.SplashScreen (core-splashscreen is not served on Maven
// Central): the launch theme already is the app theme, so installing the splash screen only keeps
// the activity on that theme.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {
    private SplashScreen() {
    }

    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen();
    }
}
