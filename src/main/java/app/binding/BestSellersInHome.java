/*
 * Binds the home-screen best-sellers section, whose root is a NestedScrollView, with an
 * inflate-then-bind flow. `bind` requires seven children in a fixed order. It binds the two
 * include roots through ErrorViewBinding and NoContentBinding, and stops at the first missing id
 * with a NullPointerException that names it. The constructor keeps five children plus the root.
 * The two nested bindings are passed in but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class BestSellersInHome implements ViewBinding {
  public final NestedScrollView rootView;

  public final CustomTextView btnCategories;

  public final FrameLayout flForResponseFailed;

  public final RecyclerView rvBestSellerBooks;

  public final ShimmerFrameLayout shimmerView;

  public final CustomTextView tvTitleText;

  public BestSellersInHome(NestedScrollView rootView, CustomTextView btnCategories,
      FrameLayout flForResponseFailed, ErrorViewBinding layoutForResponseFailed, NoContentBinding noBookAvailableLayout, RecyclerView rvBestSellerBooks,
      ShimmerFrameLayout shimmerView, CustomTextView tvTitleText) {
    this.rootView = rootView;
    this.btnCategories = btnCategories;
    this.flForResponseFailed = flForResponseFailed;
    this.rvBestSellerBooks = rvBestSellerBooks;
    this.shimmerView = shimmerView;
    this.tvTitleText = tvTitleText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static BestSellersInHome inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root gets layout params from `parent` but is not attached here. `addView` attaches it
    // only when asked, and a null `parent` with `attachToParent` true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_best_sellers_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BestSellersInHome bind(View view) {
    int id;
    // Order matters for the report: if `layoutForResponseFailed` is absent, `bind` throws before
    // `noBookAvailableLayout` is even looked up, even if that one is missing too.
    missingId: {
      id = R.id.btnCategories;
      CustomTextView btnCategories = ViewBindings.findChildViewById(view, id);
      if (btnCategories == null) {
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
      // The nested binding runs right after its include root is found and before the remaining
      // lookups. Its result is only handed to the constructor.
      ErrorViewBinding binding_layoutForResponseFailed = ErrorViewBinding.bind(layoutForResponseFailed);
      id = R.id.noBookAvailableLayout;
      View noBookAvailableLayout = ViewBindings.findChildViewById(view, id);
      if (noBookAvailableLayout == null) {
        break missingId;
      }
      NoContentBinding binding_noBookAvailableLayout = NoContentBinding.bind(noBookAvailableLayout);
      id = R.id.rvBestSellerBooks;
      RecyclerView rvBestSellerBooks = ViewBindings.findChildViewById(view, id);
      if (rvBestSellerBooks == null) {
        break missingId;
      }
      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(view, id);
      if (shimmerView == null) {
        break missingId;
      }
      id = R.id.tvTitleText;
      CustomTextView tvTitleText = ViewBindings.findChildViewById(view, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The NestedScrollView cast is applied only after all seven lookups succeed.
      return new BestSellersInHome((NestedScrollView) view, btnCategories, flForResponseFailed, binding_layoutForResponseFailed, binding_noBookAvailableLayout, rvBestSellerBooks, shimmerView, tvTitleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
