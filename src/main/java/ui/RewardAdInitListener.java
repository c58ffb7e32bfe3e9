package ui;

import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;

public final class RewardAdInitListener implements b8.c_2 {
    public final StoryReadingFragment owner;
    public final AppMainActivity activity;

    public RewardAdInitListener(StoryReadingFragment storyReadingFragment, AppMainActivity appMainActivity) {
        this.owner = storyReadingFragment;
        this.activity = appMainActivity;
    }

    @Override
    public final void onInitializationComplete(b8.b_2 initializationStatus) {
        StoryReadingFragment fragment = this.owner;
        AppMainActivity activity = this.activity;
        Logger.d("Reward init complete");
        // Marked before loading so ad initialisation is not repeated later.
        activity.setHasInitializedAdOnce(true);
        fragment.showLoader();
        // The loader stays until the rewarded ad callback reports a result.
        m8.a_2.load(fragment.activity, "REWARDED_AD_UNIT_ID", new w7.d_2.a_2().build(), fragment.rewardAdCallback);
    }


}
