/*
 * Receives a loaded page bitmap for a ReadingActivity and displays it. On a non-null bitmap it
 * moves the seek bar to the page, caches the bitmap under the page number, shows it in the
 * snapshot view on top, and cancels the pending bringSnapshotToFront callback; a null bitmap
 * changes nothing.
 */
package reader;

import android.graphics.Bitmap;

import com.normeno.app.comic.ReadingActivity;

import java.util.Objects;

public final class BitmapLoadListener implements ReadingActivity.PageLoadListener {
    public final ReadingActivity activity;
    public final int page;

    public BitmapLoadListener(final ReadingActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onLoad(final Bitmap bitmap) {
        ReadingActivity readActivity = this.activity;
        int page = this.page;
        Objects.requireNonNull(readActivity);
        if (bitmap != null) {
            readActivity.progressSeekBar.setProgress(page);
            readActivity.pageCache.put(page, bitmap);
            readActivity.curlSnapshot.setImageBitmap(bitmap);
            readActivity.curlSnapshot.bringToFront();
            // the page is shown, so the pending callback is no longer needed
            readActivity.handler.removeCallbacks(readActivity.bringSnapshotToFront);
        }
    }

}
