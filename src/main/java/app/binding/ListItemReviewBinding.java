/*
 * Binds an already inflated review row. The class has no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. bind checks ten required children in a fixed order
 * inside one labelled block and stops at the first one missing. The follow include is wrapped in
 * its own FollowLabel binding before the row binding is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.custom.ExpandableTextView;
import com.normeno.app.epub.ui.custom.RoundedCornerConstraintLayout;

import normeno.boitoi.R;

public final class ListItemReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView books;

  @NonNull
  public final ImageView coverPhoto;

  /**
   * Nested binding made by FollowLabel.bind from the child under the viewFollow id.
   */
  @NonNull
  public final FollowLabel follow;

  @NonNull
  public final CustomTextView followers;

  @NonNull
  public final ShapeableImageView profilePicture;

  @NonNull
  public final CustomTextView profileName;

  @NonNull
  public final ExpandableTextView reviewText;

  @NonNull
  public final CustomTextView reviewerText;

  /**
   * Custom rounded layout found under the viewSelectedReview id. It is the last child checked.
   */
  @NonNull
  public final RoundedCornerConstraintLayout selectedReview;

  public ListItemReviewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView dotView, @NonNull final ImageView coverPhoto,
      @NonNull final ShapeableImageView profilePicture,
      @NonNull final ExpandableTextView reviewText, @NonNull final CustomTextView books,
      @NonNull final CustomTextView followers, @NonNull final CustomTextView profileName,
      @NonNull final CustomTextView reviewerText, @NonNull final FollowLabel follow,
      @NonNull final RoundedCornerConstraintLayout selectedReview) {
    this.rootView = rootView;
    this.books = books;
    this.coverPhoto = coverPhoto;
    this.follow = follow;
    this.followers = followers;
    this.profilePicture = profilePicture;
    this.profileName = profileName;
    this.reviewText = reviewText;
    this.reviewerText = reviewerText;
    this.selectedReview = selectedReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReviewBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Checks run in this order, so when several children are absent the error names the
      // earliest, starting with dotView.
      id = R.id.dotView;
      final TextView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.ivCoverPhoto;
      final ImageView coverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (coverPhoto == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      final ShapeableImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      // The review text view must be an ExpandableTextView. findChildViewById returns it through a
      // generic type, so a view of another class would fail with ClassCastException when assigned
      // here.
      id = R.id.reviewText;
      final ExpandableTextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tvBooks;
      final CustomTextView books = ViewBindings.findChildViewById(rootView, id);
      if (books == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      final CustomTextView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      final CustomTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.tvReviewerText;
      final CustomTextView reviewerText = ViewBindings.findChildViewById(rootView, id);
      if (reviewerText == null) {
        break missingId;
      }

      id = R.id.viewFollow;
      // The include is found as a plain View because only the binding built from it is kept.
      final View viewFollow = ViewBindings.findChildViewById(rootView, id);
      if (viewFollow == null) {
        break missingId;
      }
      // The nested bind runs here, before viewSelectedReview is checked, so anything it throws
      // leaves this method before that check.
      final FollowLabel binding_follow = FollowLabel.bind(viewFollow);

      id = R.id.viewSelectedReview;
      final RoundedCornerConstraintLayout selectedReview = ViewBindings.findChildViewById(rootView, id);
      if (selectedReview == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast without a check, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ListItemReviewBinding((ConstraintLayout) rootView, dotView, coverPhoto,
          profilePicture, reviewText, books, followers, profileName, reviewerText, binding_follow,
          selectedReview);
    }
    // The shared id names the failed lookup, for example a name ending in id/tvBooks when only the
    // books text is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
