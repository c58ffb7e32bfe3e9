package app.util;

import android.view.View;

import t1.p0_2;
import t1.t_2;

import xl.p_2;

import yl.h_2;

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
        h_2.checkNotNullParameter(action, "$action");
        h_2.checkNotNullExpressionValue(view, "v");
        h_2.checkNotNullExpressionValue(insets, "insets");
        action.invoke(view, insets);
        // Returning the input keeps the view's inset handling as it would be without this
        // listener.
        return insets;
    }
}
