/*
 * A PIN entry field with a blinking cursor, built on PinEditTextBackground. A self-rescheduling
 * runnable flips the pin background between two cursor drawables every 500 ms; it is first posted
 * when the view is attached and removed when it is detached. While the error flag is set the
 * drawable is left alone, but the loop keeps running. The spacing setters and setPaint write
 * straight into fields inherited from the base class.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.resources.DrawableResources;

import widget.PinEditTextBackground;
import androidx.core.content.res.ResourcesCompat;
public final class PinEditText extends PinEditTextBackground {

    public int interSpaceBetweenBottomBars = 20;
    public boolean pinEditTextError;
    public Runnable blinkRunnable;
    /**
     * True while the blink drawable is showing, false while the normal cursor drawable is showing.
     */
    public boolean cursorVisible;

    public final long blinkInterval;
    public Drawable cursorDrawable;
    public Drawable cursorBlinkDrawable;




    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the blink loop. getHandler() is only available once the view is attached, which
        // is why this happens here and not in the constructor.
        this.getHandler().postDelayed(this.getBlinkRunnable(), this.blinkInterval);
    }

    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Stops the loop so no more posts are queued against a detached view.
        this.getHandler().removeCallbacks(this.getBlinkRunnable());
    }

    public final void setInterSpaceBetweenBottomBars(int spaceBetweenBottomBars) {

        this.interSpaceBetweenBottomBars = spaceBetweenBottomBars;
    }

    public static  void blinkCursor(PinEditText view) {

        if (!view.pinEditTextError) {
            if (view.cursorVisible) {

                view.setPinBackground(view.cursorDrawable);
                view.cursorVisible = false;
            } else {

                view.setPinBackground(view.cursorBlinkDrawable);
                view.cursorVisible = true;
            }
        }


        // Reschedules itself on every call, including while in error, so the loop only ends
        // through removeCallbacks in onDetachedFromWindow.
        view.getHandler().postDelayed(view.getBlinkRunnable(), view.blinkInterval);
    }

    private final Runnable getBlinkRunnable() {
        // Throws NullPointerException if blinkRunnable has been set to null.
        return Objects.requireNonNull(this.blinkRunnable);
    }

    public final int getInterSpaceBetweenBottomBars() {

        return this.interSpaceBetweenBottomBars;
    }

    public final void setPinEditTextError(boolean error) {

        this.pinEditTextError = error;
    }

    public final void setPaint(@NonNull Paint paint) {

        // All four paints become the same Paint object, so a later change to it affects lines,
        // characters, cursor and hint alike.
        this.linePaint = paint;
        this.charPaint = paint;
        this.cursorPaint = paint;
        this.hintPaint = paint;
        this.invalidate();
    }

    /**
     * Updates both this class's spacing field and the inherited space field, whereas
     * setInterSpaceBetweenBottomBars updates only the first.
     */
    public final void setmSpace(int space) {

        this.interSpaceBetweenBottomBars = space;
        this.space = space;
    }

    public PinEditText(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.blinkInterval = 500L;
        this.space = 20;

        this.cursorDrawable = ResourcesCompat.getDrawable(context.getResources(),
                DrawableResources.normeno_account_pin_edit_cursor,
                null);

        this.cursorBlinkDrawable = ResourcesCompat.getDrawable(context.getResources(),
                DrawableResources.normeno_account_pin_edit_cursor_blink,
                null);

        // Toggles the cursor drawable and reschedules itself
        this.blinkRunnable = () -> blinkCursor(this);
    }

}
