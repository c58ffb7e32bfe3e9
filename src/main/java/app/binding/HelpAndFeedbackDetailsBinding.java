/*
 * Gives typed access to an icon and a help text view under a ConstraintLayout root. Callers either
 * use inflate, which adds the view to the parent only when asked, or pass an existing view to bind
 * directly. Both paths end in bind, which needs both ids present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class HelpAndFeedbackDetailsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivIcon;

  public final CustomTextView tvHelpText;

  public HelpAndFeedbackDetailsBinding(ConstraintLayout root, ImageView ivIcon,
      CustomTextView tvHelpText) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvHelpText = tvHelpText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToRoot is always false so the inflated layout root reaches bind; a true attachToParent
   * with a null parent throws NullPointerException at addView.
   */
  public static HelpAndFeedbackDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_help_and_feedback_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivIcon is checked first, so if both views are absent the message names ivIcon. A root that is
   * not a ConstraintLayout throws ClassCastException at the final cast.
   */
  public static HelpAndFeedbackDetailsBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHelpText;
      CustomTextView tvHelpText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpText == null) {
        break missingId;
      }

      return new HelpAndFeedbackDetailsBinding((ConstraintLayout) rootView, ivIcon, tvHelpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
