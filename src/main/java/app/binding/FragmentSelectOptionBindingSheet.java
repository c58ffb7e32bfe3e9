/*
 * Binds an option picking sheet whose only required child is a RecyclerView. inflate creates the
 * view tree, and bind finds the list and wraps it with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;

public final class FragmentSelectOptionBindingSheet implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView options;

  public FragmentSelectOptionBindingSheet(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView options) {
    this.rootView = rootView;
    this.options = options;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectOptionBindingSheet inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and false, since there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOptionBindingSheet inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False makes inflate return the sheet root itself. Adding it to the parent is done by hand,
    // and only when asked.
    final View root = inflater.inflate(R.layout.fragment_select_option_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectOptionBindingSheet bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always leaves rvOptions as the id that is reported.
      id = R.id.rvOptions;
      final RecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new FragmentSelectOptionBindingSheet((ConstraintLayout) rootView, options);
    }
    // The resource name of the absent id is turned into the error text, so a failure names
    // rvOptions by its full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
