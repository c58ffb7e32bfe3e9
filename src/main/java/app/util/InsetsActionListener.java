/*
 * Adapts a two-argument function into an AndroidX window-insets listener that calls the function
 * with the view and insets.
 */
package app.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsActionListener implements OnApplyWindowInsetsListener {
    public final Function2 action;

    public InsetsActionListener(Function2 action) {
        this.action = action;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullExpressionValue(view, "v");
        Intrinsics.checkNotNullExpressionValue(insets, "insets");
        // The insets are returned exactly as received, so this listener never replaces them with a
        // modified copy.
        action.invoke(view, insets);
        return insets;
    }
}
