/*
 * Gives typed access to the views of the create-quote bottom sheet layout: blur views, buttons, a
 * carousel with its indicator, book details and quote text under a ConstraintLayout root. Callers
 * either go through one of the two inflate overloads, which both end in bind, or call bind on a
 * view they inflated themselves. bind resolves nineteen child ids in turn and stops at the first
 * one not found, reporting it in a NullPointerException. The binding is built only when every
 * lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.custom.CarouselItemIndicator;
import com.normeno.account.ui.RoundCornersImageView;

import eightbitlab.com.blurview.BlurView;

import normeno.boitoi.R;

public final class CreateQuoteBottomSheetDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final BlurView blurView;

  /**
   * Held only as a plain View, so callers get no type-specific methods. It is looked up under the
   * id blurViewForBelowAndroidN, whose name differs from this field's.
   */
  public final View blurViewBelowAndroidN;

  public final FontText btnDownload;

  public final CustomTextView btnShareNow;

  public final CarouselItemIndicator carouselIndicator;

  public final ConstraintLayout clQuoteImage;

  public final FrameLayout flForLoadingData;

  public final RoundCornersImageView ivBookImage;

  public final ImageView ivCross;

  public final RecyclerView rvCarousel;

  public final CustomTextView tvAuthorName;

  public final CustomTextView tvBookAuthorName;

  public final CustomTextView tvBookName;

  public final CustomTextView tvPageTitle;

  public final CustomTextView tvQuoteText;

  public final CustomTextView viewBookReview;

  /**
   * Three of the arguments, ivBoitoiLogo, ivLineBelowAuthorName and pbLoader, are accepted but
   * kept in no field, so callers can reach those views only by searching from root.
   */
  public CreateQuoteBottomSheetDialogBinding(ConstraintLayout root, BlurView blurView,
      View blurViewBelowAndroidN, FontText btnDownload, CustomTextView btnShareNow,
      CarouselItemIndicator carouselIndicator, ConstraintLayout clQuoteImage,
      FrameLayout flForLoadingData, ImageView ivBoitoiLogo, RoundCornersImageView ivBookImage,
      ImageView ivCross, ImageView ivLineBelowAuthorName, ProgressBar pbLoader,
      RecyclerView rvCarousel, CustomTextView tvAuthorName, CustomTextView tvBookAuthorName,
      CustomTextView tvBookName, CustomTextView tvPageTitle, CustomTextView tvQuoteText,
      CustomTextView viewBookReview) {
    this.root = root;
    this.blurView = blurView;
    this.blurViewBelowAndroidN = blurViewBelowAndroidN;
    this.btnDownload = btnDownload;
    this.btnShareNow = btnShareNow;
    this.carouselIndicator = carouselIndicator;
    this.clQuoteImage = clQuoteImage;
    this.flForLoadingData = flForLoadingData;
    this.ivBookImage = ivBookImage;
    this.ivCross = ivCross;
    this.rvCarousel = rvCarousel;
    this.tvAuthorName = tvAuthorName;
    this.tvBookAuthorName = tvBookAuthorName;
    this.tvBookName = tvBookName;
    this.tvPageTitle = tvPageTitle;
    this.tvQuoteText = tvQuoteText;
    this.viewBookReview = viewBookReview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the layout_
   * attributes on the layout's root element are not applied until the view is added to a parent.
   */
  public static CreateQuoteBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so that the returned View is the layout's own root
   * rather than the parent; attaching is then done by hand. Passing attachToParent true with a
   * null parent fails with NullPointerException at addView.
   */
  public static CreateQuoteBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_quote_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before the null check, so leaving the labeled block keeps id
   * naming the view that failed. For example, if ivCross is absent, the nine earlier lookups
   * succeed and the message names ivCross. Views that are found but not stored must still exist.
   */
  public static CreateQuoteBottomSheetDialogBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blurViewForBelowAndroidN;
      View blurViewBelowAndroidN = ViewBindings.findChildViewById(rootView, id);
      if (blurViewBelowAndroidN == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      FontText btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShareNow;
      CustomTextView btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.carouselIndicator;
      CarouselItemIndicator carouselIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.clQuoteImage;
      ConstraintLayout clQuoteImage = ViewBindings.findChildViewById(rootView, id);
      if (clQuoteImage == null) {
        break missingId;
      }

      id = R.id.flForLoadingData;
      FrameLayout flForLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (flForLoadingData == null) {
        break missingId;
      }

      id = R.id.ivBoitoiLogo;
      ImageView ivBoitoiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBoitoiLogo == null) {
        break missingId;
      }

      id = R.id.ivBookImage;
      RoundCornersImageView ivBookImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImage == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivLineBelowAuthorName;
      ImageView ivLineBelowAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBelowAuthorName == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvCarousel;
      RecyclerView rvCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvCarousel == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      CustomTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvBookAuthorName;
      CustomTextView tvBookAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthorName == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      CustomTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      CustomTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvQuoteText;
      CustomTextView tvQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteText == null) {
        break missingId;
      }

      id = R.id.viewBookReview;
      CustomTextView viewBookReview = ViewBindings.findChildViewById(rootView, id);
      if (viewBookReview == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException, after every child has been found.
      return new CreateQuoteBottomSheetDialogBinding((ConstraintLayout) rootView, blurView,
          blurViewBelowAndroidN, btnDownload, btnShareNow, carouselIndicator, clQuoteImage,
          flForLoadingData, ivBoitoiLogo, ivBookImage, ivCross, ivLineBelowAuthorName, pbLoader,
          rvCarousel, tvAuthorName, tvBookAuthorName, tvBookName, tvPageTitle, tvQuoteText,
          viewBookReview);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
