/*
 * Binds a story editor screen made of a progress bar, an included top bar, an included loading
 * overlay and the editor view. bind checks them in that order and builds SaveChapterBinding and
 * LoaderBinding for the two includes as each one is found. So when a later view is missing, the
 * earlier nested binds have already run before the exception is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomStoryEditorView;

import normeno.boitoi.R;

public final class FragmentStoryEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by LoaderBinding.bind from the child under the viewDuringNetworkCall id.
   */
  @NonNull
  public final LoaderBinding networkCallView;

  @NonNull
  public final CustomStoryEditorView storyEditor;

  /**
   * Nested binding built by SaveChapterBinding.bind from the child under the topBarInStoryEditor
   * id.
   */
  @NonNull
  public final SaveChapterBinding topBar;

  public FragmentStoryEditorBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar loadingStatusBar, @NonNull final SaveChapterBinding topBar,
      @NonNull final LoaderBinding networkCallView,
      @NonNull final CustomStoryEditorView storyEditor) {
    this.rootView = rootView;
    this.networkCallView = networkCallView;
    this.storyEditor = storyEditor;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryEditorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False keeps the returned view the new root rather than the parent. Attaching is done by
    // hand, and a true flag needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_story_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryEditorBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so a layout missing several required views reports
      // loading_status_bar.
      id = R.id.loading_status_bar;
      final ProgressBar loadingStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusBar == null) {
        break missingId;
      }

      id = R.id.topBarInStoryEditor;
      // Includes are found as plain View objects, and their own binding classes then wrap them.
      final View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      final SaveChapterBinding binding_topBar = SaveChapterBinding.bind(topBar);

      id = R.id.viewDuringNetworkCall;
      final View viewDuringNetworkCall = ViewBindings.findChildViewById(rootView, id);
      if (viewDuringNetworkCall == null) {
        break missingId;
      }
      // Same pattern as the top bar: the overlay is found first, then wrapped by its own binding
      // class.
      final LoaderBinding binding_networkCallView = LoaderBinding.bind(viewDuringNetworkCall);

      id = R.id.viewStoryEditor;
      final CustomStoryEditorView storyEditor = ViewBindings.findChildViewById(rootView, id);
      if (storyEditor == null) {
        break missingId;
      }

      // All four checks passed. The root is cast without a check, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentStoryEditorBinding((ConstraintLayout) rootView, loadingStatusBar,
          binding_topBar, binding_networkCallView, storyEditor);
    }
    // The shared id still holds the failed lookup, and its resource name forms the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
