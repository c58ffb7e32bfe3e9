/*
 * Pinch-zoom listener that multiplies a running scale by each gesture step, clamps it to between
 * 0.1 and 10, and applies it equally to the image view's scaleX and scaleY.
 */
package app.picture.enlarge;

import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class PictureScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final float MIN_SCALE = 0.1f;
    public static final float MAX_SCALE = 10.0f;
    /**
     * Starts at 1, the unscaled size, and persists across gestures, so a new pinch continues from
     * the last zoom.
     */
    public float scale = 1.0f;
    public ImageView imageView;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public PictureScaleListener(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "scaleGestureDetector");
        // Example: at a scale of 1.5, a step factor of 8 gives 12, which the clamp below lowers to
        // 10.
        this.scale *= scaleGestureDetector.getScaleFactor();
        // Clamp the accumulated scale to [MIN_SCALE, MAX_SCALE]
        this.scale = Math.max(MIN_SCALE, Math.min(this.scale, MAX_SCALE));
        this.imageView.setScaleX(this.scale);
        this.imageView.setScaleY(this.scale);
        // Returning true marks the event handled, so the detector measures its next factor from
        // this event instead of from the gesture's start.
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
