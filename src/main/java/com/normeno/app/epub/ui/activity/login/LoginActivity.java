/*
 * Presents the sign-in screen, which has a login button, Facebook and Google entries, a skip
 * option and a terms text with two tappable spans. Each login entry goes through
 * requestPhonePermission. That method either checks READ_PHONE_STATE with a listener bound to this
 * activity or calls performLogin directly. performLogin attaches a referrer id to referralParams
 * when its link was opened under seven days ago, then starts LoginStartRunnable off the main
 * thread. completeLogin queues a backup search and then either finishes with RESULT_OK or sets
 * showWarningDialog, which onResume turns into a one-shot dialog. When a server session token
 * exists but no social account is connected, onCreate reshapes the layout into a connect prompt.
 */
package com.normeno.app.epub.ui.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.normeno.account.AuthManager;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.worker.backup.FindLocalBackupWorkerAfterLogin;

import app.analytics.AnalyticsManager;
import app.common.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.LocaleHelper;
import app.dialog.PermissionHelper;
import app.login.ui.LoginStartRunnable;
import app.login.ui.ReadPhoneStatePermissionListener;
import app.login.ui.TermsLinkSpan;
import app.session.UserSessionManager;
import bitmap.NumberLocalizer;

import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import normeno.boitoi.R;

import ui.AppPreferences;
import ui.ToastHelper;

