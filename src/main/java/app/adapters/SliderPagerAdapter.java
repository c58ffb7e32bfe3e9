/*
 * Supplies a fixed number of onboarding pages to a ViewPager2. A new OnBoardingPageFragment is
 * created for each position through its companion factory.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.appcompat.app.AppCompatActivity;

import ui.OnBoardingPageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SliderPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;

    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this only for positions below getItemCount and keeps the
        // state of the returned fragment itself.
        return OnBoardingPageFragment.COMPANION.onNewInstance(position);
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }

    public SliderPagerAdapter(AppCompatActivity activity, int pageCount) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.pageCount = pageCount;
    }
}
