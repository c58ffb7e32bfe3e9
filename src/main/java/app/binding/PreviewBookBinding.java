/*
 * Wraps an already inflated layout to give typed access to a loading indicator, a preview image
 * and a preview text view under a ConstraintLayout root. With no inflate method, callers must
 * inflate the view themselves and pass it to bind. bind resolves the three ids in order and throws
 * a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

import normeno.boitoi.R;

public final class PreviewBookBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AVLoadingIndicatorView aviLoaderForPreviewBook;

  public final ImageView previewImage;

  public final CustomTextView tvPreview;

  public PreviewBookBinding(ConstraintLayout root,
      AVLoadingIndicatorView aviLoaderForPreviewBook, ImageView previewImage,
      CustomTextView tvPreview) {
    this.root = root;
    this.aviLoaderForPreviewBook = aviLoaderForPreviewBook;
    this.previewImage = previewImage;
    this.tvPreview = tvPreview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If both aviLoaderForPreviewBook and tvPreview are missing, only aviLoaderForPreviewBook is
   * reported, because the block exits at the first null.
   */
  public static PreviewBookBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.aviLoaderForPreviewBook;
      AVLoadingIndicatorView aviLoaderForPreviewBook = ViewBindings.findChildViewById(rootView, id);
      if (aviLoaderForPreviewBook == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      CustomTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // All three looked-up views are kept in fields. The root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PreviewBookBinding((ConstraintLayout) rootView, aviLoaderForPreviewBook,
          previewImage, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
