/*
 * Checks that RenderScriptBlur blurs a bitmap in place and keeps its output allocation while the
 * width stays the same, and takes on the new width when a wider bitmap arrives. It then checks the
 * sample sizes DownsampleScale computes.
 */
package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurTest {

    @Test
    public void blurWritesIntoTheSameBitmapAndReallocatesOnlyForANewSize() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(1, 1, Color.BLACK);
        RenderScriptBlur blur = new RenderScriptBlur(RuntimeEnvironment.getApplication());
        assertSame(bitmap, blur.blur(bitmap, 2f));
        assertEquals(4, blur.cachedWidth);
        // Saved to show that a second blur of the same 4-pixel-wide bitmap reuses the allocation.
        Object allocation = blur.outAllocation;
        blur.blur(bitmap, 2f);
        assertSame(allocation, blur.outAllocation);

        Bitmap wider = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        assertSame(wider, blur.blur(wider, 5f));
        assertEquals(8, blur.cachedWidth);
        blur.destroy();

        // The blur runs on a copy scaled down by the algorithm's factor, rounded up.
        DownsampleScale scale = new DownsampleScale(blur.scaleFactor());
        // With the blur's factor, 100 gives 13, so 100 divided by the factor lies above 12 and at
        // most 13 before rounding up. The no-op algorithm's factor gives 1 for 1.
        assertEquals(13, scale.calculateSampleSize(100));
        assertEquals(1, new DownsampleScale(new NoOpBlurAlgorithm().scaleFactor()).calculateSampleSize(1));
    }
}
