/*
 * Binds a reviews screen with a RecyclerView, two progress bars and an included top bar. bind
 * checks the four required children in order inside one labelled block, stops at the first absent
 * id and reports it by resource name. The included top bar is turned into its own
 * BellTopBarBinding before the outer binding is built, so callers reach its views through topBar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;

public final class FragmentReviewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bottomLoadingProgressBar;

  @NonNull
  public final RecyclerView reviews;

  /**
   * Nested binding made by BellTopBarBinding.bind from the child under the topBarOnDetailBook id.
   */
  @NonNull
  public final BellTopBarBinding topBar;

  @NonNull
  public final ProgressBar topLoadingProgressBar;

  public FragmentReviewsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar bottomLoadingProgressBar, @NonNull final RecyclerView reviews,
      @NonNull final BellTopBarBinding topBar,
      @NonNull final ProgressBar topLoadingProgressBar) {
    this.rootView = rootView;
    this.bottomLoadingProgressBar = bottomLoadingProgressBar;
    this.reviews = reviews;
    this.topBar = topBar;
    this.topLoadingProgressBar = topLoadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form for callers with no parent: it passes null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False keeps inflate returning the created root instead of the parent. Attaching is done
    // afterwards by hand, and only with a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Checks run in this order, so a layout missing both progress bars reports the bottom one.
      id = R.id.bottomLoadingProgressbarInReviews;
      final ProgressBar bottomLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rvReviews;
      final RecyclerView reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.topBarOnDetailBook;
      // The include is found as a plain View, because the field needs the binding built from it,
      // not the view's own class.
      final View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs before the last progress bar is checked, so any exception it throws
      // leaves this method before that check.
      final BellTopBarBinding binding_topBar = BellTopBarBinding.bind(topBar);

      id = R.id.topLoadingProgressbarInReviews;
      final ProgressBar topLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topLoadingProgressBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here.
      return new FragmentReviewsBinding((ConstraintLayout) rootView, bottomLoadingProgressBar,
          reviews, binding_topBar, topLoadingProgressBar);
    }
    // The id still holds the failed lookup, and its resource name goes into the
    // NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
