/*
 * Binds a status bar that shows a progress bar with a cross and middle text. bind looks up the
 * progress bar, cross and middle text by id in that order, and the first one missing ends it with
 * a NullPointerException naming that id. Otherwise the root is cast to ConstraintLayout and the
 * cross and middle text are exposed as fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Loading status bar
 */
public final class LoadingStatusBarBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FontText crossText;

  public final CustomTextView middleText;

  public LoadingStatusBarBinding(ConstraintLayout root, ProgressBar loadingStatusBar,
      FontText crossText, CustomTextView middleText) {
    this.root = root;
    this.crossText = crossText;
    this.middleText = middleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LoadingStatusBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so when it is missing the message names
      // R.id.loading_status_bar and the other two ids are not checked.
      id = R.id.loading_status_bar;
      ProgressBar loadingStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusBar == null) {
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

      return new LoadingStatusBarBinding((ConstraintLayout) rootView, loadingStatusBar, crossText,
          middleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
