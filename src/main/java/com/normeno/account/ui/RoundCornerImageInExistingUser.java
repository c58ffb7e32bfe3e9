/*
 * An image view that clips its drawing to a rounded rectangle. The corner radius comes from a
 * dimension resource, or is half the height when roundImage is set, which gives pill-shaped ends
 * or a circle for a square view. Any exception thrown while drawing the image is caught and
 * printed.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import resources.EventParams;

public class RoundCornerImageInExistingUser extends AppCompatImageView {
    public Boolean roundImage = false;

    public RoundCornerImageInExistingUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {

        float radius = getContext().getResources().getDimension(EventParams.normeno_account_existing_image_radius);

        if (roundImage) {
            // Half the height: a height of 80 gives a radius of 40, so the short sides become full
            // semicircles.
            radius = getHeight() >> 1;
        }

        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is applied before super.onDraw so the image is painted only inside the rounded
        // shape.
        canvas.clipPath(clipPath);
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    /**
     * Invalidates so the new radius mode applies on the next draw.
     */
    public void setRoundImage(Boolean roundImage) {
        this.roundImage = roundImage;
        invalidate();
    }
}
