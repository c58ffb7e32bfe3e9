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
 * moves to the following page and closes the introduction on the last one; skip closes it at once.
 */
public final class AppOnBoardingFragment extends Fragment implements View.OnClickListener {
    private OnBoardingFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnBoardingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.onboardViewPager.setAdapter(new SliderPagerAdapter((AppCompatActivity) requireActivity(), OnBoardingPages.pages.length));
        binding.nextButton.setOnClickListener(this);
        binding.skipText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int next = binding.onboardViewPager.getCurrentItem() + 1;
        if (v == binding.nextButton && next < OnBoardingPages.pages.length) {
            binding.onboardViewPager.setCurrentItem(next);
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
