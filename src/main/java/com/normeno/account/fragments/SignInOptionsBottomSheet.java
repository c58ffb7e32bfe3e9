/*
 * Bottom sheet offering two alternative sign-in choices, one for a password row and one for a
 * let-us-know row. Its view binding is created in onCreateView and cleared in onDestroyView, so
 * getBinding works only between those two calls. onViewCreated logs a view event and attaches a
 * SignInOptionsClickListener to each row, told apart by the indexes 0 and 1. Static string
 * constants, exposed through Companion getters, give a request key, a bundle key and the two
 * choice values.
 */
package com.normeno.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.normeno.account.AuthManager;

import app.databinding.SignInBottomSheetBinding;

import app.otp.ui.SignInOptionsClickListener;

import app.camera.ui.NavigationClickListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
public final class SignInOptionsBottomSheet extends BottomSheetDialogFragment {
   /**
    * Static instance through which callers reach the constant getters without an object of the
    * sheet.
    */
   public static final SignInOptionsBottomSheet.Companion companion = new SignInOptionsBottomSheet.Companion(null);
   public static final String TAG;
   public static final String REQUEST_KEY;
   public static final String BUNDLE_KEY;
   public static final String PASSWORD;
   public static final String LET_US_KNOW;
   public SignInBottomSheetBinding binding;

   /**
    * checkNotNull throws when binding is null, which is the case before onCreateView and after
    * onDestroyView.
    */
   public final SignInBottomSheetBinding getBinding() {
      SignInBottomSheetBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the dialog machinery adds the returned root view itself.
      this.binding = SignInBottomSheetBinding.inflate(inflater, container, false);
      this.getBinding().getRoot().setOnClickListener(NavigationClickListener.SIGN_IN_OPTIONS);
      return this.getBinding().getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // A dialog fragment can outlive its view, so the binding is dropped here to stop holding
      // references to views that are gone.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Logged on every view creation, so recreating the view logs the event again.
      AuthManager.getInstance(this.requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_other_options_bottomsheet_view", "action", "user_is_seeing_the_bottom_sheet");
      // Each listener receives this sheet plus an index: 0 for the password row, 1 for the
      // let-us-know row.
      this.getBinding().clickPassword.setOnClickListener(new SignInOptionsClickListener(this, 0));
      this.getBinding().clickLetUsKnow.setOnClickListener(new SignInOptionsClickListener(this, 1));
   }

   static {
      TAG = "SignInOptionsBottomSheet";
      // Yields SignInOptionsBottomSheet_request_key; BUNDLE_KEY below follows the same pattern
      // with _bundle_key.
      REQUEST_KEY = Intrinsics.stringPlus("SignInOptionsBottomSheet", "_request_key");
      BUNDLE_KEY = Intrinsics.stringPlus("SignInOptionsBottomSheet", "_bundle_key");
      PASSWORD = "password";
      LET_US_KNOW = "let_us_know";
   }

   @Keep
   public static final class Companion {
      public final String getTAG() {
         return SignInOptionsBottomSheet.TAG;
      }

      public final String getREQUEST_KEY() {
         return SignInOptionsBottomSheet.REQUEST_KEY;
      }

      public final String getBUNDLE_KEY() {
         return SignInOptionsBottomSheet.BUNDLE_KEY;
      }

      public final String getPASSWORD() {
         return SignInOptionsBottomSheet.PASSWORD;
      }

      public final String getLET_US_KNOW() {
         return SignInOptionsBottomSheet.LET_US_KNOW;
      }

      private Companion() {
      }

      /**
       * The marker argument is ignored; it only separates this public constructor from the private
       * one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
