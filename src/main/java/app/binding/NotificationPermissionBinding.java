/*
 * Binds a notification permission screen with two buttons, two images and two texts. inflate
 * builds it and bind checks six children by id in order, then builds the binding from the
 * ConstraintLayout root. The first missing child ends the labelled block and is named in a
 * NullPointerException. The root is passed both as rootView and again as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomButton;
import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class NotificationPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnMaybeLater;

  @NonNull
  public final CustomButton btnTurnOnNotification;

  @NonNull
  public final ImageView ivCross;

  public NotificationPermissionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomButton btnMaybeLater, @NonNull final CustomButton btnTurnOnNotification,
      @NonNull final ImageView ivCross, @NonNull final ImageView ivLogin,
      @NonNull final ConstraintLayout root, @NonNull final CustomTextView tvBoldTitle,
      @NonNull final CustomTextView tvFreeBook) {
    this.rootView = rootView;
    this.btnMaybeLater = btnMaybeLater;
    this.btnTurnOnNotification = btnTurnOnNotification;
    this.ivCross = ivCross;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False makes inflate return the screen root rather than the parent. It is added to the parent
    // by hand when asked, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_request_notification_permission_above_android13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing several views reports the earliest,
      // starting with btnMaybeLater.
      id = R.id.btnMaybeLater;
      final CustomButton btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.btnTurnOnNotification;
      final CustomButton btnTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.ivCross;
      final ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      // ivLogin is required like the others, so a layout without it fails here, before the two
      // texts are checked.
      id = R.id.ivLogin;
      final ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      // root is the same object as rootView, cast once here. It needs no lookup, so it can never
      // be the reported missing view.
      final ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvBoldTitle;
      final CustomTextView tvBoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeBook;
      final CustomTextView tvFreeBook = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBook == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as root, after all six
      // children were found.
      return new NotificationPermissionBinding((ConstraintLayout) rootView, btnMaybeLater,
          btnTurnOnNotification, ivCross, ivLogin, root, tvBoldTitle, tvFreeBook);
    }
    // id holds the failed lookup, and getResourceName gives a name such as one ending in
    // id/tvFreeBook for the error.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
