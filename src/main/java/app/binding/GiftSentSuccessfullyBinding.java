/*
 * Gives typed access to a layout with a continue button and a description text under a
 * ConstraintLayout root. inflate loads the layout unattached, optionally adds it to the parent and
 * passes it to bind. bind requires four children by id and throws a NullPointerException naming
 * the first one absent.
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

public final class GiftSentSuccessfullyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomTextView btnContinue;

  public final CustomTextView giftSentDescriptionView;

  /**
   * errorImageView and giftSentTitle must be found by bind but are not stored in any field, so
   * callers can reach them only by searching from root.
   */
  public GiftSentSuccessfullyBinding(ConstraintLayout root, CustomTextView btnContinue,
      ImageView errorImageView, CustomTextView giftSentDescriptionView,
      CustomTextView giftSentTitle) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.giftSentDescriptionView = giftSentDescriptionView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static GiftSentSuccessfullyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_sent_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported. If both btnContinue and giftSentTitle are
   * absent, the block exits at btnContinue and the later lookups never run.
   */
  public static GiftSentSuccessfullyBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.giftSentDescriptionView;
      CustomTextView giftSentDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (giftSentDescriptionView == null) {
        break missingId;
      }

      id = R.id.giftSentTitle;
      CustomTextView giftSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftSentTitle == null) {
        break missingId;
      }

      return new GiftSentSuccessfullyBinding((ConstraintLayout) rootView, btnContinue,
          errorImageView, giftSentDescriptionView, giftSentTitle);
    }
    // id names the lookup that failed, for example R.id.giftSentTitle when only that view is
    // absent, and the thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
