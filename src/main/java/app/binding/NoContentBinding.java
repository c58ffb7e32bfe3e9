/*
 * Confirms that an empty-state view contains its image and message text, then wraps its
 * ConstraintLayout root. bind checks the two ids in order and throws, naming the first one
 * missing. The found children are handed to the constructor, but only the root is stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class NoContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public NoContentBinding(final ConstraintLayout rootView,
      final ImageView ivImageNoBook, final CustomTextView tvNoContentAvailableText) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If ivImageNoBook is missing, the message names it and tvNoContentAvailableText is never
   * checked. The cast needs a ConstraintLayout root.
   */
  public static NoContentBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.ivImageNoBook;
      final ImageView ivImageNoBook = ViewBindings.findChildViewById(rootView, id);
      if (ivImageNoBook == null) {
        break missingId;
      }

      id = R.id.tvNoContentAvailableText;
      final CustomTextView tvNoContentAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContentAvailableText == null) {
        break missingId;
      }

      return new NoContentBinding((ConstraintLayout) rootView, ivImageNoBook, tvNoContentAvailableText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
