/*
 * Hosts a screen built from ReportSuccessBinding and offers goBack, which pops two entries from
 * the host activity's support fragment manager. onCreateView inflates and stores the binding.
 * onViewCreated then caches the activity, hides the top bar's middle text, and attaches
 * BackButtonClickListener instances with types 0 and 1 to the back button and the submit button.
 * goBack relies on the cached activity, so it works only after onViewCreated has run while the
 * fragment was attached.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.ReportSuccessBinding;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackNavigationFragment extends Fragment {
    /**
     * Set in onCreateView and read in onViewCreated; reading it while it is null throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    public ReportSuccessBinding binding;
    /**
     * Assigned only in onViewCreated, and only when getActivity() is non-null; goBack throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public FragmentActivity hostActivity;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker){
        }

        /**
         * Returns a fresh fragment with no arguments bundle, so the fragment carries no input
         * state.
         */
        public final BackNavigationFragment newInstance() {
            return new BackNavigationFragment();
        }
    }

    public final void goBack() {
        FragmentActivity activity = this.hostActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
            activity = null;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Each popBackStack call enqueues one pop of the top back-stack entry, so the loop removes
        // the two most recent entries once the manager runs its pending operations.
        int i = 0;
        while (i < 2) {
            i++;
            fm.popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ReportSuccessBinding inflate = ReportSuccessBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // When the fragment is detached, getActivity returns null and the method returns before
        // wiring any listener, leaving both buttons with no click handling.
        FragmentActivity activity = getActivity();
        ReportSuccessBinding viewBinding = null;
        Unit result;
        if (activity != null) {
            this.hostActivity = activity;
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            return;
        }
        ReportSuccessBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding = currentBinding;
        }
        // INVISIBLE hides the text but keeps its space in the top bar's layout, which GONE would
        // not.
        viewBinding.topBar.middleText.setVisibility(View.INVISIBLE);
        viewBinding.topBar.back.setOnClickListener(new BackButtonClickListener(this, 0));
        viewBinding.btnSubmit.setOnClickListener(new BackButtonClickListener(this, 1));
    }
}
