/*
 * Exposes the two tappable areas and the divider of the sign-in bottom sheet, and inflates the
 * sheet layout into a binding. The data binding library builds the concrete subclass, which finds
 * every view, titles included, and passes them to this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AccountLayoutIds;

public abstract class SignInBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final View clickLetUsKnow;

  @NonNull
  public final View clickPassword;

  @NonNull
  public final View divider;

  /**
   * The base class records the component, root view and observed-field count, and then the two
   * click areas and the divider are stored.
   */
  public SignInBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickLetUsKnow, View clickPassword, View divider, TextView letUsKnowSubTitle,
      TextView letUsKnowTitle, TextView passwordSubTitle, TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickLetUsKnow = clickLetUsKnow;
    this.clickPassword = clickPassword;
    this.divider = divider;
  }

  /**
   * Uses the library's default DataBindingComponent, so the caller need not supply one.
   */
  @NonNull
  public static SignInBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the bottom sheet layout through inflateInternal; attachToRoot decides whether the new
   * view joins root.
   */
  @NonNull
  @Deprecated
  public static SignInBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignInBottomSheetBinding>inflateInternal(inflater, AccountLayoutIds.signin_bottom_sheet, root, attachToRoot, component);
  }
}
