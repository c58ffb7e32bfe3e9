/*
 * Binds the add-to-cart panel layout. bind checks that the cart icon and the add-to-cart text
 * exist under the given root, then wraps the root, which must be a ConstraintLayout, in a binding
 * whose getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Add to cart panel
 */
public final class AddToCartBinding implements ViewBinding {
  public final ConstraintLayout root;

  public AddToCartBinding(ConstraintLayout root, FontText cart,
      CustomTextView addToCart) {
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AddToCartBinding bind(View rootView) {
    // id always holds the id of the last lookup, so breaking out of the block below lets the code
    // after it name the view that was not found.
    int id;
    missingId: {
      id = R.id.ivCart;
      FontText cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.tvAddToCart;
      CustomTextView addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      return new AddToCartBinding((ConstraintLayout) rootView, cart, addToCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
