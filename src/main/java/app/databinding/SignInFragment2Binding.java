/*
 * Holds the views of the second sign-in form and inflates its layout into a binding. The views are
 * the country picker, phone and password fields, their error texts, a password icon and divider, a
 * skip link, a subtitle, a group of views hidden together, a progress backdrop and a success view.
 * The data binding library builds the concrete subclass, which finds each view and passes it to
 * the constructor. The constructor stores the fields callers use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.ui.CustomSpinner;
import com.normeno.account.ui.NormenoSuccessView;

import app.resources.AccountLayoutIds;

public abstract class SignInFragment2Binding extends ViewDataBinding {

  /**
   * The country picker shown beside the phone field.
   */
  @NonNull
  public final CustomSpinner countrySpinner;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view the group
   * references.
   */
  @NonNull
  public final Group onSkipHideGroup;

  /**
   * The text view that shows only the country code.
   */
  @NonNull
  public final TextView onlyCountryCode;

  @NonNull
  public final AppCompatEditText passwordEditText;

  /**
   * The error text shown under the password field.
   */
  @NonNull
  public final TextView passwordError;

  @NonNull
  public final ImageView passwordImageView;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  /**
   * The error text shown under the phone number field.
   */
  @NonNull
  public final TextView phoneNumberError;

  /**
   * A backdrop view that sits behind the progress indicator.
   */
  @NonNull
  public final View progressBackgroundView;

  @NonNull
  public final NormenoSuccessView normenoSuccessView;

  @NonNull
  public final TextView skipPhone;

  @NonNull
  public final TextView subTitle2;

  /**
   * The base class records the component, root view and observed-field count before each stored
   * view is assigned.
   */
  public SignInFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSpinner countrySpinner, View passwordDivider, Guideline guideline,
      Guideline guideline40, ConstraintLayout main, ConstraintLayout rootLayout,
      Group onSkipHideGroup, TextView onlyCountryCode, AppCompatEditText passwordEditText,
      TextView passwordError, ImageView passwordImageView, AppCompatEditText phoneNumberEditText,
      TextView phoneNumberError, View progressBackgroundView, NormenoSuccessView normenoSuccessView,
      TextView skipPhone, TextView subTitle2, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countrySpinner = countrySpinner;
    this.passwordDivider = passwordDivider;
    this.rootLayout = rootLayout;
    this.onSkipHideGroup = onSkipHideGroup;
    this.onlyCountryCode = onlyCountryCode;
    this.passwordEditText = passwordEditText;
    this.passwordError = passwordError;
    this.passwordImageView = passwordImageView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberError = phoneNumberError;
    this.progressBackgroundView = progressBackgroundView;
    this.normenoSuccessView = normenoSuccessView;
    this.skipPhone = skipPhone;
    this.subTitle2 = subTitle2;
  }

  /**
   * Uses the library's default DataBindingComponent, so the caller passes only the inflater,
   * parent and attach choice.
   */
  @NonNull
  public static SignInFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the sign-in layout through inflateInternal; with attachToRoot true the view is added
   * to root, and with a null root no parent layout params are applied.
   */
  @NonNull
  @Deprecated
  public static SignInFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignInFragment2Binding>inflateInternal(inflater, AccountLayoutIds.normeno_account_signin_fragment2, root, attachToRoot, component);
  }
}
