/*
 * Runs on the Looper given at construction and applies the result of posting a review to
 * UserRatingActivity. A message with `what` 0 means success: the review item is refreshed, a toast
 * matches updatingReview, and the activity closes with its transition. A `what` of 1 shows a
 * failure toast and resets the button label. Any other value is ignored.
 */
package ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.normeno.app.epub.ui.UserRatingActivity;

import normeno.boitoi.R;

public class RatingReviewHandler extends Handler {
    public final UserRatingActivity activity;

    public RatingReviewHandler(UserRatingActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.setUserReviewItem();
            // updatingReview decides whether the toast says the review was updated or newly
            // posted.
            if (activity.updatingReview) {
                ToastHelper.showCustomToastMessage(activity.getApplicationContext(), activity.getResources()
                        .getString(R.string.review_updated_successfully),
                        Toast.LENGTH_SHORT).show();
            } else {
                ToastHelper.showCustomToastMessage(activity.getApplicationContext(), activity.getResources()
                        .getString(R.string.review_posted_successfully), Toast.LENGTH_SHORT).show();
            }
            // overridePendingTransition comes right after finish so that the exit uses the delayed
            // no-animation and fade-out pair.
            activity.finish();
            activity.overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
        } else if (msg.what == 1) {
            ToastHelper.showCustomToastMessage(activity.getApplicationContext(), activity.getResources()
                    .getString(R.string.failed_to_post_review), Toast.LENGTH_SHORT).show();
            // After a failure the activity stays open and the button label goes back to "submit"
            // for another attempt.
            activity.postReviewButton.setText(activity.getResources().getString(R.string.submit));
        }
    }
}
