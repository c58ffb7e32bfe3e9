/*
 * Binds a review item layout that has already been inflated; this class offers only bind, with no
 * inflate method. bind requires a see-more sub-layout, which it wraps in SeeMoreReviewsBinding,
 * plus an expandable text and two plain texts. It throws, naming the first id it cannot find, and
 * the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.custom.ExpandableTextView;

import normeno.boitoi.R;

public final class ReviewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final SeeMoreReviewsBinding seeMoreLayout;

    /**
     * reviewText is the expandable text under R.id.reviewText, while reviewBodyText is a separate
     * CustomTextView under R.id.tvReviewText; the similar ids name different views.
     */
    public final ExpandableTextView reviewText;

    public final CustomTextView reviewCountText;

    public final CustomTextView reviewBodyText;

    public ReviewBinding(ConstraintLayout root, SeeMoreReviewsBinding seeMoreLayout,
            ExpandableTextView reviewText, CustomTextView reviewCountText,
            CustomTextView reviewBodyText) {
        this.root=root;
        this.seeMoreLayout=seeMoreLayout;
        this.reviewText=reviewText;
        this.reviewCountText=reviewCountText;
        this.reviewBodyText=reviewBodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups run in a fixed order, and the first null one decides which id the exception reports.
     */
    public static ReviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutSeeMore;
            View layoutSeeMoreView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeeMoreView == null) {
                break missingId;
            }
            // The included layout is bound first, so a view missing inside it makes
            // SeeMoreReviewsBinding.bind throw with that inner id before any later id here is
            // checked.
            SeeMoreReviewsBinding seeMoreLayout = SeeMoreReviewsBinding.bind(layoutSeeMoreView);

            id = R.id.reviewText;
            ExpandableTextView reviewText = ViewBindings.findChildViewById(rootView, id);
            if (reviewText == null) {
                break missingId;
            }

            id = R.id.tvReviewCount;
            CustomTextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountText == null) {
                break missingId;
            }

            id = R.id.tvReviewText;
            CustomTextView reviewBodyText = ViewBindings.findChildViewById(rootView, id);
            if (reviewBodyText == null) {
                break missingId;
            }

            return new ReviewBinding((ConstraintLayout) rootView, seeMoreLayout, reviewText,
                    reviewCountText, reviewBodyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
