/*
 * Binds the best-seller book list screen, whose root is a CoordinatorLayout. `inflate` builds the
 * layout without attaching it, adds it to the parent only on request, then calls `bind`. `bind`
 * requires ten children in a fixed order, binds three of them again through their own binding
 * classes, and throws a NullPointerException naming the first missing id. The constructor keeps
 * only four children in fields besides the root. The rest are checked for presence but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.normeno.app.epub.ui.FontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class BestSellerBookList implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout flForResponseFailed;

  public final RecyclerView rvBooks;

  public final ShimmerFrameLayout shimmerView;

  /**
   * Of the eleven arguments, only `rootView`, `flForResponseFailed`, `rvBooks` and `shimmerView`
   * are stored. The rest, including the three nested bindings, are accepted and dropped, so code
   * needing them must look them up again from `rootView`.
   */
  public BestSellerBookList(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar, FrameLayout flForResponseFailed, ErrorViewBinding layoutForResponseFailed, ProgressBar loadingStatusBarForPagination, NoContentBinding noBookAvailableLayout,
      RecyclerView rvBooks, ShimmerFrameLayout shimmerView, BellTopBarBinding topBarOnDetailBook, FontText tvFilterText) {
    this.rootView = rootView;
    this.flForResponseFailed = flForResponseFailed;
    this.rvBooks = rvBooks;
    this.shimmerView = shimmerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BestSellerBookList inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing `parent` while attachToRoot is false lets the inflater give the root layout params
    // from that parent without adding it. Attaching is then done once, by `addView`.
    View root = inflater.inflate(R.layout.fragment_best_seller_book_list, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true and `parent` is null, this call fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BestSellerBookList bind(View view) {
    int id;
    // If any of the ten lookups returns null, the id last stored in `id` is the one reported by
    // the throw after this block.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.flForResponseFailed;
      FrameLayout flForResponseFailed = ViewBindings.findChildViewById(view, id);
      if (flForResponseFailed == null) {
        break missingId;
      }
      id = R.id.layoutForResponseFailed;
      View layoutForResponseFailed = ViewBindings.findChildViewById(view, id);
      if (layoutForResponseFailed == null) {
        break missingId;
      }
      // The include root found just above is bound at once through `ErrorViewBinding.bind`, before
      // the later lookups run. Its result reaches the constructor only.
      ErrorViewBinding binding_layoutForResponseFailed = ErrorViewBinding.bind(layoutForResponseFailed);
      id = R.id.loading_status_bar_for_pagination;
      ProgressBar loadingStatusBarForPagination = ViewBindings.findChildViewById(view, id);
      if (loadingStatusBarForPagination == null) {
        break missingId;
      }
      id = R.id.noBookAvailableLayout;
      View noBookAvailableLayout = ViewBindings.findChildViewById(view, id);
      if (noBookAvailableLayout == null) {
        break missingId;
      }
      NoContentBinding binding_noBookAvailableLayout = NoContentBinding.bind(noBookAvailableLayout);
      id = R.id.rvBooks;
      RecyclerView rvBooks = ViewBindings.findChildViewById(view, id);
      if (rvBooks == null) {
        break missingId;
      }
      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(view, id);
      if (shimmerView == null) {
        break missingId;
      }
      id = R.id.topBarOnDetailBook;
      View topBarOnDetailBook = ViewBindings.findChildViewById(view, id);
      if (topBarOnDetailBook == null) {
        break missingId;
      }
      BellTopBarBinding binding_topBarOnDetailBook = BellTopBarBinding.bind(topBarOnDetailBook);
      id = R.id.tvFilterText;
      FontText tvFilterText = ViewBindings.findChildViewById(view, id);
      if (tvFilterText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after every lookup, so a missing child is reported before
      // a wrong root type would be.
      return new BestSellerBookList((CoordinatorLayout) view, appBarLayout, collapsingToolbar, flForResponseFailed, binding_layoutForResponseFailed, loadingStatusBarForPagination, binding_noBookAvailableLayout, rvBooks, shimmerView, binding_topBarOnDetailBook, tvFilterText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
