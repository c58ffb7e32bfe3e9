/*
 * Shows a confirmation screen after feedback is sent. onCreateView inflates the data-binding
 * layout into binding. onViewCreated then makes the layout's toolbar the host's support action
 * bar, reads the source argument, logs a page-view event and fills the success images and the
 * button. Instances come from Companion.getInstance, which stores the caller's source under SOURCE
 * so that onViewCreated can read it back. The binding field is shared by every view method and is
 * set only between onCreateView and onDestroyView. The toolbar back arrow goes to
 * onOptionsItemSelected, which logs a tap event before handing the back press to the activity.
 */
package com.normeno.account.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.facebook.d_2;
import com.normeno.account.AuthManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;

import java.util.TreeMap;

import app.camera.ui.NavigationClickListener;

import app.databinding.FeedbackResponseBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class FeedBackResponseFragment extends Fragment {

    public static final String TAG;
    public static final String SOURCE;

    /**
     * Set in onCreateView and cleared in onDestroyView; each checkNotNull on it throws if a method
     * reads it outside that window.
     */
    public FeedbackResponseBinding binding;
    /**
     * Holds the source argument once onViewCreated has run; it stays empty when the fragment was
     * created without arguments.
     */
    public String source = "";
    public static final Companion companion;

    @Keep
    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds a fragment whose arguments carry src under SOURCE, e.g. getInstance("settings")
         * gives a bundle mapping "source" to "settings". Using the bare constructor instead leaves
         * getArguments null, so source stays empty.
         */
        public final FeedBackResponseFragment getInstance(String src) {
            Intrinsics.checkNotNullParameter(src, "src");
            FeedBackResponseFragment fragment = new FeedBackResponseFragment();
            Bundle bundle = new Bundle();
            String sourceKey = getSOURCE();
            bundle.putString(sourceKey, src);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final String getTAG() {
            return FeedBackResponseFragment.TAG;
        }

        public final String getSOURCE() {
            return FeedBackResponseFragment.SOURCE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FeedbackResponseBinding inflatedBinding = FeedbackResponseBinding.inflate(inflater, container, false);
        this.binding = inflatedBinding;
        Intrinsics.checkNotNull(inflatedBinding);
        inflatedBinding.getRoot().setOnClickListener(NavigationClickListener.FEEDBACK_RESPONSE);
        ViewDataBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        return rootBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance itself lives on, for example on the back stack.
        this.binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The attachment checks keep requireContext and requireActivity from throwing if the menu
        // event arrives after detachment; super is still called for every item, and its result is
        // what this method returns.
        if (item.getItemId() == android.R.id.home && this.getContext() != null && this.isAdded()) {
            TreeMap<String, Object> eventParams = new TreeMap<>();
            eventParams.put("action", "tap_back_arrow");
            eventParams.put("source", "toolbar_back_arrow");
            AuthManager.getInstance(this.requireContext()).getMultiEventLogger().invoke("v2_onboard_feedback_submitted_page_tap_toolbar_back", eventParams);
            this.requireActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Toolbar setup is wrapped so that any failure, such as a missing toolbar or a host that
        // is not an AppCompatActivity, is only printed and the rest of the screen is still filled.
        try {
            // Without this the framework does not route the home item to onOptionsItemSelected.
            this.setHasOptionsMenu(true);
            ViewDataBinding rootBinding = this.binding;
            Intrinsics.checkNotNull(rootBinding);
            View toolbarView = rootBinding.getRoot().findViewById(ViewIds.main_toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbarView, "binding.root.findViewByI\u2026olbar>(R.id.main_toolbar)");
            Toolbar mToolbar = (Toolbar) toolbarView;
            mToolbar.setTitle("");
            AppCompatActivity activity = (AppCompatActivity) this.requireActivity();
            // Every later getSupportActionBar call reads the bar built from this toolbar, so this
            // call has to come first.
            activity.setSupportActionBar(mToolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            ActionBar shownActionBar = activity.getSupportActionBar();
            if (shownActionBar != null) {
                shownActionBar.show();
            }

            Drawable backArrow = ResourcesCompat.getDrawable(this.getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);
            ActionBar indicatorActionBar = activity.getSupportActionBar();
            if (indicatorActionBar != null) {
                indicatorActionBar.setHomeAsUpIndicator(backArrow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A bundle without the key falls back to WelcomeSignInFragment.PHONE_FRAGMENT_TAG, so
        // source is empty only when there are no arguments at all.
        if (this.getArguments() != null) {
            String argumentSource = this.requireArguments().getString(SOURCE, WelcomeSignInFragment.PHONE_FRAGMENT_TAG);
            Intrinsics.checkNotNullExpressionValue(argumentSource, "requireArguments().getSt\u2026RCE, SignInFragment2.TAG)");
            this.source = argumentSource;
        }

        // The event and both images are applied only while attached; otherwise the image views
        // keep whatever the layout gives them.
        if (this.getContext() != null && this.isAdded()) {
            AuthManager.getInstance(this.requireContext()).getSingleEventLogger().invoke("v2_onboard_feedback_submitted_page_view", "action", "user_is_seeing_feedback_submitted_page");
            Drawable successCircle = AppCompatResources.getDrawable(this.requireContext(), DrawableResources.normeno_account_ic_success_circle_svg);
            Drawable tickMark = AppCompatResources.getDrawable(this.requireContext(), DrawableResources.normeno_account_ic_tick_mark_svg);
            FeedbackResponseBinding circleBinding = this.binding;
            Intrinsics.checkNotNull(circleBinding);
            circleBinding.successCircleView.setImageDrawable(successCircle);
            FeedbackResponseBinding tickBinding = this.binding;
            Intrinsics.checkNotNull(tickBinding);
            tickBinding.tickMarkView.setImageDrawable(tickMark);
        }

        // The button listener and label are set with no attachment check, relying on binding still
        // being set because onCreateView ran just before.
        FeedbackResponseBinding clickBinding = this.binding;
        Intrinsics.checkNotNull(clickBinding);
        clickBinding.feedbackButton.setOnClickListener(new d_2(this));
        FeedbackResponseBinding textBinding = this.binding;
        Intrinsics.checkNotNull(textBinding);
        textBinding.feedbackButton.setText(StringRes.normeno_account_feedback_button_text);
    }

    static {
        TAG = "FeedBackResponseFragmen";
        SOURCE = "source";
        companion = new Companion(null);
    }
}
