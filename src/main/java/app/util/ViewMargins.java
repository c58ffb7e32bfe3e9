/*
 * Each method changes one margin and keeps the others, by editing the view's MarginLayoutParams in
 * place and setting them back so the view is laid out again.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets one margin of a view whose layout params carry margins.
 */
public final class ViewMargins {
    private ViewMargins() {
    }

    public static void setTopMargin(View view, int margin) {
        // The cast throws ClassCastException if the parent gave params without margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setBottomMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setEndMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The end margin maps to left or right according to layout direction, unlike the fixed top
        // and bottom fields.
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }
}
