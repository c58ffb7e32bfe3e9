/*
 * Binds the reading stats layout and exposes its goal button, circular progress indicator, text
 * views and divider as final fields. inflate inflates the layout detached, adds it to parent if
 * asked, and then calls bind. bind checks the required ids in a fixed order and throws, naming the
 * first one that is absent. The root is cast to ConstraintLayout twice in bind: once for a
 * constructor parameter that is then discarded, and once for the root field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.custom.RoundedCornerConstraintLayout;

import normeno.boitoi.R;

public final class ReadingStatsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CustomTextView averageReadTime;

    public final CustomTextView changeGoalText;

    public final View divider;

    public final RoundedCornerConstraintLayout readingStatsLayout;

    public final CustomTextView pagesReadText;

    public final CircularProgressIndicator progressIndicator;

    public final FontText setGoalButton;

    public final CustomTextView titleText;

    public final CustomTextView totalBooksText;

    public final CustomTextView totalReadingTimeText;

    /**
     * readingStatsLayout2 receives the root itself from bind and is not stored, since root already
     * holds that same view.
     */
    public ReadingStatsBinding(ConstraintLayout root, FontText setGoalButton,
            CircularProgressIndicator progressIndicator,
            RoundedCornerConstraintLayout readingStatsLayout, ConstraintLayout readingStatsLayout2,
            CustomTextView averageReadTime, CustomTextView changeGoalText,
            CustomTextView pagesReadText, CustomTextView titleText, CustomTextView totalBooksText,
            CustomTextView totalReadingTimeText, View divider) {
        this.root=root;
        this.setGoalButton=setGoalButton;
        this.progressIndicator=progressIndicator;
        // readingStatsLayout is the container found under readingStatsLayoutWithBG. It is found
        // among the root's descendants, so it is a different view from root.
        this.readingStatsLayout=readingStatsLayout;
        this.averageReadTime=averageReadTime;
        this.changeGoalText=changeGoalText;
        this.pagesReadText=pagesReadText;
        this.titleText=titleText;
        this.totalBooksText=totalBooksText;
        this.totalReadingTimeText=totalReadingTimeText;
        this.divider=divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ReadingStatsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then optionally added with addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_reading_stats, parent, false);
        if (attachToParent) {
             parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is looked up among rootView's descendants, and the lookups stop at the first one
     * that returns null.
     */
    public static ReadingStatsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnSetReadingGoal;
            FontText setGoalButton = ViewBindings.findChildViewById(rootView, id);
            if (setGoalButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.readingStatsLayoutWithBG;
            RoundedCornerConstraintLayout readingStatsLayout = ViewBindings.findChildViewById(rootView, id);
            if (readingStatsLayout == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException here even if a later id is missing. It
            // needs no null check because it is rootView itself.
            ConstraintLayout insideMostLayout = (ConstraintLayout) rootView;

            id = R.id.tvAverageReadTime;
            CustomTextView averageReadTime = ViewBindings.findChildViewById(rootView, id);
            if (averageReadTime == null) {
                break missingId;
            }

            id = R.id.tvChangeGoal;
            CustomTextView changeGoalText = ViewBindings.findChildViewById(rootView, id);
            if (changeGoalText == null) {
                break missingId;
            }

            id = R.id.tvPagesRead;
            CustomTextView pagesReadText = ViewBindings.findChildViewById(rootView, id);
            if (pagesReadText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvTotalBooks;
            CustomTextView totalBooksText = ViewBindings.findChildViewById(rootView, id);
            if (totalBooksText == null) {
                break missingId;
            }

            id = R.id.tvTotalReadingTime;
            CustomTextView totalReadingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (totalReadingTimeText == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // The divider is fetched as a plain View, so any view type with this id passes the
            // check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ReadingStatsBinding((ConstraintLayout) rootView, setGoalButton,
                    progressIndicator, readingStatsLayout, insideMostLayout, averageReadTime,
                    changeGoalText, pagesReadText, titleText, totalBooksText, totalReadingTimeText,
                    divider);
        }
        // id still holds the lookup that failed; for example, it is tvPagesRead when that text is
        // the first view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
