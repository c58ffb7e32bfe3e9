/*
 * Binds a bottom sheet layout. inflate builds it, and bind looks up each required child by id,
 * then wraps them with the ConstraintLayout root. The lookups share one labelled block. The first
 * id that is not found ends the block, and the id left in the shared variable names the missing
 * view in the thrown exception. The result exposes the save text, a custom text input and three
 * more text views as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomEditText;
import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class FragmentDailyGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText customGoal;

  @NonNull
  public final CustomTextView fiftyPage;

  @NonNull
  public final CustomTextView save;

  @NonNull
  public final CustomTextView tenPage;

  @NonNull
  public final CustomTextView twentyPage;

  public FragmentDailyGoalBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomTextView save, @NonNull final CustomEditText customGoal,
      @NonNull final CustomTextView fiftyPage, @NonNull final CustomTextView tenPage,
      @NonNull final CustomTextView tvTitleText, @NonNull final CustomTextView twentyPage) {
    this.rootView = rootView;
    this.customGoal = customGoal;
    this.fiftyPage = fiftyPage;
    this.save = save;
    this.tenPage = tenPage;
    this.twentyPage = twentyPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyGoalBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes inflate return the created root itself, so bind always gets the sheet's
    // own view. The root is added to the parent by hand only when asked, which needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.fragment_set_daily_reading_goal_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyGoalBinding bind(@NonNull final View rootView) {
    // id is declared outside the block so that after a break it still holds the resource id whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one, here btnSave.
      id = R.id.btnSave;
      final CustomTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.etCustomGoal;
      final CustomEditText customGoal = ViewBindings.findChildViewById(rootView, id);
      if (customGoal == null) {
        break missingId;
      }

      id = R.id.tvFiftyPage;
      final CustomTextView fiftyPage = ViewBindings.findChildViewById(rootView, id);
      if (fiftyPage == null) {
        break missingId;
      }

      id = R.id.tvTenPage;
      final CustomTextView tenPage = ViewBindings.findChildViewById(rootView, id);
      if (tenPage == null) {
        break missingId;
      }

      // tvTitleText is required like every other child, so a layout without it fails at this
      // check.
      id = R.id.tvTitleText;
      final CustomTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.tvTwentyPage;
      final CustomTextView twentyPage = ViewBindings.findChildViewById(rootView, id);
      if (twentyPage == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view. The root is cast without a check, so a
      // root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentDailyGoalBinding((ConstraintLayout) rootView, save, customGoal, fiftyPage,
          tenPage, tvTitleText, twentyPage);
    }
    // getResourceName turns the failed id into a name of the form package:type/entry. For example,
    // a missing etCustomGoal gives a name ending in id/etCustomGoal, which tells a maintainer
    // which view the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
