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
    public void blurWritesIntoTheSameSmallBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(1, 1, Color.BLACK);
        RenderScriptBlur blur = new RenderScriptBlur(RuntimeEnvironment.getApplication());
        assertSame(bitmap, blur.blur(bitmap, 2f));
        assertEquals(4, blur.cachedWidth);
        blur.destroy();
    }
}
