/*
 * Binds a follow label rooted at a ConstraintLayout with one required CustomTextView,
 * `tvFollowText`. `bind` is the only entry point, so the caller inflates the view. An absent child
 * makes `bind` throw a NullPointerException carrying the id's resource name.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class FollowLabel implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomTextView tvFollowText;

  public FollowLabel(ConstraintLayout rootView, CustomTextView tvFollowText) {
    this.rootView = rootView;
    this.tvFollowText = tvFollowText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FollowLabel bind(View view) {
    int id;
    missingId: {
      id = R.id.tvFollowText;
      CustomTextView tvFollowText = ViewBindings.findChildViewById(view, id);
      if (tvFollowText == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type is detected only once
      // `tvFollowText` has been found.
      return new FollowLabel((ConstraintLayout) view, tvFollowText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
