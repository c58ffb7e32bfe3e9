package app.util;

import android.view.View;

import t1.p0_2;
import t1.t_2;

import xl.p_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each window-insets callback to the stored action and hands back the same insets
 * unchanged, so nothing is consumed.
 */
public final class InsetsActionListener implements t_2 {
    public final p_2 action;

    public InsetsActionListener(p_2 action) {
        this.action = action;
    }

    @Override
    public final p0_2 onApplyWindowInsets(View view, p0_2 insets) {
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullExpressionValue(view, "v");
        Intrinsics.checkNotNullExpressionValue(insets, "insets");
        action.invoke(view, insets);
        // Returning the input keeps the view's inset handling as it would be without this
        // listener.
        return insets;
    }
}
