/*
 * Sets the status bar and navigation bar colors and the decor view's system UI visibility flags on
 * a window. The ebook variant picks flags from whether the book is dark and whether night mode is
 * on. Each helper writes to the window directly and keeps no state of its own.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

public final class StatusBarKt {
    /**
     * Context must be an Activity, otherwise the cast throws ClassCastException. Both bars get the
     * same app color.
     */
    public static final void adjustStatusBar(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Activity activity = (Activity) context;
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above, XOR flips the bits of 8208 in the current flags. Calling this
            // method twice therefore flips them back.
            flags ^= 8208;
        }
        View decorView = null;
        Window window = activity.getWindow();
        if (window != null) {
            decorView = window.getDecorView();
        }
        if (decorView != null) {
            // This call adds bit 256, but the call just below sets the flags again without it. The
            // later value is the one that stays.
            decorView.setSystemUiVisibility(flags | 256);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        Window window2 = activity.getWindow();
        if (window2 != null) {
            window2.setStatusBarColor(activity.getResources().getColor(R.color.app_status_bar_color));
        }
        Window window3 = activity.getWindow();
        if (window3 != null) {
            window3.setNavigationBarColor(activity.getResources().getColor(R.color.app_status_bar_color));
        }
    }

    /**
     * Clears the bits outside the mask from the window attribute flags, then applies the two given
     * colors.
     */
    public static final void setStatusAndNavBarColor(Window window, int statusCo, int navCo) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        window.getAttributes().flags &= -201326593;
        window.setStatusBarColor(statusCo);
        window.setNavigationBarColor(navCo);
    }

    /**
     * On API 23 and above, 8192 replaces all existing flags. On API 26 and above, a dark book adds
     * 16 and a light book resets the flags to 0. When night mode and dataPojos are both true, the
     * last block wins: flags become 0 and both bars take background_dark.
     */
    public static final void setStatusAndNavForEbook(Window setStatusAndNavForEbook, int statusCo, int navCo, boolean isBookDark, boolean isNightMode, Context baseContext, boolean dataPojos) {
        Intrinsics.checkNotNullParameter(setStatusAndNavForEbook, "<this>");
        Intrinsics.checkNotNullParameter(baseContext, "baseContext");
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusAndNavForEbook.getDecorView().setSystemUiVisibility(8192);
        }
        if (Build.VERSION.SDK_INT >= 26 && isBookDark) {
            setStatusAndNavForEbook.getDecorView().setSystemUiVisibility(setStatusAndNavForEbook.getDecorView().getSystemUiVisibility() | 16);
        }
        setStatusAndNavForEbook.getAttributes().flags &= -201326593;
        setStatusAndNavForEbook.setStatusBarColor(statusCo);
        setStatusAndNavForEbook.setNavigationBarColor(navCo);
        if (!isBookDark && Build.VERSION.SDK_INT >= 26) {
            setStatusAndNavForEbook.getDecorView().setSystemUiVisibility(0);
        }
        if (isNightMode && dataPojos) {
            setStatusAndNavForEbook.getDecorView().setSystemUiVisibility(0);
            setStatusAndNavForEbook.setStatusBarColor(baseContext.getResources().getColor(android.R.color.background_dark));
            setStatusAndNavForEbook.setNavigationBarColor(baseContext.getResources().getColor(android.R.color.background_dark));
        }
    }
}
