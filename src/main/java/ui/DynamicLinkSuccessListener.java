/*
 * Handles the result of a pending dynamic link lookup for AppMainActivity and records who invited
 * the user. When the link carries an "invitedby" query parameter, the parsed user id and the
 * current time are written to the activity's appSettings. This happens only if the id differs from
 * the stored referrer and no user is logged in. The type given at construction picks between two
 * paths that differ in their log text and in one step: any type other than 0 also opens a page
 * from links without "invitedby". A null result means there is no link and is only logged.
 */
package ui;

import android.net.Uri;

import com.normeno.app.epub.ui.AppMainActivity;

import app.session.UserSessionManager;
import timber.log.Timber;

public final class DynamicLinkSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    /**
     * 0 selects the referral-only path; every other value selects the path that can also open a
     * page.
     */
    public final int type;
    public final AppMainActivity activity;

    public DynamicLinkSuccessListener(AppMainActivity appMainActivity, int i) {
        this.type = i;
        this.activity = appMainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0: {
                AppMainActivity appMainActivity = this.activity;
                com.google.firebase.dynamiclinks.PendingDynamicLinkData linkData = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) obj;
                if (linkData != null) {
                    String queryParameter = linkData.getLink().getQueryParameter("invitedby");
                    Timber.d("app is opening from a referred link");
                    if (queryParameter != null) {
                        // parseInt throws NumberFormatException for a non-numeric value, and
                        // nothing in this method catches it.
                        int parseInt = Integer.parseInt(queryParameter);
                        // Skips the write when the same referrer is already stored, so repeat
                        // opens keep the time stamp saved first.
                        if (appMainActivity.appSettings.getReferrerUserId() != parseInt) {
                            // A referral is only recorded for a user who is not logged in at that
                            // moment.
                            if (!UserSessionManager.getInstance().isLoggedIn()) {
                                appMainActivity.appSettings.setReferredId(parseInt);
                                appMainActivity.appSettings.setAppOpenTimeFromReferrerLink(System.currentTimeMillis());
                                Timber.d("app is opening from a referred link and referrer user id and time stamp value has saved to shared pref.");
                                return;
                            }
                            Timber.d("app is opening from a referred link and user is already logged in. So not saving referrer.");
                            return;
                        }
                        Timber.d("app is opening from a referred link and prev and current referred id is same. So not saving into shared pref");
                        return;
                    }
                    // Without "invitedby" this path returns with no log and no navigation.
                    return;
                }
                Timber.d("app is not opening from a referred link.");
                return;
            }
            default: {
                AppMainActivity appMainActivity = this.activity;
                com.google.firebase.dynamiclinks.PendingDynamicLinkData linkData = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) obj;
                if (linkData != null) {
                    Uri link = linkData.getLink();
                    String queryParameter = link.getQueryParameter("invitedby");
                    Timber.d("app is opening from a referred link");
                    if (queryParameter != null) {
                        int parseInt = Integer.parseInt(queryParameter);
                        if (appMainActivity.appSettings.getReferrerUserId() != parseInt) {
                            if (!UserSessionManager.getInstance().isLoggedIn()) {
                                appMainActivity.appSettings.setReferredId(parseInt);
                                appMainActivity.appSettings.setAppOpenTimeFromReferrerLink(System.currentTimeMillis());
                                Timber.d("app is installed and opening from a referred link and referrer user id and time stamp value has saved to shared pref.");
                                return;
                            }
                            Timber.d("app is opening from a referred link and user is already logged in. So not saving referrer.");
                            return;
                        }
                        Timber.d("app is installed and opening from a referred link and prev and current referred id is same. So not saving into shared pref");
                        return;
                    }
                    Timber.d("app is installed and opening from a referred link and it is not invited by. So checking if first open from  author/publisher/book link.");
                    // Only links lacking the invitedby parameter reach this call, so a referral
                    // link never opens a page here.
                    appMainActivity.openPageFromLink(link.toString());
                    return;
                }
                Timber.d("app is not opening from a dynamic link");
                return;
            }
        }
    }
}
