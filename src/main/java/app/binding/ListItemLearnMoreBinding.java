/*
 * Binds a list row with a dot TextView and an information text. inflate creates the row and bind
 * checks both children in order, then wraps them with the ConstraintLayout root. A missing child
 * stops the labelled block, and its resource name is reported in a NullPointerException.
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

public final class ListItemLearnMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView information;

  public ListItemLearnMoreBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView dotView, @NonNull final CustomTextView information) {
    this.rootView = rootView;
    this.information = information;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLearnMoreBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False keeps the returned view the row itself. Adding it to the parent is done by hand and
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.list_item_learn_more_about_pre_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLearnMoreBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // dotView is checked first, so a row missing both children reports dotView.
      id = R.id.dotView;
      final TextView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      final CustomTextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ListItemLearnMoreBinding((ConstraintLayout) rootView, dotView, information);
    }
    // id still holds the lookup that failed, and its resource name becomes part of the error
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
