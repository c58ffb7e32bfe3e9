/*
 * Clips a ConstraintLayout and its children to a rounded rectangle with a fixed corner radius.
 * Each constructor converts the radius once from dp to pixels, installs an outline provider that
 * uses it, and turns on clipping to that outline.
 */
package com.normeno.app.epub.ui.custom;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose content is clipped to rounded corners.
 */
public class RoundedCornerConstraintLayout extends ConstraintLayout {

    /**
     * Radius in density-independent pixels. At a display density of 2.0 it becomes 24 px.
     */
    private static final float CORNER_RADIUS_DP = 12f;

    public RoundedCornerConstraintLayout(Context context) {
        super(context);
        init();
    }

    public RoundedCornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedCornerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Computed once at construction from the current display metrics and captured by the
        // provider below.
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Bounds are re-read on each query, so the corners follow the current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline is what cuts the children at the rounded corners, not only the
        // shadow.
        setClipToOutline(true);
    }
}
