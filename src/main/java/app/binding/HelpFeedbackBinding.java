/*
 * Gives typed access to a help and feedback screen rooted in a CoordinatorLayout: a list, a
 * progress bar and a top bar that is wrapped in its own nested LoadingStatusBarBinding. bind looks
 * up four children in order and throws a NullPointerException naming the first missing id. It then
 * binds the top bar's view through LoadingStatusBarBinding.bind before building this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import normeno.boitoi.R;

public final class HelpFeedbackBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final RecyclerView layoutHelpAndFeedBack;

  public final ProgressBar progressbar;

  /**
   * Built from the view with id topBarOnHelpAndFeedback, so its root is that view rather than this
   * layout's root.
   */
  public final LoadingStatusBarBinding topBar;

  /**
   * collapsingToolbar must be found by bind but is not stored in any field.
   */
  public HelpFeedbackBinding(CoordinatorLayout root,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView layoutHelpAndFeedBack,
      ProgressBar progressbar, LoadingStatusBarBinding topBar) {
    this.root = root;
    this.layoutHelpAndFeedBack = layoutHelpAndFeedBack;
    this.progressbar = progressbar;
    this.topBar = topBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static HelpFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelpFeedbackBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The resource id uses the underscore name collapsing_toolbar, while the local variable and
      // parameter are camel case.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layoutHelpAndFeedBack;
      RecyclerView layoutHelpAndFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpAndFeedBack == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.topBarOnHelpAndFeedback;
      View topBarOnHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (topBarOnHelpAndFeedback == null) {
        break missingId;
      }
      // The nested bind runs only after the top bar view has been found. Any exception it throws
      // propagates from here unchanged, with its own message rather than this method's.
      LoadingStatusBarBinding topBar = LoadingStatusBarBinding.bind(topBarOnHelpAndFeedback);

      return new HelpFeedbackBinding((CoordinatorLayout) rootView, collapsingToolbar,
          layoutHelpAndFeedBack, progressbar, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
