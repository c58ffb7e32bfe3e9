/*
 * Binds an author profile layout whose root is a ConstraintLayout holding name, follower count,
 * photo and follow views. bind looks up each child by id in turn and stops at the first one
 * missing, throwing a NullPointerException that names it. Otherwise it builds a binding that
 * exposes the views as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Author profile
 */
public final class AuthorProfileBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomTextView authorName;

  public final CustomTextView followerCount;

  public final ShapeableImageView photo;

  /**
   * Same object as root, because bind casts the root view once and passes it for both parameters.
   */
  public final ConstraintLayout layout;

  public final CustomTextView followButton;

  public AuthorProfileBinding(ConstraintLayout root, CustomTextView authorName,
      CustomTextView followerCount, ShapeableImageView photo,
      ConstraintLayout layout, CustomTextView followButton) {
    this.root = root;
    this.authorName = authorName;
    this.followerCount = followerCount;
    this.photo = photo;
    this.layout = layout;
    this.followButton = followButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AuthorProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.authorName;
      CustomTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.followerCount;
      CustomTextView followerCount = ViewBindings.findChildViewById(rootView, id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // follow button is looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvFollow;
      CustomTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      return new AuthorProfileBinding(layout, authorName, followerCount, photo,
          layout, followButton);
    }
    // Reached only through a break, with id set to the lookup that failed. For example, it is
    // R.id.ivPhoto when the name and follower count exist but the photo does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
