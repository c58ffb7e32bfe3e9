/*
 * Lets a signed-in user change their password and reports the outcome to the caller through a
 * "PwdResetResult" string extra. onCreate reads display data and an optional base URL from the
 * launching intent, checks a "HAS_PWD" flag in private shared preferences, and wires up the form
 * fields. Two text watchers give live feedback on password strength and on whether the
 * confirmation matches, and the reset button sends the old and new passwords with the stored SSO
 * token through ApiClient. On success the flag is set and the activity finishes with
 * PASSWORD_RESET_OK; the not-now button finishes with OTHERS.
 */
package com.normeno.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import account.helpers.AccountUtils;
import account.helpers.LanguageUtils;
import account.network.ApiClient;
import app.resources.AccountLayoutIds;
import app.resources.AnimationResourceIds;
import app.resources.AttrResources;
import app.resources.ColorRes;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;
import androidx.appcompat.app.AppCompatActivity;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.io.Serializable;

public class PwdResetActivity extends AppCompatActivity implements Serializable
{
    public static final int DEFAULT_INDEX;
    public ImageView profilePicture;
    /**
     * Takes OTHERS, YOU_HAVENT_SET_PWD_YET, PASSWORD_RESET_OK or PASSWORD_RESET_FAILED; only the
     * first three are ever passed back through setResult, while the failed state is only stored
     * here.
     */
    public String resultStatus = "OTHERS";
    public TextView strengthText;
    public TextView matchingText;
    public TextView wrongOldPasswordText;
    public ConstraintLayout resetPasswordLayout;
    public TextView resetButton;
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public View notNowButton;
    /**
     * Falls back to a JVM system property with a default; a "main_apps_base_url" intent extra
     * replaces it in onCreate.
     */
    public String mainAppsBaseUrl = System.getProperty("boitoi.auth.url", "https://accounts.example/");

