/*
 * Routes LiveData values into a ReferFriendsFragment's views, and the type fixed at construction
 * decides how each value is read. Type 0 expects a referral link string; every other type expects
 * a referral-count result, which may be null, an API error or a count object.
 */
package ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.UserReferCountFromApi;
import com.normeno.app.epub.util.AppUtils;

import java.util.Objects;

public final class ChangeObserver implements Observer {

    public final int type;

    public final ReferFriendsFragment viewModel;

    @Override
    public final void onChanged(Object obj) {

        switch (this.type) {

            case 0:
                ReferFriendsFragment fragment1 = this.viewModel;
                String str = (String) obj;
                int referLimit = ReferFriendsFragment.DEFAULT_INT;
                Objects.requireNonNull(fragment1);
                // A null link leaves the link row as it was, so the row appears only once a real
                // link arrives.
                if (str != null) {
                    fragment1.linkText.setText(str);
                    fragment1.referWithLinkView.setVisibility(View.VISIBLE);
                }
                return;
            default:
                ReferFriendsFragment fragment = this.viewModel;
                int referLimit2 = ReferFriendsFragment.DEFAULT_INT;
                Objects.requireNonNull(fragment);
                // Null is treated as a network failure, so the retry layout replaces both the link
                // row and the count row.
                if (obj == null) {
                    fragment.stopLoadingAnimation();
                    AppUtils.showRetryLayoutForNetworkError(fragment.failedResponseLayout, fragment.errorText, fragment.errorMessageText);
                    fragment.referWithLinkView.setVisibility(View.GONE);
                    fragment.referCountView.setVisibility(View.GONE);
                } else {
                    if (obj instanceof GenericApiError) {
                        fragment.stopLoadingAnimation();
                        AppUtils.showingProperMessageInApiError(obj, fragment.failedResponseLayout, fragment.errorText, fragment.errorMessageText, fragment.activity, true, true, true);
                        fragment.referWithLinkView.setVisibility(View.GONE);
                        fragment.referCountView.setVisibility(View.GONE);
                    } else if (obj instanceof UserReferCountFromApi) {
                        UserReferCountFromApi userReferCountFromApi = (UserReferCountFromApi) obj;
                        // Only the unclaimed count is kept, and it is stored on the fragment
                        // before the texts are rebuilt from it.
                        fragment.referCount = userReferCountFromApi.getUnclaimed();
                        fragment.updateReferCountTexts(fragment.referCount);
                        fragment.referCountView.setVisibility(View.VISIBLE);
                        fragment.stopLoadingAnimation();
                    }
                }
                return;
        }
    }

    public ChangeObserver(ReferFriendsFragment referFriendsFragment, int type) {
        this.type = type;
        this.viewModel = referFriendsFragment;
    }
}
