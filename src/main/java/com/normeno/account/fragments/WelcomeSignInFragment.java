/*
 * Runs the phone-number sign-in screen of the account flow. The screen has a country spinner that
 * sets the dial-code prefix, a phone field, an optional password field, and buttons that either
 * confirm the number or submit it. onCreateView inflates the binding and takes the view model from
 * the host activity. onViewCreated wires the listeners, picks the starting country from the SIM's
 * ISO code, and registers result listeners for the confirm and other-options bottom sheets. The
 * static submitPhoneNumber either logs in with a password or requests an OTP, and stores each
 * Retrofit call in the view model's sign-in repo so cancelRetrofit can cancel it later.
 */
package com.normeno.account.fragments;

import static ui.window.KeyboardUtilsKt.forceCloseKeyboard;
import static ui.window.SystemUiUtilsKt.hideSystemUiSimplified;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;

import app.background.DeferredTaskRunnable;
import app.camera.ui.NavigationClickListener;
import app.databinding.SignInFragment2Binding;
import app.otp.ui.EmptyFocusChangeListener;
import app.otp.ui.SignInResultAction;
import app.otp.ui.FocusChangeListener;
import app.otp.ui.LoginCallback;
import app.otp.ui.RequestOtpCallback;
import app.otp.ui.RetrofitFragment;
import app.otp.ui.SignInDelayedTask;
import app.otp.ui.SignInObserver;
import app.otp.ui.SignInOptionResultListener;
import app.resources.ColorRes;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.security.SignatureHelper;

import account.helpers.AppUtils;
import app.dialog.KeyboardUtils;
import account.network.ApiClient;

import com.facebook.AccessToken;
import com.facebook.d_2;
import com.normeno.account.AuthManager;
import com.normeno.account.Interfaces.MotionFragmentCallback;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.RequestOtpResponse;
import com.normeno.account.model.SkipPhoneModel;
import com.normeno.account.ui.CustomSpinner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

import widgets.CountryAdapter;
import android.text.method.PasswordTransformationMethod;
import login.AccountViewModel;
import login.LoginMode;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The start and end state hooks of MotionFragmentCallback are empty here. The activity and
 * viewModel fields are only assigned in onCreateView, and every listener below dereferences them,
 * so none of the listeners may fire before the view is created.
 */
public class WelcomeSignInFragment extends RetrofitFragment implements MotionFragmentCallback {
    public NormenoAccount2Activity activity;
    public AccountViewModel viewModel = null;
    public SignInFragment2Binding binding = null;
    public View rootView;
    public TextView helpTextView;
    /**
     * Evaluates to the simple class name, "WelcomeSignInFragment". TAG is the same string under a
     * second name.
     */
    public static final String PHONE_FRAGMENT_TAG = WelcomeSignInFragment.class.getSimpleName();
    public static final String TAG = PHONE_FRAGMENT_TAG;
    public CountryAdapter countryAdapter;

    /**
     * Creates the fragment with null arguments, so no code path here reads any arguments.
     */
    public static WelcomeSignInFragment getInstance() {
        WelcomeSignInFragment signInFragment = new WelcomeSignInFragment();
        Bundle bundle = null;
        signInFragment.setArguments(bundle);
        return signInFragment;
    }

    /**
     * The spinner selection handler. While the repo flag mSpinnerSelectedByUser is false, the
     * first callback only sets the flag to true and returns without logging or changing the
     * number. onResume clears the flag, so after each resume exactly one selection event, such as
     * one the spinner fires on its own, is swallowed. Every later selection is logged and applied.
     */
    public AdapterView.OnItemSelectedListener countrySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            try {
                if (!viewModel.getSignInRepo().getMSpinnerSelectedByUser()) {
                    viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
                    return;
                }

                // TreeMap keeps the keys sorted, so the event map always lists countryCode before
                // countryName.
                TreeMap<String, Object> hashMap = new TreeMap<>();
                hashMap.put("countryCode", countryAdapter.getItem(position).countryCode);
                hashMap.put("countryName", countryAdapter.getItem(position).countryName);
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke(
                        "v2_onboard_welcome_choose_country",
                        hashMap
                );
                Log.e(PHONE_FRAGMENT_TAG, "onItemSelected -> c[" + position + "]");
                Log.e(PHONE_FRAGMENT_TAG, "onItemSelected -> " + countryAdapter.getItem(position).toString());

                // Marks the change as spinner-driven, not typed, before setCountryCode rewrites
                // the phone field.
                viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
                viewModel.getSignInRepo().setUserTyping(false);
                setCountryCode(countryAdapter.getItem(position).countryCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
            AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke(
                    "v2_onboard_welcome_choose_country_dismiss",
                    "action", "dismiss"
            );
        }
    };

