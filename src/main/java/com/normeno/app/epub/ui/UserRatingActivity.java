/*
 * Lets the user rate a book and write or edit a review, with the book id, previous rating, text
 * and update flag read from the launching intent. attachBaseContext sets languageId before
 * onCreate runs, and onCreate uses it to reset the locale. Posting or updating goes through the
 * ReaderViewModel, and a UserReviewObserver watches the returned LiveData for this activity.
 * Cancelling clears the shared AppConstants.currentReview, and setUserReviewItem fills it again
 * from existingReview.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.common.AppConstants;
import app.dialog.LocaleHelper;

import com.normeno.app.epub.model.api.UserReview;

import androidx.appcompat.app.AppCompatActivity;
import java.util.List;

import normeno.boitoi.R;

import ui.AppPreferences;
import ui.RatingReviewHandler;
import ui.ReaderViewModel;
import ui.RewardHistoryViewModelFactory;
import ui.UserReviewObserver;

public class UserRatingActivity extends AppCompatActivity implements View.OnClickListener {

    public View topBarView, reviewDetailsView;
    public FontText crossButton;
    public TextView postReviewButton, cancelReviewButton;
    public RatingBar ratingBar;
    public EditText reviewEditText;
    public int bookId, languageId;
    public boolean updatingReview;
    public ReaderViewModel viewModel;
    public Handler uiHandler;
    public UserReview existingReview;

    /**
     * The helper returns a list read by position: preferences at index 0, language id at 1 and the
     * context to attach at 2. The attached context comes from that list, not from the incoming
     * one.
     */
    @Override
    public void attachBaseContext(Context base) {
        List<Object> readerPrefsAndLID = LocaleHelper.initRidmeSettingsForLanguage(base);
        AppPreferences appPreferences = (AppPreferences) readerPrefsAndLID.get(0);
        languageId = (int) readerPrefsAndLID.get(1);
        base = (Context) readerPrefsAndLID.get(2);
        super.attachBaseContext(base);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation_with_delay, R.anim.exit_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // The cross and cancel buttons behave the same way: they clear the shared review and close
        // with the slide-down exit animation.
        if (v.getId() == crossButton.getId()) {
            AppConstants.currentReview = null;
            finish();
            overridePendingTransition(R.anim.no_animation_with_delay, R.anim.exit_to_bottom);
        } else if (v.getId() == cancelReviewButton.getId()) {
            AppConstants.currentReview = null;
            finish();
            overridePendingTransition(R.anim.no_animation_with_delay, R.anim.exit_to_bottom);
        } else if (v.getId() == postReviewButton.getId()) {
            // The button's own label acts as the busy flag, so taps are ignored while a request is
            // running.
            if (postReviewButton.getText().toString().equals(getResources().getString(R.string.processing))) {
                return;
            }

            float givenRating = ratingBar.getRating();
            // A zero rating means no stars were chosen, so nothing is sent.
            if (givenRating == 0) {
                return;
            }
            postReviewButton.setText(getResources().getString(R.string.processing));

            // The rating is truncated to an int, for example 3.5 becomes 3, and surrounding
            // whitespace is trimmed from the text.
            postReview(bookId, reviewEditText.getText().toString().trim(), (int) givenRating, updatingReview);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate so the layout inflates with the language chosen in
        // attachBaseContext.
        LocaleHelper.resetLocaleIfNotSetProperly(languageId, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rating);
        topBarView = findViewById(R.id.topBarOnActivityUserRating);
        crossButton = topBarView.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        ((TextView) topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar)).setText(getResources().getString(R.string.write_a_review));

        reviewDetailsView = findViewById(R.id.layoutUserReviewDetails);
        ratingBar = (RatingBar) reviewDetailsView.findViewById(R.id.userRatingBarOnReviewDetail);
        postReviewButton = (TextView) reviewDetailsView.findViewById(R.id.tvPostReview);
        cancelReviewButton = (TextView) reviewDetailsView.findViewById(R.id.tvCancelReview);
        reviewEditText = reviewDetailsView.findViewById(R.id.reviewEditor);

        // Missing extras fall back to rating 0, book id 1 and posting a new review instead of
        // updating one.
        float prevRating = getIntent().getFloatExtra("rating", 0);
        bookId = getIntent().getIntExtra("book_id", 1);
        updatingReview = getIntent().getBooleanExtra("is_update", false);
        String prevReviewText = getIntent().getStringExtra("review_text");
        if (prevReviewText != null) {
            reviewEditText.setText(prevReviewText);
        }
        ratingBar.setRating(prevRating);

        RewardHistoryViewModelFactory factory = new RewardHistoryViewModelFactory(getApplication());
        viewModel = ViewModelProviders.of(this, factory).get(ReaderViewModel.class);
        // The handler runs on the main thread; onDestroy removes all its pending messages, so none
        // run after the activity is gone.
        uiHandler = new RatingReviewHandler(this, Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    // observer mode: 0 for an updated review, 1 for a newly posted review
    public void postReview(int bookId, String reviewText, int ratingValue, boolean isUpdate) {
        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        if (isUpdate) {
            viewModel.updateReview(bookId, reviewText, ratingValue)
                    .observe(this, new UserReviewObserver(this, 0));
        } else {
            viewModel.postReview(bookId, reviewText, ratingValue)
                    .observe(this, new UserReviewObserver(this, 1));
        }
    }

    /**
     * Copies existingReview field by field into a new shared UserReview; existingReview must be
     * non-null when this is called.
     */
    public void setUserReviewItem() {
        AppConstants.currentReview = new UserReview();
        AppConstants.currentReview.setId(existingReview.getId());
        AppConstants.currentReview.setBook(existingReview.getBook());
        AppConstants.currentReview.setDate_created(existingReview.getDate_created());
        AppConstants.currentReview.setExpert(existingReview.isExpert());
        AppConstants.currentReview.setLast_updated(existingReview.getLast_updated());
        AppConstants.currentReview.setRating(existingReview.getRating());
        AppConstants.currentReview.setText(existingReview.getText());
        AppConstants.currentReview.setStatus(existingReview.getStatus());
        AppConstants.currentReview.setUser(existingReview.getUser());
    }
}
