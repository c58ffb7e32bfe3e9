/*
 * Binds the book-categories bottom sheet layout, rooted at a ConstraintLayout, through `inflate`
 * then `bind`. `bind` looks up five children in a fixed order and throws a NullPointerException
 * with the first missing id's resource name. The constructor stores four of them. `tvTitleText` is
 * checked and passed in but kept in no field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class BookCategoriesBottomSheet implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView rvCategories;

  public final CustomTextView tvDataLoadFailed;

  public final CustomTextView tvRetry;

  /**
   * The `tvTitleText` argument is accepted but not assigned, so it is reachable afterwards only by
   * looking it up from `rootView`.
   */
  public BookCategoriesBottomSheet(ConstraintLayout rootView, ProgressBar progressBar,
      RecyclerView rvCategories, CustomTextView tvDataLoadFailed, CustomTextView tvRetry,
      CustomTextView tvTitleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvCategories = rvCategories;
    this.tvDataLoadFailed = tvDataLoadFailed;
    this.tvRetry = tvRetry;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BookCategoriesBottomSheet inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against `parent` for its layout params but left detached until the
    // `attachToParent` check below.
    View root = inflater.inflate(R.layout.fragment_book_categories_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookCategoriesBottomSheet bind(View view) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(view, id);
      if (rvCategories == null) {
        break missingId;
      }
      id = R.id.tvDataLoadFailed;
      CustomTextView tvDataLoadFailed = ViewBindings.findChildViewById(view, id);
      if (tvDataLoadFailed == null) {
        break missingId;
      }
      id = R.id.tvRetry;
      CustomTextView tvRetry = ViewBindings.findChildViewById(view, id);
      if (tvRetry == null) {
        break missingId;
      }
      // `tvTitleText` is still required here even though no field holds it, so removing it from
      // the layout makes `bind` throw.
      id = R.id.tvTitleText;
      CustomTextView tvTitleText = ViewBindings.findChildViewById(view, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The cast runs last, after all five children were found.
      return new BookCategoriesBottomSheet((ConstraintLayout) view, progressBar, rvCategories, tvDataLoadFailed, tvRetry, tvTitleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