    public CustomSpinner.SpinnerEventsListener spinnerEventsListener = new CustomSpinner.SpinnerEventsListener() {
        @Override
        public void onSpinnerOpened() {
            // Opening the spinner sets the flag, so the selection the user then makes is not
            // swallowed by the guard in onItemSelected.
            viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke(
                    "v2_onboard_welcome_tap_country_open",
                    "action", "open_spinner"
            );
        }

        @Override
        public void onSpinnerClosed() {
            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke(
                    "v2_onboard_welcome_tap_country_close",
                    "action", "close_spinner"
            );
        }
    };

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the phone number clears the error state that submitPhoneNumber sets for
            // an invalid number.
            hideErrorMessage();
        }
    };

    public View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In password mode the help link switches back to OTP by posting to the live option.
            // The observer registered in onViewCreated reacts to the new value. In OTP mode it
            // instead closes the keyboard, logs the tap and shows the other-options sheet, but
            // only while the fragment is attached. That sheet's result returns through
            // SignInOptionResultListener.
            if (isPasswordMode()) {
                viewModel.getLiveSignInOption().postValue(LoginMode.OTP);
            } else {
                forceCloseKeyboard(activity, rootView);
                AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke(
                        "v2_onboard_welcome_open_other_options_bottomsheet",
                        "action", "user_taps_having_trouble_button"
                );
                SignInOptionsBottomSheet bottomSheet = new SignInOptionsBottomSheet();
                if (getContext() != null && isAdded()) {
                    NormenoAccount2Activity activity = ((NormenoAccount2Activity) requireActivity());
                    activity.getDialogFragmentPresenter().show(bottomSheet, SignInOptionsBottomSheet.companion.getTAG());
                }
            }
        }
    };

    /**
     * Undoes the error state set in the invalid branch of submitPhoneNumber. The try also swallows
     * the NullPointerException thrown when binding has already been nulled by onDestroyView.
     */
    private void hideErrorMessage() {
        try {
            binding.phoneNumberEditText.setActivated(false);
            binding.phoneNumberError.setText(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            forceCloseKeyboard(activity, rootView);
            // Password mode, or an OTP stage already reached in the activity's repo, submits
            // straight away. Otherwise a valid number first opens the confirm sheet showing the
            // full number. The sheet's NEXT result comes back through the listener in
            // onViewCreated, which then calls submitPhoneNumber.
            if (isPasswordMode() || activity.viewModel.getRaaRepo().getCanInputOtp()) {
                submitClickListener.onClick(v);
            } else {
                if (isPhoneNumberValid()) {
                    String onlyCountryCode = binding.onlyCountryCode.getText().toString();
                    String onlyPhoneNumber = binding.phoneNumberEditText.getText().toString();
                    // The full number is the prefix text plus the typed digits, for example "+44"
                    // and "7700900123" give "+447700900123".
                    String onlyCountryCodeAndNumber = onlyCountryCode + onlyPhoneNumber;
                    ConfirmBottomSheetFragment fragment = ConfirmBottomSheetFragment.Companion.getInstance(onlyCountryCodeAndNumber);
                    if (getContext() != null && isAdded()) {
                        NormenoAccount2Activity activity = ((NormenoAccount2Activity) requireActivity());
                        activity.getDialogFragmentPresenter().show(fragment, ConfirmBottomSheetFragment.Companion.getTAG());
                    }
                }
                // Logged whether or not the number was valid. An invalid number shows no error
                // here, because the error state is only set by submitPhoneNumber.
                Log.e(PHONE_FRAGMENT_TAG, "canInputOtp = false");
            }
        }
    };

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitPhoneNumber(WelcomeSignInFragment.this);
        }
    };

    /**
     * Static so the submit button and the confirm-sheet result listener share one path. It is
     * given the fragment explicitly. An invalid number only sets the error state. A valid one logs
     * the entered number, then follows either the password branch or the OTP branch, then logs the
     * tap with the chosen login_type.
     */
    public static void submitPhoneNumber(WelcomeSignInFragment fragment) {
        if (fragment.isPhoneNumberValid()) {
            String onlyCountryCode = fragment.binding.onlyCountryCode.getText().toString();
            String onlyPhoneNumber = fragment.binding.phoneNumberEditText.getText().toString();
            String onlyCountryCodeAndNumber = onlyCountryCode + onlyPhoneNumber;

            TreeMap<String, Object> dataForSignInAction = new TreeMap<>();
            dataForSignInAction.put("action", "enter_number");
            dataForSignInAction.put("phone_number_entered", onlyCountryCodeAndNumber);
            AuthManager.getInstance(fragment.requireActivity()).getMultiEventLogger().invoke(
                    "v2_onboard_welcome_enter_phone_number",
                    dataForSignInAction
            );

            String loginMethod;
            if (fragment.isPasswordMode()) {
                loginMethod = "password";
                AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger().invoke(
                        "v2_onboard_welcome_tap_sign_in",
                        "action", "login_with_password_clicked"
                );
                String userPasswordInputEntered = fragment.binding.passwordEditText.getText().toString();
                Log.e(PHONE_FRAGMENT_TAG, "Login with password");
                // The request token is derived from the first app signing hash, the full number
                // and the current time in milliseconds. get(0) requires the hash list to hold at
                // least one entry, or it throws.
                SignatureHelper signHashUtils = fragment.activity.viewModel.getRaaRepo().getAndroidSignHashUtils();
                String signHash = signHashUtils.getAndroidSignHashes().get(0);
                String millis = "" + System.currentTimeMillis();
                String token = SignatureHelper.getToken(signHash, onlyCountryCodeAndNumber, millis);
                Log.e(PHONE_FRAGMENT_TAG, "loginWithPassword -> " + signHashUtils + " " + millis);
                // The API service is chosen by the main app's version code. The password, token,
                // constant and API key are passed as request fields.
                Call<DataModel> callLoginWithPassword = ApiClient.getAPIService(AuthManager.getInstance(fragment.requireContext()).getMainAppVersionCode()).postRequestForLoginViaPassword(
                        onlyCountryCodeAndNumber,
                        userPasswordInputEntered,
                        token,
                        1,
                        fragment.activity.viewModel.getRaaRepo().getApiKey()
                );
                // The call is stored in the repo before it is enqueued, and the enqueued flag is
                // set before enqueue. This order lets cancelRetrofit see and cancel a request that
                // is still in flight. LoginCallback receives the result.
                fragment.viewModel.getSignInRepo().setCallLoginWithPassword(callLoginWithPassword);
                // The progress overlay and the loading state stay shown until the callback
                // responds.
                fragment.binding.progressBackgroundView.setVisibility(View.VISIBLE);
                fragment.binding.normenoSuccessView.onLoading();
                fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(true);
                fragment.viewModel.getSignInRepo().getCallLoginWithPassword().enqueue(new LoginCallback(fragment));
            } else {
                loginMethod = "otp";
                AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger().invoke(
                        "v2_onboard_welcome_tap_request_otp",
                        "action", "request_otp_clicked"
                );
                Log.e(PHONE_FRAGMENT_TAG, "Request otp");
                // Drops the previous OTP call reference. generateTokenToRequestOtp runs before the
                // call is built, and the call then reads the timestamp and token from the
                // activity's repo, so this order matters.
                fragment.viewModel.getSignInRepo().setCallRequestOtp(null);
                fragment.activity.generateTokenToRequestOtp(onlyCountryCodeAndNumber);
                fragment.binding.progressBackgroundView.setVisibility(View.VISIBLE);
                fragment.binding.normenoSuccessView.onLoading();
                Call<RequestOtpResponse> callRequestOtp = ApiClient.getAPIService(AuthManager.getInstance(fragment.requireContext()).getMainAppVersionCode()).postRequestForOTP(
                        onlyCountryCodeAndNumber,
                        fragment.activity.viewModel.getRaaRepo().getTimeStampMillis(),
                        fragment.activity.viewModel.getRaaRepo().getTokenToRequestOtp(),
                        fragment.activity.viewModel.getRaaRepo().getApiKey(),
                        false
                );
                // Extra device diagnostics, only for one test number
                try {

                    if (onlyCountryCodeAndNumber.equals("+8801000000000")) {
                        Log.d("Tester", "Tester, continue");

                        // Model, device, OS, app version, free storage and free memory are
                        // concatenated with no separator into one string.
                        String data = (
                                AppUtils.getModelName()
                                        + AppUtils.getDevice()
                                        + AppUtils.getOperatingSystem()
                                        + AuthManager.getInstance(fragment.requireContext()).getMainAppVersion().invoke()
                                        + AppUtils.getStorageLeft(fragment.requireContext())
                                        + AppUtils.getFreeMemory(fragment.requireContext())
                        );

                        AuthManager authManager = AuthManager.getInstance(fragment.requireContext());
                        TreeMap<String, Object> deviceData = new TreeMap<>();
                        // The keys go out sorted by TreeMap: device_info, is_request_from_app,
                        // timeStampMillis.
                        deviceData.put("timeStampMillis", System.currentTimeMillis());
                        deviceData.put("is_request_from_app", Boolean.TRUE);
                        deviceData.put("device_info", data);
                        authManager.getMultiEventLogger().invoke(
                                "For_Tester",
                                deviceData
                        );
                    } else {
                        Log.d("Tester", "not Tester, return");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in the password branch, the call is stored and the flag is set before
                // enqueue, so cancelRetrofit can reach this call. RequestOtpCallback receives the
                // result.
                fragment.viewModel.getSignInRepo().setCallRequestOtp(callRequestOtp);
                Log.e(PHONE_FRAGMENT_TAG, "Debug " +
                        onlyCountryCodeAndNumber + " " +
                        fragment.activity.viewModel.getRaaRepo().getTimeStampMillis() + " " +
                        false
                );
                fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(true);
                fragment.viewModel.getSignInRepo().getCallRequestOtp().enqueue(new RequestOtpCallback(fragment));
            }
            // Runs after either branch, with login_type set to "password" or "otp".
            AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger().invoke(
                    "v2_onboard_welcome_tap_next",
                    "login_type", loginMethod
            );
        } else {
            // The activated state, together with the error text, marks the field as invalid.
            // phoneTextWatcher clears both on the next edit.
            fragment.binding.phoneNumberEditText.setActivated(true);
            fragment.binding.phoneNumberEditText.clearFocus();
            fragment.binding.phoneNumberError.setText(StringRes.normeno_account_phone_number_error);
        }
    }

    /**
     * Two SignInResultAction instances, each bound to this fragment, one with index 0 and one with
     * index 1.
     */
    public Function0<Unit> primaryCallback = new SignInResultAction(this, 0);
    public Function0<Unit> secondaryCallback = new SignInResultAction(this, 1);

    /**
     * Validation rules. An empty phone field is always invalid. With prefix "+88" the digits must
     * be exactly 11 characters and the password is not checked, so "0171234567" (10 characters)
     * fails. With any other prefix the number is valid unless password mode is on and the password
     * is empty.
     */
    public final Boolean isPhoneNumberValid() {
        if (binding.phoneNumberEditText.getText().toString().isEmpty()) {
            return false;
        }
        String onlyCountryCode = binding.onlyCountryCode.getText().toString();
        String onlyPhoneNumber1 = binding.phoneNumberEditText.getText().toString();
        Log.i(PHONE_FRAGMENT_TAG, "onlyPhoneNumber1 = " + onlyPhoneNumber1 + ", onlyPhoneNumber1Size = " + onlyPhoneNumber1.length());
        if (onlyCountryCode.equals("+88")) {
            if (onlyPhoneNumber1.length() == 11) {
                return true;
            } else {
                return false;
            }
        } else {
            if (isPasswordMode() && binding.passwordEditText.getText().length() == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * getValue must not be null here, or equals throws. The postValue call in onViewCreated takes
     * effect later on the main thread, so this method reads whatever value was last applied.
     */
    public boolean isPasswordMode() {
        LoginMode val = viewModel.getLiveSignInOption().getValue();
        return val.equals(LoginMode.PASSWORD);
    }

    /**
     * Reads the enqueued flag before cancelling anything, then cancels each of the three stored
     * calls if it is present. Each cancel has its own try, so one failure does not skip the rest.
     * It returns the flag as it was before cancellation, and the log line shows it next to the
     * flag's value afterwards.
     */
    @Override
    public boolean cancelRetrofit() {
        boolean isNetworkCallEnqueued = viewModel.getSignInRepo().isNetworkCallEnqueued();
        if (viewModel.getSignInRepo().getCall() != null) {
            try {
                viewModel.getSignInRepo().getCall().cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewModel.getSignInRepo().getCallRequestOtp() != null) {
            try {
                viewModel.getSignInRepo().getCallRequestOtp().cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewModel.getSignInRepo().getCallLoginWithPassword() != null) {
            try {
                viewModel.getSignInRepo().getCallLoginWithPassword().cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e(PHONE_FRAGMENT_TAG, "ret = " + isNetworkCallEnqueued + " isNetworkCallNeeded = " + viewModel.getSignInRepo().isNetworkCallEnqueued());
        return isNetworkCallEnqueued;
    }

    /**
     * Shows the code with a "+" in front, so "44" becomes "+44". The current number is saved and
     * the field is cleared. DeferredTaskRunnable then receives the saved number on the country
     * code view's message queue, so it runs after this method returns.
     */
    public final void setCountryCode(String countryCode) {
        binding.onlyCountryCode.setText("+" + countryCode);
        String prevPhoneNumber = "";
        Editable editable = binding.phoneNumberEditText.getText();
        if (editable != null) {
            prevPhoneNumber = editable.toString();
        }
        binding.phoneNumberEditText.setText(null);
        binding.onlyCountryCode.post(new DeferredTaskRunnable(this, prevPhoneNumber));
    }

    /**
     * The token depends on the repo's social media value. For "facebook" it is the current
     * Facebook SDK access token, or empty if there is none. For "google" it is the Google ID token
     * from the social login view model. Any other value leaves it empty.
     */
    public final void skipPhoneAndLogin() {
        try {
            forceCloseKeyboard(activity, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String facebookOrGoogleToken = "";
        if (Objects.equals(viewModel.getRaaRepo().getSocialMedia(), "facebook")) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                facebookOrGoogleToken = accessToken.getToken();
            }
        } else if ("google".equals(viewModel.getRaaRepo().getSocialMedia())) {
            facebookOrGoogleToken = activity.getSocialLoginViewModel().getGoogleIdToken();
        }

        // requireNonNull throws if the authenticate URL is missing. The result is observed with
        // the view's lifecycle, so SignInObserver with index 1 stops receiving values once the
        // view is destroyed. This call therefore needs a created view.
        viewModel
                .skipPhoneAndLoginV2(
                        Objects.requireNonNull(activity.viewModel.getRaaRepo().getAuthenticate_url()),
                        activity.viewModel.getRaaRepo().getAuthenticateUrlPayload(),
                        facebookOrGoogleToken)
                .observe(getViewLifecycleOwner(), new SignInObserver(this, 1));
    }

    public void focusKeyboardOnPhoneEditText() {
        // Runs SignInDelayedTask with index 0 after a 100 ms delay on the main looper. The delay
        // gives the view a chance to be laid out after onResume.
        new Handler(Looper.getMainLooper()).postDelayed(new SignInDelayedTask(this, 0), 100);
    }

    @Override
    public void onStartState() {
    }

    @Override
    public void onEndState() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SignInFragment2Binding.inflate(inflater, container, false);

        rootView = binding.getRoot();

        rootView.setOnClickListener(NavigationClickListener.LEGAL_TEXT);

        // The host must be a NormenoAccount2Activity, or the cast throws ClassCastException. The
        // view model is the same object the activity holds, so state set here is visible through
        // the activity.
        activity = (NormenoAccount2Activity) requireActivity();
        viewModel = activity.getViewModel();

        // Logged each time the view is created, including when the fragment returns from the back
        // stack.
        AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_view", "action", "user_opens_the_page");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closes the keyboard and then nulls binding. Any listener that touches binding after this
        // point throws, and only hideErrorMessage catches that.
        super.onDestroyView();

        try {
            forceCloseKeyboard(activity, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow set up in onViewCreated. It closes the keyboard, then
        // delegates to the activity's back handling.
        if (item.getItemId() == android.R.id.home) {
            forceCloseKeyboard(activity, rootView);
            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the guard in countrySelectedListener so the next selection callback is ignored.
        // Then it focuses the phone field after a delay.
        viewModel.getSignInRepo().setMSpinnerSelectedByUser(false);
        focusKeyboardOnPhoneEditText();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null && isAdded()) {
            // Applies the simplified system UI with the solid white color, only while the fragment
            // is attached.
            hideSystemUiSimplified(
                    (AppCompatActivity) requireActivity(),
                    rootView,
                    ContextCompat.getColor(requireContext(), ColorRes.normenoAccountSolidWhite),
                    true
            );
        }

        // Both values are read once from the view model before any setup.
        boolean usingPasswordTemp = viewModel.isUsingPasswordTemp();
        SkipPhoneModel skipPhoneModel = viewModel.getSkipPhoneModel();

        // Skip phone login
        if (skipPhoneModel != null) {
            // When the phone step is to be skipped, the group is hidden and the skip login starts
            // at once. The rest of onViewCreated still runs afterwards.
            boolean skipPhone = skipPhoneModel.getSkipPhone();
            if (skipPhone) {
                binding.onSkipHideGroup.setVisibility(View.GONE);
                skipPhoneAndLogin();
            }
        }

        // Detect the Sign-in option
        if (usingPasswordTemp) {
            // The starting login mode comes from the temporary password flag. The observer
            // registered below applies it to the views.
            viewModel.getLiveSignInOption().postValue(LoginMode.PASSWORD);
        } else {
            viewModel.getLiveSignInOption().postValue(LoginMode.OTP);
        }

        Drawable passIcon = AppCompatResources.getDrawable(activity, DrawableResources.normeno_account_pass_lock);
        binding.passwordImageView.setImageDrawable(passIcon);

        // The next button is looked up by ID on the root rather than through the binding. Its
        // label is set to the sign-in string.
        TextView next = rootView.findViewById(ViewIds.next);

        binding.progressBackgroundView.setOnClickListener(NavigationClickListener.LEGAL_TEXT_ALT);

        next.setText(activity.getResources().getString(StringRes.normeno_account_signin));
        next.setOnClickListener(nextClickListener);

        helpTextView = rootView.findViewById(ViewIds.someOption);
        helpTextView.setOnClickListener(helpClickListener);

        binding.passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        binding.phoneNumberEditText.addTextChangedListener(phoneTextWatcher);

        // Set to true before the adapter is attached. onResume later sets it back to false.
        viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);

        try {
            // If building the adapter fails, countryAdapter stays null, and the SIM lookup below
            // then throws inside its own try.
            countryAdapter = new CountryAdapter(
                    requireActivity(),
                    viewModel,
                    null,
                    null,
                    true
            );

            binding.countrySpinner.setAdapter(countryAdapter);
            binding.countrySpinner.setOnItemSelectedListener(countrySelectedListener);
            binding.countrySpinner.setSpinnerEventsListener(spinnerEventsListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Maps the SIM's ISO country to an adapter position, sets that country's dial code,
            // then selects the same row. Any failure, such as no telephony service or no adapter,
            // is printed and leaves the default prefix in place.
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String iso = telephonyManager.getSimCountryIso();
            int position = countryAdapter.getItemPositionWithSimCountryIso(iso);
            setCountryCode(countryAdapter.getItem(position).countryCode);
            binding.countrySpinner.setSelection(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.phoneNumberEditText.setOnFocusChangeListener(EmptyFocusChangeListener.INSTANCE);

        // Only the password field gets a listener bound to this fragment. The phone field gets a
        // shared singleton.
        binding.passwordEditText.setOnFocusChangeListener(new FocusChangeListener(this));

        /**
         * Skip on phone
         * **/
        skipPhoneModel = viewModel.getSkipPhoneModel();
        // Outcomes: a null model hides the button, canSkipPhone false hides it, canSkipPhone true
        // with skipPhone false shows it, and skipPhone true hides it because the skip already
        // started above.
        boolean needSkipPhoneButton;
        if (skipPhoneModel != null && skipPhoneModel.getCanSkipPhone()) {
            boolean skipPhone = skipPhoneModel.getSkipPhone();
            needSkipPhoneButton = !skipPhone;
        } else {
            needSkipPhoneButton = false;
        }

        if (needSkipPhoneButton) {
            binding.skipPhone.setVisibility(View.VISIBLE);
            binding.skipPhone.setOnClickListener(new d_2(this));
        } else {
            binding.skipPhone.setVisibility(View.GONE);
            binding.skipPhone.setOnClickListener(NavigationClickListener.LEGAL_TEXT_ALT_2);
        }

        /**
         * Setup Toolbar...
         * **/
        setHasOptionsMenu(true);

        // The toolbar becomes the activity's action bar with an empty title, so the only visible
        // control on it is the up arrow.
        Toolbar toolbar = rootView.findViewById(ViewIds.main_toolbar);
        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
        /** Enable Back key **/
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.show();

            // Replaces the default up indicator with the account back-arrow drawable.
            Drawable crossIconDrawable = ResourcesCompat.getDrawable(getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);
            activity.getSupportActionBar().setHomeAsUpIndicator(crossIconDrawable);
        }

        // The observer is tied to the view lifecycle and reacts to every change of the login mode,
        // including the value posted above.
        viewModel.getLiveSignInOption().observe(getViewLifecycleOwner(), new SignInObserver(this, 0));

        String confirmNumberFragmentRequestKey = ConfirmBottomSheetFragment.Companion.getREQUEST_KEY();
        FragmentResultListener confirmNumberFragmentListener;
        confirmNumberFragmentListener = new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                String bundleKey = ConfirmBottomSheetFragment.Companion.getBUNDLE_KEY();
                String input = bundle.getString(bundleKey);
                // NEXT submits the number and CHANGE reopens the keyboard on the phone field. Any
                // other value is ignored. The bundle must hold the key, because a null input makes
                // equals throw.
                if (input.equals(ConfirmBottomSheetFragment.Companion.getNEXT())) {
                    submitPhoneNumber(WelcomeSignInFragment.this);
                    Log.e(PHONE_FRAGMENT_TAG, "inside onFragmentResult->NEXT output = " + input);
                } else if (input.equals(ConfirmBottomSheetFragment.Companion.getCHANGE())) {
                    KeyboardUtils.showKeyboard(binding.phoneNumberEditText, requireActivity());
                    Log.e(PHONE_FRAGMENT_TAG, "inside onFragmentResult->CHANGE output = " + input);
                }
            }
        };
        // Registered with this fragment as the lifecycle owner, so the fragment manager delivers
        // results only while the fragment is at least started.
        getParentFragmentManager().setFragmentResultListener(confirmNumberFragmentRequestKey, this, confirmNumberFragmentListener);

        String otherSignInOptionFragmentRequestKey = SignInOptionsBottomSheet.companion.getREQUEST_KEY();
        String otherSignInOptionFragmentBundleKey = SignInOptionsBottomSheet.companion.getBUNDLE_KEY();
        // The other-options sheet's result is handled by SignInOptionResultListener, which is
        // given the bundle key it reads.
        FragmentResultListener otherSIgnInOptionFragmentListener = new SignInOptionResultListener(this, otherSignInOptionFragmentBundleKey);
        getParentFragmentManager().setFragmentResultListener(otherSignInOptionFragmentRequestKey, this, otherSIgnInOptionFragmentListener);
    }

    /**
     * Removes from the front of currentNumber as many characters as the SIM country's dial code
     * has, without any "+". For example, code "44" turns "447700900123" into "7700900123". A
     * number shorter than the code throws StringIndexOutOfBoundsException. The field is cleared
     * first, then the trimmed digits are appended.
     */
    public void trimIsoAndSetNumber(String currentNumber) {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager.getSimCountryIso();
        int position = countryAdapter.getItemPositionWithSimCountryIso(iso);

        String countryCode = countryAdapter.getItem(position).countryCode;
        String trimmedVal = currentNumber.substring(countryCode.length());

        binding.phoneNumberEditText.setText("");
        binding.phoneNumberEditText.append(trimmedVal);
    }
}
