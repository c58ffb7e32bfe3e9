/*
 * Binds the see-more row that ReviewBinding finds under R.id.layoutSeeMore, exposing its arrow
 * icon, label and a plain view. bind checks three ids in order and throws, naming the first one
 * missing, and its root must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class SeeMoreReviewsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView downArrow;

    public final CustomTextView seeMoreText;

    public final View seeMoreView;

    public SeeMoreReviewsBinding(ConstraintLayout root, ImageView downArrow,
            CustomTextView seeMoreText, View seeMoreView) {
        this.root=root;
        this.downArrow=downArrow;
        this.seeMoreText=seeMoreText;
        this.seeMoreView=seeMoreView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Called from ReviewBinding.bind with the included view, so an exception here aborts that
     * outer bind as well.
     */
    public static SeeMoreReviewsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivDownArrow;
            ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
            if (downArrow == null) {
                break missingId;
            }

            id = R.id.seeMoreReviews;
            CustomTextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreText == null) {
                break missingId;
            }

            id = R.id.viewSeeMore;
            // Fetched as a plain View, so any view type carrying viewSeeMore passes.
            View seeMoreView = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreView == null) {
                break missingId;
            }

            return new SeeMoreReviewsBinding((ConstraintLayout) rootView, downArrow, seeMoreText,
                    seeMoreView);
        }
        // id holds the last lookup attempted; for example, it is seeMoreReviews if the arrow was
        // found but the label was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
