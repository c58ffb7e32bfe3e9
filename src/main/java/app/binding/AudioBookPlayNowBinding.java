/*
 * Wraps an already inflated layout so callers get typed references to a loading indicator and a
 * text view under a ConstraintLayout root. There is no inflate method, so the view must be
 * inflated elsewhere and passed to bind. bind checks three child ids and either builds the binding
 * or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

import normeno.boitoi.R;

public final class AudioBookPlayNowBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AVLoadingIndicatorView aviLoaderForAudioBook;

  public final CustomTextView tvPlayNow;

  public AudioBookPlayNowBinding(ConstraintLayout root,
      AVLoadingIndicatorView aviLoaderForAudioBook, ImageView iconAudioBook,
      CustomTextView tvPlayNow) {
    this.root = root;
    this.aviLoaderForAudioBook = aviLoaderForAudioBook;
    this.tvPlayNow = tvPlayNow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order, so when several views are missing only the earliest is reported.
   * The icon view must exist even though no field keeps it. A root that is not a ConstraintLayout
   * fails with ClassCastException at the final cast.
   */
  public static AudioBookPlayNowBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.aviLoaderForAudioBook;
      AVLoadingIndicatorView aviLoaderForAudioBook = ViewBindings.findChildViewById(rootView, id);
      if (aviLoaderForAudioBook == null) {
        break missingId;
      }

      id = R.id.iconAudioBook;
      ImageView iconAudioBook = ViewBindings.findChildViewById(rootView, id);
      if (iconAudioBook == null) {
        break missingId;
      }

      id = R.id.tvPlayNow;
      CustomTextView tvPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNow == null) {
        break missingId;
      }

      return new AudioBookPlayNowBinding((ConstraintLayout) rootView, aviLoaderForAudioBook,
          iconAudioBook, tvPlayNow);
    }
    // getResourceName turns the failing int id into its package:type/name form, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
