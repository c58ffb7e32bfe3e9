package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.CustomEditText;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.account.ui.RoundCornersImageView;
import com.wang.avi.AVLoadingIndicatorView;

import normeno.boitoi.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to every view in the report-a-problem layout, found once so callers avoid repeated
 * lookups.
 */
public final class ReportProblemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnSubmit;

  @NonNull
  public final AVLoadingIndicatorView dotLoader;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etEnterPhoneNumber;

  @NonNull
  public final CustomEditText etMoreAboutYourProblem;

  @NonNull
  public final RoundCornersImageView ivBookCoverImage;

  @NonNull
  public final RecyclerView rvProblems;

  @NonNull
  public final RecyclerView rvSolutions;

  @NonNull
  public final TopBarBackBinding topBar;

  @NonNull
  public final CustomTextView tvAuthorName;

  @NonNull
  public final CustomTextView tvBookName;

  @NonNull
  public final CustomTextView tvEmailError;

  @NonNull
  public final CustomTextView tvMobileNoError;

  @NonNull
  public final CustomTextView tvMoreAboutYourProblem;

  @NonNull
  public final CustomTextView tvMoreAboutYourProblemCurrCharCount;

  @NonNull
  public final CustomTextView tvMoreAboutYourProblemMaxCharCount;

  @NonNull
  public final CustomTextView tvRedStarForMoreAboutYourProblem;

  @NonNull
  public final CustomTextView tvSolutionTitle;

  /**
   * Takes more views than it stores: tvEmail, tvPhoneNumber, tvProvideDetailsForCommunication,
   * tvRedStarForEmail, tvRedStarForPhoneNumber and tvSelectOneOrMoreProblem are accepted but not
   * kept as fields.
   */
  public ReportProblemBinding(@NonNull ConstraintLayout root, @NonNull CustomTextView btnSubmit,
      @NonNull AVLoadingIndicatorView dotLoader, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etEnterPhoneNumber, @NonNull CustomEditText etMoreAboutYourProblem,
      @NonNull RoundCornersImageView ivBookCoverImage, @NonNull RecyclerView rvProblems,
      @NonNull RecyclerView rvSolutions, @NonNull TopBarBackBinding topBar,
      @NonNull CustomTextView tvAuthorName, @NonNull CustomTextView tvBookName,
      @NonNull CustomTextView tvEmail,
      @NonNull CustomTextView tvEmailError, @NonNull CustomTextView tvMobileNoError,
      @NonNull CustomTextView tvMoreAboutYourProblem,
      @NonNull CustomTextView tvMoreAboutYourProblemCurrCharCount,
      @NonNull CustomTextView tvMoreAboutYourProblemMaxCharCount,
      @NonNull CustomTextView tvPhoneNumber,
      @NonNull CustomTextView tvProvideDetailsForCommunication,
      @NonNull CustomTextView tvRedStarForEmail,
      @NonNull CustomTextView tvRedStarForMoreAboutYourProblem,
      @NonNull CustomTextView tvRedStarForPhoneNumber,
      @NonNull CustomTextView tvSelectOneOrMoreProblem,
      @NonNull CustomTextView tvSolutionTitle) {
    // The root passed in is exposed both as rootView and through getRoot(); both refer to the same
    // layout root.
    this.rootView = root;
    this.btnSubmit = btnSubmit;
    this.dotLoader = dotLoader;
    this.etEmail = etEmail;
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.etMoreAboutYourProblem = etMoreAboutYourProblem;
    this.ivBookCoverImage = ivBookCoverImage;
    this.rvProblems = rvProblems;
    this.rvSolutions = rvSolutions;
    this.topBar = topBar;
    this.tvAuthorName = tvAuthorName;
    this.tvBookName = tvBookName;
    this.tvEmailError = tvEmailError;
    this.tvMobileNoError = tvMobileNoError;
    this.tvMoreAboutYourProblem = tvMoreAboutYourProblem;
    this.tvMoreAboutYourProblemCurrCharCount = tvMoreAboutYourProblemCurrCharCount;
    this.tvMoreAboutYourProblemMaxCharCount = tvMoreAboutYourProblemMaxCharCount;
    this.tvRedStarForMoreAboutYourProblem = tvRedStarForMoreAboutYourProblem;
    this.tvSolutionTitle = tvSolutionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it; with attachToParent true, parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static ReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added once, below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_report_a_problem_for_reading_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree; rootView must be a ConstraintLayout or the cast on return
   * throws ClassCastException.
   */
  @NonNull
  public static ReportProblemBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each check breaks out to the shared error path with id holding the view that was missing, so
    // the lookup order decides which view gets reported.
    missingId: {
      id = R.id.btnSubmit;
      CustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dotLoader;
      AVLoadingIndicatorView dotLoader = ViewBindings.findChildViewById(rootView, id);
      if (dotLoader == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEnterPhoneNumber;
      CustomEditText etEnterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etMoreAboutYourProblem;
      CustomEditText etMoreAboutYourProblem = ViewBindings.findChildViewById(rootView, id);
      if (etMoreAboutYourProblem == null) {
        break missingId;
      }

      id = R.id.ivBookCoverImage;
      RoundCornersImageView ivBookCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCoverImage == null) {
        break missingId;
      }

      id = R.id.rvProblems;
      RecyclerView rvProblems = ViewBindings.findChildViewById(rootView, id);
      if (rvProblems == null) {
        break missingId;
      }

      id = R.id.rvSolutions;
      RecyclerView rvSolutions = ViewBindings.findChildViewById(rootView, id);
      if (rvSolutions == null) {
        break missingId;
      }

      // topBar is an included layout, so only its root is looked up here and its own views are
      // bound by TopBarBackBinding.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before the later lookups, so a fault inside the top bar surfaces before any check on
      // the views below it.
      TopBarBackBinding binding_topBar = TopBarBackBinding.bind(topBar);

      id = R.id.tvAuthorName;
      CustomTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      CustomTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // Looked up and required even though no field keeps it; dropping the view from the layout
      // still fails binding.
      id = R.id.tvEmail;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      CustomTextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvMobileNoError;
      CustomTextView tvMobileNoError = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNoError == null) {
        break missingId;
      }

      id = R.id.tvMoreAboutYourProblem;
      CustomTextView tvMoreAboutYourProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAboutYourProblem == null) {
        break missingId;
      }

      id = R.id.tvMoreAboutYourProblemCurrCharCount;
      CustomTextView tvMoreAboutYourProblemCurrCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAboutYourProblemCurrCharCount == null) {
        break missingId;
      }

      id = R.id.tvMoreAboutYourProblemMaxCharCount;
      CustomTextView tvMoreAboutYourProblemMaxCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAboutYourProblemMaxCharCount == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      CustomTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvProvideDetailsForCommunication;
      CustomTextView tvProvideDetailsForCommunication = ViewBindings.findChildViewById(rootView, id);
      if (tvProvideDetailsForCommunication == null) {
        break missingId;
      }

      id = R.id.tvRedStarForEmail;
      CustomTextView tvRedStarForEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvRedStarForEmail == null) {
        break missingId;
      }

      id = R.id.tvRedStarForMoreAboutYourProblem;
      CustomTextView tvRedStarForMoreAboutYourProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedStarForMoreAboutYourProblem == null) {
        break missingId;
      }

      id = R.id.tvRedStarForPhoneNumber;
      CustomTextView tvRedStarForPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRedStarForPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectOneOrMoreProblem;
      CustomTextView tvSelectOneOrMoreProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOneOrMoreProblem == null) {
        break missingId;
      }

      id = R.id.tvSolutionTitle;
      CustomTextView tvSolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionTitle == null) {
        break missingId;
      }

      return new ReportProblemBinding((ConstraintLayout) rootView, btnSubmit, dotLoader, etEmail,
          etEnterPhoneNumber, etMoreAboutYourProblem, ivBookCoverImage, rvProblems, rvSolutions,
          binding_topBar, tvAuthorName, tvBookName, tvEmail, tvEmailError, tvMobileNoError,
          tvMoreAboutYourProblem, tvMoreAboutYourProblemCurrCharCount,
          tvMoreAboutYourProblemMaxCharCount, tvPhoneNumber, tvProvideDetailsForCommunication,
          tvRedStarForEmail, tvRedStarForMoreAboutYourProblem, tvRedStarForPhoneNumber,
          tvSelectOneOrMoreProblem, tvSolutionTitle);
    }
    // Reached only through a break; the message carries the resource name, not the raw id, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
