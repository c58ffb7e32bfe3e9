/*
 * Pagination trigger for a MoreBooksFragment: when the scroll listener asks for more, it rewrites
 * the fragment's url so that it ends in "&offset=" plus the fragment's offsetCount, shows the
 * pagination progress and calls loadMoreBooks with it. The request goes out only when the
 * fragment's currentPage is above 1.
 */
package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import text.HtmlAppendHelper;
import ui2.EndlessScrollListener;

public class OffsetLoadMoreListener extends EndlessScrollListener {

        public final MoreBooksFragment listFragment;

        public OffsetLoadMoreListener(MoreBooksFragment listFragment, RecyclerView.LayoutManager layoutManager, int visibleThreshold, int startingPageIndex) {
            super(layoutManager, visibleThreshold, startingPageIndex);
            this.listFragment = listFragment;
        }

        @Override
        public void onLoadMore() {
            if(listFragment.currentPage > 1) {
                // Everything from the first "&offset=" to the end is cut before the new offset is
                // added. For example, "...?q=a&offset=20&x=1" with offsetCount 40 becomes
                // "...?q=a&offset=40".
                if(listFragment.url.contains("&offset=")) {
                    String currentUrl = listFragment.url;
                    int currentOffsetIndex = currentUrl.indexOf("&offset=");
                    String urlWithoutOffset = currentUrl.substring(0,currentOffsetIndex);
                    listFragment.url = HtmlAppendHelper.append(urlWithoutOffset, "&offset=").append(listFragment.offsetCount).toString();
                }else {
                    // First paged request: the offset is added to the url as it stands.
                    listFragment.url = new StringBuilder().append(listFragment.url).append("&offset=").append(listFragment.offsetCount).toString();
                }
                // The progress is shown before the load call, so the fragment's load path is where
                // it gets hidden.
                listFragment.paginationProgress.setVisibility(View.VISIBLE);
                listFragment.loadMoreBooks(listFragment.url);

            }

        }
}
