/*
 * Receives a decoded page bitmap and sets it on the image view with id image inside the given
 * pager page layout. A null bitmap leaves the page as it was.
 */
package curlpages;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.normeno.app.comic.ReadingActivity;

import normeno.boitoi.R;

/**
 * Puts a decoded page into its pager page layout once it arrives.
 */
public final class PagerPageLoadListener implements ReadingActivity.PageLoadListener {
    public final ReadingActivity activity;
    public final ViewGroup container;
    /**
     * The image view is looked up in this layout at load time, so the layout must already contain
     * it when the bitmap arrives.
     */
    public final FrameLayout layout;

    public PagerPageLoadListener(ReadingActivity activity, ViewGroup container, FrameLayout layout) {
        this.activity = activity;
        this.container = container;
        this.layout = layout;
    }

    @Override
    public void onLoad(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ((ImageView) layout.findViewById(R.id.image)).setImageBitmap(bitmap);
    }
}
