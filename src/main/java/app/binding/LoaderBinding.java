/*
 * Binds the loader layout. bind requires the travelling-arrow background, the loader arrow and the
 * loader background images by id, and throws a NullPointerException naming the first one absent.
 * Otherwise it wraps the root, which must be a ConstraintLayout, and exposes the arrow and
 * background as fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Loader
 */
public final class LoaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView loaderArrow;

  public final ImageView loaderBackground;

  /**
   * loaderArrow receives the ivLoaderArrow view and loaderBackground the ivLoaderBg view, and the
   * parameter order matches the lookup order in bind.
   */
  public LoaderBinding(ConstraintLayout root, ImageView arrowTravellingBg,
      ImageView loaderArrow, ImageView loaderBackground) {
    this.root = root;
    this.loaderArrow = loaderArrow;
    this.loaderBackground = loaderBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LoaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrowTravellingBg;
      ImageView arrowTravellingBg = ViewBindings.findChildViewById(rootView, id);
      if (arrowTravellingBg == null) {
        break missingId;
      }

      id = R.id.ivLoaderArrow;
      ImageView loaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (loaderArrow == null) {
        break missingId;
      }

      id = R.id.ivLoaderBg;
      ImageView loaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (loaderBackground == null) {
        break missingId;
      }

      return new LoaderBinding((ConstraintLayout) rootView, arrowTravellingBg, loaderArrow, loaderBackground);
    }
    // Reached only after a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
