/*
 * Maps three visibility states to Android View visibility constants; getValue returns the int that
 * View.setVisibility expects.
 */
package com.normeno.app.epub.model.generic;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public enum VisibilityState {
   VISIBLE(View.VISIBLE),
   INVISIBLE(View.INVISIBLE),
   GONE(View.GONE);

   private final int value;


   VisibilityState(final int newValue) {
      value = newValue;
   }

   public final int getValue() {
      return value;
   }
}
