/*
 * Binds a list row with a dot TextView and a solution text. inflate creates the row and bind
 * checks both children in order, then wraps them with the ConstraintLayout root. The first absent
 * child ends the labelled block, and its resource name goes into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class ListItemSolutionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView solution;

  public ListItemSolutionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView dotView, @NonNull final CustomTextView solution) {
    this.rootView = rootView;
    this.solution = solution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSolutionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False makes inflate return the row itself. Attaching to the parent is done by hand, which
    // requires a non-null parent.
    final View root = inflater.inflate(R.layout.list_item_solutions_for_reading_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSolutionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // dotView is checked before tvSolution, so a row lacking both reports dotView.
      id = R.id.dotView;
      final TextView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.tvSolution;
      final CustomTextView solution = ViewBindings.findChildViewById(rootView, id);
      if (solution == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ListItemSolutionBinding((ConstraintLayout) rootView, dotView, solution);
    }
    // The id of the failed lookup is turned into its full resource name for the error message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
