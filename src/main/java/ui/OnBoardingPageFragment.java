/*
 * Shows one onboarding page chosen by position. The companion factory stores the position in the
 * fragment's arguments. onCreateView inflates the binding, and onViewCreated uses the position to
 * pick a resource triple from OnBoardingPages. The triple's first, second and third values set the
 * subtitle, title and image.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.binding.OnBoardingItemBinding;
import app.common.OnBoardingPages;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingPageFragment extends Fragment {
    /**
     * Holds the factory, called as OnBoardingPageFragment.COMPANION.onNewInstance(page).
     */
    public static final Companion COMPANION = new Companion(null);

    public OnBoardingItemBinding binding;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        OnBoardingItemBinding inflate = OnBoardingItemBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        // inflate cannot be null at this point, because the check above already throws on a null
        // result, so this branch does not run.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // pages should come from onNewInstance. If the key is absent from the arguments, the
        // position reads as 0.
        int argPagePosition = requireArguments().getInt("ARG_POSITION");
        OnBoardingItemBinding onBoardingItemBinding = this.binding;
        if (onBoardingItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onBoardingItemBinding = null;
        }
        // The position indexes the array directly, so a value outside its range throws
        // ArrayIndexOutOfBoundsException. For example, position 2 uses the third entry: its first
        // string becomes the subtitle and its second the title.
        onBoardingItemBinding.subtitle.setText(getResources().getString(OnBoardingPages.instance.getOnBoardingResourcesArray()[argPagePosition].getFirst().intValue()));
        onBoardingItemBinding.title.setText(getResources().getString(OnBoardingPages.instance.getOnBoardingResourcesArray()[argPagePosition].getSecond().intValue()));
        ImageView imageView = onBoardingItemBinding.image;
        Context context = getContext();
        // Without an attached context the image is cleared to null instead of loading the
        // drawable.
        imageView.setImageDrawable(context != null ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, OnBoardingPages.instance.getOnBoardingResourcesArray()[argPagePosition].getThird().intValue()) : null);
    }

    public static final class Companion {
        /**
         * The marker parameter is not read, and COMPANION passes null for it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final OnBoardingPageFragment onNewInstance(int page) {
            OnBoardingPageFragment onBoardingPageFragment = new OnBoardingPageFragment();
            onBoardingPageFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("ARG_POSITION", Integer.valueOf(page))));
            return onBoardingPageFragment;
        }
    }
}
