package listeners;

import com.google.android.gms.tasks.OnCompleteListener;

import logging.Logger;

/**
 * Shared listeners of the in-app review flow.
 */
public final class ReviewListeners {

    /**
     * The review flow gives no result either way; its end is only logged.
     */
    public static final OnCompleteListener<Void> ON_REVIEW_FLOW_COMPLETE =
            task -> Logger.i("App review flow completed");

    private ReviewListeners() {
    }
}
