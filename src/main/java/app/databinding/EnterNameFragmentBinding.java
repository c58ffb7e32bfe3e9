/*
 * Exposes the views of the name-entry screen and inflates the name-entry layout into a binding.
 * The exposed views are the outer frame, a connect row, the name container, a divider, the
 * subtitle and a warning text. Inflation goes through the data binding library, which builds the
 * concrete subclass. That subclass finds each view in the inflated tree and passes the views to
 * this constructor in its parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AccountLayoutIds;

public abstract class EnterNameFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout connectWithFbLayout;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final View fbDivider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView warningTextView;

  /**
   * The base class records the component, root view and observed-field count before the view
   * references are assigned to the final fields.
   */
  public EnterNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout connectWithFbLayout,
      ConstraintLayout nameContainer, ImageView facebookIcon, View fbDivider,
      EditText firstNameEditText, ConstraintLayout firstnameContainer, Guideline guideline50p,
      TextView hintFirstName, TextView hintLastName, EditText lastNameEditText,
      ConstraintLayout lastnameContainer, TextView loginWithFacebook, TextView or, TextView subtitle,
      TextView title, TextView warningTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.connectWithFbLayout = connectWithFbLayout;
    this.nameContainer = nameContainer;
    this.fbDivider = fbDivider;
    this.subtitle = subtitle;
    this.warningTextView = warningTextView;
  }

  /**
   * Uses the library's default DataBindingComponent, so the caller passes only the inflater,
   * parent and attach choice.
   */
  @NonNull
  public static EnterNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the name-entry layout through inflateInternal; with attachToRoot true the view is
   * added to root, and with a null root no parent layout params are applied.
   */
  @NonNull
  @Deprecated
  public static EnterNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterNameFragmentBinding>inflateInternal(inflater, AccountLayoutIds.normeno_account_fragment_enter_name, root, attachToRoot, component);
  }
}
