package com.normeno.account.fragments;

import core.OptionalValue;

import functions.Action;

import runtime.Lambda;

/**
 * Failure action for a request that never reached the server; it hides the progress overlay once
 * the success view has shown the failure.
 */
public final class HideProgressOnNetworkError extends Lambda implements Action {
   public final SetPasswordFragment2 fragment;

   public final void hideProgress() {
      // 8 is View.GONE, so the overlay stops taking layout space as well as being hidden.
      SetPasswordFragment2.getProgressBackgroundView(this.fragment).setVisibility(8);
   }

   @Override
   public Object invoke() {
      this.hideProgress();
      return OptionalValue.INSTANCE;
   }

   public HideProgressOnNetworkError(SetPasswordFragment2 fragment) {
      super(0);
      this.fragment = fragment;
   }
}
