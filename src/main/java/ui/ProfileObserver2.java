/*
 * Handles the result of a profile details request for the general profile fragment, with kind 0
 * for an author and any other kind for a publisher. Both branches follow the same path: null shows
 * a network retry layout, a GenericApiError shows the API's message, and a details object is
 * stored on the fragment before the UI is built and an analytics event is sent. The stored details
 * are what the background SubscriptionRunnable reads, so they are set before it starts.
 */
package ui;

import android.os.AsyncTask;

import com.normeno.app.epub.model.api.AuthorProfileDetailsFromServer;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.PublisherProfileDetailsFromServer;
import com.normeno.app.epub.util.AppUtils;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;

import java.util.Objects;

public final class ProfileObserver2 implements androidx.lifecycle.Observer {
    public ProfileObserver2(ProfileGeneralFragment profileGeneralFragment, int kind) {
        this.kind = kind;
        this.profileFragment = profileGeneralFragment;
    }

    public final int kind;
    public final ProfileGeneralFragment profileFragment;

    @Override
    public final void onChanged(Object obj) {
        // kind 0 handles author profile details, anything else publisher profile details
        switch (this.kind) {
            case 0: {
                ProfileGeneralFragment profileGeneralFragment = this.profileFragment;
                int i = ProfileGeneralFragment.DEFAULT_INT;
                Objects.requireNonNull(profileGeneralFragment);
                // Null is treated as a network failure: the loading bar is hidden and a retry
                // layout is filled through the error title and message views.
                if (obj == null) {
                    profileGeneralFragment.hideLoadingStatusBar();
                    AppUtils.showRetryLayoutForNetworkError(profileGeneralFragment.responseFailedView, profileGeneralFragment.errorTitleText, profileGeneralFragment.errorMessageText);
                    return;
                } else if ((obj instanceof GenericApiError)) {
                    profileGeneralFragment.hideLoadingStatusBar();
                    AppUtils.showingProperMessageInApiError(obj, profileGeneralFragment.responseFailedView, profileGeneralFragment.errorTitleText, profileGeneralFragment.errorMessageText, profileGeneralFragment.activity, true, false, false);
                    return;
                } else {
                    // Any other value is cast to author details, so an unexpected type throws
                    // ClassCastException here.
                    profileGeneralFragment.authorProfileDetails = (AuthorProfileDetailsFromServer) obj;
                    // page is advanced once per successful load.
                    profileGeneralFragment.page++;
                    profileGeneralFragment.setupTopBar();
                    // The subscription lookup runs on AsyncTask's executor, and kind 0 makes it
                    // read the author's id from the details just stored.
                    AsyncTask.execute(new SubscriptionRunnable(profileGeneralFragment, 0));
                    profileGeneralFragment.setupProfileRecycler();
                    profileGeneralFragment.populateViewTypes();
                    profileGeneralFragment.hideLoadingStatusBar();
                    // The event carries authorId, the title (an empty string when null), the book
                    // count, followers, the getFollowingMe().isFollowing() flag and isLoadingMore
                    // as it stands when the event is sent.
                    AnalyticsManager.getInstance(profileGeneralFragment.getContext()).sendEvent("author_profile_view_screen", EventJsonBuilder.getAuthorOrPublisherProfileJSONObject("following_authors_view_screen", profileGeneralFragment.authorId, profileGeneralFragment.profileTitle == null ? "" : profileGeneralFragment.profileTitle, Integer.valueOf(profileGeneralFragment.authorProfileDetails.getBookCount()), profileGeneralFragment.authorProfileDetails.getFollowers(), profileGeneralFragment.authorProfileDetails.getFollowingMe().isFollowing(), profileGeneralFragment.isLoadingMore));
                    return;
                }
            }
            default: {
                ProfileGeneralFragment profileGeneralFragment2 = this.profileFragment;
                int i2 = ProfileGeneralFragment.DEFAULT_INT;
                Objects.requireNonNull(profileGeneralFragment2);
                if (obj == null) {
                    profileGeneralFragment2.hideLoadingStatusBar();
                    AppUtils.showRetryLayoutForNetworkError(profileGeneralFragment2.responseFailedView, profileGeneralFragment2.errorTitleText, profileGeneralFragment2.errorMessageText);
                    return;
                } else if ((obj instanceof GenericApiError)) {
                    profileGeneralFragment2.hideLoadingStatusBar();
                    AppUtils.showingProperMessageInApiError(obj, profileGeneralFragment2.responseFailedView, profileGeneralFragment2.errorTitleText, profileGeneralFragment2.errorMessageText, profileGeneralFragment2.activity, true, false, false);
                    return;
                } else {
                    profileGeneralFragment2.publisherProfileDetails = (PublisherProfileDetailsFromServer) obj;
                    profileGeneralFragment2.page++;
                    profileGeneralFragment2.setupTopBar();
                    // Kind 1 makes the lookup read the publisher's id instead.
                    AsyncTask.execute(new SubscriptionRunnable(profileGeneralFragment2, 1));
                    profileGeneralFragment2.setupProfileRecycler();
                    profileGeneralFragment2.populateViewTypes();
                    profileGeneralFragment2.hideLoadingStatusBar();
                    // Unlike the author branch, profileTitle is passed without a null check, and
                    // authorId is sent as the id here as well.
                    AnalyticsManager.getInstance(profileGeneralFragment2.getContext()).sendEvent("publisher_profile_view_screen", EventJsonBuilder.getAuthorOrPublisherProfileJSONObject("following_publishers_view_screen", profileGeneralFragment2.authorId, profileGeneralFragment2.profileTitle, Integer.valueOf(profileGeneralFragment2.publisherProfileDetails.getBookCount()), profileGeneralFragment2.publisherProfileDetails.getFollowers(), profileGeneralFragment2.publisherProfileDetails.getFollowingMe().isFollowing(), profileGeneralFragment2.isLoadingMore));
                    return;
                }
            }
        }
    }
}
