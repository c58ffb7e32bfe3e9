/*
 * Handles the onboarding pager buttons. Action 0 finishes onboarding at once. Any other action
 * moves the pager forward one page, or finishes onboarding when the current page is index 4 or
 * later.
 */
package ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/** Click listener for the onboarding skip and next buttons. */
public final class PagerNextClickListener implements View.OnClickListener {
    public final int action;
    public final AppOnBoardingFragment owner;

    public PagerNextClickListener(AppOnBoardingFragment fragment, int i) {
        this.action = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppOnBoardingFragment fragment = this.owner;
                int i2 = AppOnBoardingFragment.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.finishOnboarding();
                return;
            default:
                AppOnBoardingFragment onboardingFragment = this.owner;
                int i = AppOnBoardingFragment.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Pages below index 4 advance; from index 4 on, the click finishes onboarding.
                // Example: on page 3 a click shows page 4, and on page 4 a click ends onboarding.
                if (onboardingFragment.binding.onboardViewPager.getCurrentItem() < 4) {
                    onboardingFragment.binding.onboardViewPager.setCurrentItem(onboardingFragment.binding.onboardViewPager.getCurrentItem() + 1);
                    return;
                } else {
                    onboardingFragment.finishOnboarding();
                    return;
                }
        }
    }
}
