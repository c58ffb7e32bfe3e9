package curlpages;

import android.graphics.Bitmap;

import com.normeno.app.comic.ReadingActivity;

/**
 * Shows an already decoded page in curl mode: the snapshot over the curl view takes the bitmap
 * and the seek bar moves to its page.
 */
public final class CachedPageRunnable implements Runnable {
    public final ReadingActivity activity;
    public final int index;
    public final Bitmap bitmap;

    public CachedPageRunnable(ReadingActivity activity, int index, Bitmap bitmap) {
        this.activity = activity;
        this.index = index;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.progressSeekBar.setProgress(index);
        activity.curlSnapshot.setImageBitmap(bitmap);
        activity.curlSnapshot.bringToFront();
        activity.handler.removeCallbacks(activity.bringSnapshotToFront);
    }
}
