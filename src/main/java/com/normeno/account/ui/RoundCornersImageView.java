/*
 * An image view that clips its content to a rounded rectangle, with the radius taken from a
 * dimension resource by default and changeable in pixels through setRadiusPx.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import resources.EventParams;

public class RoundCornersImageView extends AppCompatImageView {
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    public float cornerRadius = getContext().getResources().getDimension(EventParams.normeno_account_big_image_round_corner_radius);

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw limits the image to the rounded rectangle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    public void setRadiusPx(float radiusPx) {
        cornerRadius = radiusPx;
        // Invalidates so the new radius is used on the next draw.
        invalidate();
    }
}
