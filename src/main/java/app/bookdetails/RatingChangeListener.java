/*
 * Passes star changes the user makes on a BookReviewHolder's rating bar to its openRatingScreen;
 * programmatic setRating calls arrive with fromUser false and are ignored.
 */
package app.bookdetails;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final BookReviewHolder owner;

    public RatingChangeListener(BookReviewHolder owner) {
        this.owner = owner;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            owner.openRatingScreen();
        }
    }
}
