/*
 * Carries the two steps of showing featured categories in the category bottom sheet as one
 * Runnable, with the step picked by actionId. Step 0 fetches the list from the sheet's view model
 * and stores it on the sheet; when this is not the first load and the list has entries, it posts
 * step 1 to the UI thread, which renders the stored list.
 */
package ui;

import android.app.Activity;

import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;

import java.util.List;

public final class FeaturedCategoryRunnable implements Runnable {
    // 0 loads the featured categories, any other value shows them on the UI thread
    public final int actionId;
    public final BookCategoriesBottomSheet owner;

    public FeaturedCategoryRunnable(BookCategoriesBottomSheet bookCategoriesBottomSheet, int actionId) {
        this.actionId = actionId;
        this.owner = bookCategoriesBottomSheet;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                BookCategoriesBottomSheet bookCategoriesBottomSheet = this.owner;
                ReaderViewModel mainViewModel = bookCategoriesBottomSheet.mainViewModel;
                // The returned list must be non-null, because isEmpty is called on it below.
                List<EachCategoryInfoFromApi> dataOnFeaturedCategory = mainViewModel.getDataOnFeaturedCategory();
                bookCategoriesBottomSheet.featuredCategoryList = dataOnFeaturedCategory;
                // While isFirstLoad is true, the list is only stored and no UI step is posted. An
                // empty list is also stored without being shown.
                if (!bookCategoriesBottomSheet.isFirstLoad && (!dataOnFeaturedCategory.isEmpty())) {
                    Activity activity = bookCategoriesBottomSheet.requireActivity();
                    // A new instance is created with actionId 1 so that the rendering step runs on
                    // the main thread, whichever thread ran this step.
                    activity.runOnUiThread(new FeaturedCategoryRunnable(bookCategoriesBottomSheet, 1));
                    return;
                }
                return;
            default:
                BookCategoriesBottomSheet bookCategoriesBottomSheet2 = this.owner;
                bookCategoriesBottomSheet2.populateCategories(bookCategoriesBottomSheet2.featuredCategoryList);
                // The featured categories are added to the list, which is then shown.
                bookCategoriesBottomSheet2.showCategoryList(bookCategoriesBottomSheet2.categoryList);
                return;
        }
    }
}
