/*
 * Abstract binding type for the Facebook sign-in layout. It declares no view fields, only inflate
 * factories that pass the layout id and a component to ViewDataBinding.inflateInternal, which
 * returns the binding for the inflated layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AccountLayoutIds;

/**
 * Binding of the Facebook sign-in screen; its toolbar is looked up from the root.
 */
public abstract class FbLoginBinding extends ViewDataBinding {

  public FbLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FbLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FbLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed on unchanged.
    return ViewDataBinding.<FbLoginBinding>inflateInternal(inflater, AccountLayoutIds.fragment_fb_login, root, attachToRoot, component);
  }
}
