package app.adapters;

import android.content.Context;
import android.view.View;

import java.util.Locale;

import bitmap.NumberLocalizer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Custom click listener that forwards problem selection to the adapter's listener.
 * Determines the new selection state by inverting the current [selected] flag.
 *
 * @property onProblemSelected Listener that receives selection events from the adapter.
 * @property problemResId Resource id of the reading problem represented by the row.
 * @property position Adapter position of the row.
 * @property selected Indicates whether the problem was selected prior to this click.
 */
public final class ProblemClickListener implements View.OnClickListener {

  public final ProblemListAdapter.OnProblemSelectedListener onProblemSelected;
  public final int problemResId;
  public final int position;
  public final boolean selected;

  @Override
  public final void onClick(View it) {
    ProblemListAdapter.OnProblemSelectedListener onProblemSelected = this.onProblemSelected;
    int problemResId = this.problemResId;
    int position = this.position;
    // This is the state when bound, not a live value. Two clicks with no rebind in between both
    // report the same new state.
    boolean selected = this.selected;
    Intrinsics.checkNotNullParameter(onProblemSelected, "$onProblemSelected");
    // The context is taken from the clicked view, so a fresh view context is used to get the
    // string each time.
    Context context = it.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "it.context");
    onProblemSelected.onProblemSelected(
        NumberLocalizer.INSTANCE.getLocaleStringResource(context, Locale.ENGLISH, problemResId),
        position,
        !selected);
  }

  public ProblemClickListener(ProblemListAdapter.OnProblemSelectedListener onProblemSelected,
      int problemResId, int position, boolean selected) {
    this.onProblemSelected = onProblemSelected;
    this.problemResId = problemResId;
    this.position = position;
    this.selected = selected;
  }
}
