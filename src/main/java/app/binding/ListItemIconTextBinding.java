/*
 * Turns the row layout into a binding. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds the icon and the title by id and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

/**
 * Binds a row with a FontText icon and a title. The ids and the layout come from the app's R.
 */
public final class ListItemIconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontText icon;

  @NonNull
  public final CustomTextView title;

  public ListItemIconTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FontText icon, @NonNull final CustomTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIconTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False makes inflate return the row itself rather than the parent. The row is added to the
    // parent by hand when asked, which needs a non-null parent.
    final View root = inflater.inflate(normeno.boitoi.R.layout.list_item_icon_and_a_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIconTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The icon is checked before the title, so a row missing both reports the icon id.
      id = R.id.icon;
      final FontText icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      final CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a row whose root is not a ConstraintLayout throws
      // ClassCastException.
      return new ListItemIconTextBinding((ConstraintLayout) rootView, icon, title);
    }
    // getResourceName gives the full name of the failed id, for example one ending in id/title
    // when only the title is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
