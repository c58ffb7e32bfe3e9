/*
 * Wraps one best-seller book row. `bind` takes a view that is already inflated and whose root is a
 * ConstraintLayout, looks up fourteen required children by id, and passes them with the root to
 * the constructor, which keeps each one in a public final field. The lookups run in a fixed order
 * and stop at the first absent id, whose resource name goes into a NullPointerException, so an
 * instance built by `bind` never has a null field. `getRoot` hands back the same object that
 * `rootLayout` also holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Binds the views of one best-seller book row, whose root is a ConstraintLayout.
 */
public final class BestSellerBookItem implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconAudioBook;

  public final FontText iconStory;

  public final RoundCornersImageView ivGenericBookImage;

  public final RatingBar rbGenericBookRating;

  public final CustomTextView tvBestSellerPosition;

  public final CustomTextView tvGenericAuthorNames;

  public final CustomTextView tvGenericBookName;

  public final CustomTextView tvGenericPrice;

  public final CustomTextView tvGenericPriceCross;

  public final CustomTextView tvReviewCount;

  public final CustomTextView tvTakaSymbolCross;

  /**
   * For instances built by `bind`, this is the same object as `rootView`, so a change made through
   * either field affects one view.
   */
  public final ConstraintLayout rootLayout;

  public final CustomTextView tvFreeText;

  public final CustomTextView tvNewArrival;

  public final CustomTextView tvTakaSymbol;

  /**
   * Parameters come in a different order from the fields: `rootLayout` is second, and
   * `tvFreeText`, `tvNewArrival` and `tvTakaSymbol` sit among the others. Callers must follow this
   * signature, not the field list. Ten parameters share the CustomTextView type, so swapping two
   * of them still compiles but wires the wrong views.
   */
  public BestSellerBookItem(ConstraintLayout rootView, ConstraintLayout rootLayout, ImageView iconAudioBook, FontText iconStory,
      RoundCornersImageView ivGenericBookImage, RatingBar rbGenericBookRating, CustomTextView tvBestSellerPosition, CustomTextView tvFreeText, CustomTextView tvGenericAuthorNames,
      CustomTextView tvGenericBookName, CustomTextView tvGenericPrice, CustomTextView tvGenericPriceCross, CustomTextView tvNewArrival, CustomTextView tvReviewCount,
      CustomTextView tvTakaSymbol, CustomTextView tvTakaSymbolCross) {
    this.rootView = rootView;
    this.iconAudioBook = iconAudioBook;
    this.iconStory = iconStory;
    this.ivGenericBookImage = ivGenericBookImage;
    this.rbGenericBookRating = rbGenericBookRating;
    this.tvBestSellerPosition = tvBestSellerPosition;
    this.tvGenericAuthorNames = tvGenericAuthorNames;
    this.tvGenericBookName = tvGenericBookName;
    this.tvGenericPrice = tvGenericPrice;
    this.tvGenericPriceCross = tvGenericPriceCross;
    this.tvReviewCount = tvReviewCount;
    this.tvTakaSymbolCross = tvTakaSymbolCross;
    this.rootLayout = rootLayout;
    this.tvFreeText = tvFreeText;
    this.tvNewArrival = tvNewArrival;
    this.tvTakaSymbol = tvTakaSymbol;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The class has no inflate method, so the caller inflates the row layout and passes its root
   * here.
   */
  public static BestSellerBookItem bind(View view) {
    // The same root is passed twice to the constructor, once as rootView and once as rootLayout.
    ConstraintLayout root = (ConstraintLayout) view;
    // Holds the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up. A null result breaks out of this labeled block
    // to the throw below, leaving `id` at the failing lookup. For example, if both `tvFreeText`
    // and `tvReviewCount` are absent, `tvFreeText` is checked sixth and is the one reported.
    missingId: {
      id = R.id.iconAudioBook;
      // `findChildViewById` searches the children of `view`, not `view` itself, and returns null
      // when none has the id. The result type comes from the assignment target, so a view of
      // another class under that id fails here with ClassCastException.
      ImageView iconAudioBook = ViewBindings.findChildViewById(view, id);
      if (iconAudioBook == null) {
        break missingId;
      }
      id = R.id.iconStory;
      FontText iconStory = ViewBindings.findChildViewById(view, id);
      if (iconStory == null) {
        break missingId;
      }
      id = R.id.ivGenericBookImage;
      RoundCornersImageView ivGenericBookImage = ViewBindings.findChildViewById(view, id);
      if (ivGenericBookImage == null) {
        break missingId;
      }
      id = R.id.rbGenericBookRating;
      RatingBar rbGenericBookRating = ViewBindings.findChildViewById(view, id);
      if (rbGenericBookRating == null) {
        break missingId;
      }
      id = R.id.tvBestSellerPosition;
      CustomTextView tvBestSellerPosition = ViewBindings.findChildViewById(view, id);
      if (tvBestSellerPosition == null) {
        break missingId;
      }
      id = R.id.tvFreeText;
      CustomTextView tvFreeText = ViewBindings.findChildViewById(view, id);
      if (tvFreeText == null) {
        break missingId;
      }
      id = R.id.tvGenericAuthorNames;
      CustomTextView tvGenericAuthorNames = ViewBindings.findChildViewById(view, id);
      if (tvGenericAuthorNames == null) {
        break missingId;
      }
      id = R.id.tvGenericBookName;
      CustomTextView tvGenericBookName = ViewBindings.findChildViewById(view, id);
      if (tvGenericBookName == null) {
        break missingId;
      }
      id = R.id.tvGenericPrice;
      CustomTextView tvGenericPrice = ViewBindings.findChildViewById(view, id);
      if (tvGenericPrice == null) {
        break missingId;
      }
      id = R.id.tvGenericPriceCross;
      CustomTextView tvGenericPriceCross = ViewBindings.findChildViewById(view, id);
      if (tvGenericPriceCross == null) {
        break missingId;
      }
      id = R.id.tvNewArrival;
      CustomTextView tvNewArrival = ViewBindings.findChildViewById(view, id);
      if (tvNewArrival == null) {
        break missingId;
      }
      id = R.id.tvReviewCount;
      CustomTextView tvReviewCount = ViewBindings.findChildViewById(view, id);
      if (tvReviewCount == null) {
        break missingId;
      }
      id = R.id.tvTakaSymbol;
      CustomTextView tvTakaSymbol = ViewBindings.findChildViewById(view, id);
      if (tvTakaSymbol == null) {
        break missingId;
      }
      id = R.id.tvTakaSymbolCross;
      CustomTextView tvTakaSymbolCross = ViewBindings.findChildViewById(view, id);
      if (tvTakaSymbolCross == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeeded. Arguments bind by position
      // to the constructor's order shown above.
      return new BestSellerBookItem((ConstraintLayout) view, root, iconAudioBook, iconStory, ivGenericBookImage, rbGenericBookRating, tvBestSellerPosition, tvFreeText, tvGenericAuthorNames, tvGenericBookName, tvGenericPrice, tvGenericPriceCross, tvNewArrival, tvReviewCount, tvTakaSymbol, tvTakaSymbolCross);
    }
    // This line runs only after a break. `getResourceName` turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
