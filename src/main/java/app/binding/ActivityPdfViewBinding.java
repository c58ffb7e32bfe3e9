/*
 * Wraps a layout whose root is a single FrameLayout: inflate creates the view tree, and bind casts
 * that root into a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import normeno.boitoi.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityPdfViewBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this form passes a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False is always passed here so that inflate returns the new root rather than the parent.
    // Attaching is done by hand below, and a true flag with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull final View rootView) {
    // A null view is rejected here with the message rootView. A root that is not a FrameLayout
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPdfViewBinding((FrameLayout) rootView);
  }
}
