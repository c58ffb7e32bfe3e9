/*
 * Binds a bundle row rooted at a ConstraintLayout through `bind` alone, so the caller supplies the
 * inflated view. Two children are required, `rvBooksInBundle` first. Only `rvBooksInBundle` is
 * kept in a field, while `tvChapterText` is checked and passed in but dropped.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class BundleBooksItem implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvBooksInBundle;

  public BundleBooksItem(ConstraintLayout rootView, RecyclerView rvBooksInBundle, CustomTextView tvChapterText) {
    this.rootView = rootView;
    this.rvBooksInBundle = rvBooksInBundle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BundleBooksItem bind(View view) {
    int id;
    missingId: {
      id = R.id.rvBooksInBundle;
      RecyclerView rvBooksInBundle = ViewBindings.findChildViewById(view, id);
      if (rvBooksInBundle == null) {
        break missingId;
      }
      // If both children are missing, `rvBooksInBundle` is reported because it is checked first.
      // `tvChapterText` is required even though the constructor does not keep it.
      id = R.id.tvChapterText;
      CustomTextView tvChapterText = ViewBindings.findChildViewById(view, id);
      if (tvChapterText == null) {
        break missingId;
      }

      return new BundleBooksItem((ConstraintLayout) view, rvBooksInBundle, tvChapterText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
