/*
 * Receives promo list results from LiveData and updates the views of PromoListFragment, with mode
 * choosing first-load or pagination handling. A value may be null, a GenericApiError or a List,
 * and it is checked in that order.
 */
package ui;

import android.view.View;

import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.ui.PromoListFragment;
import com.normeno.app.epub.util.AppUtils;

import java.util.List;

public final class PromoListObserver implements androidx.lifecycle.Observer<Object> {
    public final int mode;
    public final PromoListFragment fragment;

    public PromoListObserver(PromoListFragment promoListFragment, int mode) {
        this.mode = mode;
        this.fragment = promoListFragment;
    }

    @Override
    public final void onChanged(Object bookList) {
        switch (mode) {
            case 0:
                // In mode 0, null is treated as a network failure and shows the retry layout. An
                // API error is shown with its specific message. A list fills the adapter and
                // reveals the recharge and refer sections.
                if (bookList == null) {
                    fragment.stopLoaderAnimation();
                    AppUtils.showRetryLayoutForNetworkError(fragment.failedLayout, fragment.errorText,
                            fragment.errorMessageText);
                } else {
                    if (bookList instanceof GenericApiError) {
                        AppUtils.showingProperMessageInApiError(bookList, fragment.failedLayout,
                                fragment.errorText, fragment.errorMessageText,fragment.activity, true,true, true);
                    } else if (bookList instanceof List) {
                        fragment.adapter.setData((List) bookList);
                        fragment.stopLoaderAnimation();
                        fragment.rechargeLayout.setVisibility(View.VISIBLE);
                        fragment.referLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                // Pagination updates only refresh the data and hide the loader
                if (bookList != null && !(bookList instanceof GenericApiError)) {
                    if (bookList instanceof List) {
                        fragment.adapter.setData((List) bookList);
                        fragment.stopLoaderAnimation();
                    }
                } else {
                    fragment.stopLoaderAnimation();
                }
                return;
        }

    }
}
