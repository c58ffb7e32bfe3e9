/*
 * Wraps a best-seller list item so callers get its count text view without searching by id. bind
 * checks three child ids in order and throws, naming the first one missing. Only the root and the
 * count text are kept; the other two checked views are passed to the constructor and dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.account.ui.RoundCornersImageView;
import normeno.boitoi.R;

public final class BestSellerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomTextView bestSellerCountText;

  public BestSellerItemBinding(final ConstraintLayout rootView,
      final ImageView ivForward, final CustomTextView bestSellerCountText,
      final RoundCornersImageView viewBestSellerInCategoryList) {
    this.rootView = rootView;
    this.bestSellerCountText = bestSellerCountText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the final cast. On any null lookup, id still holds the
   * id being checked and is reported below.
   */
  public static BestSellerItemBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.ivForward;
      final ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.tvBestSellerCount;
      final CustomTextView tvBestSellerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellerCount == null) {
        break missingId;
      }

      id = R.id.viewBestSellerInCategoryList;
      final RoundCornersImageView viewBestSellerInCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (viewBestSellerInCategoryList == null) {
        break missingId;
      }

      return new BestSellerItemBinding((ConstraintLayout) rootView, ivForward, tvBestSellerCount,
          viewBestSellerInCategoryList);
    }
    // For example, if tvBestSellerCount is missing, ivForward has already been found, id equals
    // R.id.tvBestSellerCount, and viewBestSellerInCategoryList is never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
