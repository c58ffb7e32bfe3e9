/*
 * Extends EndlessScrollListener so that each onLoadMore call from the base class asks
 * AuthorsOrPublishersFragment for more entries.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;

import ui2.EndlessScrollListener;

public class PaginationScrollListener2  extends EndlessScrollListener {

    public final AuthorsOrPublishersFragment loader;

    public PaginationScrollListener2(AuthorsOrPublishersFragment loader, RecyclerView.LayoutManager layoutManager, int visibleThreshold, int startingPage) {
        super(layoutManager, visibleThreshold, startingPage);
        this.loader = loader;
    }

    @Override
    public void onLoadMore() {
        // More entries are loaded only while pageCount is above 1; with pageCount 1, scrolling to
        // the end does nothing.
        if(loader.pageCount>1){
            loader.fetchAuthorsByAlphabet();
        }

    }
}
