package bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window

/**
 * Renders a view as it is shown on screen into a bitmap.
 */
object BitmapHelper {

    /**
     * On O and later the pixels are copied from the window (so hardware-drawn content is
     * included); before that, or when the copy fails, the view is drawn into a canvas.
     */
    fun captureView(view: View, window: Window, bitmapCallback: (Bitmap) -> Unit) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val rect = android.graphics.Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
            try {
                PixelCopy.request(window, rect, bitmap, { result ->
                    if (result == PixelCopy.SUCCESS) bitmapCallback(bitmap) else bitmapCallback(drawView(view, bitmap))
                }, Handler(Looper.getMainLooper()))
                return
            } catch (e: IllegalArgumentException) {
                // the window has no surface yet
            }
        }
        bitmapCallback(drawView(view, bitmap))
    }

    private fun drawView(view: View, bitmap: Bitmap): Bitmap {
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
