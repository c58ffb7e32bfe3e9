/*
 * Binds the in-app update prompt: a FrameLayout root with two action texts and an inner
 * ConstraintLayout container, all kept as fields. inflate creates the prompt from its layout and
 * passes it to bind, which checks six child ids in order and throws for the first one absent. The
 * placeholder image, subtitle and title must exist for bind to succeed, but they are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class InAppUpdateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final CustomTextView remindLaterButton;

  public final CustomTextView updateNowButton;

  /**
   * Filled from the view with id clRoot, which is found below rootView rather than being the root
   * itself.
   */
  public final ConstraintLayout container;

  public InAppUpdateBinding(final FrameLayout rootView,
      final CustomTextView remindLaterButton,
      final CustomTextView updateNowButton, final ConstraintLayout container,
      final ImageView ivUpdatePlaceholder, final CustomTextView tvSubtitle,
      final CustomTextView tvTitle) {
    this.rootView = rootView;
    this.remindLaterButton = remindLaterButton;
    this.updateNowButton = updateNowButton;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated unattached so it still gets layout params from parent, then added only
   * when attachToParent is true. A null parent with true fails at addView.
   */
  public static InAppUpdateBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.in_app_update_layout_in_home, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * The order of lookups decides which id is reported when several are missing; with both buttons
   * absent, only btn_remind_later is named.
   */
  public static InAppUpdateBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remind_later;
      final CustomTextView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      final CustomTextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.clRoot;
      final ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_update_placeholder;
      final ImageView ivUpdatePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      final CustomTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InAppUpdateBinding((FrameLayout) rootView, btnRemindLater, btnUpdateNow, clRoot,
          ivUpdatePlaceholder, tvSubtitle, tvTitle);
    }
    // id still holds the failing lookup's id here, turned into its full resource name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
