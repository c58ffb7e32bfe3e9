/*
 * Shows a set-password or change-password form for a signed-in user and sends the new password to
 * the account service. newInstance packs the name, phone number, picture URL, whether a password
 * already exists and a base URL into the arguments. onCreateView reads them, hides the
 * old-password field when the user has no password, and adds text watchers that update the
 * strength and match labels as the user types. The reset button validates the fields, swaps the
 * form for a progress animation and enqueues a Retrofit call. On success it records HAS_PWD and
 * goes back; on an error response or a network failure it restores the form with a message.
 */
package app.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.normeno.account.AuthManager;
import com.squareup.picasso.Picasso;

import account.helpers.AccountUtils;
import account.network.ApiClient;
import retrofit2.Callback;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import retrofit2.Call;
import retrofit2.Response;

public class PasswordResetFragment extends Fragment implements View.OnClickListener {

    public ProgressBar progressBar;
    public ImageView colorCircle;
    public ImageView tickMark;
    public View rootView;
    public ConstraintLayout resetPasswordLayout, oldPasswordLayout;
    public TextView dummyPasswordLabel, wrongPasswordLabel;
    public View notNowButton, dummyBorder;
    public TextView matchLabel, strengthLabel;
    public TextView resetButton;
    public EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    /**
     * Decides whether the old password is required and sent; it is set to true after a successful
     * call, so any later submit from this instance requires the old password.
     */
    public boolean hasPassword;
    /**
     * Stays null when the fragment has no arguments, because it is only assigned inside the
     * arguments check.
     */
    public String baseUrl;
    public ImageView profilePicture;

