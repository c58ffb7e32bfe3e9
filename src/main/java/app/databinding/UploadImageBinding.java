/*
 * Abstract binding for the onboarding profile picture layout. It exposes one view field that its
 * constructor sets. The inflate overloads use
 * AccountLayoutIds.normeno_accoount_fragment_upload_image together with either the default or a
 * given component.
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
 * Binding of the onboarding profile picture screen.
 */
public abstract class UploadImageBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so a caller must cast it to use widget-specific methods.
   */
  @NonNull
  public final View fbLoginButton;

  public UploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fbLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is kept as the subclass passes it, from slot 1 of its bindings array.
    this.fbLoginButton = fbLoginButton;
  }

  @NonNull
  public static UploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UploadImageBinding>inflateInternal(inflater, AccountLayoutIds.normeno_accoount_fragment_upload_image, root, attachToRoot, component);
  }
}
