/*
 * Wraps an open-book item, exposing its ConstraintLayout root and its text view. bind requires
 * both openBookImage and tvOpenBook. The image is checked first and, when found, is passed to the
 * constructor but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class OpenBookBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomTextView openBookText;

  public OpenBookBinding(final ConstraintLayout rootView,
      final ImageView openBookImage, final CustomTextView openBookText) {
    this.rootView = rootView;
    this.openBookText = openBookText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view leaves id at that view's id, so the error names openBookImage if both are
   * absent. The root must be a ConstraintLayout.
   */
  public static OpenBookBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.openBookImage;
      final ImageView openBookImage = ViewBindings.findChildViewById(rootView, id);
      if (openBookImage == null) {
        break missingId;
      }

      id = R.id.tvOpenBook;
      final CustomTextView openBookText = ViewBindings.findChildViewById(rootView, id);
      if (openBookText == null) {
        break missingId;
      }

      return new OpenBookBinding((ConstraintLayout) rootView, openBookImage, openBookText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
