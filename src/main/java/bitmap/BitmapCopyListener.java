/*
 * Receives the result of a PixelCopy request and passes the target bitmap to a function callback,
 * but only when the copy succeeded.
 */
package bitmap;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap bitmap;

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Function1 bitmapCallback = this.callback;
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullParameter(bitmapCallback, "$bitmapCallback");
        // 0 is PixelCopy.SUCCESS; for any other result code the callback is never invoked, so the
        // caller gets no signal that the copy failed.
        if (copyResult == 0) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            bitmapCallback.invoke(bitmap);
        }
    }

    public BitmapCopyListener(Function1 $callback, Bitmap $bitmap) {
        this.callback = $callback;
        this.bitmap = $bitmap;
    }
}
