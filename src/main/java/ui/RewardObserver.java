/*
 * Observes the two reward data sources of the rewards screen and builds the reward list only once
 * both have arrived. The same class serves both LiveData streams, and actionId picks which field
 * of the fragment a value fills. Whichever value arrives second triggers buildRewardItems, and any
 * later value of either kind rebuilds the list.
 */
package ui;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.ApiUserRewardFullModel;
import com.normeno.app.epub.model.api.ApiUserRewardModel;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.util.AppUtils;

public final class RewardObserver implements Observer {
    // 0 observes the full reward data, any other value observes the reward model
    public final int actionId;
    public final RewardFragment owner;

    public RewardObserver(RewardFragment rewardsFragment, int actionId) {
        this.actionId = actionId;
        this.owner = rewardsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                RewardFragment rewardsFragment2 = this.owner;
                if (obj == null) {
                    rewardsFragment2.hideLoader();
                    AppUtils.showRetryLayoutForNetworkError(rewardsFragment2.responseFailedFrame, rewardsFragment2.errorText, rewardsFragment2.errorMessageText);
                    return;
                } else if (obj instanceof GenericApiError) {
                    rewardsFragment2.hideLoader();
                    AppUtils.showingProperMessageInApiError(obj, rewardsFragment2.responseFailedFrame, rewardsFragment2.errorText, rewardsFragment2.errorMessageText, rewardsFragment2.activity, true, true, true);
                    return;
                } else if (!(obj instanceof ApiUserRewardFullModel)) {
                    return;
                } else {
                    rewardsFragment2.userRewardFull = (ApiUserRewardFullModel) obj;
                    // If the reward model has not arrived yet, the full data is only stored; the
                    // default branch builds the list when that model arrives.
                    if (rewardsFragment2.firebaseRewards == null) {
                        return;
                    }
                    rewardsFragment2.buildRewardItems();
                    return;
                }
            default:
                // This branch does not check the type first, so a non-null value of another type
                // would throw ClassCastException at this cast.
                ApiUserRewardModel apiUserRewardModel = (ApiUserRewardModel) obj;
                RewardFragment rewardsFragment = this.owner;
                if (apiUserRewardModel == null) {
                    rewardsFragment.hideLoader();
                    AppUtils.showRetryLayoutForNetworkError(rewardsFragment.responseFailedFrame, rewardsFragment.errorText, rewardsFragment.errorMessageText);
                    return;
                } else {
                    rewardsFragment.firebaseRewards = apiUserRewardModel;
                    // For example, if this model arrives first, it is stored and the method
                    // returns; the list is built when the full reward data arrives on the other
                    // observer.
                    if (rewardsFragment.userRewardFull == null) {
                        return;
                    }
                    rewardsFragment.buildRewardItems();
                    return;
                }
        }
    }
}
