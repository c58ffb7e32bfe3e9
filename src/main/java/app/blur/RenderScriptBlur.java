/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur. The constructor creates the
 * RenderScript context and a blur script for 4-byte-per-pixel elements, which matches the
 * ARGB_8888 config reported. Each blur call copies the bitmap into a fresh input allocation. It
 * reuses one output allocation while the width and height match the cached ones, then writes the
 * result back into the same bitmap. After destroy frees the script, the context and the cached
 * allocation, this instance can no longer blur.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@Deprecated
public final class RenderScriptBlur implements BlurAlgorithm {

    public final RenderScript renderScript;
    public final ScriptIntrinsicBlur blurScript;
    public Allocation outAllocation;
    /**
     * The -1 sentinels can never equal a real bitmap size, so the first blur call always creates
     * the output allocation.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;

    public RenderScriptBlur(Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public final Bitmap blur(Bitmap bitmap, float blurRadius) {
        final Allocation inAllocation = Allocation.createFromBitmap(renderScript, bitmap);

        // the output allocation is reused while the bitmap size stays the same
        boolean allocationsAreValid = bitmap.getHeight() == cachedHeight;
        allocationsAreValid = allocationsAreValid && bitmap.getWidth() == cachedWidth;
        if (!allocationsAreValid) {
            if (outAllocation != null) {
                outAllocation.destroy();
            }

            // Taking the input's type gives the output the same dimensions and element, which
            // copyTo needs.
            outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

            cachedWidth = bitmap.getWidth();
            cachedHeight = bitmap.getHeight();
        }

        // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw.
        blurScript.setRadius(blurRadius);
        blurScript.setInput(inAllocation);
        blurScript.forEach(outAllocation);
        // Overwrites the caller's bitmap, consistent with canModifyBitmap returning true.
        outAllocation.copyTo(bitmap);

        // Only the input allocation is made per call, so only it is freed here.
        inAllocation.destroy();
        return bitmap;
    }

    @Override
    public final void destroy() {
        blurScript.destroy();
        renderScript.destroy();

        if (outAllocation != null) {
            outAllocation.destroy();
        }
    }

    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @Override
    public float scaleFactor() {
        return 8f;
    }
}
