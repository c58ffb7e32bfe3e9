// Stand-in for the vendored harism page-curl view (android_page_curl GLSurfaceView, not served): a plain view that
// shows the current page's bitmap and turns pages on a horizontal swipe, without the curl animation.
package com.normeno.app.comic.fi.harism.curl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CurlView extends ImageView {

    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    public interface OnPaginationChangedListener {
        void onPaginationChanged(int currentIndex, CurlPage partingPage);
    }

    private PageProvider pageProvider;
    private OnPaginationChangedListener paginationChangedListener;
    private final CurlPage page = new CurlPage();
    private int currentIndex;
    private boolean allowLastPageCurl = true;
    private boolean touchable = true;
    private float downX;

    public CurlView(Context context) {
        this(context, null);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        page.setOnChange(() -> post(this::showPage));
    }

    private void showPage() {
        if (page.getTexture() != null) {
            setImageBitmap(page.getTexture());
        } else {
            setImageDrawable(null);
            setBackgroundColor(page.getColor());
        }
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        updatePage();
    }

    public void setOnPaginationChangedListener(OnPaginationChangedListener listener) {
        this.paginationChangedListener = listener;
    }

    public void setCurrentIndex(int index) {
        currentIndex = Math.max(0, index);
        updatePage();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setAllowLastPageCurl(boolean allowLastPageCurl) {
        this.allowLastPageCurl = allowLastPageCurl;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public int getPageBitmapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    public int getPageBitmapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Does nothing, whereas the real view extends GLSurfaceView, whose onResume and onPause resume
     * and pause its render thread.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    private void updatePage() {
        if (pageProvider == null || currentIndex >= pageProvider.getPageCount()) return;
        pageProvider.updatePage(page, getPageBitmapWidth(), getPageBitmapHeight(), currentIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || pageProvider == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int last = pageProvider.getPageCount() - (allowLastPageCurl ? 1 : 2);
            int next = currentIndex;
            if (event.getX() < downX && currentIndex <= last) next = currentIndex + 1;
            else if (event.getX() > downX && currentIndex > 0) next = currentIndex - 1;
            if (next != currentIndex && next < pageProvider.getPageCount()) {
                currentIndex = next;
                updatePage();
                if (paginationChangedListener != null) {
                    paginationChangedListener.onPaginationChanged(currentIndex, page);
                }
            }
        }
        return true;
    }
}
