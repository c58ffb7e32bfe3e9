/*
 * Binds one reading-problem row rooted at a ConstraintLayout that holds a nested ConstraintLayout,
 * `clReadingProblem`, and a CustomTextView, `tvProblem`. `inflate` inflates the row against
 * `parent` without attaching it, adds it only when asked, and hands the root to `bind`. `bind`
 * looks up both children in that order and throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class ReadingProblemItem implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is a child found by id and is distinct from `rootView`, since `findChildViewById`
   * searches below the root and never matches the root itself.
   */
  public final ConstraintLayout clReadingProblem;

  public final CustomTextView tvProblem;

  public ReadingProblemItem(ConstraintLayout rootView, ConstraintLayout clReadingProblem, CustomTextView tvProblem) {
    this.rootView = rootView;
    this.clReadingProblem = clReadingProblem;
    this.tvProblem = tvProblem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReadingProblemItem inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // `attachToParent` true with a null `parent` throws NullPointerException at `addView`.
    // Otherwise the returned binding's root has no parent.
    View root = inflater.inflate(R.layout.layout_each_faced_problem_while_reading_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadingProblemItem bind(View view) {
    int id;
    missingId: {
      // If both ids are absent, `clReadingProblem` is the one named, because it is checked first.
      id = R.id.clReadingProblem;
      ConstraintLayout clReadingProblem = ViewBindings.findChildViewById(view, id);
      if (clReadingProblem == null) {
        break missingId;
      }
      id = R.id.tvProblem;
      CustomTextView tvProblem = ViewBindings.findChildViewById(view, id);
      if (tvProblem == null) {
        break missingId;
      }

      return new ReadingProblemItem((ConstraintLayout) view, clReadingProblem, tvProblem);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
