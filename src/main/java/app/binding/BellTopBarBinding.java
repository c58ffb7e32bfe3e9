/*
 * Binds a top bar layout with bell, cross and middle-text children. bind requires all three by id,
 * in that order, and throws a NullPointerException naming the first one absent. Otherwise it wraps
 * the root, cast to ConstraintLayout, and exposes the cross and middle text as fields.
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
 * bell top bar
 */
public final class BellTopBarBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FontText crossText;

  public final CustomTextView middleText;

  public BellTopBarBinding(ConstraintLayout root, FontText bell,
      FontText crossText, CustomTextView middleText) {
    this.root = root;
    this.crossText = crossText;
    this.middleText = middleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static BellTopBarBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // searched.
    missingId: {
      id = R.id.tvBell;
      FontText bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.tvCross;
      FontText crossText = ViewBindings.findChildViewById(rootView, id);
      if (crossText == null) {
        break missingId;
      }

      id = R.id.tvMiddleTextOnOuterTopBar;
      CustomTextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      return new BellTopBarBinding((ConstraintLayout) rootView, bell, crossText, middleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id with
    // no matching resource would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
