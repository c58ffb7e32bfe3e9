/*
 * Retrofit callback for the set-password request enqueued by SetPasswordFragment2. A transport
 * failure shows a no-internet toast and passes HideProgressOnNetworkError to the success view's
 * failure path. An unsuccessful HTTP response passes HideProgressOnServerError instead. A
 * successful response records HAS_PWD as true in shared preferences, then hands the fragment's
 * successCallback to the success view.
 */
package com.normeno.account.fragments;

import android.content.SharedPreferences;

import retrofit2.Callback;
import account.helpers.AccountUtils;

import com.google.gson.JsonObject;
import app.resources.StringRes;

import retrofit2.Call;
import retrofit2.Response;

public final class SetPasswordCallback implements Callback<JsonObject> {
   public final SetPasswordFragment2 fragment;

   @Override
   public void onFailure(Call<JsonObject> call, Throwable t) {
      AccountUtils.showToast(this.fragment.requireActivity(), this.fragment.getResources().getString(StringRes.normeno_account_no_internet));
      SetPasswordFragment2.getNormenoSuccessView(this.fragment).onFailure(new HideProgressOnNetworkError(this.fragment));
   }

   @Override
   public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
      // isSuccessful is true only for HTTP codes 200–299; Retrofit routes only I/O and conversion
      // errors to onFailure, so a 4xx or 5xx arrives here and takes the else branch.
      if (response.isSuccessful()) {
         // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk asynchronously, but reads in
         // this process see the new value at once.
         SharedPreferences sharedPreferences = this.fragment.requireActivity().getSharedPreferences("ACCKIT_LIBRARY_040147", 0);
         SharedPreferences.Editor sharedEditor = sharedPreferences.edit();
         sharedEditor.putBoolean("HAS_PWD", true);
         sharedEditor.apply();
         SetPasswordFragment2.getNormenoSuccessView(this.fragment).onSuccess(this.fragment.successCallback);
      } else {
         SetPasswordFragment2.getNormenoSuccessView(this.fragment).onFailure(new HideProgressOnServerError(this.fragment));
      }

   }

   public SetPasswordCallback(SetPasswordFragment2 fragment) {
      this.fragment = fragment;
   }
}
