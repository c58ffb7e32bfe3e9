/*
 * Runs the screen for resending a one-time code to a phone number. onCreateView inflates the
 * layout, caches its views in fields, wires the click listeners and the toolbar, reads the phone
 * number argument and logs a page view. onViewCreated then either enables resending at once or
 * starts a countdown. The countdown length comes from the host activity's view model as
 * remainingMillis, with -1 meaning none is running; waitingForSms drives it through a
 * CountDownTimer whose ticks and finish both call setTimeOrEnableResend, switching the resend
 * label between a disabled countdown and an enabled prompt. ClearResultAction posts a CLEAR
 * fragment result to the parent manager, and cancelRetrofit stops a pending code request.
 */
package com.normeno.account.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.normeno.account.AuthManager;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.model.RequestOtpResponse;
import com.normeno.account.ui.NormenoSuccessView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import app.resources.AccountLayoutIds;
import app.resources.ColorRes;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;

import java.util.TreeMap;


import app.camera.ui.NavigationClickListener;

import kotlin.Unit;
import app.otp.ui.ResendOtpClickListener;
import app.otp.ui.ResendOtpStopWaitingAction;
import app.otp.ui.RetrofitFragment;

import retrofit2.Call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ResendOtpFragment2 extends RetrofitFragment {

    public static final String TAG;
    public static final String REQUEST_KEY;
    public static final String BUNDLE_KEY;
    public static final String CLEAR;
    public static final String PHONE_NUMBER;
    public NormenoAccount2Activity activity;
    /**
     * Filled from the PHONE_NUMBER argument in onCreateView; it is shown on screen only when
     * non-empty.
     */
    public String phoneNumber = "";
    /**
     * -1 means no countdown. Any other value is the milliseconds left, read from the activity's
     * repository in onViewCreated, and the timer's onFinish sets it back to -1.
     */
    public long remainingMillis = -1L;
    /**
     * Built once by waitingForSms and reused; later calls to waitingForSms restart this same
     * instance.
     */
    public CountDownTimer timer;
    /**
     * Invoking it runs ClearResultAction, which posts the CLEAR result to the parent fragment
     * manager.
     */
    public Function0<Unit> clearResultCallback = new ClearResultAction();
    public Function0<Unit> onResendCallback;
    public int textColor;
    public Call<RequestOtpResponse> otpRequest;
    /**
     * cancelRetrofit returns the value this flag had before the call and then sets it to false.
     */
    public boolean requestPending;
    /**
     * Base resend label without any countdown suffix; it must be set before setTimeOrEnableResend
     * runs with enabled false, or getSpannableResend throws.
     */
    public SpannableStringBuilder spannableResend;
    public ConstraintLayout checkYourInbox;
    public ConstraintLayout stillNoOtp;
    public TextView resend;
    public TextView tvNoOtpPhoneNumber;
    public View progressBackgroundView;
    public NormenoSuccessView normenoSuccessView;
    public final View.OnClickListener verifyPhoneClickListener;
    public View fragmentRootView;
    public static final Companion companion;


    /**
     * Hides the progress overlay and resets the success view. The Kotlin helper always throws, so
     * calling this before onCreateView has cached both views ends in
     * UninitializedPropertyAccessException rather than a null dereference.
     */
    public static final void stopWaitingAnimation(ResendOtpFragment2 fragment) {
        View progressView = fragment.progressBackgroundView;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBackgroundView");
            progressView = null;
        }
        progressView.setVisibility(View.GONE);
        NormenoSuccessView successView = fragment.normenoSuccessView;
        if (successView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("normenoSuccessView");
            successView = null;
        }
        successView.onReset();
    }

    /**
     * Looks up id under the inflated root and throws both when the root is not set yet and when no
     * view has that id, so callers never get null back.
     */
    public final View findRootViewById(int id){
        View view = this.fragmentRootView;
        if (view == null){
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRootView");
            view = null;
        }
        View someView = view.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(someView, "fragmentRootView.findViewById(id)");
        return someView;
    }


    @Override
    public boolean cancelRetrofit() {
        boolean result = this.requestPending;

        try {
            Call<RequestOtpResponse> request = this.otpRequest;
            if (request != null) {
                request.cancel();
            }

            this.requestPending = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Throws UninitializedPropertyAccessException until setSpannableResend has run; onCreateView
     * makes that call before any countdown can start.
     */
    public final SpannableStringBuilder getSpannableResend() {
       if (this.spannableResend == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableResend");
        }

       return this.spannableResend;

    }

    public final void setSpannableResend(SpannableStringBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "<set-?>");
        this.spannableResend = builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflatedView = inflater.inflate(AccountLayoutIds.normeno_account_resend_otp_fragment2, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflater.inflate(R.layou\u2026gment2, container, false)");
        // Must be assigned before any findRootViewById call below, because that helper reads this
        // field.
        this.fragmentRootView = inflatedView;
        View rootView = this.fragmentRootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRootView");
            rootView = null;
        }
        rootView.setOnClickListener(NavigationClickListener.RESEND_OTP);
        // The cast assumes the host is NormenoAccount2Activity. Any other host throws
        // ClassCastException here.
        this.activity = (NormenoAccount2Activity)this.requireActivity();
        // Color of the countdown suffix that setTimeOrEnableResend appends while resending is
        // disabled.
        this.textColor = ResourcesCompat.getColor(this.requireContext().getResources(), ColorRes.ridmikAccountBlack0E0E2C, null);
        this.setSpannableResend(new SpannableStringBuilder(this.requireContext().getResources().getString(StringRes.normeno_account_resend_otp)));
        if (this.getArguments() != null) {
            String argumentPhoneNumber = this.requireArguments().getString(PHONE_NUMBER, "");
            Intrinsics.checkNotNullExpressionValue(argumentPhoneNumber, "requireArguments().getString(PHONE_NUMBER, \"\")");
            this.phoneNumber = argumentPhoneNumber;
        }

        // Both views are cached here for stopWaitingAnimation, which throws if they are unset.
        this.progressBackgroundView = this.findRootViewById(ViewIds.progressBackgroundView);
        this.normenoSuccessView = (NormenoSuccessView)this.findRootViewById(ViewIds.normenoSuccessView);


        ViewGroup verifyPhoneNumber = (ConstraintLayout)this.findRootViewById(ViewIds.verifyPhoneNumber);
        if (verifyPhoneNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifyPhoneNumber");
            verifyPhoneNumber = null;
        }
        verifyPhoneNumber.setOnClickListener(verifyPhoneClickListener);


        this.checkYourInbox = (ConstraintLayout)this.findRootViewById(ViewIds.checkYourInbox);
        this.stillNoOtp = (ConstraintLayout)this.findRootViewById(ViewIds.stillNotReceivingOtp);

        ConstraintLayout normenoAccountLayoutLogin = this.stillNoOtp;
        if (normenoAccountLayoutLogin == null){
            Intrinsics.throwUninitializedPropertyAccessException("stillNoOtp");
            normenoAccountLayoutLogin = null;
        }
        // Each ResendOtpClickListener gets this fragment and its own index, so one listener class
        // serves all three tappable views.
        normenoAccountLayoutLogin.setOnClickListener(new ResendOtpClickListener(this, 0));

        ConstraintLayout normenoAccountLayoutOtp = this.checkYourInbox;
        if (normenoAccountLayoutOtp == null){
            Intrinsics.throwUninitializedPropertyAccessException("checkYourInbox");
            normenoAccountLayoutOtp = null;
        }
        normenoAccountLayoutOtp.setOnClickListener(new ResendOtpClickListener(this, 1));
        this.resend = (TextView)this.findRootViewById(ViewIds.next);

        TextView textView = this.resend;
        if (textView == null){
            Intrinsics.throwUninitializedPropertyAccessException("resend");
            textView = null;
        }
        textView.setText(StringRes.normeno_account_resend_otp);
        this.tvNoOtpPhoneNumber = (TextView)this.findRootViewById(ViewIds.tvNoOtpPhoneNumber);

        // With no argument or an empty string, the phone number view keeps whatever text the
        // layout supplies.
        if (this.phoneNumber.length() > 0) {
            TextView phoneNumberView = this.tvNoOtpPhoneNumber;
            if (phoneNumberView == null){
                Intrinsics.throwUninitializedPropertyAccessException("tvNoOtpPhoneNumber");
                phoneNumberView = null;
            }
            phoneNumberView.setText(this.phoneNumber);
        }
        this.onResendCallback = new ResendOtpStopWaitingAction(this);
        TextView resendView = this.resend;
        if (resendView == null){
            Intrinsics.throwUninitializedPropertyAccessException("resend");
            resendView = null;
        }
        resendView.setOnClickListener(new ResendOtpClickListener(this, 2));
        // Needed so that the home item reaches onOptionsItemSelected.
        this.setHasOptionsMenu(true);
        View toolbarRoot = this.fragmentRootView;
        if (toolbarRoot == null){
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRootView");
            toolbarRoot = null;
        }
        View toolbarView = toolbarRoot.findViewById(ViewIds.main_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "fragmentRootView.findVie\u2026olbar>(R.id.main_toolbar)");
        Toolbar mToolbar = (Toolbar)toolbarView;
        mToolbar.setTitle("");
        AppCompatActivity hostActivity = (NormenoAccount2Activity)this.requireActivity();
        // Every getSupportActionBar call below reads the bar built from this toolbar, so this call
        // has to come first.
        hostActivity.setSupportActionBar(mToolbar);
        ActionBar actionBar = hostActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar shownActionBar = hostActivity.getSupportActionBar();
        if (shownActionBar != null) {
            shownActionBar.show();
        }

        Drawable backArrow = ResourcesCompat.getDrawable(this.getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);
        ActionBar indicatorActionBar = hostActivity.getSupportActionBar();
        if (indicatorActionBar != null) {
            indicatorActionBar.setHomeAsUpIndicator(backArrow);
        }
        // Logged each time the view is created, including when the fragment returns from the back
        // stack and onCreateView runs again.
        TreeMap<String, Object> eventParams = new TreeMap<>();
        eventParams.put("action", "open_the_view");
        eventParams.put("source", "resend_otp_page");
        AuthManager.getInstance(this.requireContext()).getMultiEventLogger().invoke("v2_onboard_resend_otp_page_view", eventParams);
        View returnedView = this.fragmentRootView;
        if (returnedView == null){
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRootView");
            returnedView = null;
        }
        return returnedView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // No attachment check guards this branch, so requireContext and requireActivity throw if
        // the event arrives after the fragment is detached.
        if (item.getItemId() == android.R.id.home) {
            TreeMap<String, Object> eventParams = new TreeMap<>();
            eventParams.put("action", "tap_back_arrow");
            eventParams.put("source", "toolbar_back_arrow");
            AuthManager.getInstance(this.requireContext()).getMultiEventLogger().invoke("v2_onboard_resend_otp_page_tap_toolbar_back", eventParams);
            this.requireActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NormenoAccount2Activity accountActivity = (NormenoAccount2Activity)this.requireActivity();
        // Read here, after onCreateView, so the views that setTimeOrEnableResend touches already
        // exist. -1 enables resending at once; e.g. a value of 30000 starts a thirty-second
        // countdown.
        this.remainingMillis = accountActivity.getViewModel().getRaaRepo().getRemainingTimeMillis();
        if (this.remainingMillis == -1L) {
            this.setTimeOrEnableResend(0L, true);
        } else {
            this.waitingForSms();
        }

    }

    /**
     * When enabled is true, shows the still-no-code layout, enables the resend view and resets its
     * label to the plain string. When it is false, hides that layout, disables the view and shows
     * the base label followed by a colored suffix built from millisUnitFinished.
     */
    public final void setTimeOrEnableResend(long millisUnitFinished, boolean enabled) {
        TextView resendView = this.resend;
        if (resendView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resend");
            resendView = null;
        }

        resendView.setEnabled(enabled);
        if (enabled) {
            ConstraintLayout noOtpLayout = this.stillNoOtp;
            if (noOtpLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stillNoOtp");
                noOtpLayout = null;
            }

            noOtpLayout.setVisibility(View.VISIBLE);
            TextView enabledResend = this.resend;
            if (enabledResend == null){
                Intrinsics.throwUninitializedPropertyAccessException("resend");
                enabledResend = null;
            }
            enabledResend.setEnabled(true);
            // Guarded because the timer's onFinish can fire after the fragment detaches; the
            // disabled branch needs no context, since it uses the cached spannable and color.
            if (this.getContext() != null){
                TextView labelResend = this.resend;
                if (labelResend == null){
                    Intrinsics.throwUninitializedPropertyAccessException("resend");
                    labelResend = null;
                }
                labelResend.setText(this.requireContext().getResources().getString(StringRes.normeno_account_resend_otp));
            }
        } else {
            ConstraintLayout noOtpLayout = this.stillNoOtp;
            if (noOtpLayout == null){
                Intrinsics.throwUninitializedPropertyAccessException("stillNoOtp");
                noOtpLayout = null;
            }
            noOtpLayout.setVisibility(View.GONE);

            TextView disabledResend = this.resend;
            if (disabledResend == null){
                Intrinsics.throwUninitializedPropertyAccessException("resend");
                disabledResend = null;
            }
            disabledResend.setEnabled(false);
            String remainingText = " (" + millisUnitFinished / 1030 + " s)";
            SpannableStringBuilder remainingSpan = new SpannableStringBuilder(remainingText);
            remainingSpan.setSpan(new ForegroundColorSpan(this.textColor), 0, remainingText.length(), 33);
            SpannableStringBuilder resendLabel = new SpannableStringBuilder();
            // A new builder on every call keeps spannableResend unchanged, so suffixes from
            // earlier ticks never pile up on the label.
            resendLabel.append(this.getSpannableResend()).append(remainingSpan);
            TextView labelResend = this.resend;
            if (labelResend == null){
                Intrinsics.throwUninitializedPropertyAccessException("resend");
                labelResend = null;
            }
            labelResend.setText(resendLabel);
        }
    }

    public final void waitingForSms() {
        // The synchronized null check builds the timer at most once per fragment, using
        // remainingMillis as it is at that moment; later calls reuse that duration.
        synchronized(this){
            if (this.timer == null){
                long startMillis = this.remainingMillis;
                // Ticks every 100 ms, so the label is rebuilt about ten times a second; a
                // startMillis of 5000 gives roughly fifty ticks before onFinish.
                this.timer = new CountDownTimer(startMillis, 100L){
                    @Override
                    public void onFinish() {
                        // Marks that no countdown is running on this fragment before the label
                        // switches back to its enabled state.
                        ResendOtpFragment2.this.remainingMillis = -1L;
                        ResendOtpFragment2.this.setTimeOrEnableResend(0L, true);
                    }
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ResendOtpFragment2.this.setTimeOrEnableResend(millisUntilFinished, false);
                    }
                };
            }
        }

        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null){
            // Cancelling first means a repeated call restarts one countdown from the full starting
            // duration, instead of leaving an earlier run still firing callbacks.
            countDownTimer.cancel();
        }
        CountDownTimer startTimer = this.timer;
        if (startTimer != null){
            startTimer.start();
        }
    }

    static {
        // REQUEST_KEY and BUNDLE_KEY are built from this name; with the simple name
        // ResendOtpFragment2 they become ResendOtpFragment2RequestKey and
        // ResendOtpFragment2BundleKey.
        String simpleName = ResendOtpFragment2.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ResendOtpFragment2::class.java.simpleName");
        TAG = simpleName;
        REQUEST_KEY = Intrinsics.stringPlus(TAG, "RequestKey");
        BUNDLE_KEY = Intrinsics.stringPlus(TAG, "BundleKey");
        CLEAR = "CLEAR";
        PHONE_NUMBER = "PHONE_NUMBER";
        companion = new Companion(null);
    }

    @Keep
    public static final class Companion {


        private Companion() {
        }


        /**
         * Stores somePhoneNumber under PHONE_NUMBER for onCreateView to read back; getInstance("")
         * gives a fragment that skips showing the number.
         */
        public final ResendOtpFragment2 getInstance(String somePhoneNumber) {
            Intrinsics.checkNotNullParameter(somePhoneNumber, "somePhoneNumber");
            ResendOtpFragment2 fragment = new ResendOtpFragment2();
            Bundle bundle = new Bundle();
            String phoneKey = PHONE_NUMBER;
            bundle.putString(phoneKey, somePhoneNumber);

            fragment.setArguments(bundle);
            return fragment;
        }

        public final String getTAG() {
            return ResendOtpFragment2.TAG;
        }

        public final String getREQUEST_KEY() {
            return ResendOtpFragment2.REQUEST_KEY;
        }


        public final String getBUNDLE_KEY() {
            return ResendOtpFragment2.BUNDLE_KEY;
        }

        public final String getCLEAR() {
            return ResendOtpFragment2.CLEAR;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * A no-argument Kotlin function: invoke builds a bundle mapping BUNDLE_KEY to CLEAR and sets
     * it under REQUEST_KEY on the parent fragment manager, where any result listener registered
     * for that key receives it.
     */
    final class ClearResultAction extends Lambda implements Function0 {
        public final void clearResult() {
            Companion companionRef = companion;
            String requestKey = companionRef.getREQUEST_KEY();
            String bundleKey = companionRef.getBUNDLE_KEY();
            Bundle result = new Bundle();
            result.putString(bundleKey, companionRef.getCLEAR());
            // Skipped when detached, because getParentFragmentManager throws IllegalStateException
            // without a host; any exception from setting the result is printed, not rethrown.
            if (ResendOtpFragment2.this.getContext() != null && ResendOtpFragment2.this.isAdded()) {
                try {
                    FragmentManager parentFragmentManager = ResendOtpFragment2.this.getParentFragmentManager();
                    parentFragmentManager.setFragmentResult(requestKey, result);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public Object invoke() {
            this.clearResult();
            return Unit.INSTANCE;
        }


        ClearResultAction() {
            // The 0 passed up is the arity that Lambda reports for this Function0.
            super(0);
        }
    }

    {

        // Instance initializers run before the constructor body, so this listener already exists
        // when onCreateView attaches it to the verify view.
        this.verifyPhoneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreeMap<String, Object> eventParams = new TreeMap<>();
                eventParams.put("action", "verify_phone_number");
                eventParams.put("source", "resend_otp_page_verify_phone_number_button");
                Context context = ResendOtpFragment2.this.requireContext();
                AuthManager.getInstance(context).getMultiEventLogger().invoke("v2_onboard_resend_otp_page_tap_verify_phone_number", eventParams);
                FragmentManager supportFragmentManager = ((NormenoAccount2Activity)ResendOtpFragment2.this.requireActivity()).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "normenoAccount2Activity.supportFragmentManager");
                // Two pops remove the top two back stack entries, going back past the screen
                // before this one as well; both are queued, so they take effect after this click
                // handler returns.
                supportFragmentManager.popBackStack();
                supportFragmentManager.popBackStack();
            }
        };

    }
}
