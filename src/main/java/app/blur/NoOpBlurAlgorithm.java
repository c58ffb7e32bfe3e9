/*
 * Leaves bitmaps untouched: blur returns its input as is, with scale factor 1 and ARGB_8888, and
 * destroy has nothing to release.
 */
package app.blur;

import android.graphics.Bitmap;

public class NoOpBlurAlgorithm implements BlurAlgorithm {
    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        return bitmap;
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public float scaleFactor() {
        return 1f;
    }
}
