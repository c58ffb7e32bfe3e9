/*
 * Completes the first mobile-ads setup for a story reading screen and then asks for a rewarded ad.
 * When initialization finishes, it marks the activity as initialized, shows the fragment's loader
 * and starts loading an ad, whose result goes to the fragment's rewardAdCallback.
 */
package ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;

public final class RewardAdInitListener implements OnInitializationCompleteListener {
    public final StoryReadingFragment owner;
    public final AppMainActivity activity;

    public RewardAdInitListener(StoryReadingFragment storyReadingFragment, AppMainActivity appMainActivity) {
        this.owner = storyReadingFragment;
        this.activity = appMainActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        StoryReadingFragment fragment = this.owner;
        AppMainActivity activity = this.activity;
        Logger.d("Reward init complete");
        // The flag is stored on the activity rather than the fragment, so it outlives this
        // fragment.
        activity.setHasInitializedAdOnce(true);
        fragment.showLoader();
        // The load runs against the fragment's activity field, not the activity passed to this
        // listener. The loader shown just above is left to the callback to dismiss.
        RewardedAd.load(fragment.activity, "REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), fragment.rewardAdCallback);
    }


}
