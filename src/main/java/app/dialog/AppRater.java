/*
 * Starts the Play in-app review flow: it gets a ReviewManager for the context, asks it for a
 * review flow, and hands that request's completion to a MultiCallbackAdapter holding the manager
 * and context.
 */
package app.dialog;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

import ui.MultiCallbackAdapter;

public final class AppRater {
    public static final void rateApplication(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.i("rateApplication");
        ReviewManager create = ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(create, "create(context)");
        final ReviewManager reviewManager = (ReviewManager) create;
        Task requestFlow = reviewManager.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(requestFlow, "reviewManager.requestReviewFlow()");
        // Completion is asynchronous, so rateApplication returns before the request finishes.
        requestFlow.addOnCompleteListener(new MultiCallbackAdapter(reviewManager, context));
    }
}