    public PasswordResetFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the values in the arguments bundle so they survive fragment recreation; the keys must
     * match those read in onCreateView, including the PROFILE_IMSGE_URL spelling.
     */
    public static PasswordResetFragment newInstance(String name,
                                                    String phoneNumber,
                                                    String profilePicUrl,
                                                    boolean hasPassword,
                                                    final String baseUrl) {
        PasswordResetFragment fragment = new PasswordResetFragment();
        Bundle args = new Bundle();
        args.putString("NAME", name);
        args.putString("PHONE_NUMBER", phoneNumber);
        args.putString("PROFILE_IMSGE_URL", profilePicUrl);
        args.putBoolean("HAS_PWD", hasPassword);
        args.putString("main_apps_base_url", baseUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AccountLayoutIds.normeno_account_activity_pwd_reset, container, false);
        progressBar = rootView.findViewById(ViewIds.progressBar1);
        colorCircle = rootView.findViewById(ViewIds.colorCircle1);
        tickMark = rootView.findViewById(ViewIds.tickMark1);
        String userName = "";
        String profilePicUrl = "";
        String phoneNumber = "";
        // These defaults apply when there are no arguments: with no password the form behaves as a
        // first-time setup.
        hasPassword = false;

        if (getArguments() != null) {
            userName = getArguments().getString("NAME", "");
            phoneNumber = getArguments().getString("PHONE_NUMBER", "");
            profilePicUrl = getArguments().getString("PROFILE_IMSGE_URL", "");
            hasPassword = getArguments().getBoolean("HAS_PWD", false);
            // When the bundle has no base URL, the fallback is the boitoi.auth.url system
            // property, or the built-in default host, with api/ appended.
            baseUrl = getArguments().getString("main_apps_base_url", System.getProperty("boitoi.auth.url", "https://accounts.example/") + "api/");
        }


        oldPasswordLayout = rootView.findViewById(ViewIds.clOldPassword);

        dummyBorder = rootView.findViewById(ViewIds.vDummyBorder1);

        dummyPasswordLabel = rootView.findViewById(ViewIds.dummyTvPassword2);

        /*
         * A user without an old password sets a new one without entering the old one,
         * so the old password field is hidden for such a user.
         */

        if (!hasPassword) {
            oldPasswordLayout.setVisibility(View.GONE);
            dummyBorder.setVisibility(View.GONE);
            dummyPasswordLabel.setText(getResources().getString(StringRes.normeno_account_password));
        }
        ((TextView) rootView.findViewById(ViewIds.resetPassUserName)).setText(userName);
        ((TextView) rootView.findViewById(ViewIds.resetPassUserNumber)).setText(phoneNumber);
        wrongPasswordLabel = rootView.findViewById(ViewIds.tvWrongOldPwd);


        resetPasswordLayout = rootView.findViewById(ViewIds.clResetPassword);
        // Set to visible explicitly because the submit and Not now handlers hide this layout.
        resetPasswordLayout.setVisibility(View.VISIBLE);

        resetButton = rootView.findViewById(ViewIds.btnResetPassword);


        oldPasswordInput = rootView.findViewById(ViewIds.et1ResetOldPassword);
        newPasswordInput = rootView.findViewById(ViewIds.et2ResetNewPassword);
        confirmPasswordInput = rootView.findViewById(ViewIds.et3ResetConfirmPassword);

        notNowButton = rootView.findViewById(ViewIds.btnResetPasswordNotNow);

        strengthLabel = rootView.findViewById(ViewIds.tvSetPassStrong2);
        matchLabel = rootView.findViewById(ViewIds.tvSetPassMatching3);

        // Shows the keyboard when the window gains focus and resizes the layout so the inputs stay
        // above it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        profilePicture = rootView.findViewById(ViewIds.resetPassProfilePicture);
        // TextUtils.isEmpty treats null and an empty string alike, and either one shows the
        // placeholder drawable instead of a Picasso load.
        if (!TextUtils.isEmpty(profilePicUrl)) {
            Picasso.get().load(profilePicUrl).into(profilePicture);
        } else {
            profilePicture.setImageDrawable(getResources().getDrawable(DrawableResources.normeno_account_place_holder_image));
        }

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each keystroke, compares the full new-password text with the full confirm
                // text; editing only the new-password field does not refresh this label.
                if (!newPasswordInput.getText().toString().equals(s.toString())) {
                    matchLabel.setTextColor(getResources().getColor(ColorRes.normenoAccountWarningColor));
                    matchLabel.setText("NOT MATCHING");
                } else {
                    matchLabel.setTextColor(getResources().getColor(ColorRes.normenoAccountDefaultBtnColor));
                    matchLabel.setText("MATCHING");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // STRONG gets the default button color, MEDIUM gets yellow, and any other label
                // returned by getStrength gets the warning color.
                String strength = AccountUtils.getStrength(s.toString());
                strengthLabel.setText(strength);
                if (strength.equals("STRONG")) {
                    strengthLabel.setTextColor(getResources().getColor(ColorRes.normenoAccountDefaultBtnColor));
                } else if (strength.equals("MEDIUM")) {
                    strengthLabel.setTextColor(getResources().getColor(ColorRes.normenoAccountNormenoAccountYellow));
                } else {
                    strengthLabel.setTextColor(getResources().getColor(ColorRes.normenoAccountWarningColor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPass = oldPasswordInput.getText().toString();
                String newPass = newPasswordInput.getText().toString();
                String confirmPass = confirmPasswordInput.getText().toString();

                // The checks run in order and stop at the first blank field, and the old password
                // is only required when the user already has one. For example, with hasPassword
                // false and the old field blank, validation moves straight on to the new-password
                // check.
                if (hasPassword && isBlank(PasswordResetFragment.this, oldPass)) {
                    AccountUtils.showToast(getContext(), getResources().getString(StringRes.normeno_account_empty_old_pwd));
                } else if (isBlank(PasswordResetFragment.this, newPass)) {
                    AccountUtils.showToast(getContext(), getResources().getString(StringRes.normeno_account_empty_new_pwd));
                } else if (isBlank(PasswordResetFragment.this, confirmPass)) {
                    AccountUtils.showToast(getContext(), getResources().getString(StringRes.normeno_account_empty_conf_pwd));
                } else {
                    // A mismatch sends no request; the NOT MATCHING label set by the watcher is
                    // the only feedback.
                    if (newPass.equals(confirmPass)) {

                        // Two credentials are prepared: the SSO token with a JWT prefix and the
                        // plain authentication token. The endpoint host chosen below decides which
                        // one is sent.
                        String ssoHeader = new StringBuilder("JWT ").append(AuthManager.getInstance(getContext()).getmSsoToken()).toString();
                        String token = AuthManager.getInstance(requireContext()).getAuthenticationToken();



                        // Without an existing password, the old value is sent as an empty string
                        // whatever the hidden field holds.
                        if (!hasPassword)
                            oldPass = "";

                        // The endpoint is derived from the base URL read from the arguments.
                        String changePasswordUrl = AccountUtils.getUserMeEndPointUrl(baseUrl);
                        // The accounts host expects the SSO token as a JWT header
                        if (changePasswordUrl.startsWith(System.getProperty("boitoi.auth.url", "https://accounts.example/"))) {
                            token = ssoHeader;
                        }

                        // The API service is built for the main app's version code; the form is
                        // hidden and the progress bar faded in before the call is enqueued.
                        Call<JsonObject> call = ApiClient.getAPIService(AuthManager.getInstance(requireContext().getApplicationContext()).getMainAppVersionCode()).setPassword(changePasswordUrl, token, newPass, oldPass);
                        resetPasswordLayout.setVisibility(View.GONE);
                        AccountUtils.animationFadeInXml(getContext(), progressBar, AnimationResourceIds.normeno_account_fade_in_100);
                        // Retrofit on Android delivers callbacks on the main thread, so views are
                        // touched directly. getContext is checked because the fragment may have
                        // detached while the request was running.
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (response.isSuccessful()) {

                                    // Records under HAS_PWD in the library's private preferences
                                    // that the user now has a password; apply writes to disk in
                                    // the background.
                                    final SharedPreferences.Editor editor = rootView.getContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("HAS_PWD", true);
                                    editor.apply();
                                    hasPassword = true;
                                    if (PasswordResetFragment.this.getContext() != null) {
                                        AccountUtils.showSuccessAnimation(getContext(), progressBar, tickMark, colorCircle);
                                        // The 1050 ms delay lets the success animation play before
                                        // the screen closes.
                                        colorCircle.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                requireActivity().onBackPressed();
                                            }
                                        }, 1050);
                                    }
                                } else {
                                    if (PasswordResetFragment.this.getContext() != null) {
                                        // Hides whichever of the progress and success views are
                                        // showing, then brings the form back.
                                        if (progressBar.getVisibility() == View.VISIBLE)
                                            progressBar.setVisibility(View.GONE);
                                        if (tickMark.getVisibility() == View.VISIBLE)
                                            tickMark.setVisibility(View.GONE);
                                        if (colorCircle.getVisibility() == View.VISIBLE)
                                            colorCircle.setVisibility(View.GONE);
                                        resetPasswordLayout.setVisibility(View.VISIBLE);

                                        JsonArray array = null;
                                        try {
                                            // The error body is parsed as a JSON array of
                                            // messages; any read or parse error leaves array null
                                            // and leads to the generic toast. For example, a body
                                            // of ["Invalid old password"] marks the old field
                                            // WRONG.
                                            array = new JsonParser().parse(response.errorBody().string()).getAsJsonArray();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (array != null && array.size() > 0) {
                                            String errorMessage = array.get(0).getAsString();
                                            Log.d("ErrorMessage : ", errorMessage);
                                            // This is a substring match on the first message only,
                                            // so any first message containing this text marks the
                                            // old password as wrong instead of showing a toast.
                                            if (errorMessage.contains("Invalid old password")) {
                                                wrongPasswordLabel.setText("WRONG");
                                            } else {
                                                AccountUtils.showToast(getContext(), getResources().getString(StringRes.normeno_account_sth_went_wrong));
                                            }
                                        } else {
                                            AccountUtils.showToast(getContext(), getResources().getString(StringRes.normeno_account_sth_went_wrong));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // Reached on a network-level failure rather than an HTTP error
                                // status, so the no-internet message is shown.
                                if (PasswordResetFragment.this.getContext() != null) {
                                    if (progressBar.getVisibility() == View.VISIBLE)
                                        progressBar.setVisibility(View.GONE);
                                    if (tickMark.getVisibility() == View.VISIBLE)
                                        tickMark.setVisibility(View.GONE);
                                    if (colorCircle.getVisibility() == View.VISIBLE)
                                        colorCircle.setVisibility(View.GONE);
                                    resetPasswordLayout.setVisibility(View.VISIBLE);

                                    AccountUtils.showToast(getContext(), getResources().getString(StringRes.normeno_account_no_internet));
                                }
                            }
                        });
                    }
                }
            }
        });

        // Not now hides the form and leaves through the activity's back handling without sending
        // anything.
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPasswordLayout.setVisibility(View.GONE);
                requireActivity().onBackPressed();
            }
        });
        return rootView;
    }

    /**
     * Blank means empty after trimming, so a password made only of spaces is rejected.
     */
    public static boolean isBlank(PasswordResetFragment fragment, String details) {
        return details.trim().length() == 0;
    }

    @Override
    public void onClick(View view) {

    }


}
