/*
 * Binds a top bar with a back control and middle text. bind requires both children by id and
 * throws a NullPointerException naming whichever is missing first. Otherwise it wraps the root,
 * cast to ConstraintLayout, and exposes both views as fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class TopBarBackBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FontText back;

  public final CustomTextView middleText;

  public TopBarBackBinding(ConstraintLayout root, FontText back,
      CustomTextView middleText) {
    this.root = root;
    this.back = back;
    this.middleText = middleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TopBarBackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvBack;
      FontText back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tvMiddleTextOnOuterTopBar;
      CustomTextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      return new TopBarBackBinding((ConstraintLayout) rootView, back, middleText);
    }
    // A missing tvBack is reported before the middle text is searched, and getResourceName
    // supplies the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
