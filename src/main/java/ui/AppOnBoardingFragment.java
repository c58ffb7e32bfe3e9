package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.adapters.SliderPagerAdapter;
import app.binding.OnBoardingFragmentBinding;
import app.common.OnBoardingPages;

/**
 * The first-run introduction shown over the main screen: one page per OnBoardingPages entry. Next
 * moves to the following page and closes the introduction on the last one; skip closes it at once
 * (PagerNextClickListener).
 */
public final class AppOnBoardingFragment extends Fragment {
    public static final int PAGE_COUNT = OnBoardingPages.pages.length;

    public OnBoardingFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnBoardingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.onboardViewPager.setAdapter(new SliderPagerAdapter((AppCompatActivity) requireActivity(), PAGE_COUNT));
        binding.nextButton.setOnClickListener(new PagerNextClickListener(this, 1));
        binding.skipText.setOnClickListener(new PagerNextClickListener(this, 0));
    }

    public final void finishOnboarding() {
        getParentFragmentManager().popBackStack();
    }
}
