/*
 * Updates CategoryListFragment from an observed list of API categories, and the `kind` set at
 * construction picks the branch. Kind 0 appends a scroll page, kind 1 handles the first load, and
 * any other value handles a pull-to-refresh. Successful branches update currentPage and pass data
 * to categoryAdapter directly or through setCategories. isLoading is set once a page of fewer than
 * 10 arrives and is cleared only by a successful refresh.
 */
package ui;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;

import java.util.List;
import java.util.Objects;

public final class CategoryListObserver implements Observer {
    public final int kind;
    public final CategoryListFragment owner;

    public CategoryListObserver(CategoryListFragment categoryListFragment, int i) {
        this.kind = i;
        this.owner = categoryListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryListFragment categoryListFragment = this.owner;
                List list = (List) obj;
                // The pagination bar is hidden (View.GONE) before the null check, so it goes away
                // on failure too. A null page then shows the reload view and leaves currentPage
                // unchanged.
                categoryListFragment.loading_status_bar_for_pagination.setVisibility(8);
                if (list == null) {
                    categoryListFragment.tvReloadOfReelGroup.setVisibility(0);
                    return;
                }
                // For example, a page of 4 sets isLoading before the items are inserted. A page of
                // 10 leaves the flag as it was.
                if (list.size() < 10) {
                    categoryListFragment.isLoading = true;
                }
                categoryListFragment.currentPage++;
                categoryListFragment.categoryAdapter.insertCategoryOnScrolled(list);
                return;
            case 1:
                CategoryListFragment categoryListFragment2 = this.owner;
                List list2 = (List) obj;
                int i = CategoryListFragment.DEFAULT_INT;
                Objects.requireNonNull(categoryListFragment2);
                // A failed first load shows the failure layout only when no categories are held
                // yet and the layout is currently GONE. Otherwise the existing list stays on
                // screen and nothing changes.
                if (list2 == null) {
                    List<EachCategoryInfoFromApi> list3 = categoryListFragment2.categories;
                    if (list3 == null || list3.size() == 0) {
                        if (categoryListFragment2.flForResponseFailed.getVisibility() == 8) {
                            categoryListFragment2.flForResponseFailed.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (list2.size() < 10) {
                    categoryListFragment2.isLoading = true;
                }
                categoryListFragment2.currentPage++;
                categoryListFragment2.setCategories(list2);
                return;
            default:
                CategoryListFragment categoryListFragment3 = this.owner;
                List list4 = (List) obj;
                if (list4 != null) {
                    // The refresh sets currentPage to a fixed 2 and does not check the page size,
                    // so isLoading is cleared even for a short result.
                    categoryListFragment3.currentPage = 2;
                    categoryListFragment3.setCategories(list4);
                    if (categoryListFragment3.tvReloadOfReelGroup.getVisibility() == 0) {
                        categoryListFragment3.tvReloadOfReelGroup.setVisibility(8);
                    }
                    categoryListFragment3.isLoading = false;
                }
                // This runs for null and non-null results alike, so the refresh spinner stops in
                // both cases.
                categoryListFragment3.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
