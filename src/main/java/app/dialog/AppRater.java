package app.dialog;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import review.ReviewManager;
import review.ReviewManagerFactory;
import review.ReviewManagerImpl;

import tasks.Task;

import ui.MultiCallbackAdapter;

/**
 * Starts the in-app review flow. The review dialog is launched by the completion listener, which
 * gets both the manager and the context.
 */
public final class AppRater {
    public static final void rateApplication(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.i("rateApplication");
        ReviewManager create = ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(create, "create(context)");
        // The cast assumes the factory always returns ReviewManagerImpl. Any other implementation
        // throws ClassCastException here.
        final ReviewManagerImpl reviewManager = (ReviewManagerImpl) create;
        Task requestFlow = reviewManager.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(requestFlow, "reviewManager.requestReviewFlow()");
        requestFlow.addOnCompleteListener(new MultiCallbackAdapter(reviewManager, context));
    }
}
