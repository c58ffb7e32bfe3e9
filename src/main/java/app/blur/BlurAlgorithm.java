/*
 * Contract for bitmap blurring: radius blur, config, downscale factor, in-place support, cleanup.
 */
package app.blur;

import android.graphics.Bitmap;

public interface BlurAlgorithm {

    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();

    Bitmap.Config getSupportedBitmapConfig();

    float scaleFactor();

    boolean canModifyBitmap();

}
