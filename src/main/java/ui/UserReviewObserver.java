/*
 * HANDS A LOADED USER REVIEW TO THE RATING ACTIVITY: THE REVIEW, OR NULL, IS STORED AS
 * existingReview AND THE ACTIVITY'S HANDLER GETS MESSAGE 0 WHEN A REVIEW EXISTS OR 1 WHEN NONE
 * DOES. BOTH caseId BRANCHES RUN THE SAME STEPS, SO caseId DOES NOT CHANGE THE OUTCOME.
 */
package ui;

import com.normeno.app.epub.model.api.UserReview;
import com.normeno.app.epub.ui.UserRatingActivity;

import androidx.lifecycle.Observer;

public final class UserReviewObserver implements Observer {
    public final int caseId;
    public final UserRatingActivity activity;

    public UserReviewObserver(UserRatingActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (caseId) {
            case 0: {
                UserRatingActivity activity = this.activity;
                UserReview review = (UserReview) o;
                // existingReview IS SET BEFORE THE MESSAGE IS SENT, SO IT IS ALREADY IN PLACE WHEN
                // THE HANDLER RUNS.
                if (review == null) {
                    activity.existingReview = null;
                    activity.uiHandler.sendEmptyMessage(1);
                } else {
                    activity.existingReview = review;
                    activity.uiHandler.sendEmptyMessage(0);
                }
                break;
            }
            default: {
                UserRatingActivity activity = this.activity;
                UserReview review = (UserReview) o;
                if (review == null) {
                    activity.existingReview = null;
                    activity.uiHandler.sendEmptyMessage(1);
                } else {
                    activity.existingReview = review;
                    activity.uiHandler.sendEmptyMessage(0);
                }
            }
        }
    }
}
