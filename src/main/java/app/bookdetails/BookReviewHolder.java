/*
 * Shows the signed-in user's rating and review for a book. It opens the rating activity when the
 * user taps the review text or the edit label, or changes the stars. The caller sets the book id
 * and the book details, then calls setUpDataComingFromAPiInRatingGui. That method switches the
 * holder into update mode when the server returned the user's own review. openRatingScreen builds
 * the launch intent from the holder's fields (rating, isUpdate, reviewId or bookId, and
 * reviewText), so these must be set before a tap.
 */
package app.bookdetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.ui.UserRatingActivity;

import app.common.AppConstants;
import app.dialog.BookUtils;
import app.session.UserSessionManager;
import androidx.appcompat.app.AppCompatActivity;
import logging.Logger;
import normeno.boitoi.R;

public class BookReviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView writeReviewText;
    public TextView rateThisBookText;
    public TextView editReviewText;

    public RatingBar ratingBar;
    public int reviewId;
    public String reviewText;
    public boolean isUpdate;
    public int bookId;

    public View reviewTextLayer;

    public View rootView;
    public Context context;
    public BookDetailsFromServer bookDetails;
    public static final String TAG = BookReviewHolder.class.getName();

    public BookReviewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.writeReviewText = rootView.findViewById(R.id.writeAReview);
        this.ratingBar = rootView.findViewById(R.id.userRatingBarOnBook);
        this.rateThisBookText = rootView.findViewById(R.id.tvRateThisBook);
        this.editReviewText = rootView.findViewById(R.id.tvEditReview);
        this.reviewTextLayer = rootView.findViewById(R.id.layerBookReviewText);
        this.context = rootView.getContext();
        // Hosting in anything other than AppCompatActivity fails here at construction. The same cast is
        // used again in openRatingScreen.
        AppCompatActivity baseActivity = (AppCompatActivity) this.context;

        setupClickListeners();
        // Star changes go through RatingChangeListener, which calls back into openRatingScreen
        // only for changes the user makes.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    /**
     * Each of these getters returns null only when ratingBar is null, including the two that
     * return other views.
     */
    public RatingBar getRatingBar() {
        if(ratingBar!= null){
            return ratingBar;
        }
        return null;
    }

    public TextView getTvRateThisBook() {
        if(ratingBar!= null){
            return rateThisBookText;
        }
        return null;
    }

    public TextView getWriteAReview() {
        if(ratingBar!= null){
            return writeReviewText;
        }
        return null;
    }

    public void setBookDetailsFromServer(BookDetailsFromServer bookDetails) {
        this.bookDetails = bookDetails;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public void setUpDataComingFromAPiInRatingGui() {
        BookDetailsFromServer.MyReview myReviews = bookDetails.getMyReview();
        // With no review of the user's own, nothing changes, and isUpdate keeps whatever value it
        // was last given.
        if (myReviews == null) {
            return;
        }

        // In update mode reviewId takes the review's id, which openRatingScreen later sends in
        // place of bookId.
        isUpdate = true;
        reviewId = myReviews.getId();
        editReviewText.setVisibility(View.VISIBLE);
        // This setRating call is programmatic, so RatingChangeListener sees fromUser as false and
        // does not open the rating screen.
        ratingBar.setRating(myReviews.getRating());

        // Review text gives the my_review label plus the text; a rating-only review gets the
        // my_rating label, and the text view is hidden with GONE.
        if (myReviews.getText() != null) {
            reviewText = myReviews.getText();
            rateThisBookText.setText(context.getResources().getString(R.string.my_review));
            writeReviewText.setText(myReviews.getText());
        } else {
            rateThisBookText.setText(context.getResources().getString(R.string.my_rating));
            writeReviewText.setVisibility(View.GONE);
            AppConstants.searchQuery = TAG + "my review text is null in book detail";
            Logger.e(AppConstants.searchQuery);

        }
        // Once a review is bound the bar only displays the rating, so star taps no longer arrive
        // as user changes; editing goes through the edit label.
        ratingBar.setIsIndicator(true);
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setupClickListeners() {
        BookUtils.applyListenerToAllChildren((ViewGroup) rootView,this);
    }


    @Override
    public void onClick(View view) {
        // onClick acts only on the review text layer and the edit label and ignores any other view
        // it receives.
        if(view.getId() == reviewTextLayer.getId()){
            openRatingScreen();
        }else if(view.getId() == editReviewText.getId()){
            openRatingScreen();
        }
    }

    public final void openRatingScreen() {
        // A logged-out user gets only a warning log, and no screen opens.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            AppConstants.searchQuery = "NormenoLog: Aborting giving review. User is not logged in";
            Logger.w(AppConstants.searchQuery);
            return;
        }

        Intent launchRatingActivity = new Intent(context, UserRatingActivity.class);
        launchRatingActivity.putExtra("rating", ratingBar.getRating());
        // The book_id extra carries reviewId in update mode and bookId otherwise; for example,
        // isUpdate true and reviewId 42 sends book_id 42.
        if (isUpdate) {
            launchRatingActivity.putExtra("book_id", reviewId);
        } else {
            launchRatingActivity.putExtra("book_id", bookId);
        }
        if (reviewText != null) {
            launchRatingActivity.putExtra("review_text", reviewText);
        }
        launchRatingActivity.putExtra("is_update", isUpdate);
        // The animation override comes right after startActivity, which is when it applies to the
        // activity being launched.
        context.startActivity(launchRatingActivity);
        ((AppCompatActivity) rootView.getContext()).overridePendingTransition(R.anim.enter_from_bottom, R.anim.no_animation_with_delay);
    }

}