import logging.Logger;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * When true, onDestroy records whether the screen closed while no social account was
     * connected.
     */
    public boolean checkWarningOnDestroy =true;
    public ProgressBar progressBar;
    public ConstraintLayout facebookLoginLayout, googleLoginLayout;
    public Button loginButton, facebookButton, googleButton;
    /**
     * Its second value is written to the MediaDRM preference when skip is tapped, so it must be
     * set before that click.
     */
    public Pair<String, Integer> mediaDrmOption;
    /**
     * Assigned in attachBaseContext, before onCreate runs, and read by performLogin, the skip
     * handler and showSocialConnectPrompt.
     */
    public AppPreferences settings;
    /**
     * Set by completeLogin when the device id parses to 0; onResume shows the dialog once and then
     * clears it.
     */
    public boolean showWarningDialog = false;
    public Dialog warningDialog;
    public TextView termsTextView,titleTextView,detailMessageTextView, skipButton;
    public ImageView logoImage, loginImage;
    /**
     * -1 means no social provider is chosen; the Facebook and Google rows set their own codes, and
     * onStart resets it to -1 on every start.
     */
    public int loginRequestCode = -1;
    public View mainView;
    public View touchOverlay;
    public String extraInfo;
    @Override
    public void attachBaseContext(Context base) {
        // LocaleHelper returns a three-item list: preferences at index 0, a language int at 1 and
        // the context to attach at 2; super receives that context, so later resource lookups go
        // through it rather than through base.
        List<Object> list = LocaleHelper.initRidmeSettingsForLanguage(base);
        settings = (AppPreferences) list.get(0);
        int lang = (int) list.get(1);
        super.attachBaseContext((Context) list.get(2));
    }

    /**
     * Shared end of sign-in and skip: queues the local-backup search, zeroes both follow counters,
     * identifies the user for analytics, then either ends the activity or flags the warning
     * dialog.
     */
    public final void completeLogin() {
        final OneTimeWorkRequest createLocalBackupWorkRequest = new OneTimeWorkRequest.Builder(FindLocalBackupWorkerAfterLogin.class)
                .addTag("FindLocalBackupWorkerAfterLogin")
                .build();
        WorkManager.getInstance(this)
                .enqueue(createLocalBackupWorkRequest);

        // A new AppPreferences on the application context shadows the settings field inside this
        // method.
        AppPreferences settings = new AppPreferences(getApplicationContext());
        settings.setUserAuthorFollowCount(0);
        settings.setUserPublisherFollowCount(0);
        AnalyticsManager.getInstance(LoginActivity.this).onIdentifyUser(this);

        // A null device id finishes straight away, while a non-null one must parse as an integer.
        // Only 0 keeps the activity open so onResume can show the warning. For example, "0" sets
        // showWarningDialog and "42" calls finishWithResult.
        if (UserSessionManager.getInstance().getDeviceId() != null) {
            if (Integer.parseInt(UserSessionManager.getInstance().getDeviceId()) == 0) {
                showWarningDialog = true;
            } else {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
        // Runs on every path, including after finish() has already been called.
        AuthManager.getInstance(LoginActivity.this).setShowBits(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mainView = findViewById(R.id.mainView);
        progressBar = findViewById(R.id.progressbar);

        termsTextView = findViewById(R.id.termsAndConditionsView);
        loginImage = findViewById(R.id.ivLogin);
        logoImage = findViewById(R.id.ivLogo);
        titleTextView = findViewById(R.id.tvBoldTitle);
        detailMessageTextView = findViewById(R.id.tvDetailMsg);
        progressBar.setVisibility(View.GONE);

        // The overlay starts hidden; its touch listener is attached up front.
        touchOverlay = findViewById(R.id.view7);
        touchOverlay.setVisibility(View.GONE);
        touchOverlay.setOnTouchListener(com.facebook.internal.h_2.s);

        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(LoginActivity.this);

        // Both the ConstraintLayout rows and the Buttons inside them get this activity as click
        // listener; onClick forwards each button to its row.
        facebookLoginLayout = (ConstraintLayout) findViewById(R.id.btnFbLogin);
        facebookLoginLayout.setOnClickListener(LoginActivity.this);
        facebookButton = (Button) findViewById(R.id.loginWithFacebook);
        facebookButton.setOnClickListener(LoginActivity.this);

        googleButton = findViewById(R.id.loginWithGoogle);
        skipButton = findViewById(R.id.btnSkip);
        googleButton.setOnClickListener(LoginActivity.this);
        skipButton.setOnClickListener(LoginActivity.this);

        googleLoginLayout = (ConstraintLayout) findViewById(R.id.btnGoogleLogin);
        googleLoginLayout.setOnClickListener(LoginActivity.this);

        String termsAndConditions = getString(R.string.terms_and_conditions);
        String termsText = getString(R.string.terms_lookup);
        String privacyPolicyText = getString(R.string.privacy_lookup);

        // indexOf gives where each lookup phrase starts inside the full terms sentence, so both
        // lookup strings must occur in it. Each span then covers start to start plus phrase
        // length. For example, a 5-character phrase found at 10 spans characters 10 to 15.
        int termsStart = termsAndConditions.indexOf(termsText);
        int privacyPolicyStart = termsAndConditions.indexOf(privacyPolicyText);

        SpannableString spannableString = new SpannableString(termsAndConditions);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(new TermsLinkSpan(this,"view_terms","https://publisher.example/about/app/terms.html"), termsStart, termsStart + termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TermsLinkSpan(this,"view_privacy_policy","https://publisher.example/about/app/privacy.html"), privacyPolicyStart, privacyPolicyStart + privacyPolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsTextView.setText(spannableString);
        // LinkMovementMethod routes taps on the text to its clickable spans; without it the spans
        // would not react.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // to remove drawing the Link color when view is clicked
        termsTextView.setHighlightColor(Color.TRANSPARENT);

        // A user with a server session token but no connected social account sees the connect
        // prompt instead of the plain login layout.
        if (UserSessionManager.getInstance().getServerSessionToken() != null) {
            if (UserSessionManager.getInstance().getConnectedSocial() == null) {
                showSocialConnectPrompt();
            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();

        // Stores true when no social account is connected at destroy time, and false otherwise.
        if(checkWarningOnDestroy) UserSessionManager.getInstance().setHasWarningScreenShownButDidNotConnectSocial(UserSessionManager.getInstance().getConnectedSocial() == null);
    }

    public final void requestPhonePermission() {
        // READ_PHONE_STATE is checked only when AppUtils says device data uses the IMEI; otherwise
        // login starts at once.
        if (AppUtils.shouldUseIMEIInDeviceData()) {
            PermissionHelper.checkPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE, new ReadPhoneStatePermissionListener(LoginActivity.this));
        } else {
            performLogin();
        }
    }

    public final void performLogin() {

        boolean isAccountLoggedIn = AuthManager.getInstance(LoginActivity.this).isLoggedIn();
        boolean isFacebookLoggedIn = AccessToken.getCurrentAccessToken() != null;

        // A Facebook token left over without an app login is cleared through LoginManager before
        // the new attempt starts.
        if ((!isAccountLoggedIn) && (isFacebookLoggedIn)) {
            LoginManager.getInstance().logOut();
        }

        int referrerUserId = settings.getReferrerUserId();

        // -1 marks that no referrer is stored.
        if (referrerUserId == -1) {
            Logger.d("Login with no referrer id (value == -1).");
        } else {
            long referrerLinkOpenedTime = settings.getAppOpenTimeFromReferrerLink();
            // The window is 7*24*3600*1000 = 604,800,000 ms, which is seven days. For example, a
            // link opened eight days ago exceeds it, so the id and its timestamp are removed. A
            // link opened two days ago puts the id under referred_by instead.
            if (System.currentTimeMillis() - referrerLinkOpenedTime > 7 * 24 * 3600 * 1000L) {
                Logger.d("Login with no referrer id (value == " + referrerUserId + ") but not sending it as time stamp has expired.");
                settings.removeReferrerId();
                settings.removeAppOpenTimeFromReferrerLink();
            } else {
                referralParams.put("referred_by", String.valueOf(referrerUserId));
                Logger.d("Login with referrer id (value == " + referrerUserId + ") and sending it as time stamp has not expired.");
            }
        }

        // AsyncTask.execute runs the runnable on AsyncTask's serial background executor, not on
        // the main thread.
        AsyncTask.execute(new LoginStartRunnable(LoginActivity.this, 0));
    }

    public final void finishWithResult() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Filled by performLogin with referred_by when a fresh referrer exists; the skip handler
     * checks it to decide whether to drop the stored referrer.
     */
    public Map<String,String> referralParams = new HashMap();

    private static final String KEY_REFERRED_BY = "referred_by";

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // Ids are compared with the fields' ids, so every field must be bound in onCreate before
        // the first click. The plain login button leaves loginRequestCode unchanged.
        if (id == loginButton.getId()) {
            requestPhonePermission();
        } else if (id == facebookLoginLayout.getId()) {
            // request code of the selected social login
            loginRequestCode = 8080;

            requestPhonePermission();
        } else if (id == googleLoginLayout.getId()) {
            loginRequestCode = 8081;

            requestPhonePermission();
        } else if (id == facebookButton.getId()) {
            // The inner buttons reuse the row handling by calling onClick again with the row view.
            onClick(facebookLoginLayout);
        } else if (id == googleButton.getId()) {
            onClick(googleLoginLayout);
        } else if (id == skipButton.getId()) {
            // Skip writes the MediaDRM choice and drops the stored referrer if this session
            // attached one. It then completes login and hides itself.
            settings.setUseMediaDRM(mediaDrmOption.second.intValue());
            Map<String, String> referralParams = this.referralParams;

            AppPreferences settings = this.settings;
            if (referralParams.containsKey(KEY_REFERRED_BY)) {
                    settings.removeReferrerId();
                    settings.removeAppOpenTimeFromReferrerLink();
            }

            completeLogin();
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppConstants.searchQuery = "AppLog: call came to onRequestPermissionsResult() on LoginActivity";
        Logger.i(AppConstants.searchQuery);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10003 is handled. A first grant result of PERMISSION_GRANTED starts
        // login, while an empty or denied result shows a short toast instead.
        switch (requestCode) {
            case 10003:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performLogin();
                } else {
                    Toast toast = ToastHelper.showCustomToastMessage(LoginActivity.this, getResources().getString(R.string.safe_login_messgae), Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    public final void showSocialConnectPrompt() {
        // Hides the login button, terms and both images, then retitles the screen and the social
        // buttons for connecting an account. It also writes a deadline message with the day count
        // localized by NumberLocalizer.
        loginButton.setVisibility(View.GONE);
        termsTextView.setVisibility(View.GONE);
        loginImage.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);
        titleTextView.setText(getResources().getString(R.string.connect_social_login));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        detailMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        googleButton.setText(getResources().getString(R.string.connect_google_account));
        facebookButton.setText(getResources().getString(R.string.connect_fb_account));

        String daysLeft = NumberLocalizer.getNumberByLanguage(this, settings.getConnectSocialDeadline());
        NumberLocalizer.showSocialLoginConnectWarningDetailsMessage(detailMessageTextView, daysLeft);

        // The Google row is re-anchored: one constraint flag is cleared, mainView's id goes into
        // one layout-parameter slot and 32f into the fourth margin slot.
        NumberLocalizer.unsetConstraints(googleLoginLayout, false, false, false, true, false, false, false, false);
        NumberLocalizer.updateLayoutParams(googleLoginLayout, null, null, mainView.getId(), null, null, null, null, null, null, null);
        NumberLocalizer.setMargins(googleLoginLayout, null, null, null, 32f);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared after show, so the dialog appears once per flagged completion and
        // later resumes skip it.
        if (showWarningDialog) {
            warningDialog = new Dialog(this);
            warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogHelper.setBackgroundOfDialogWindow(warningDialog);
            warningDialog.setContentView(R.layout.custom_alert_dialouge);
            TextView okayButton = warningDialog.findViewById(R.id.tvYes);
            okayButton.setText(getResources().getString(R.string.dismiss));
            okayButton.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
            TextView notOkayButton = warningDialog.findViewById(R.id.tvNo);
            // Only the dismiss button is offered; the negative button stays invisible but keeps
            // its space.
            notOkayButton.setVisibility(View.INVISIBLE);

            TextView title = warningDialog.findViewById(R.id.titleText);
            title.setText(getResources().getString(R.string.warning_in_sm));

            TextView detail = warningDialog.findViewById(R.id.belowTitleText);
            detail.setText(getResources().getString(R.string.warning_text));

            // adding Okay dimiss button on click event
            okayButton.setOnClickListener(new com.facebook.d_2(this));

            warningDialog.setOnCancelListener(new com.facebook.internal.g_2(this));

            warningDialog.show();

            DialogHelper.setDialogWidth(LoginActivity.this, warningDialog);

            showWarningDialog = false;
        }
        // This is the only place that shows the skip button; apart from the skip click, nothing
        // here hides it again.
        if (UserSessionManager.getInstance().shouldShowSkipButtonInMainApp()) {
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start clears any provider choice left over from a previous visit.
        loginRequestCode = -1;
    }
}