    /**
     * Wraps the context with language settings before any resources are resolved, so strings load
     * in the chosen language; a null base is passed on unchanged.
     */
    @Override
    public void attachBaseContext(Context base)
    {
        if (base == null)
        {
            super.attachBaseContext(base);
        }
        else
        {
            super.attachBaseContext(LanguageUtils.initSettingsForLanguage(base));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Finishing through back sets no result, so the caller gets RESULT_CANCELED with no data.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(AccountLayoutIds.normeno_account_activity_pwd_reset);

        final Intent cameBackToPwdResetActivityIntent;
        final String full_name;
        final String default_phone_number;
        final String propic_url;
        final String main_apps_base_url;

        cameBackToPwdResetActivityIntent = getIntent();
        // Missing extras come back as null; setText(null) then shows an empty label.
        full_name = cameBackToPwdResetActivityIntent.getStringExtra("full_name");
        default_phone_number = cameBackToPwdResetActivityIntent.getStringExtra("phone_number");
        propic_url = cameBackToPwdResetActivityIntent.getStringExtra("propic_url");
        main_apps_base_url = cameBackToPwdResetActivityIntent.getStringExtra("main_apps_base_url");

        if (main_apps_base_url != null)
        {
            mainAppsBaseUrl = main_apps_base_url;
        }

        // The flag is set to true only after a successful reset, further down in this activity.
        boolean hasPassword = getApplicationContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE).
                getBoolean("HAS_PWD", false);

        // finish() does not return from onCreate, so the view setup below still runs before the
        // activity closes with YOU_HAVENT_SET_PWD_YET.
        if (!hasPassword)
        {
            resultStatus = "YOU_HAVENT_SET_PWD_YET";
            Intent sendResultToProfileActivityIntent;

            sendResultToProfileActivityIntent = new Intent();
            sendResultToProfileActivityIntent.putExtra("PwdResetResult", resultStatus);
            setResult(RESULT_OK, sendResultToProfileActivityIntent);
            finish();
        }

        TextView resetPassUserName;
        TextView resetPassUserNumber;

        resetPassUserName = findViewById(ViewIds.resetPassUserName);
        resetPassUserNumber = findViewById(ViewIds.resetPassUserNumber);

        resetPassUserName.setText(full_name);
        resetPassUserNumber.setText(default_phone_number);

        wrongOldPasswordText = findViewById(ViewIds.tvWrongOldPwd);

        resetPasswordLayout = findViewById(ViewIds.clResetPassword);
        resetButton = findViewById(ViewIds.btnResetPassword);
        oldPasswordField = findViewById(ViewIds.et1ResetOldPassword);
        newPasswordField = findViewById(ViewIds.et2ResetNewPassword);
        confirmPasswordField = findViewById(ViewIds.et3ResetConfirmPassword);
        notNowButton = findViewById(ViewIds.btnResetPasswordNotNow);
        strengthText = findViewById(ViewIds.tvSetPassStrong2);
        matchingText = findViewById(ViewIds.tvSetPassMatching3);

        // Shows the keyboard on entry and resizes the layout so the fields stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        profilePicture = findViewById(ViewIds.resetPassProfilePicture);

        if (propic_url != null)
        {
            // Picasso loads the picture asynchronously into the view.
            Picasso.get().
                    load(propic_url).
                    into(profilePicture);
        }
        else
        {
            profilePicture.setImageDrawable(getResources().getDrawable(DrawableResources.normeno_account_place_holder_image));
        }

        AccountUtils.animationFadeInXml(getApplicationContext(), resetPasswordLayout, AnimationResourceIds.normeno_account_fade_in_500);

        confirmPasswordField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String newPWD;
                String confirmPWD;

                newPWD = newPasswordField.getText().toString();
                confirmPWD = s.toString();

                // Exact, case-sensitive comparison; two empty fields count as MATCHING.
                if (newPWD.equals(confirmPWD))
                {
                    matchingText.setTextColor(AccountUtils.getAttributeColor(PwdResetActivity.this, AttrResources.normenoAccountDefaultBtnColor));
                    matchingText.setText("MATCHING");
                }
                else
                {
                    matchingText.setTextColor(getResources().getColor(ColorRes.normenoAccountWarningColor));
                    matchingText.setText("NOT MATCHING");
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        newPasswordField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String strength;
                String pwd;

                pwd = s.toString();
                // The label returned by getStrength is shown as is; STRONG and MEDIUM get their
                // own colours, and any other value gets the warning colour.
                strength = AccountUtils.getStrength(pwd);

                strengthText.setText(strength);

                if (strength.equals("STRONG"))
                {
                    strengthText.setTextColor(AccountUtils.getAttributeColor(PwdResetActivity.this, AttrResources.normenoAccountDefaultBtnColor));
                }
                else if (strength.equals("MEDIUM"))
                {
                    strengthText.setTextColor(getResources().getColor(ColorRes.normenoAccountNormenoAccountYellow));
                }
                else
                {
                    strengthText.setTextColor(getResources().getColor(ColorRes.normenoAccountWarningColor));
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String oldPwdText;
                String newPwdText;
                String confirmPwdText;

                oldPwdText = oldPasswordField.getText().toString();
                newPwdText = newPasswordField.getText().toString();
                confirmPwdText = confirmPasswordField.getText().toString();

                // When the fields differ nothing is sent and no message is shown; the live
                // MATCHING label is the only hint.
                if (newPwdText.equals(confirmPwdText))
                {
                    // Builds the Authorization value as the literal prefix "JWT " followed by the
                    // stored token.
                    String auth = "JWT " + AuthManager.getInstance(getApplicationContext()).getmSsoToken();

                    AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);

                    // The call runs asynchronously, and Retrofit on Android delivers both
                    // callbacks on the main thread, so they can touch views directly.
                    ApiClient.getAPIService(AuthManager.getInstance(getApplicationContext()).getMainAppVersionCode()).
                            setPassword(mainAppsBaseUrl, auth, newPwdText, oldPwdText).
                            enqueue(new Callback<JsonObject>()
                            {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                                {
                                    // True for HTTP 2xx responses only.
                                    if (response.isSuccessful())
                                    {
                                        // apply() writes asynchronously; from now on the early
                                        // exit for users without a password no longer triggers.
                                        getApplicationContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE)
                                                .edit()
                                                .putBoolean("HAS_PWD", true)
                                                .apply();
                                        Intent sendResultToProfileActivityIntent;
                                        resultStatus = "PASSWORD_RESET_OK";
                                        sendResultToProfileActivityIntent = new Intent();
                                        sendResultToProfileActivityIntent.putExtra("PwdResetResult", resultStatus);
                                        setResult(RESULT_OK, sendResultToProfileActivityIntent);
                                        finish();
                                    }
                                    else
                                    {
                                        // The activity stays open so the user can correct the
                                        // input and retry, and the failed status is not sent back.
                                        resultStatus = "PASSWORD_RESET_FAILED";
                                        AccountUtils.showToast(getApplicationContext(), getResources().getString(StringRes.normeno_account_sth_went_wrong));
                                        String error;
                                        JsonArray errArray = null;
                                        try
                                        {
                                            // Expects the error body to be a JSON array of
                                            // messages; a parse failure or a non-array body leaves
                                            // errArray null, so only the toast appears.
                                            error = response.errorBody().string();
                                            JsonParser parser = new JsonParser();
                                            JsonElement element = parser.parse(error);
                                            errArray = element.getAsJsonArray();
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }

                                        if (errArray != null && errArray.size() > 0)
                                        {
                                            String errMsg = errArray.get(0).getAsString();
                                            Log.d("ErrorMessage : ", errMsg);
                                            // Matches the server message by substring, so only a
                                            // message containing "Invalid old password" marks the
                                            // old-password field.
                                            if (errMsg.contains("Invalid old password"))
                                            {
                                                wrongOldPasswordText.setText("Wrong");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t)
                                {
                                    // Every transport-level failure is reported as no internet,
                                    // and resultStatus is left unchanged.
                                    AccountUtils.showToast(getApplicationContext(), getResources().getString(StringRes.normeno_account_no_internet));
                                }
                            });
                }
            }
        });

        notNowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent sendResultToProfileActivityIntent;

                // Hides the form right away so it is not visible while the activity is closing.
                resetPasswordLayout.setVisibility(View.GONE);

                resultStatus = "OTHERS";

                sendResultToProfileActivityIntent = new Intent();
                sendResultToProfileActivityIntent.putExtra("PwdResetResult", resultStatus);
                setResult(RESULT_OK, sendResultToProfileActivityIntent);
                finish();
            }
        });
    }

    static
    {
        // Sole assignment of the blank final DEFAULT_INDEX.
        DEFAULT_INDEX = 0;
    }
}
