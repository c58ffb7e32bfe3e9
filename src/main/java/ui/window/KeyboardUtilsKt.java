/*
 * Tracks the soft keyboard through the window insets of a given container view, and can hide it.
 * isKeyboardVisible reads the IME visibility from the view's root insets, and forceCloseKeyboard
 * uses it to hide the IME only when the keyboard is visible. onKeyboardOpenOrClose installs an
 * insets listener on the container that pads its bottom to the system window inset and reports the
 * keyboard state to a KeyboardStateCallback on each insets dispatch.
 */
package ui.window;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardUtilsKt {
    public static final void forceCloseKeyboard(AppCompatActivity appCompatActivity, View mainContainer) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");
        if (isKeyboardVisible(mainContainer)) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(appCompatActivity.getWindow(), mainContainer);
            controller.hide(WindowInsetsCompat.Type.ime());
        }
    }

    /**
     * Returns false when the view has no root insets yet, for example before it is attached.
     */
    public static final boolean isKeyboardVisible(View mainContainer) {
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(mainContainer);
        if (rootWindowInsets == null) {
            return false;
        }
        return rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static final void onKeyboardOpenOrClose(AppCompatActivity appCompatActivity, final View mainContainer, boolean decorFitsSystemWindows, final KeyboardStateCallback onKeyboardStateChangedCallBack) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");
        Intrinsics.checkNotNullParameter(onKeyboardStateChangedCallBack, "onKeyboardStateChangedCallBack");
        // Only false changes the window, making it draw behind the system bars. Passing true
        // leaves the window's current setting alone.
        if (!decorFitsSystemWindows) {
            WindowCompat.setDecorFitsSystemWindows(appCompatActivity.getWindow(), false);
        }

        // A view holds one insets listener, so this replaces any listener set on mainContainer
        // before.
        ViewCompat.setOnApplyWindowInsetsListener(mainContainer, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                Intrinsics.checkNotNullParameter(view, "view");
                // The listener reads the root insets of mainContainer rather than the windowInsets
                // argument. With no root insets, visibility is reported as false and the bottom
                // padding becomes 0.
                WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(mainContainer);
                boolean keyboardVisible = false;
                int imeHeight = 0, systemBottomInsets = 0;

                if (rootWindowInsets != null) {
                    keyboardVisible = rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
                }

                if (rootWindowInsets != null) {
                    Insets imeInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime());
                    // The IME height is only logged and plays no part in the padding or the
                    // callback.
                    imeHeight = imeInsets != null ? imeInsets.bottom : 0;
                }
                Log.e("tag", "onKeyboardOpenOrClose imeHeight = " + imeHeight);

                if (rootWindowInsets != null) {
                    Insets m = rootWindowInsets.getSystemWindowInsets();
                    systemBottomInsets = m != null ? m.bottom : 0;
                }

                // Here we update the padding of the containing view so that it is separate
                // from the keyboard.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), systemBottomInsets);
                // The callback runs on every insets dispatch, so it can receive the same state
                // several times in a row.
                onKeyboardStateChangedCallBack.onStateChange(keyboardVisible);

                // The root insets are returned as they are, not consumed. When none exist, a new
                // instance is returned instead of null.
                if(rootWindowInsets == null)
                    return new WindowInsetsCompat((WindowInsetsCompat) null);
                else
                    return rootWindowInsets;
            }
        });
    }
}
