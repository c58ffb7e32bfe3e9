/*
 * Holds the progress bar of the login fragment's layout and inflates that layout into a binding
 * through the data binding library, which supplies the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AccountLayoutIds;

public abstract class GoogleLoginFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The base class records the component, root view and observed-field count, and then the
   * progress bar reference is kept.
   */
  public GoogleLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * Uses the library's default DataBindingComponent, so the caller need not pass one.
   */
  @NonNull
  public static GoogleLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the login layout through inflateInternal; attachToRoot decides whether the new view
   * is added to root.
   */
  @NonNull
  @Deprecated
  public static GoogleLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoogleLoginFragmentBinding>inflateInternal(inflater, AccountLayoutIds.normeno_account_google_login_fragment, root, attachToRoot, component);
  }
}
