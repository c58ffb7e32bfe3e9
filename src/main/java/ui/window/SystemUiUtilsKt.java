/*
 * Configures the activity window's status and navigation bars through
 * WindowInsetsControllerCompat. hideSystemUi switches to drawing behind the bars, shows both bars
 * with dark icons and gives them the colour ColorRes.normenoAccountTransparent.
 * hideSystemUiSimplified keeps the content inside the bars and applies a caller-chosen colour and
 * icon appearance to both bars.
 */
package ui.window;

import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.resources.ColorRes;

import kotlin.jvm.internal.Intrinsics;

public final class SystemUiUtilsKt {
    public static final void hideSystemUi(AppCompatActivity appCompatActivity, View mainContainer) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");

        Window window = appCompatActivity.getWindow();
        // With false, the content extends under the status and navigation bars, so the container
        // has to handle the insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, mainContainer);
        controller.show(WindowInsetsCompat.Type.statusBars());
        // A light appearance gives dark bar icons. The same resolved colour is then used for both
        // bars.
        controller.setAppearanceLightStatusBars(true);
        int color = ContextCompat.getColor(appCompatActivity, ColorRes.normenoAccountTransparent);
        window.setStatusBarColor(color);

        controller.show(WindowInsetsCompat.Type.navigationBars());
        controller.setAppearanceLightNavigationBars(true);
        window.setNavigationBarColor(color);
    }

    public static final void hideSystemUiSimplified(AppCompatActivity appCompatActivity, View mainContainer, int statusBarColor, boolean appearanceStatusBarLight) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");

        Window window = appCompatActivity.getWindow();
        // This variant keeps the content fitted inside the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, mainContainer);
        // One colour is used for both the status bar and the navigation bar.
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);
        // A single flag sets the icon appearance for both bars. Pass true when the colour is
        // light, so the icons are drawn dark.
        controller.setAppearanceLightStatusBars(appearanceStatusBarLight);
        controller.setAppearanceLightNavigationBars(appearanceStatusBarLight);
    }
}
