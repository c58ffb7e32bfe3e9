package curlpages;

import android.graphics.Bitmap;

import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.comic.fi.harism.curl.CurlPage;

/**
 * Gives a page the curl view asked for its bitmap once it is decoded, and keeps it in the cache.
 */
public final class CurlPageLoadListener implements ReadingActivity.PageLoadListener {
    public final ReadingActivity activity;
    public final int index;
    public final CurlPage page;

    public CurlPageLoadListener(ReadingActivity activity, int index, CurlPage page) {
        this.activity = activity;
        this.index = index;
        this.page = page;
    }

    @Override
    public void onLoad(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        activity.pageCache.put(index, bitmap);
        page.setTexture(bitmap, 3);
    }
}
