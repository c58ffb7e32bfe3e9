package ui;

import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;

import java.util.List;

public final class FeaturedCategoryTask implements Runnable {
    public final int action;
    public final CategoryListFragment categoryListFragment;

    public FeaturedCategoryTask(CategoryListFragment categoryListFragment, int action) {
        this.action = action;
        this.categoryListFragment = categoryListFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // load featured categories, then show them on the UI thread
                List<EachCategoryInfoFromApi> featuredCategories = categoryListFragment.categoryViewModel.getDataOnFeaturedCategory();
                categoryListFragment.categories = featuredCategories;
                // The UI step is skipped when categories are already shown or the list is null or
                // empty, but the result is still stored on the fragment.
                if (!categoryListFragment.categoriesLoaded && featuredCategories != null && featuredCategories.size() != 0) {
                    categoryListFragment.activity.runOnUiThread(new FeaturedCategoryTask(categoryListFragment, 1));
                }
                return;
            }
            default: {
                categoryListFragment.categoryAdapter.setData(categoryListFragment.categories);
                categoryListFragment.showCategoryList();
                return;
            }
        }
    }
}
