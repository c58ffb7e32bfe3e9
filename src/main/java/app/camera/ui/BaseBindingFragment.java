/*
 * Base for fragments whose view comes from a view binding supplied by the subclass. onCreateView
 * returns the binding's root and registers a back-press callback, tied to the view lifecycle, that
 * forwards to the subclass's onBackPressed. onResume and onPause switch the status and navigation
 * bar styling through AppUtils, but only while the fragment is attached to an activity. The
 * constructor also builds a permission list for subclasses to read.
 */
package app.camera.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import account.helpers.AppUtils;
import androidx.viewbinding.ViewBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
public abstract class BaseBindingFragment<B extends ViewBinding> extends Fragment {
    /**
     * Holds the camera, audio and storage-read permissions, plus media-location access on API 29
     * and above, so the list has three or four entries.
     */
    public final List<String> permissions;

    public BaseBindingFragment(int layoutId) {
        List mutableListOf = CollectionsKt.mutableListOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"});
        if (Build.VERSION.SDK_INT >= 29) {
            mutableListOf.add("android.permission.ACCESS_MEDIA_LOCATION");
        }
        this.permissions = mutableListOf;
    }

    public abstract B getBinding();

    public abstract void onBackPressed();

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Tying the callback to getViewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack callbacks; passing true enables it at once.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override // androidx.activity.OnBackPressedCallback
            public void handleOnBackPressed() {
                BaseBindingFragment.this.onBackPressed();
            }
        });
        // getBinding must already return a usable binding when onCreateView runs, because its root
        // becomes the fragment's view.
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppUtils.resetStatusBarNavigationBar(activity, false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppUtils.setCustomNavAndStatus(activity, false, true);
        }
    }
}
