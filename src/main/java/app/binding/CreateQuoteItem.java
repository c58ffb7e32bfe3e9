/*
 * Binds a quote item layout whose root is a FrameLayout holding one required ImageView. `inflate`
 * inflates without attaching, adds the root to `parent` only on request, then `bind` looks up
 * `imageView` and throws a NullPointerException with its resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class CreateQuoteItem implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public CreateQuoteItem(FrameLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CreateQuoteItem inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against `parent` with attachToRoot false gives the root that parent's layout
    // params. A null `parent` is fine unless `attachToParent` is true, in which case `addView`
    // throws.
    View root = inflater.inflate(R.layout.layout_create_quote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateQuoteItem bind(View view) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the lookup.
      return new CreateQuoteItem((FrameLayout) view, imageView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
