/*
 * Looks up whether the user has a stored subscription to the profile shown in the general profile
 * fragment, then flags it on the fragment. Each lookup instance posts a new instance to the
 * activity's UI thread, so kind 0 is followed by kind 3 and kind 1 by kind 2, and the result
 * passes between them in the fragment's titleDecoration field.
 */
package ui;

import logging.Logger;

public final class SubscriptionRunnable implements Runnable {
    public SubscriptionRunnable(ProfileGeneralFragment profileGeneralFragment, int kind) {
        this.kind = kind;
        this.fragment = profileGeneralFragment;
    }

    public final int kind;
    public final ProfileGeneralFragment fragment;

    @Override
    public final void run() {
        // kinds 0 and 1 read the subscription from the database, 3 and 2 apply it on the UI thread
        switch (this.kind) {
            case 0: {
                ProfileGeneralFragment profileGeneralFragment = this.fragment;
                // This reads authorProfileDetails, so it must run only after those details are
                // set; the second argument names the subscription type.
                profileGeneralFragment.titleDecoration = profileGeneralFragment.userSubscriptionDao.getUserSingleSubscribedItem(profileGeneralFragment.authorProfileDetails.getAuthor().getId(), "author");
                profileGeneralFragment.activity.runOnUiThread(new SubscriptionRunnable(profileGeneralFragment, 3));
                return;
            }
            case 1: {
                ProfileGeneralFragment profileGeneralFragment2 = this.fragment;
                profileGeneralFragment2.titleDecoration = profileGeneralFragment2.userSubscriptionDao.getUserSingleSubscribedItem(profileGeneralFragment2.publisherProfileDetails.getPublisher().getId(), "publisher");
                profileGeneralFragment2.activity.runOnUiThread(new SubscriptionRunnable(profileGeneralFragment2, 2));
                return;
            }
            case 2: {
                ProfileGeneralFragment profileGeneralFragment3 = this.fragment;
                int i = ProfileGeneralFragment.DEFAULT_INT;
                // getContext returning null means the fragment is no longer attached, so only a
                // log line is written.
                if (profileGeneralFragment3.getContext() != null) {
                    // A found subscription sets isLoadingMore to true; a missing one leaves the
                    // flag unchanged rather than clearing it.
                    if (profileGeneralFragment3.titleDecoration != null) {
                        profileGeneralFragment3.isLoadingMore = true;
                        return;
                    }
                    return;
                }
                Logger.e("context is null in publisher subscription get after fetching from database");
                return;
            }
            default: {
                ProfileGeneralFragment profileGeneralFragment4 = this.fragment;
                int i2 = ProfileGeneralFragment.DEFAULT_INT;
                if (profileGeneralFragment4.getContext() != null) {
                    if (profileGeneralFragment4.titleDecoration != null) {
                        profileGeneralFragment4.isLoadingMore = true;
                        return;
                    }
                    return;
                }
                Logger.e("context is null in author subscription get after fetching from database");
                return;
            }
        }
    }
}
