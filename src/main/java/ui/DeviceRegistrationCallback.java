/*
 * Finishes device registration for HelpAndFeedbackFragment. On success it records in
 * AppPreferences which kind of id was registered, stores the media DRM flag from the pair's second
 * value and the device JSON from its first, then hides the progress bar and shows a toast. On
 * failure it logs the error, hides the progress bar and shows an error toast if the fragment is
 * still attached.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import app.session.UserInfoCallback;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import app.common.AppConstants;
import logging.Logger;
import ui.ToastMessageUtil;
import normeno.boitoi.R;

public final class DeviceRegistrationCallback implements UserInfoCallback {

   @Override
   public void userInfoSaved () {
      // The preferences helper is created here from the application context when the fragment does
      // not have one yet.
      if (this.fragment.helper == null) {
         HelpAndFeedbackFragment var10000 = this.fragment;
         Activity var3 = var10000.fragmentActivity;
         Context var4 = var3.getApplicationContext();
         var10000.helper = new AppPreferences(var4);
      }

      AppPreferences var5;
      // imeiRegistered decides which one of the two completion flags is set; the other flag is
      // left as it was.
      if (this.imeiRegistered) {
         var5 = this.fragment.helper;

         var5.setRegisterDeviceWithIMEIComplete(true);
      } else {
         var5 = this.fragment.helper;

         var5.setRegisterDeviceWithSecureAndroidId(true);
      }

      var5 = this.fragment.helper;

      Object var12 = this.deviceDataPair.second;
      // The pair's Integer is unboxed through Number.intValue before it is stored.
      var5.setUseMediaDRM(((Number)var12).intValue());
      AppMainActivity var8 = this.fragment.fragmentActivity;

      AppUtils.saveDeviceDataAsJsonStringInPreference(var8, this.deviceDataPair.first);
      HelpAndFeedbackFragment.hideProgressBar(this.fragment);
      // The success toast is shown only while the fragment still has a context.
      if (this.fragment.getContext() != null) {
         ToastHelper.showCustomToastMessage(this.fragment.getContext(), this.fragment.getResources().getString(R.string.success_registration), 1).show();
      }

   }

   @Override
   public void infoSavingFailed () {
      // The failure text goes into the shared static AppConstants.searchQuery as well as into the
      // log.
      AppConstants.searchQuery = "Device registration failed with imei!";
      Logger.e("Device registration failed with imei!");
      HelpAndFeedbackFragment.hideProgressBar(this.fragment);
      if (this.fragment.isAdded()) {
         ToastMessageUtil.showToastFromResource(this.fragment.context, R.string.something_error_and_try_again, this.fragment.context, 0);
      }

   }

   public final HelpAndFeedbackFragment fragment;
   public final boolean imeiRegistered;
   public final Pair<String, Integer> deviceDataPair;

   public DeviceRegistrationCallback (HelpAndFeedbackFragment var1, boolean var2, Pair<String, Integer> var3) {
      this.fragment = var1;
      this.imeiRegistered = var2;
      this.deviceDataPair = var3;
   }
}
