/*
 * Fragment that lets the user type and confirm a new password, or skip, and then finishes the
 * hosting NormenoAccount2Activity with RESULT_OK. The constructor builds every listener and the
 * finish callback up front, and onCreateView binds the views and attaches the listeners to them.
 * Two text watchers give live feedback on strength and on whether the fields match. The
 * set-password click validates input, builds a request with a JWT header and enqueues
 * SetPasswordCallback, which later runs successCallback. Both the skip path and the success path
 * broadcast jsonStringFromOtp through the activity before finishing it.
 */
package com.normeno.account.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.normeno.account.AuthManager;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.ui.NormenoSuccessView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import account.helpers.AccountUtils;

import app.camera.ui.NavigationClickListener;

import com.google.gson.JsonObject;
import account.network.ApiClient;

import app.resources.AccountLayoutIds;
import app.resources.ColorRes;
import app.resources.StringRes;
import app.resources.ViewIds;

import retrofit2.Call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class SetPasswordFragment2 extends Fragment {
   public static final String TAG;
   public View fragmentRootView;
   public EditText editTextSetPassword;
   public EditText editTextConfirmPassword;
   public View next;
   public TextView notNow;
   public TextView passwordStrength;
   public TextView passwordSimilarity;
   public View skipView;
   public String jsonStringFromOtp;
   public NormenoAccount2Activity normenoAccount2Activity;
   public final TextWatcher passwordStrengthWatcher;
   public final TextWatcher confirmPasswordWatcher;
   public final View.OnClickListener skipClickListener;
   public final View.OnClickListener setPasswordClickListener;
   public final Function0<Unit> successCallback;

   /**
    * Valid only after onCreateView has assigned fragmentRootView; an earlier call throws
    * NullPointerException.
    */
   public final View findViewInRoot(int id) {
      return this.fragmentRootView.findViewById(id);
   }

   /**
    * Read at the moment skip or success fires, so whatever value the public field holds then is
    * what gets broadcast.
    */
   public final String getJsonStringFromOtp() {
      return this.jsonStringFromOtp;
   }

   // These views are never bound in this fragment, so both lookups yield null.
   public static final View getProgressBackgroundView(SetPasswordFragment2 fragment) {
      Objects.requireNonNull(fragment);
      return null;
   }

   public static final NormenoSuccessView getNormenoSuccessView(SetPasswordFragment2 fragment) {
      Objects.requireNonNull(fragment);
      return null;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      this.fragmentRootView = inflater.inflate(AccountLayoutIds.normeno_account_set_password_fragment2, container, false);
      this.fragmentRootView.setOnClickListener(NavigationClickListener.SET_PASSWORD);
      // The cast ties this fragment to NormenoAccount2Activity; hosting it in any other activity
      // throws ClassCastException here.
      this.normenoAccount2Activity = (NormenoAccount2Activity)this.requireActivity();
      this.skipView = this.findViewInRoot(ViewIds.tvSkipInSetPassword);
      this.passwordStrength = (TextView)this.findViewInRoot(ViewIds.passwordStrength);
      this.passwordSimilarity = (TextView)this.findViewInRoot(ViewIds.passwordSimilarity);
      this.next = this.findViewInRoot(ViewIds.next);
      this.notNow = (TextView)this.findViewInRoot(ViewIds.someOption);
      // The skip listener is attached to this relabelled option view further down.
      this.notNow.setText("Not now");
      this.editTextSetPassword = (EditText)this.findViewInRoot(ViewIds.editTextSetPassword);
      this.editTextConfirmPassword = (EditText)this.findViewInRoot(ViewIds.editTextConfirmPassword);
      // The watchers and click listeners already exist because the constructor created them; here
      // they are only attached to the freshly bound views.
      this.editTextSetPassword.addTextChangedListener(this.passwordStrengthWatcher);
      this.editTextConfirmPassword.addTextChangedListener(this.confirmPasswordWatcher);
      this.next.setOnClickListener(this.setPasswordClickListener);
      this.notNow.setOnClickListener(this.skipClickListener);
      return this.fragmentRootView;
   }

   public SetPasswordFragment2() {
      // Serves as successCallback. It repeats the skip path's steps: broadcast the stored JSON
      // string, set result -1 (Activity.RESULT_OK) with an empty intent, then finish the activity.
      final class FinishWithResult extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.finishWithResult();
            // Returned as the unit value required by the Function0 contract.
            return Unit.INSTANCE;
         }

         public final void finishWithResult() {
            SetPasswordFragment2.this.normenoAccount2Activity.broadcastUserInfo(SetPasswordFragment2.this.getJsonStringFromOtp());
            Intent iResult = new Intent();
            SetPasswordFragment2.this.normenoAccount2Activity.setResult(-1, iResult);
            SetPasswordFragment2.this.normenoAccount2Activity.finish();
         }

         public FinishWithResult() {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
         }
      }
      this.successCallback = new FinishWithResult();
      // Starts as a non-null string, so getJsonStringFromOtp returns a String even if nothing
      // assigns the field.
      this.jsonStringFromOtp = "";
      this.passwordStrengthWatcher = new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // String.valueOf turns a null sequence into the text "null" rather than throwing. The
            // label shows exactly what getStrength returns.
            String setPasswordStrength = AccountUtils.getStrength(String.valueOf(s));
            TextView strengthView = SetPasswordFragment2.this.passwordStrength;
            strengthView.setText(setPasswordStrength);
            // Only the exact results STRONG and MEDIUM get green and yellow; any other string
            // falls to the warning colour.
            if (Intrinsics.areEqual(setPasswordStrength, "STRONG")) {
               SetPasswordFragment2.this.passwordStrength.setTextColor(SetPasswordFragment2.this.getResources().getColor(ColorRes.normenoAccountGreen));
            } else if (Intrinsics.areEqual(setPasswordStrength, "MEDIUM")) {
               SetPasswordFragment2.this.passwordStrength.setTextColor(SetPasswordFragment2.this.getResources().getColor(ColorRes.normenoAccountNormenoAccountYellow));
            } else {
               SetPasswordFragment2.this.passwordStrength.setTextColor(SetPasswordFragment2.this.getResources().getColor(ColorRes.normenoAccountWarningColor));
            }

         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      };
      this.confirmPasswordWatcher = new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The match label is refreshed only when the confirm field changes, not when the first
            // field is edited. For example, both fields empty compare equal and show Matched.
            String newPasswordValue = SetPasswordFragment2.this.editTextSetPassword.getText().toString();
            if (!Intrinsics.areEqual(newPasswordValue, String.valueOf(s))) {
               SetPasswordFragment2.this.passwordSimilarity.setTextColor(SetPasswordFragment2.this.getResources().getColor(ColorRes.normenoAccountWarningColor));
               SetPasswordFragment2.this.passwordSimilarity.setText("Not matching");
            } else {
               SetPasswordFragment2.this.passwordSimilarity.setTextColor(SetPasswordFragment2.this.getResources().getColor(ColorRes.normenoAccountGreen));
               SetPasswordFragment2.this.passwordSimilarity.setText("Matched");
            }

         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      };
      this.skipClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            // The analytics event is logged before the activity is finished.
            AuthManager.getInstance(SetPasswordFragment2.this.requireContext()).getSingleEventLogger().invoke("SetPasswordPage_skip_set_password", "action", "skip");
            SetPasswordFragment2.this.normenoAccount2Activity.broadcastUserInfo(SetPasswordFragment2.this.getJsonStringFromOtp());
            Intent intent = new Intent();
            // -1 is Activity.RESULT_OK.
            SetPasswordFragment2.this.normenoAccount2Activity.setResult(-1, intent);
            SetPasswordFragment2.this.normenoAccount2Activity.finish();
         }
      };
      this.setPasswordClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            AuthManager.getInstance(SetPasswordFragment2.this.requireContext()).getSingleEventLogger().invoke("SetPasswordPage_set_password", "action", "set_password");
            // Checks run in a fixed order: empty password, then empty confirmation, then equality.
            // A mismatch ends with no toast and no request, leaving the live Not matching label as
            // the only feedback.
            String enteredNewPassword = SetPasswordFragment2.this.editTextSetPassword.getText().toString();
            CharSequence confirmedNewPassword = SetPasswordFragment2.this.editTextConfirmPassword.getText().toString();
            if (enteredNewPassword == null || enteredNewPassword.length() == 0) {
               AccountUtils.showToast(SetPasswordFragment2.this.requireActivity(), SetPasswordFragment2.this.getResources().getString(StringRes.normeno_account_empty_new_pwd));
            } else if (confirmedNewPassword == null || confirmedNewPassword.length() == 0) {
               AccountUtils.showToast(SetPasswordFragment2.this.requireActivity(), SetPasswordFragment2.this.getResources().getString(StringRes.normeno_account_empty_conf_pwd));
            } else if (enteredNewPassword.equals(confirmedNewPassword)) {
               // stringPlus concatenates "JWT " with the SSO token; a null token yields "JWT
               // null".
               String authorization = Intrinsics.stringPlus("JWT ", AuthManager.getInstance(SetPasswordFragment2.this.requireActivity()).getmSsoToken());
               // The endpoint URL is derived from the main apps base URL held by the activity's
               // view model repository.
               String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(SetPasswordFragment2.this.normenoAccount2Activity.getViewModel().getRaaRepo().getMainAppsBaseUrl());
               // The API service is obtained for the main app's version code, and the entered
               // password is sent as an argument of the call.
               Call<JsonObject> getAccountInfoCall = ApiClient.getAPIService(AuthManager.getInstance(SetPasswordFragment2.this.requireActivity()).getMainAppVersionCode()).setPassword(userMeEndPointUrl, authorization, enteredNewPassword, "");
               // 0 is View.VISIBLE. The progress view and the loading state are set before the
               // call is queued, and SetPasswordCallback's outcome paths later hide or replace
               // them.
               SetPasswordFragment2.getProgressBackgroundView(SetPasswordFragment2.this).setVisibility(0);
               SetPasswordFragment2.getNormenoSuccessView(SetPasswordFragment2.this).onLoading();
               // enqueue runs the request off the main thread; Retrofit on Android delivers the
               // callback on the main thread.
               if (getAccountInfoCall != null) {
                  getAccountInfoCall.enqueue(new SetPasswordCallback(SetPasswordFragment2.this));
               }
            }
         }
      };
   }

   static {
      new Companion(null);
      // Resolves to the simple class name, SetPasswordFragment2.
      TAG = SetPasswordFragment2.class.getSimpleName();
   }

   @Keep
   public static final class Companion {
      public final String getTAG() {
         return SetPasswordFragment2.TAG;
      }

      private Companion() {
      }

      /**
       * The marker argument is ignored; it only gives a public constructor distinct from the
       * private one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
