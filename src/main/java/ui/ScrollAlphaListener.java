/*
 * Fades in the top bar background of BookDetailFragment as the nested scroll view moves. The
 * computed alpha is stored in the fragment's retryCount field.
 */
package ui;

import android.util.Log;

import androidx.core.widget.NestedScrollView;

import normeno.boitoi.R;

public class ScrollAlphaListener implements NestedScrollView.OnScrollChangeListener {
    public final BookDetailFragment fragment;

    public ScrollAlphaListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // maps the scroll offset to an alpha value for the top bar background
        fragment.retryCount = (255 * scrollY) / 768;
        // Scrolling down, an alpha within 0–255 is applied as is, and one above 255 is clamped to
        // 255 and applied. For example, scrollY 384 gives 127, while scrollY 1000 gives 332, which
        // is applied as 255.
        if (scrollY > oldScrollY) {
            // Nothing is drawn while the fragment has no context.
            if (fragment.getContext() == null || fragment.retryCount < 0 || fragment.retryCount > 255) {
                if (fragment.retryCount > 255 && fragment.getContext() != null) {
                    fragment.retryCount = 255;
                    // setAlphaComponent replaces the base color's own alpha with retryCount, so 0
                    // is fully transparent and 255 is opaque.
                    int color = androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.generic_view_background_color);
                    color = androidx.core.graphics.ColorUtils.setAlphaComponent(color, fragment.retryCount);
                    fragment.topBarBackground.setBackgroundColor(color);
                }
            } else {
                int color = androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.generic_view_background_color);
                color = androidx.core.graphics.ColorUtils.setAlphaComponent(color, fragment.retryCount);
                fragment.topBarBackground.setBackgroundColor(color);
            }
            Log.i("TAG", "Scroll DOWN");
        }

        // Scrolling up mirrors this and clamps a negative alpha to 0. A value above 255 while
        // scrolling up is stored but not applied.
        if (scrollY < oldScrollY) {
            if (fragment.getContext() == null || fragment.retryCount < 0 || fragment.retryCount > 255) {
                if (fragment.retryCount < 0 && fragment.getContext() != null) {
                    fragment.retryCount = 0;
                    int color = androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.generic_view_background_color);
                    color = androidx.core.graphics.ColorUtils.setAlphaComponent(color, fragment.retryCount);
                    fragment.topBarBackground.setBackgroundColor(color);
                }
            } else {
                int color = androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.generic_view_background_color);
                color = androidx.core.graphics.ColorUtils.setAlphaComponent(color, fragment.retryCount);
                fragment.topBarBackground.setBackgroundColor(color);
            }

            Log.i("TAG", "Scroll UP");
        }

        // The top and bottom checks only log.
        if (scrollY == 0) {
            Log.i("TAG", "TOP SCROLL");
        }

        if (scrollY == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
            Log.i("TAG", "BOTTOM SCROLL");
        }
    }
}
