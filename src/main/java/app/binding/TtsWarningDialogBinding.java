/*
 * Binds the bottom sheet that warns about the text-to-speech feature. inflate builds its layout
 * resource and passes the new view to bind. bind requires six children by id, in the order
 * negative button, positive button, cross, icon, subtitle, title, and throws a
 * NullPointerException naming the first absent one. On success the root, which must be a
 * ConstraintLayout, is exposed as a field along with the buttons, cross, subtitle and title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.account.ui.RoundCornersImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Bottom sheet dialog
 */
public final class TtsWarningDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomTextView negativeButton;

  public final CustomTextView positiveButton;

  public final ImageView crossImage;

  public final CustomTextView subtitle;

  public final CustomTextView title;

  /**
   * Parameters are mapped by position: btnNegative to negativeButton, btnPositive to
   * positiveButton, tvSubTitle to subtitle and tvTitle to title.
   */
  public TtsWarningDialogBinding(ConstraintLayout root, CustomTextView btnNegative,
      CustomTextView btnPositive, ImageView crossImage,
      RoundCornersImageView icon, CustomTextView tvSubTitle,
      CustomTextView tvTitle) {
    this.root = root;
    this.negativeButton = btnNegative;
    this.positiveButton = btnPositive;
    this.crossImage = crossImage;
    this.subtitle = tvSubTitle;
    this.title = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TtsWarningDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so bind gets the sheet's root. When attachToParent
   * is true the view is added afterwards, which requires parent to be non-null.
   */
  public static TtsWarningDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tts_feature_warning_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TtsWarningDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnNegative;
      CustomTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      CustomTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to RoundCornersImageView on assignment, so
      // a view of another type under ivIcon fails with ClassCastException.
      id = R.id.ivIcon;
      RoundCornersImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      CustomTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TtsWarningDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          crossImage, icon, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
