/*
 * Animates two springs to one shared target when run, so both can start together from a handler or
 * view post.
 */
package app.dialog;

import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class AnimateViewsRunnable implements Runnable {
    public final SpringAnimation viewX;
    /**
     * Final position given to both springs; the X and Y animations share this single value.
     */
    public final float offset;
    public final SpringAnimation viewY;

    public AnimateViewsRunnable(SpringAnimation viewX, float offset, SpringAnimation viewY) {
        this.viewX = viewX;
        this.offset = offset;
        this.viewY = viewY;
    }

    @Override
    public final void run() {
        SpringAnimation tX = this.viewX;
        float offset = this.offset;
        SpringAnimation tY = this.viewY;
        // Both springs must be non-null; Intrinsics throws before either animation starts.
        Intrinsics.checkNotNullParameter(tX, "$tX");
        Intrinsics.checkNotNullParameter(tY, "$tY");
        tX.animateToFinalPosition(offset);
        tY.animateToFinalPosition(offset);
    }
}
