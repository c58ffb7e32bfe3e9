/*
 * Checks that an error view has its five required children and exposes only its NestedScrollView
 * root. bind runs the lookups in a fixed order, stops at the first missing one and throws with
 * that view's resource name. When all are present, the constructor receives them but keeps just
 * the root, so callers reach children through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

import normeno.boitoi.R;

public final class ErrorViewBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public ErrorViewBinding(final NestedScrollView rootView,
      final CustomTextView btnRetry, final ImageView ivForResponseFailed,
      final CustomTextView tvError, final CustomTextView tvErrorMessage,
      final FontText tvForwardIcon) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each break leaves id at the failing lookup's value. The final cast needs rootView to be a
   * NestedScrollView.
   */
  public static ErrorViewBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetry;
      final CustomTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivForResponseFailed;
      final ImageView ivForResponseFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivForResponseFailed == null) {
        break missingId;
      }

      id = R.id.tvError;
      final CustomTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      final CustomTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvForwardIcon;
      final FontText tvForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardIcon == null) {
        break missingId;
      }

      return new ErrorViewBinding((NestedScrollView) rootView, btnRetry, ivForResponseFailed,
          tvError, tvErrorMessage, tvForwardIcon);
    }
    // getResourceName gives the full package:type/name form. For example, a missing tvError, after
    // btnRetry and ivForResponseFailed were found, yields a message ending in that id's name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
