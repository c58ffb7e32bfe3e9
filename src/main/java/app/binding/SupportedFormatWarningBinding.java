/*
 * Binds the supported-file-format warning screen, keeping the root, a back icon and a continue
 * view for callers. inflate builds the screen from its layout and passes it to bind. bind checks
 * eight child ids in a fixed order and throws, naming the first absent one. Three format icons and
 * three text views must exist but are not stored.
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

public final class SupportedFormatWarningBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backIcon;

  /**
   * Typed as a plain View, so only View methods, such as setting a click listener, are available
   * without a cast.
   */
  public final View viewContinue;

  public SupportedFormatWarningBinding(final ConstraintLayout rootView,
      final ImageView backIcon, final ImageView ivEpub,
      final ImageView ivPdf, final ImageView ivRdmk,
      final CustomTextView tvAddYourEbooks, final CustomTextView tvContinue,
      final CustomTextView tvSupportedEbooksFormat, final View viewContinue) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.viewContinue = viewContinue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with attachToParent false so parent still supplies layout params. The view is added
   * to parent only when asked, which needs a non-null parent.
   */
  public static SupportedFormatWarningBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_supported_file_format_warning, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run ivBack first and viewContinue last; if ivPdf and tvContinue are both absent, only
   * ivPdf is reported.
   */
  public static SupportedFormatWarningBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      final ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEpub;
      final ImageView ivEpub = ViewBindings.findChildViewById(rootView, id);
      if (ivEpub == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      final ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.ivRdmk;
      final ImageView ivRdmk = ViewBindings.findChildViewById(rootView, id);
      if (ivRdmk == null) {
        break missingId;
      }

      id = R.id.tvAddYourEbooks;
      final CustomTextView tvAddYourEbooks = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourEbooks == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      final CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvSupportedEbooksFormat;
      final CustomTextView tvSupportedEbooksFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportedEbooksFormat == null) {
        break missingId;
      }

      id = R.id.viewContinue;
      final View viewContinue = ViewBindings.findChildViewById(rootView, id);
      if (viewContinue == null) {
        break missingId;
      }

      // Argument order must match the constructor: ivBack becomes backIcon, and viewContinue, the
      // last argument, is the only other view kept.
      return new SupportedFormatWarningBinding((ConstraintLayout) rootView, ivBack, ivEpub, ivPdf,
          ivRdmk, tvAddYourEbooks, tvContinue, tvSupportedEbooksFormat, viewContinue);
    }
    // id still equals the failing lookup's id, and getResourceName expands it to its full resource
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
