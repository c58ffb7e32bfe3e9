/*
 * Holds typed references to the views of the contact form and inflates the contact layout into a
 * binding object. The views are the root layout, description, phone, email and feedback fields, a
 * character counter, a progress backdrop and a success view. Callers use one of the static inflate
 * methods, which pass the layout id to the data binding library. The library then builds the
 * concrete subclass, whose constructor finds each view and hands it here to be kept in a final
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.ui.NormenoSuccessView;

import app.resources.AccountLayoutIds;

public abstract class ContactUsFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText feedBackEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final View progressBackgroundView;

  @NonNull
  public final NormenoSuccessView normenoSuccessView;

  @NonNull
  public final TextView textCountView;

  /**
   * The base class first records the binding component, root view and count of observed fields,
   * and then each view argument is stored as given in its matching field.
   */
  public ContactUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView description, EditText emailEditText,
      EditText feedBackEditText, EditText phoneEditText, View progressBackgroundView,
      NormenoSuccessView normenoSuccessView, TextView textCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.description = description;
    this.emailEditText = emailEditText;
    this.feedBackEditText = feedBackEditText;
    this.phoneEditText = phoneEditText;
    this.progressBackgroundView = progressBackgroundView;
    this.normenoSuccessView = normenoSuccessView;
    this.textCountView = textCountView;
  }

  /**
   * Uses whatever DataBindingComponent was registered as the library default, so the caller need
   * not supply one.
   */
  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the contact layout through inflateInternal; with attachToRoot true the new view is
   * added to root, and with a null root no parent layout params are applied.
   */
  @NonNull
  @Deprecated
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactUsFragmentBinding>inflateInternal(inflater, AccountLayoutIds.normeno_account_fragment_contact_us, root, attachToRoot, component);
  }
}
