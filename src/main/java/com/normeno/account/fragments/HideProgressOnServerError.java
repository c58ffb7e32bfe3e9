/*
 * Kotlin-style no-argument function object that, when invoked, sets the fragment's progress
 * background view to View.GONE (8). SetPasswordCallback hands it to the success view's failure
 * path after an unsuccessful HTTP response.
 */
package com.normeno.account.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class HideProgressOnServerError extends Lambda implements Function0 {
   public final SetPasswordFragment2 fragment;

   public final void hideProgress() {
      SetPasswordFragment2.getProgressBackgroundView(this.fragment).setVisibility(8);
   }

   @Override
   public Object invoke() {
      this.hideProgress();
      return Unit.INSTANCE;
   }

   public HideProgressOnServerError(SetPasswordFragment2 fragment) {
      super(0);
      this.fragment = fragment;
   }
}
