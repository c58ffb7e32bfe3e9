/*
 * A circular progress indicator drawn by hand: a white ring with an arc in the theme's primary
 * color laid over it. onSizeChanged works out the centre, radius and arc bounds from the view
 * size, onDraw paints the ring and then the arc from that shared state, and setProgress stores a
 * new value and asks for a redraw. The stroke width comes from a dimension resource and is shared
 * by both paints.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.AttrResources;
import resources.EventParams;

public final class CircleProgressBar extends View {

    /**
     * Zero until the first onSizeChanged call, so anything drawn before layout has no size.
     */
    public float radius;
    public float centerX;
    public float centerY;

    // White circle
    public final Paint backgroundPaint;
    // Progress arc in the theme's primary color
    public final Paint progressPaint;
    public final float strokeWidth;
    /**
     * Treated as a fraction of a full turn: 0.25 sweeps 90 degrees and 1.0 closes the circle.
     */
    public float progress;
    public final RectF arcBounds;

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas)  {
        super.onDraw(canvas);
        // The ring is drawn first so the arc, drawn second, sits on top of it.
        if (canvas != null) {

            float x = this.centerX;
            float y = this.centerY;
            float circleRadius = this.radius;
            Paint paint = this.backgroundPaint;

            canvas.drawCircle(x, y, circleRadius, paint);
        }

        if (canvas != null) {

            RectF bounds = this.arcBounds;
            float sweepAngle = this.progress * (float)360;
            Paint paint = this.progressPaint;
            // Starting at 270 degrees puts the arc's start at the top of the circle, and a
            // positive sweep runs clockwise.
            canvas.drawArc(bounds, 270.0F, sweepAngle, false, paint);
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Only the width feeds the radius, so in a non-square view the circle fits the width. With
        // w = 100 and a stroke width of 4: centre 50, radius 46, bounds 4 to 96 horizontally.
        this.centerX = (float)w / 2.0F;
        this.centerY = (float)h / 2.0F;
        this.radius = this.centerX - this.strokeWidth;
        RectF bounds = this.arcBounds;
        float left = this.centerX - this.radius;
        float top = this.centerY - this.radius;
        float right = this.centerX + this.radius;
        float bottom = this.centerY + this.radius;
        bounds.set(left, top, right, bottom);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final void setProgress(float progress) {

        this.progress = progress;
        // Asks for a redraw so the new sweep shows on the next frame.
        this.invalidate();
    }

    public CircleProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        Resources resources = context.getResources();
        int widthResId = EventParams.normeno_account_circle_progress_width;
        float strokeWidth = resources.getDimension(widthResId);
        this.strokeWidth = context.getResources().getDimension(widthResId);

        Paint paint = new Paint();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        paint.setColor(-1);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        this.backgroundPaint = paint;
        TypedValue value = new TypedValue();
        // Resolves the theme attribute; value.data holds the color only when the attribute
        // resolves to a color value.
        context.getTheme().resolveAttribute(AttrResources.normenoAccountColorPrimary, value, true);
        int color = value.data;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setAntiAlias(true);

        this.progressPaint = paint;
        this.arcBounds = new RectF();
    }
}
