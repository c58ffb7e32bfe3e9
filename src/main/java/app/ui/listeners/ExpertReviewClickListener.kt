package app.ui.listeners

import android.view.View
import com.normeno.app.epub.model.api.ReviewItem

/**
 * Admin star on a review row: marks that review as an expert review.
 */
class ExpertReviewClickListener(
    private val makeAReviewExpert: (reviewId: Int) -> Unit,
    private val review: ReviewItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        makeAReviewExpert(review.id)
    }
}
