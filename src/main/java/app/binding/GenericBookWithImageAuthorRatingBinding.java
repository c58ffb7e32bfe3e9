/*
 * Gives typed access to the views of a book card layout: a cover image, a sticker image, a rating
 * bar and several text views for names, prices and counts. inflate loads the layout without
 * attaching it, optionally adds it to the parent, and hands it to bind. bind casts the root first
 * and then looks up thirteen children in order. It builds the binding only when all of them exist,
 * and otherwise throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import normeno.boitoi.R;

public final class GenericBookWithImageAuthorRatingBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FontText iconStory;

  public final RoundCornersImageView ivGenericBookImage;

  public final ShapeableImageView ivPreOrderSticker;

  public final RatingBar rbGenericBookRating;

  public final CustomTextView tvFreeText;

  public final CustomTextView tvGenericAuthorNames;

  public final CustomTextView tvGenericBookName;

  public final CustomTextView tvGenericPrice;

  public final CustomTextView tvGenericPriceCross;

  public final CustomTextView tvNewArrival;

  public final CustomTextView tvReviewCount;

  public final CustomTextView tvTakaSymbol;

  public final CustomTextView tvTakaSymbolCross;

  /**
   * rootLayout arrives as a separate argument, but bind passes the same object for both it and
   * root, and no field keeps it.
   */
  public GenericBookWithImageAuthorRatingBinding(ConstraintLayout root,
      ConstraintLayout rootLayout, FontText iconStory, RoundCornersImageView ivGenericBookImage,
      ShapeableImageView ivPreOrderSticker, RatingBar rbGenericBookRating, CustomTextView tvFreeText,
      CustomTextView tvGenericAuthorNames, CustomTextView tvGenericBookName,
      CustomTextView tvGenericPrice, CustomTextView tvGenericPriceCross,
      CustomTextView tvNewArrival, CustomTextView tvReviewCount, CustomTextView tvTakaSymbol,
      CustomTextView tvTakaSymbolCross) {
    this.root = root;
    this.iconStory = iconStory;
    this.ivGenericBookImage = ivGenericBookImage;
    this.ivPreOrderSticker = ivPreOrderSticker;
    this.rbGenericBookRating = rbGenericBookRating;
    this.tvFreeText = tvFreeText;
    this.tvGenericAuthorNames = tvGenericAuthorNames;
    this.tvGenericBookName = tvGenericBookName;
    this.tvGenericPrice = tvGenericPrice;
    this.tvGenericPriceCross = tvGenericPriceCross;
    this.tvNewArrival = tvNewArrival;
    this.tvReviewCount = tvReviewCount;
    this.tvTakaSymbol = tvTakaSymbol;
    this.tvTakaSymbolCross = tvTakaSymbolCross;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The view is always inflated with attachToRoot false so that bind receives the layout root
   * itself. Attaching is done separately by addView, which throws NullPointerException if
   * attachToParent is true and parent is null.
   */
  public static GenericBookWithImageAuthorRatingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_generic_book_in_home_with_image_author_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is required. If tvNewArrival were missing, the nine lookups before it would
   * succeed, id would hold R.id.tvNewArrival when the block is left, and the message would name
   * that view.
   */
  public static GenericBookWithImageAuthorRatingBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than with a missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iconStory;
      FontText iconStory = ViewBindings.findChildViewById(rootView, id);
      if (iconStory == null) {
        break missingId;
      }

      id = R.id.ivGenericBookImage;
      RoundCornersImageView ivGenericBookImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGenericBookImage == null) {
        break missingId;
      }

      id = R.id.ivPreOrderSticker;
      ShapeableImageView ivPreOrderSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivPreOrderSticker == null) {
        break missingId;
      }

      id = R.id.rbGenericBookRating;
      RatingBar rbGenericBookRating = ViewBindings.findChildViewById(rootView, id);
      if (rbGenericBookRating == null) {
        break missingId;
      }

      id = R.id.tvFreeText;
      CustomTextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = R.id.tvGenericAuthorNames;
      CustomTextView tvGenericAuthorNames = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericAuthorNames == null) {
        break missingId;
      }

      id = R.id.tvGenericBookName;
      CustomTextView tvGenericBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericBookName == null) {
        break missingId;
      }

      id = R.id.tvGenericPrice;
      CustomTextView tvGenericPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericPrice == null) {
        break missingId;
      }

      id = R.id.tvGenericPriceCross;
      CustomTextView tvGenericPriceCross = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericPriceCross == null) {
        break missingId;
      }

      id = R.id.tvNewArrival;
      CustomTextView tvNewArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvNewArrival == null) {
        break missingId;
      }

      id = R.id.tvReviewCount;
      CustomTextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tvTakaSymbol;
      CustomTextView tvTakaSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTakaSymbol == null) {
        break missingId;
      }

      id = R.id.tvTakaSymbolCross;
      CustomTextView tvTakaSymbolCross = ViewBindings.findChildViewById(rootView, id);
      if (tvTakaSymbolCross == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already held in
      // rootLayout.
      return new GenericBookWithImageAuthorRatingBinding((ConstraintLayout) rootView, rootLayout,
          iconStory, ivGenericBookImage, ivPreOrderSticker, rbGenericBookRating, tvFreeText,
          tvGenericAuthorNames, tvGenericBookName, tvGenericPrice, tvGenericPriceCross,
          tvNewArrival, tvReviewCount, tvTakaSymbol, tvTakaSymbolCross);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
